/*
 * Shows the comments of a car listing whose host screen is CuZuDianDongDetailActivity, one
 * item_comment_1 row per mComment. Each bind fills the avatar, text, name, time, like count and
 * reply label. It chooses a blue or gray like icon, and shows an owner badge and a delete button
 * based on car_uid and the current user's id. Row actions such as delete, like, unlike and long
 * press go back to that activity with the comment id and position. Taps on the avatar open a
 * profile, and taps on the row open CommentDetailActivity_diandong.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.CommentDetailActivity_diandong;
import com.zentevia.man.motor.activity.CuZuDianDongDetailActivity;
import com.zentevia.man.motor.activity.PersonMsgActivity;
import com.zentevia.man.motor.activity.UserDetailActivity;
import com.zentevia.man.motor.entity.mComment;
import com.zentevia.man.motor.util.BaseUtils;

import java.util.List;

public class CommentAdapter_electric extends BaseAdapter {

    List<mComment> list;
    private LayoutInflater inflater;
    private Context ctt;
    /**
     * car_uid drives the owner badge and the delete check; car_id is only forwarded when a comment
     * is opened.
     */
    private String car_uid,car_id;
    /**
     * Host screen that carries out delete, like and long-press actions for this list.
     */
    CuZuDianDongDetailActivity activity;


    public CommentAdapter_electric(List<mComment> list, Context ctt, String car_uid, String car_id) {
        this.list = list;
        this.ctt = ctt;
        this.car_uid = car_uid;
        this.car_id = car_id;
        if (ctt != null) {
            inflater = LayoutInflater.from(ctt);
        }
        // The context must be a CuZuDianDongDetailActivity, or building the adapter throws
        // ClassCastException.
        activity = (CuZuDianDongDetailActivity) ctt;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Rows are inflated only when no recycled view is given; the holder caches all ten
            // child views so later binds skip findViewById.
            convertView = inflater.inflate(R.layout.item_comment_1, null);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_cz = (TextView) convertView.findViewById(R.id.tv_cz);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_huifu = (TextView) convertView.findViewById(R.id.tv_huifu);
            holder.tv_z_num = (TextView) convertView.findViewById(R.id.tv_z_num);

            holder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.iv_dz = (ImageView) convertView.findViewById(R.id.iv_dz);

            holder.tv_del = (TextView) convertView.findViewById(R.id.tv_del);
            holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Captured by the listeners set below; since they are replaced on each bind, a reused row
        // always acts on the comment now shown in it.
        final mComment bean = list.get(position);

        BaseUtils.setAvatarPic(bean.getAvatar_path(),ctt,holder.iv_avatar);
        holder.tv_content.setText(bean.getContent());
        holder.tv_name.setText(bean.getUsername());
        holder.tv_time.setText(bean.getAddtime());
        holder.tv_z_num.setText(bean.getFabulous());

        // "0" shows the bare reply label; a value such as "5" becomes "5" plus a replies suffix.
        if (bean.getComment_count().equals("0")){
            holder.tv_huifu.setText("回复");
        }else{
            holder.tv_huifu.setText(bean.getComment_count() + "条回复");
        }

        // The icon is blue only when the flag equals "1"; every other value, including an empty
        // string, shows gray.
        if (bean.getIs_fabulous().equals("1")){
            holder.iv_dz.setImageDrawable(ctt.getResources().getDrawable(R.mipmap.dianzan_blue));
        }else{
            holder.iv_dz.setImageDrawable(ctt.getResources().getDrawable(R.mipmap.dianzan_gray));
        }

        // Marks comments written by car_uid; all other rows hide the badge.
        if (car_uid.equals(bean.getUid())){
            holder.tv_cz.setVisibility(View.VISIBLE);
        }else{
            holder.tv_cz.setVisibility(View.GONE);
        }

        // Delete shows for car_uid viewing any comment, or for the author of this comment; other
        // users see no delete button.
        if (car_uid.equals(BaseUtils.getUid(ctt))){
            holder.tv_del.setVisibility(View.VISIBLE);
        }else if (bean.getUid().equals(BaseUtils.getUid(ctt))){
            holder.tv_del.setVisibility(View.VISIBLE);
        }else{
            holder.tv_del.setVisibility(View.GONE);
        }

        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setDel(bean.getId(),position);
            }
        });

        holder.iv_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like state is read from bean at tap time, so the activity gets unlike for
                // "1" and like otherwise.
                if (bean.getIs_fabulous().equals("1")){
                    activity.setCancleZan(bean.getId(),position);
                }else{
                    activity.setZan(bean.getId(),position);
                }
            }
        });

        holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping one's own avatar opens PersonMsgActivity; another user's avatar opens
                // UserDetailActivity with their uid.
                if (bean.getUid().equals(BaseUtils.getUid(ctt))){
                    Intent intent = new Intent(ctt, PersonMsgActivity.class);
                    ctt.startActivity(intent);
                }else{
                    Intent intent = new Intent(ctt, UserDetailActivity.class);
                    intent.putExtra("uid",bean.getUid());
                    ctt.startActivity(intent);
                }
            }
        });

        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctt, CommentDetailActivity_diandong.class);
                intent.putExtra("id",bean.getId());
                intent.putExtra("car_uid",car_uid);
                intent.putExtra("car_id",car_id);
                // The full comment object is sent along with its id and both car values, so the
                // detail screen has the comment data without loading it again.
                intent.putExtra("comment",bean);
                ctt.startActivity(intent);
            }
        });

        holder.rl_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                activity.setBlackTip(bean.getUid(),bean.getIs_xz(),position);
                // Returning true marks the long press as handled, so no click follows it.
                return true;
            }
        });

        return convertView;
    }


    static class ViewHolder {
        TextView tv_time;
        TextView tv_cz;
        TextView tv_name;
        TextView tv_content;
        TextView tv_huifu;
        TextView tv_z_num;
        TextView tv_del;

        RelativeLayout rl_item;

        ImageView iv_avatar;
        ImageView iv_dz;
    }

}
