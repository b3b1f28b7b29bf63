/*
 * Lists CuzuCarBean.data entries in the item_car_cuzu layout, each row showing the car information
 * text, the cover photo, the price and the city. Every row uses one holder type, whose @Bind
 * fields are filled by the matching ViewBinder before onBindView runs.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.bean.CuzuCarBean;
import com.zentevia.man.motor.base.utils.MyAdapter;
import com.zentevia.man.motor.util.BaseUtils;

public final class CuZuCarAdapter extends MyAdapter<CuzuCarBean.data> {

    public CuZuCarAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CuZuCarAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CuZuCarAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.iv_pic)
        ImageView iv_pic;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_city)
        TextView tv_city;


        ViewHolder() {
            super(R.layout.item_car_cuzu);
        }

        @Override
        public void onBindView(int position) {
           // Each field calls getItem(position) again with the same position, so all four values
           // come from one entry and are shown as the bean holds them.
           tv_name.setText(getItem(position).car_information);
            BaseUtils.setPic(getItem(position).cover_photo,getContext(),iv_pic,0,0);
           tv_price.setText(getItem(position).dy_price);
           tv_city.setText(getItem(position).city);

        }
    }



}
