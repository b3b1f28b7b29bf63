/*
 * Shows related car models as rows with a name and a cover image, on top of MyAdapter: each holder
 * passes the item_xg_car layout to its superclass constructor, and binding sets model_name into
 * tv_name and hands model_cover to BaseUtils.setPic for iv_pic.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.bean.XgCarBean;
import com.zentevia.man.motor.base.utils.MyAdapter;
import com.zentevia.man.motor.util.BaseUtils;

public final class XgCarAdapter extends MyAdapter<XgCarBean.data.related_models> {

    public XgCarAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public XgCarAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @Bind(R.id.iv_pic)
        ImageView iv_pic;
        @Bind(R.id.tv_name)
        TextView tv_name;

        ViewHolder() {
            super(R.layout.item_xg_car);
        }

        @Override
        public void onBindView(int position) {

            tv_name.setText(getItem(position).model_name);

            // Image loading is handed to BaseUtils.setPic with the holder's context and target
            // view; getItem is looked up again here but returns the same entry as for the name.
            BaseUtils.setPic(getItem(position).model_cover, getContext(), iv_pic,0,0);
        }
    }
}
