/*
 * Adapter over String items that renders each one as the text of an item_comment_1 row, using one
 * holder type for every viewType.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.MyAdapter;

public final class MyqPlAdapter extends MyAdapter<String> {


    public MyqPlAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyqPlAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int    viewType) {
        return new MyqPlAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter<String>.ViewHolder {

        @Bind(R.id.tv_text)
        TextView tv_text;


        ViewHolder() {
            super(R.layout.item_comment_1);
        }

        @Override
        public void onBindView(int position) {
            // The item string is shown unchanged, and every bind overwrites the previous text, so
            // a recycled row never keeps old content.
            tv_text.setText(getItem(position));


        }
    }
}
