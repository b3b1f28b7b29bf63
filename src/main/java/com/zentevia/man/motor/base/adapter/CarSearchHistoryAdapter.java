/*
 * Lists plain strings, one item_search_history row per entry, and sets the text colour of every
 * row from a mode string given through setType.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.MyAdapter;

public final class CarSearchHistoryAdapter extends MyAdapter<String> {
    /**
     * Defaults to empty, which gives the gray text_66 colour; it must not be set to null because
     * onBindView calls equals on it.
     */
    private String type = "";

    public void setType(String type) {
        this.type = type;
    }

    public CarSearchHistoryAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {
        @Bind(R.id.tv_text)
        TextView tv_text;

        ViewHolder() {
            super(R.layout.item_search_history);
        }


        @Override
        public void onBindView(int position) {


            tv_text.setText(getItem(position));

            // Only the exact value "tag" selects main_green. The colour is set on every bind, so a
            // reused row does not keep the colour from an earlier mode.
            if (type.equals("tag")) {
                tv_text.setTextColor(getContext().getResources().getColor(R.color.main_green));
            } else {
                tv_text.setTextColor(getContext().getResources().getColor(R.color.text_66));
            }
        }

    }


}
