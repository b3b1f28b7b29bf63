/*
 * Shows a list of GaiSuBean.allData entries, one item_gs row each, with the entry's title and
 * content set as plain text.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.bean.GaiSuBean;
import com.zentevia.man.motor.base.utils.MyAdapter;

public final class GaiSuAdapter extends MyAdapter<GaiSuBean.allData> {

    public GaiSuAdapter(Context context) {
        super(context);
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    final class ViewHolder extends MyAdapter.ViewHolder {

        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_content)
        TextView tv_content;

        /**
         * Supplies item_gs as the row layout to the base holder.
         */
        ViewHolder() {
            super(R.layout.item_gs);
        }

        @Override
        public void onBindView(final int position) {
               // Both reads use the same position, so the title and the content always come from
               // one entry.
               tv_title.setText(getItem(position).title);
               tv_content.setText(getItem(position).content);
        }
    }
}
