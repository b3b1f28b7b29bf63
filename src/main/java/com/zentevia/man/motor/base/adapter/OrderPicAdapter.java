/*
 * Adapter over String picture entries laid out as square tiles, three across. Delete mode,
 * switched with setDelete, shows a close icon on each tile except the literal "add" entry, which
 * is drawn as a fixed add image instead of being loaded. Tapping a close icon reports the tile
 * position through GetListener.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.utils.MyAdapter;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.DisplayUtils;

public final class OrderPicAdapter extends MyAdapter<String> {

    /**
     * Read on every bind, so rows must be rebound after a change before the new mode shows.
     */
    private boolean isDelete = false;
    private GetListener getListener;

    public OrderPicAdapter(Context context) {
        super(context);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    @NonNull
    @Override
    public OrderPicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderPicAdapter.ViewHolder();
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setGetListener(GetListener getListener) {
        this.getListener = getListener;
    }

    final class ViewHolder extends MyAdapter<String>.ViewHolder {

        @Bind(R.id.iv_pic)
        ImageView iv_pic;
        @Bind(R.id.iv_close)
        ImageView iv_close;


        ViewHolder() {
            super(R.layout.item_order_pic);
        }

        @Override
        public void onBindView(final int position) {

            // Tile side in px: for a width of 1080 and a dp2px result of 120, (1080 - 120) / 3 =
            // 320, and integer division drops any remainder.
            int size = (DisplayUtils.getWidthPx() - BaseUtils.dp2px(getContext(), 40)) / 3;

            BaseUtils.setRelativeView(getContext(), iv_pic, size, size, false);


            if (isDelete) {
                if (getItem(position).equals("add")) {
                    iv_close.setVisibility(View.GONE);
                } else {
                    iv_close.setVisibility(View.VISIBLE);
                }
            } else {
                iv_close.setVisibility(View.GONE);
            }


            if (isDelete && getItem(position).equals("add")) {
                iv_pic.setImageResource(R.drawable.addimg_1x);
            } else {
                BaseUtils.setPic(getItem(position), getContext(), iv_pic, 0, 0);
            }


            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // setGetListener must have been called before any close icon is tapped,
                    // because the listener is used here without a check.
                    getListener.onClick(position);


                }
            });


        }
    }


    public interface GetListener {
        void onClick(int position);
    }

}
