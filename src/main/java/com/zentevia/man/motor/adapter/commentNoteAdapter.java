/*
 * Binds MsgBean comment notices to ListView rows showing an avatar, commenter name, comment text,
 * time and a picture. Each new row has its views looked up once and cached in a ViewHolder stored
 * as the view's tag. Recycled rows fetch that holder and only rebind data.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.entity.MsgBean;
import com.zentevia.man.motor.util.BaseUtils;

import java.util.List;

/**
 * Comment notifications: who commented, what, when, and the cover of the car commented on. Row
 * clicks are handled by the hosting list.
 */
public class commentNoteAdapter extends BaseAdapter {
    private Context ctt;
    private LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, so changes to it appear only after
     * notifyDataSetChanged.
     */
    List<MsgBean> list;


    public commentNoteAdapter(List<MsgBean> list, Context ctt) {
        this.list = list;
        this.ctt = ctt;
        // With a null context no inflater is created, and getView needs one to build its first
        // row.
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
        // The position is used as the id, so ids follow list order rather than the messages
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means a fresh row: inflate it and cache its views in the tag.
        // Otherwise reuse the cached holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_comment_note, null);
            holder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on each bind, so a recycled row never keeps the previous item's text
        // or images.
        MsgBean bean = list.get(position);
        holder.tv_name.setText(bean.getUsername());
        holder.tv_content.setText(bean.getContent());
        holder.tv_time.setText(bean.getAddtime());
        BaseUtils.setAvatarPic(bean.getAvatar_path(), ctt, holder.iv_avatar);
        BaseUtils.setPic(bean.getCover_photo(), ctt, holder.iv_pic, 0, 0);

        return convertView;
    }

    static class ViewHolder {
        ImageView iv_avatar;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        ImageView iv_pic;
    }
}
