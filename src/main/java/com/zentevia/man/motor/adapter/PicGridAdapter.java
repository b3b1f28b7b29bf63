/*
 * Binds a list of image paths to square grid cells; the type string given at construction picks
 * both the cell width and how each entry is loaded. getView reuses cells through ViewHolder, then
 * branches on type: "molv" gives three rounded cells per row, "info" four cells, and "fb",
 * "detail" or any other type three cells. In the "info" and "fb" modes, the literal entry "add"
 * shows the add_pic drawable instead of a loaded image.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.ScreenUtils;

import java.io.File;
import java.util.List;

public class PicGridAdapter extends BaseAdapter {
    List<String> pash_list;
    private Context ctt;
    private LayoutInflater inflater;
    private String type;

    /**
     * ctt must be non-null for getView to work, since inflater is created only when it is. type
     * must also be non-null, because getView calls equals on it.
     */
    public PicGridAdapter(List<String> pash_list, Context ctt, String type) {
        this.pash_list = pash_list;
        this.ctt = ctt;
        this.type = type;
        if (ctt != null) {
            inflater = LayoutInflater.from(ctt);
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_grid_pic, null);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (type.equals("molv")) {
            // Width is the screen width minus a 119dp margin, split three ways; with a 1080px
            // screen and 119dp mapping to 357px, each cell is (1080 - 357) / 3 = 241px square.
            int width = (ScreenUtils.getScreenWidth(ctt) - BaseUtils.dp2px(ctt, 119)) / 3;
            BaseUtils.setLinearView(ctt, holder.iv_pic, width, width, false);
            BaseUtils.setRoundPic(pash_list.get(position), ctt, holder.iv_pic, 320, 320);
        } else if (type.equals("info")) {
            int width = (ScreenUtils.getScreenWidth(ctt) - BaseUtils.dp2px(ctt, 72)) / 4;
            BaseUtils.setLinearView(ctt, holder.iv_pic, width, width, false);
            if (pash_list.get(position).equals("add")) {
                holder.iv_pic.setImageDrawable(ctt.getResources().getDrawable(R.drawable.add_pic));
            } else if (pash_list.get(position).contains("http")) {
                BaseUtils.setPic(pash_list.get(position), ctt, holder.iv_pic, 320, 320);
            } else {
                BaseUtils.setPic(new File(pash_list.get(position)), ctt, holder.iv_pic, 320, 320);
            }
        } else {

            if (type.equals("fb")) {
                if (pash_list.get(position).equals("add")) {
                    holder.iv_pic.setImageDrawable(ctt.getResources().getDrawable(R.drawable.add_pic));
                } else {
                    // Loads the local file scaled down, like the other branches.
                    BaseUtils.setPic(new File(pash_list.get(position)), ctt, holder.iv_pic, 320, 320);
                }
            } else if (type.equals("detail")) {
                // Detail images ask for 640x640, twice the size the other modes request.
                BaseUtils.setPic(pash_list.get(position), ctt, holder.iv_pic, 640, 640);
            }
            // In this branch sizing runs after loading and covers every type not matched above, so
            // an unknown type still gets a three-column cell but no image is set on it.
            int width = (ScreenUtils.getScreenWidth(ctt) - BaseUtils.dp2px(ctt, 72)) / 3;
            BaseUtils.setLinearView(ctt, holder.iv_pic, width, width, false);
        }
        return convertView;
    }

    static class ViewHolder {

        ImageView iv_pic;
    }
}
