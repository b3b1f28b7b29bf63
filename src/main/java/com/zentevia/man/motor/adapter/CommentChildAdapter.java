/*
 * Binds mComment replies into item_comment_2 rows for a CommentDetailActivity and hands every row
 * action back to that activity. getView reuses rows through a ViewHolder and fills the text and
 * like icon from the comment. It sets the visibility of the quoted block, tv_cz and the delete
 * button from car_uid, p_id and the logged-in uid from BaseUtils.getUid. Deletes, likes, replies
 * and long presses reach the activity with the comment id and row position, so the activity owns
 * any change to the list and the refresh after it.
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
import com.zentevia.man.motor.activity.CommentDetailActivity;
import com.zentevia.man.motor.activity.PersonMsgActivity;
import com.zentevia.man.motor.activity.UserDetailActivity;
import com.zentevia.man.motor.entity.mComment;
import com.zentevia.man.motor.util.BaseUtils;

import java.util.List;

public class CommentChildAdapter extends BaseAdapter {
	List<mComment> list;
	private LayoutInflater inflater;
	private Context ctt;
	/**
	 * Receives every row action. The constructor fills it by casting the context, so the context
	 * passed in must be a CommentDetailActivity.
	 */
	CommentDetailActivity activity;
	/**
	 * Compared with each comment's uid to show tv_cz, and with the logged-in uid to decide the
	 * delete button. It must be non-null because equals is called on it.
	 */
	private String car_uid;
	/**
	 * A reply whose from_id matches this hides its quoted block. It must be non-null.
	 */
	private String p_id;

	public CommentChildAdapter(List<mComment> list, Context ctt,String car_uid,String p_id) {
		this.list = list;
		this.ctt = ctt;
		this.car_uid=car_uid;
		this.p_id=p_id;
		if (ctt != null) {
			inflater = LayoutInflater.from(ctt);
		}
		this.activity = (CommentDetailActivity) ctt;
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
		// A row is inflated and its views are looked up only once. Later calls take the holder
		// back from the view's tag.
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
		// The quoted block shows only when the reply points somewhere other than p_id and has a
		// from_username. Each branch sets visibility itself, so a recycled row never keeps the
		// previous row's state.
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

		// An is_fabulous of "1" picks the blue icon. Any other value, including an empty one,
		// picks the gray one.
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
		// Delete shows on every row when the logged-in user is car_uid, and otherwise only on that
		// user's own comments. For example, with car_uid "7", logged-in uid "5" and comment uid
		// "5" the button shows, and with comment uid "9" it is hidden.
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
				// Picks unlike or like from the flag as it stands at tap time and passes the id
				// and position so the activity can update that entry.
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
				// A tap on the user's own avatar opens PersonMsgActivity with no extras. A tap on
				// anyone else's opens UserDetailActivity with a "uid" extra.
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
				// Returning true consumes the long press, so no click handling follows it.
				activity.setBlackTip(comment.getUid(),comment.getIs_xz(),position);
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
