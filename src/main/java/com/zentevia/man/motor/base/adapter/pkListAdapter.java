/*
 * Shows car entries as rows with name, price and a selection mark, and collects the entries marked
 * for a comparison. Each row is bound from the adapter's item list by position. The mark is read
 * from the item's isSelect flag, so the mark changes only after that flag is changed and the
 * adapter is notified.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.bean.CarDataBean;
import com.zentevia.man.motor.base.utils.MyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * PK list: cars by name and price, each with a mark showing whether it is chosen for comparison.
 * The choice lives in each item's isSelect flag.
 */
public final class pkListAdapter extends MyAdapter<CarDataBean.Data> {

    public pkListAdapter(Context context) {
        super(context);
    }

    /**
     * The chosen items, in list order.
     */
    public List<CarDataBean.Data> getSelectList() {
        // Scans every position from 0 to getItemCount() - 1, so the result keeps list order; with
        // no data set, the result is an empty list rather than null.
        List<CarDataBean.Data> list = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).isSelect) {
                list.add(getItem(i));
            }
        }
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    final class ViewHolder extends MyAdapter.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.iv_select)
        ImageView iv_select;

        ViewHolder() {
            super(R.layout.item_pk_list);
        }

        @Override
        public void onBindView(final int position) {
            tv_name.setText(getItem(position).car_name);
            // Only the exact string "0.00" counts as having no price; any other string is shown
            // after a yen sign, e.g. "12.50" shows as "¥12.50".
            if ("0.00".equals(getItem(position).car_price)) {
                tv_price.setText("暂无报价");
            } else {
                tv_price.setText("¥" + getItem(position).car_price);
            }
            iv_select.setImageResource(getItem(position).isSelect ? R.drawable.pay_xz_blue : R.drawable.pay_xz_gray);
        }
    }
}
