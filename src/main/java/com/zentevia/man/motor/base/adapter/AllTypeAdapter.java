/*
 * Shows a plain list of brands, each row giving the brand name and logo, with no letter titles, no
 * header and no click handling. The holder passes item_all_cartype to the MyAdapter base holder
 * and gets tv_name and iv_pic assigned by its ViewBinder. On bind, it reads the item at that
 * position and passes the logo address to BaseUtils.setPic.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.bean.AllCarTypeBean;
import com.zentevia.man.motor.base.utils.MyAdapter;
import com.zentevia.man.motor.util.BaseUtils;

public final class AllTypeAdapter extends MyAdapter<AllCarTypeBean.data> {

    public AllTypeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AllTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AllTypeAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.iv_pic)
        ImageView iv_pic;

        ViewHolder() {
            super(R.layout.item_all_cartype);
        }

        @Override
        public void onBindView(int position) {
            tv_name.setText(getItem(position).vehicle_name);
            //图片设置
            BaseUtils.setPic(getItem(position).vehicle_logo, getContext(), iv_pic, 0, 0);

        }
    }


}
