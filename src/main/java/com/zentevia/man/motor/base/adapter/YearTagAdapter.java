/*
 * Shows a row of year strings in which one entry, picked by index, is drawn in the highlight
 * colour. setPos stores that index and redraws every row, and each holder compares its own
 * position with it when bound.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.MyAdapter;

public final class YearTagAdapter extends MyAdapter<String> {

    /**
     * Index of the highlighted tag; starts at 0, so the first tag is highlighted until setPos is
     * called, and an index outside the list highlights none.
     */
    private int pos = 0;

    public YearTagAdapter(Context context) {
        super(context);
    }

    public void setPos(int pos) {
        this.pos = pos;
        // A full redraw is needed so the old tag loses its colour as well as the new one gaining
        // it.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public YearTagAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @Bind(R.id.tv_text)
        TextView tv_text;

        ViewHolder() {
            super(R.layout.item_year_tag);
        }

        @Override
        public void onBindView(int position) {

            // Both colour branches run on every bind, so a recycled holder never keeps the
            // highlight of a row it showed before.
            tv_text.setText(getItem(position));

            // The selected tag is highlighted
            if (pos == position) {
                tv_text.setTextColor(getContext().getResources().getColor(R.color.main_green));
            } else {
                tv_text.setTextColor(getContext().getResources().getColor(R.color.text_66));
            }
        }
    }


}
