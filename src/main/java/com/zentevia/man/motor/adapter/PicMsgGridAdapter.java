/*
 * Shows a four-column grid of picture paths with a delete control on each cell and forwards
 * deletes to the hosting PersonMsgActivity. An entry equal to "add" becomes the add_pic
 * placeholder with its delete control hidden. Entries containing "http" load through the string
 * overload of setPic, and the others load as local Files.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.PersonMsgActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.ScreenUtils;

import java.io.File;
import java.util.List;

public class PicMsgGridAdapter extends BaseAdapter {
    List<String> pash_list;
    private Context ctt;
    private LayoutInflater inflater;
    private PersonMsgActivity activity;

    public PicMsgGridAdapter(List<String> pash_list, Context ctt) {
        this.pash_list = pash_list;
        this.ctt = ctt;
        if (ctt != null) {
            inflater = LayoutInflater.from(ctt);
        }
        // The context is cast without a check, so the adapter must be created with a
        // PersonMsgActivity; any other context throws ClassCastException here, and a null one
        // leaves activity null.
        activity = (PersonMsgActivity) ctt;
    }

    @Override
    public int getCount() {
        return pash_list.size();
    }

    @Override
    public Object getItem(int position) {
        return pash_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_grid_pic_msg, null);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.ll_del = (RelativeLayout) convertView.findViewById(R.id.ll_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Four equal squares share the screen width minus a 72dp margin; if 72dp maps to 216px on
        // a 1080px screen, each cell is (1080 - 216) / 4 = 216px.
        int width = (ScreenUtils.getScreenWidth(ctt) - BaseUtils.dp2px(ctt, 72)) / 4;
        BaseUtils.setRelativeView(ctt, holder.iv_pic, width, width, false);
        if (pash_list.get(position).equals("add")) {
            // Visibility is set on both paths because a recycled cell may still carry the other
            // state.
            holder.ll_del.setVisibility(View.GONE);
            holder.iv_pic.setImageDrawable(ctt.getResources().getDrawable(R.drawable.add_pic));
        } else {
            holder.ll_del.setVisibility(View.VISIBLE);
            if (pash_list.get(position).contains("http")) {
                BaseUtils.setPic(pash_list.get(position), ctt, holder.iv_pic, 320, 320);
            } else {
                BaseUtils.setPic(new File(pash_list.get(position)), ctt, holder.iv_pic, 320, 320);
            }
        }
        // A new listener is attached on every bind so it captures this call's position; keeping
        // the one from when the cell was first inflated would delete the wrong entry after
        // recycling.
        holder.ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.delpic(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        RelativeLayout ll_del;
        ImageView iv_pic;
    }
}
