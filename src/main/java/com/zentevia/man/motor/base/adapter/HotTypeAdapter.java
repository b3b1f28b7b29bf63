/*
 * Lists vehicle_homepage_data entries from AllCarTypeBean as item_cx_top rows, each showing the
 * vehicle's name and loading its vehicle_log image into iv_pic.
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

public final class HotTypeAdapter extends MyAdapter<AllCarTypeBean.data.CarHotBean.vehicle_homepage_data> {

    public HotTypeAdapter(Context context) {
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
        @Bind(R.id.iv_pic)
        ImageView iv_pic;

        ViewHolder() {
            super(R.layout.item_cx_top);
        }

        @Override
        public void onBindView(final int position) {
                   tv_name.setText(getItem(position).vehicle_name);
                 // Same setPic call as HotCarAdapter, but reading vehicle_log. The two adapters
                 // differ only in item type, layout and the two fields they read.
                 BaseUtils.setPic(getItem(position).vehicle_log,getContext(),iv_pic,0,0);
        }
    }
}
