/*
 * Shows a list of plain strings, one per row in the item_sheng layout. Each row's text comes
 * straight from getItem(position). Every row uses the single holder type, whose tv_text field is
 * filled by the matching ViewBinder before onBindView runs.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.MyAdapter;

public final class CopyAdapter extends MyAdapter<String> {


    public CopyAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CopyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CopyAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @Bind(R.id.tv_text)
        TextView tv_text;

        ViewHolder() {
            super(R.layout.item_sheng);
        }

        @Override
        public void onBindView(int position) {
            final String data = getItem(position);
            tv_text.setText(data);


        }
    }



}
