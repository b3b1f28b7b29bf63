/*
 * Lists model_homepage_data entries from AllCarTypeBean as item_cx_top_car rows, each showing the
 * model name as text and loading the model's cover image into iv_pic.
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

public final class HotCarAdapter extends MyAdapter<AllCarTypeBean.data.CarHotBean.model_homepage_data> {

    public HotCarAdapter(Context context) {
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
            super(R.layout.item_cx_top_car);
        }

        @Override
        public void onBindView(final int position) {
                   tv_name.setText(getItem(position).model_name);
                 // model_cover goes to BaseUtils.setPic with both trailing arguments set to 0;
                 // HotTypeAdapter makes the same call for vehicle logos on its own layout.
                 BaseUtils.setPic(getItem(position).model_cover,getContext(),iv_pic,0,0);
        }
    }
}
