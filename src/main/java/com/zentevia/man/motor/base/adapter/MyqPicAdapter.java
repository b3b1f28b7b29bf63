/*
 * Adapter over plain String items that shows each string as one picture in an item_myq_pic row.
 * onCreateViewHolder ignores viewType and always makes the same holder, and the holder's
 * onBindView passes getItem(position) to BaseUtils.setRoundPic with iv_pic as the target.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.MyAdapter;
import com.zentevia.man.motor.util.BaseUtils;

public final class MyqPicAdapter extends MyAdapter<String> {


    public MyqPicAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyqPicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int    viewType) {
        return new MyqPicAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter<String>.ViewHolder {

        @Bind(R.id.iv_pic)
        ImageView iv_pic;


        ViewHolder() {
            // Layout item_myq_pic must contain R.id.iv_pic, which the binder requires.
            super(R.layout.item_myq_pic);
        }

        @Override
        public void onBindView(int position) {


            // TODO: 图片大小需控制

            BaseUtils.setRoundPic(getItem(position),getContext(),iv_pic,0,0);

        }
    }
}
