/*
 * Shows one row per CarDataBean.Data item, with name, price, displacement, cylinders, cooling
 * mode, a cover picture and a picture count. The holder passes item_car_detail to the MyAdapter
 * base holder and gets its seven views from the ViewBinder. On bind, it formats each value before
 * writing it. Tapping the picture packs the item's images into a two-entry list and opens
 * CarTypePicActivity with that list.
 */
package com.zentevia.man.motor.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.CarTypePicActivity;
import com.zentevia.man.motor.base.bean.CarDataBean;
import com.zentevia.man.motor.base.bean.CarTpPicBean;
import com.zentevia.man.motor.base.utils.MyAdapter;
import com.zentevia.man.motor.util.BaseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class CarDetalAdapter extends MyAdapter<CarDataBean.Data> {

    public CarDetalAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CarDetalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CarDetalAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.iv_pic)
        ImageView iv_pic;
        @Bind(R.id.tv_count)
        TextView tv_count;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_1)
        TextView tv_1;
        @Bind(R.id.tv_2)
        TextView tv_2;
        @Bind(R.id.tv_3)
        TextView tv_3;

        ViewHolder() {
            super(R.layout.item_car_detail);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(final int position) {
            // Adds the unit only when the text lacks it: "250" becomes "250cc", while "250cc" and
            // "250CC" are shown unchanged.
            if (getItem(position).car_displacement.contains("cc") || getItem(position).car_displacement.contains("CC")) {
                tv_1.setText(getItem(position).car_displacement);
            } else {
                tv_1.setText(getItem(position).car_displacement + "cc");
            }

            tv_2.setText(getItem(position).number_of_cylinders);
            tv_3.setText(getItem(position).cooling_mode);
            tv_name.setText(getItem(position).car_name);
            // A price of exactly "0.00" shows the no-quote text. Any other string gets a ¥ prefix,
            // so "12800.00" becomes "¥12800.00".
            if (getItem(position).car_price.equals("0.00")) {
                tv_price.setText("暂无报价");
            } else {
                tv_price.setText("¥" + getItem(position).car_price);
            }
            // The count is followed by the picture unit, so 12 gives "12张".
            tv_count.setText(getItem(position).car_img_count + "张");

            //图片设置
            BaseUtils.setPic(getItem(position).cover_img, getContext(), iv_pic, 0, 0);

            // The listener keeps the bound position and calls getItem only when tapped, so it
            // reads whatever item sits at that position at click time.
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getItem(position).car_img.size() == 0) {
                        return;
                    }

                    // Each image becomes one Pic, tagged with the car's style.
                    List<CarTpPicBean.Pic> picList = new ArrayList<>();
                    for (int i = 0; i < getItem(position).car_img.size(); i++) {
                        CarTpPicBean.Pic pic = new CarTpPicBean.Pic();
                        pic.img = getItem(position).car_img.get(i);
                        pic.tag = getItem(position).car_style;
                        picList.add(pic);
                    }
                    // CarTypePicActivity gets a two-entry list: entry 0 holds only year, set to
                    // car_style, and entry 1 holds only the pictures. With 3 images this is
                    // [{year: style}, {Pic: 3 pics}].
                    List<CarTpPicBean> list = new ArrayList<>();
                    CarTpPicBean picBean1 = new CarTpPicBean();
                    picBean1.year = getItem(position).car_style;
                    CarTpPicBean picBean2 = new CarTpPicBean();
                    picBean2.Pic = picList;
                    list.add(0, picBean1);
                    list.add(1, picBean2);
                    getContext().startActivity(new Intent(getContext(), CarTypePicActivity.class).putExtra("bean", (Serializable) list).putExtra("name", getItem(position).car_name));
                }
            });
        }
    }


}
