/*
 * Lists car entries from AllCanPeiBean with a name and a price per row, on top of MyAdapter: each
 * holder passes the item_wzcp_top layout to its superclass constructor, and on bind reads the
 * entry at its position for both lines.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.bean.AllCanPeiBean;
import com.zentevia.man.motor.base.utils.MyAdapter;

public final class WzcpTopAdapter extends MyAdapter<AllCanPeiBean.data.car_datalist> {

    public WzcpTopAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public WzcpTopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_price)
        TextView tv_price;

        ViewHolder() {
            super(R.layout.item_wzcp_top);
        }

        @Override
        public void onBindView(int position) {
            tv_name.setText(getItem(position).car_name);
            // Only the exact text "0.00" shows the no-quote label; any other string is shown after
            // a yen sign, so "12.50" becomes "¥12.50" and "0" becomes "¥0". A null price throws
            // here.
            if (getItem(position).car_price.equals("0.00")) {
                tv_price.setText("暂无报价");
            } else {
                tv_price.setText("¥" + getItem(position).car_price);
            }

        }
    }
}
