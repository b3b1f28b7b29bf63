/*
 * Binds the replies under one comment to list rows inside MyqCommentDetailActivity, which the
 * constructor requires by casting the Context. Each row shows the replier's avatar, name, time,
 * content and like count, plus an optional quoted earlier reply. tv_cz shows when the replier's
 * uid equals car_uid, and the delete button shows only when the current user is car_uid or wrote
 * the reply. Delete and reply taps go back to the activity, through setDel with the id and
 * position or showCommentDialog with the comment. An avatar tap opens the current user's own page
 * or another user's detail page.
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
import com.zentevia.man.motor.activity.MyqCommentDetailActivity;
import com.zentevia.man.motor.activity.PersonMsgActivity;
import com.zentevia.man.motor.activity.UserDetailActivity;
import com.zentevia.man.motor.entity.mComment;
import com.zentevia.man.motor.util.BaseUtils;

import java.util.List;

public class MyqCommentChildAdapter extends BaseAdapter{
	List<mComment> list;
	private Context ctt;
	private LayoutInflater inflater;
	/**
	 * car_uid and p_id are called with equals in every getView, so both must be non-null or
	 * binding throws NullPointerException.
	 */
	private String car_uid,p_id;
	MyqCommentDetailActivity activity;
	public MyqCommentChildAdapter(List<mComment> list, Context ctt,String car_uid,String p_id) {
		super();
		this.list = list;
		this.ctt = ctt;
		this.car_uid = car_uid;
		this.p_id = p_id;
		 if (ctt != null) {
			inflater = LayoutInflater.from(ctt);
		}
		 // The cast throws ClassCastException unless ctt is a MyqCommentDetailActivity; the delete
		 // and reply listeners depend on it.
		 activity = (MyqCommentDetailActivity)ctt;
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
        // Inflates and caches child views only when no recycled row is given; otherwise the
        // ViewHolder is read back from the tag.
        if (convertView == null) {
        	holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_comment_2, null);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_cz = (TextView) convertView.findViewById(R.id.tv_cz);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.tv_huifu = (TextView) convertView
					.findViewById(R.id.tv_huifu);
			holder.tv_z_num = (TextView) convertView.findViewById(R.id.tv_z_num);
			holder.iv_avatar = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			holder.iv_dz = (ImageView) convertView
					.findViewById(R.id.iv_dz);
			holder.tv_del = (TextView) convertView
					.findViewById(R.id.tv_del);
			holder.tv_from_name =(TextView) convertView
					.findViewById(R.id.tv_from_name);
			holder.tv_from_content =(TextView) convertView
					.findViewById(R.id.tv_from_content);
			holder.ll_from =(LinearLayout) convertView
					.findViewById(R.id.ll_from);
			holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        final mComment comment=list.get(position);
        BaseUtils.setAvatarPic(comment.getAvatar_path(), ctt, holder.iv_avatar);
        holder.tv_content.setText(comment.getContent());
        holder.tv_name.setText(comment.getUsername());
        holder.tv_time.setText(comment.getAddtime());
        holder.tv_z_num.setText(comment.getFabulous());
        // A reply whose from_id equals p_id hides the quote block. Otherwise the quote appears
        // only when from_username is non-empty: from_username "A" and from_content "hi" show "A"
        // and "：hi". Every branch sets visibility, so a recycled row never keeps an old quote.
        if (p_id.equals(comment.getFrom_id())) {
        	holder.ll_from.setVisibility(View.GONE);
		}else{
			if (TextUtils.isEmpty(comment.getFrom_username())) {
				holder.ll_from.setVisibility(View.GONE);
			}else{
				holder.ll_from.setVisibility(View.VISIBLE);
				holder.tv_from_name.setText(comment.getFrom_username());
				holder.tv_from_content.setText("："+comment.getFrom_content());
			}
		}
        // Both branches set visibility, so tv_cz tracks the current reply even on a reused row.
        if (car_uid.equals(comment.getUid())) {
        	holder.tv_cz.setVisibility(View.VISIBLE);
		}else{
			holder.tv_cz.setVisibility(View.GONE);
		}
        /**是否显示删除*/
        if (car_uid.equals(BaseUtils.getUid(ctt))) {
        	// A current user equal to car_uid may delete any reply in this list.
        	holder.tv_del.setVisibility(View.VISIBLE);
		}else{
			// Otherwise delete shows only on replies whose uid matches the current user;
			// comment.getUid() must be non-null here.
			if (comment.getUid().equals(BaseUtils.getUid(ctt))) {
	        	holder.tv_del.setVisibility(View.VISIBLE);
			}else{
				holder.tv_del.setVisibility(View.GONE);
			}
		}
    	// The position passed to setDel is this row's index in the shared list at bind time.
    	holder.tv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 activity.setDel(comment.getId(),position);
			}
		});
    	// Tapping one's own avatar opens PersonMsgActivity with no extras; any other uid opens
    	// UserDetailActivity with that uid under "uid".
    	holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (comment.getUid().equals(BaseUtils.getUid(ctt))) {
					Intent intent = new Intent(ctt, PersonMsgActivity.class);
					ctt.startActivity(intent);
				}else{
					Intent intent = new Intent(ctt, UserDetailActivity.class);
					intent.putExtra("uid", comment.getUid());
					ctt.startActivity(intent);
				}
			}
		});
    	// The whole comment object is handed to the activity so the reply dialog can use its
    	// fields.
    	holder.tv_huifu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.showCommentDialog(comment);
			}
		});
		return convertView;
	}
	/**
	 * Caches one row's child views; iv_dz and rl_item are looked up at inflation along with the
	 * rest.
	 */
	static class ViewHolder {

		TextView tv_time;
		TextView tv_cz;
		TextView tv_name;
		TextView tv_content;
		TextView tv_z_num;
		TextView tv_huifu;
		ImageView iv_avatar,iv_dz;
		TextView tv_del;
		TextView tv_from_name;
		TextView tv_from_content;
		LinearLayout ll_from;
		RelativeLayout rl_item;
	}
}
