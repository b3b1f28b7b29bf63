/*
 * Shows a list of strings, one per row, each as the text of a single TextView. Each holder passes
 * item_abc to the MyAdapter base holder and gets tv_text assigned by its ViewBinder. On bind, it
 * writes the string at that position into tv_text.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.MyAdapter;

public final class AbcAdapter extends MyAdapter<String> {

    public AbcAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AbcAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AbcAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @Bind(R.id.tv_text)
        TextView tv_text;

        ViewHolder() {
            super(R.layout.item_abc);
        }

        @Override
        public void onBindView(int position) {
            tv_text.setText(getItem(position));
        }
    }
}
