/*
 * Shows a list of CarTpPicBean.Pic entries as one image per row: each holder inflates item_car_pic
 * and loads the entry's img address into its bound ImageView through BaseUtils.setPic.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.bean.CarTpPicBean;
import com.zentevia.man.motor.base.utils.MyAdapter;
import com.zentevia.man.motor.util.BaseUtils;

public final class CarItemPicAdapter extends MyAdapter<CarTpPicBean.Pic> {



    public CarItemPicAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {
        @Bind(R.id.iv_pic)
        ImageView iv_pic;

          ViewHolder() {
            super(R.layout.item_car_pic);
        }

        @Override
        public void onBindView(int position) {

            // Both size arguments are passed as 0, and getItem(position) is read on every bind, so
            // a recycled holder shows the entry at the position it is bound to now.
            BaseUtils.setPic(getItem(position).img,getContext(),iv_pic,0,0);

        }

    }
}
