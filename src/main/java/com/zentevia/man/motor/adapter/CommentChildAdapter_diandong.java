/*
 * Turns a list of mComment replies into item_comment_2 rows for a CommentDetailActivity_diandong
 * and forwards row actions to it. getView recycles rows through a ViewHolder and fills names,
 * text, time, like count and like icon. It decides whether the quoted block, tv_cz and the delete
 * button appear by comparing car_uid, p_id and the logged-in uid. Delete, like, unlike, reply and
 * long-press calls go to the activity with the comment id and position, and the activity then
 * changes the list and refreshes the rows.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.CommentDetailActivity_diandong;
import com.zentevia.man.motor.activity.PersonMsgActivity;
import com.zentevia.man.motor.activity.UserDetailActivity;
import com.zentevia.man.motor.entity.mComment;
import com.zentevia.man.motor.util.BaseUtils;

import java.util.List;

public class CommentChildAdapter_diandong extends BaseAdapter {
	List<mComment> list;
	private LayoutInflater inflater;
	private Context ctt;
	/**
	 * Taken from the constructor's context by a cast, so that context must be a
	 * CommentDetailActivity_diandong. Every row callback goes here.
	 */
	CommentDetailActivity_diandong activity;
	/**
	 * Matched against a comment's uid for tv_cz and against the logged-in uid for delete rights.
	 * It must be non-null, since equals is called on it.
	 */
	private String car_uid;
	/**
	 * A reply whose from_id equals this has its quoted block hidden. It must be non-null.
	 */
	private String p_id;

	public CommentChildAdapter_diandong(List<mComment> list, Context ctt, String car_uid, String p_id) {
		this.list = list;
		this.ctt = ctt;
		this.car_uid=car_uid;
		this.p_id=p_id;
		if (ctt != null) {
			inflater = LayoutInflater.from(ctt);
		}
		this.activity = (CommentDetailActivity_diandong) ctt;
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
	public View getView( final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Views are found once per inflated row and kept in the tag for reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_comment_2, null);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_cz = (TextView) convertView.findViewById(R.id.tv_cz);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_huifu = (TextView) convertView.findViewById(R.id.tv_huifu);
			holder.tv_z_num = (TextView) convertView.findViewById(R.id.tv_z_num);
			holder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.iv_dz = (ImageView) convertView.findViewById(R.id.iv_dz);
			holder.tv_del = (TextView) convertView.findViewById(R.id.tv_del);
			holder.tv_from_name = (TextView) convertView.findViewById(R.id.tv_from_name);
			holder.tv_from_content = (TextView) convertView.findViewById(R.id.tv_from_content);
			holder.ll_from = (LinearLayout) convertView.findViewById(R.id.ll_from);
			holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
	final mComment comment = list.get(position);
		BaseUtils.setAvatarPic(comment.getAvatar_path(),ctt,holder.iv_avatar);
		holder.tv_content.setText(comment.getContent());
		holder.tv_name.setText(comment.getUsername());
		holder.tv_time.setText(comment.getAddtime());
		holder.tv_z_num.setText(comment.getFabulous());
		// The quoted block appears only when from_id differs from p_id and from_username is
		// non-empty. Both branches set visibility, so a reused row never shows the previous
		// comment's quote.
		if(p_id.equals(comment.getFrom_id())){
			holder.ll_from.setVisibility(View.GONE);
		}else{
			if(TextUtils.isEmpty(comment.getFrom_username())){
				holder.ll_from.setVisibility(View.GONE);
			}else{
				holder.ll_from.setVisibility(View.VISIBLE);
				holder.tv_from_name.setText(comment.getFrom_username());
				holder.tv_from_content.setText("："+comment.getFrom_content());
			}
		}

		// Only the exact value "1" counts as liked and gets the blue icon. All other values get
		// the gray one.
		if(comment.getIs_fabulous().equals("1")){
			holder.iv_dz.setImageDrawable(ctt.getResources().getDrawable(R.mipmap.dianzan_blue));
		}else{
			holder.iv_dz.setImageDrawable(ctt.getResources().getDrawable(R.mipmap.dianzan_gray));
		}
			if(car_uid.equals(comment.getUid())){
				holder.tv_cz.setVisibility(View.VISIBLE);
			}else{
				holder.tv_cz.setVisibility(View.GONE);
			}
		// The car_uid owner may delete any row, and others may delete only their own comments. For
		// example, with logged-in uid "5", car_uid "7" and comment uid "5" the button shows, while
		// comment uid "9" hides it.
		if(car_uid.equals(BaseUtils.getUid(ctt))){
			holder.tv_del.setVisibility(View.VISIBLE);
		}else{
			if(comment.getUid().equals(BaseUtils.getUid(ctt))){
				holder.tv_del.setVisibility(View.VISIBLE);
			}else{
				holder.tv_del.setVisibility(View.GONE);
			}
		}
		holder.tv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.setDel(comment.getId(),position);
			}
		});
		holder.iv_dz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The liked flag is read again when tapped, to choose between setCancleZan and
				// setZan for this id and position.
				if(comment.getIs_fabulous().equals("1")){
					activity.setCancleZan(comment.getId(),position);
				}else{
					activity.setZan(comment.getId(),position);
				}
			}
		});

		holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One's own avatar opens PersonMsgActivity. Any other avatar opens
				// UserDetailActivity, carrying that uid under "uid".
				if(comment.getUid().equals(BaseUtils.getUid(ctt))){
					Intent intent = new Intent(ctt, PersonMsgActivity.class);
					ctt.startActivity(intent);
				}else{
					Intent intent = new Intent(ctt, UserDetailActivity.class);
					intent.putExtra("uid", comment.getUid());
					ctt.startActivity(intent);
				}
			}
		});
		holder.tv_huifu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.showCommentDialog(comment);
			}
		});
		holder.rl_item.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				activity.setBlackTip(comment.getUid(),comment.getIs_xz(),position);
                // Returns true so the long press is consumed and no click fires after it.
                return true;
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView tv_time;
		TextView tv_name;
		TextView tv_content;
		TextView tv_huifu;
		TextView tv_z_num;
		TextView tv_cz;
		ImageView iv_avatar;
		ImageView iv_dz;
		RelativeLayout rl_item;
		TextView tv_del;
		LinearLayout ll_from;
		TextView tv_from_name;
		TextView tv_from_content;
	}

}
