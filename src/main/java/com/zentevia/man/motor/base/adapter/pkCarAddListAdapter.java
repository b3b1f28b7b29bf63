/*
 * Lists CarDataBean.Data entries through MyAdapter, one item_add_pk_list row each, showing the car
 * name and its price.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.bean.CarDataBean;
import com.zentevia.man.motor.base.utils.MyAdapter;

/**
 * Model years of one model to add to the PK list, by name and price (item_add_pk_list row).
 */
public final class pkCarAddListAdapter extends MyAdapter<CarDataBean.Data> {

    public pkCarAddListAdapter(Context context) {
        super(context);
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

        ViewHolder() {
            super(R.layout.item_add_pk_list);
        }

        @Override
        public void onBindView(final int position) {
                   tv_name.setText(getItem(position).car_name);
                  // Only the exact text "0.00" shows the no-price label; "12.50" becomes "¥12.50",
                  // and "0" or "0.0" would still be printed with ¥.
                  if(getItem(position).car_price.equals("0.00")){
                      tv_price.setText("暂无报价");
                  }else{
                      tv_price.setText("¥"+getItem(position).car_price);
                  }



        }
    }
}
