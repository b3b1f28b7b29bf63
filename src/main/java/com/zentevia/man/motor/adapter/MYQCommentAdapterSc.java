/*
 * Shows a list of mComment records as rows of the item_comment_1 layout inside
 * MoYouQdetailActivitySc, and sends row actions back to that activity or on to other screens. The
 * constructor casts the given Context to MoYouQdetailActivitySc, and the delete, like and unlike
 * taps call that activity's setDel, setZan and setCancleZan with the comment id and row position.
 * getView reuses inflated rows through ViewHolder tags. On every bind it sets the text, icons,
 * badge, delete visibility and click listeners again from the comment at that position. The list
 * is stored by reference, not copied.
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
import com.zentevia.man.motor.activity.MoYouQdetailActivitySc;
import com.zentevia.man.motor.activity.MyqCommentDetailActivity;
import com.zentevia.man.motor.activity.PersonMsgActivity;
import com.zentevia.man.motor.activity.UserDetailActivity;
import com.zentevia.man.motor.entity.mComment;
import com.zentevia.man.motor.util.BaseUtils;

import java.util.List;

public class MYQCommentAdapterSc extends BaseAdapter {

    /**
     * Indexed directly by getCount, getItem and getView, so a row position is the same as its list
     * index.
     */
    List<mComment> list;
    private Context ctt;
    private LayoutInflater inflater;
    /**
     * The same object as ctt, cast once in the constructor so the click handlers can call the
     * activity's methods.
     */
    MoYouQdetailActivitySc activity;
    /**
     * The uid that comments are matched against for the badge and for delete rights; it must be
     * non-null because equals is called on it.
     */
    private String car_uid;
    private String car_id;

    public MYQCommentAdapterSc(List<mComment> list, Context ctt, String car_uid, String car_id) {
        this.list = list;
        this.ctt = ctt;
        this.car_uid = car_uid;
        this.car_id = car_id;
        // With a null context the inflater stays unset, so getView can only work when a real
        // context was given.
        if (ctt != null) {
            inflater = LayoutInflater.from(ctt);
        }
        // Throws ClassCastException for any Context that is not a MoYouQdetailActivitySc; a null
        // ctt casts to null without error.
        activity = (MoYouQdetailActivitySc) ctt;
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
        // The id is just the row position, so it is not tied to the comment and shifts when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating and looking up child views happens once per new row; recycled rows get their
        // cached holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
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
        final mComment comment = list.get(position);
        BaseUtils.setAvatarPic(comment.getAvatar_path(), ctt, holder.iv_avatar);
        holder.tv_content.setText(comment.getContent());
        holder.tv_name.setText(comment.getUsername());
        holder.tv_time.setText(comment.getAddtime());
        holder.tv_z_num.setText(comment.getFabulous());
        // The check compares strings, so only exactly "0" gives the bare label; "3" becomes
        // "3条回复", and "00" or an empty string also takes the count branch.
        if (comment.getComment_count().equals("0")){
            holder.tv_huifu.setText("回复");
        }else {
            holder.tv_huifu.setText(comment.getComment_count() + "条回复");
        }
        // Exactly "1" shows the blue icon; every other value, such as "0", shows the gray one.
        if (comment.getIs_fabulous().equals("1")) {
            holder.iv_dz.setImageDrawable(ctt.getResources().getDrawable(R.mipmap.dianzan_blue));
        } else {
            holder.iv_dz.setImageDrawable(ctt.getResources().getDrawable(R.mipmap.dianzan_gray));
        }

        // Both branches set visibility because a recycled row still holds the state from its last
        // comment.
        if (car_uid.equals(comment.getUid())) {
            holder.tv_cz.setVisibility(View.VISIBLE);
        } else {
            holder.tv_cz.setVisibility(View.GONE);
        }

        // Delete shows when the current user equals car_uid, for any comment, or wrote this
        // comment; e.g. car_uid "5", current user "7": author "7" shows it, author "9" hides it.
        if (car_uid.equals(BaseUtils.getUid(ctt))) {
            holder.tv_del.setVisibility(View.VISIBLE);
        } else {
            if (comment.getUid().equals(BaseUtils.getUid(ctt))) {
                holder.tv_del.setVisibility(View.VISIBLE);
            } else {
                holder.tv_del.setVisibility(View.GONE);
            }
        }
        // Listeners are set again on each bind so a recycled row acts on its current comment and
        // position.
        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setDel(comment.getId(), position);
            }
        });

        holder.iv_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the like state captured at bind time, so the choice between like and
                // unlike only changes after the row is bound again.
                if (comment.getIs_fabulous().equals("1")){
                    activity.setCancleZan(comment.getId(), position);
                }else {
                    activity.setZan(comment.getId(), position);
                }
            }
        });

        holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own avatar opens PersonMsgActivity with no extras; any other author
                // opens UserDetailActivity with their uid.
                if (comment.getUid().equals(BaseUtils.getUid(ctt))){
                    Intent intent=new Intent(ctt, PersonMsgActivity.class);
                    ctt.startActivity(intent);
                }else {
                    Intent intent=new Intent(ctt, UserDetailActivity.class);
                    intent.putExtra("uid", comment.getUid());
                    ctt.startActivity(intent);
                }
            }
        });

        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctt, MyqCommentDetailActivity.class);
                intent.putExtra("id", comment.getId());
                intent.putExtra("car_uid", car_uid);
                intent.putExtra("car_id", car_id);
                // For this putExtra call to compile, mComment must be Serializable or Parcelable.
                intent.putExtra("comment", comment);
                ctt.startActivity(intent);
            }
        });

        return convertView;
    }

    static class ViewHolder {

        ImageView iv_avatar;
        ImageView iv_dz;
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
        TextView tv_huifu;
        TextView tv_z_num;
        TextView tv_cz;
        TextView tv_del;
        RelativeLayout rl_item;
    }

}
