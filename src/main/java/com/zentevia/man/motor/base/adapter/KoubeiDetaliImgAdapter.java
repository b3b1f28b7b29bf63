/*
 * Shows a list of image strings as item_kb_pic rows, sizing each picture as a square so that three
 * fit across the screen width.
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
import com.zentevia.man.motor.util.DisplayUtils;

public final class KoubeiDetaliImgAdapter extends MyAdapter<String> {

    public KoubeiDetaliImgAdapter(Context context) {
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
            super(R.layout.item_kb_pic);
        }

        @Override
        public void onBindView(final int position) {

            // Takes 40dp off the screen width and splits the rest three ways with integer
            // division: a 1080px screen where 40dp is 120px gives (1080-120)/3 = 320px per side.
            int width = (DisplayUtils.getWidthPx() - BaseUtils.dp2px(getContext(), 40)) / 3;
            BaseUtils.setRelativeView(getContext(), iv_pic, width, width, false);
            // Each item string is passed straight to setRoundPic as the image source.
            BaseUtils.setRoundPic(getItem(position), getContext(), iv_pic, 0,0);

        }
    }

}
