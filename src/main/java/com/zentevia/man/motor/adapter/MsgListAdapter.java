/*
 * Binds MsgBean messages to rows of the item_msg_list layout in one of two modes fixed at
 * construction. With type "sys", each row shows the system block with title, content and time,
 * plus an unread dot driven by is_browse. With any other type, a row shows only the note block
 * with the title, and the time is hidden. Every row of one adapter uses the same mode, so
 * switching modes means building a new adapter.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.entity.MsgBean;

import java.util.List;

public class MsgListAdapter extends BaseAdapter {
    private Context ctt;
    private LayoutInflater inflater;
    List<MsgBean> list;
    /**
     * type is compared with "sys" on every bind, so a null type throws from getView.
     */
    private String type;


    public MsgListAdapter(List<MsgBean> list, Context ctt,String type) {
        this.list = list;
        this.ctt = ctt;
        this.type=type;
        if (ctt != null) {
            inflater = LayoutInflater.from(ctt);

        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The views are looked up once per inflated row and cached in the row's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_msg_list, null);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_note_title = (TextView) convertView.findViewById(R.id.tv_note_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.iv_red = (ImageView) convertView.findViewById(R.id.iv_red);
            holder.rl_note = (RelativeLayout) convertView.findViewById(R.id.rl_note);
            holder.rl_sys = (RelativeLayout) convertView.findViewById(R.id.rl_sys);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each mode sets the visibility of both blocks and of the time, so a row recycled from
        // either mode shows the right parts.
        if (type.equals("sys")){
            holder.rl_sys.setVisibility(View.VISIBLE);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.rl_note.setVisibility(View.GONE);
            holder.tv_content.setText(list.get(position).getContent());
            holder.tv_title.setText(list.get(position).getTitle());
            holder.tv_time.setText(list.get(position).getTime());


            // Any value other than "1" leaves the red dot visible. A null value throws, because
            // equals is called on it.
            if (list.get(position).getIs_browse().equals("1")){//1 已读
                holder.iv_red.setVisibility(View.GONE);
            }else {
                holder.iv_red.setVisibility(View.VISIBLE);
            }
        }else {
            holder.rl_note.setVisibility(View.VISIBLE);
            holder.rl_sys.setVisibility(View.GONE);
            holder.tv_time.setVisibility(View.GONE);

            holder.tv_note_title.setText(list.get(position).getTitle());
        }



        return convertView;
    }

    static class ViewHolder {
        ImageView iv_red;
        TextView tv_time;
        TextView tv_title;
        TextView tv_content;

        TextView tv_note_title;
        RelativeLayout rl_sys;
        RelativeLayout rl_note;
    }
}
