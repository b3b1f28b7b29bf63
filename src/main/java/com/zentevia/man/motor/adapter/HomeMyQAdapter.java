/*
 * Binds MoyouQuan posts to rows of item_myq, each showing author, time, text and counts, plus
 * either a single picture or a video player. getView reuses a recycled row's ViewHolder or
 * inflates and caches a new one. It then picks the visible media view from the post type and loads
 * the avatar, picture, video address and thumbnail. pauseVideo is a separate call that stops
 * playback by releasing all JZVideoPlayer instances.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.entity.MoyouQuan;
import com.zentevia.man.motor.util.BaseUtils;

import java.util.List;

/**
 * 我的圈子适配器
 */

public class HomeMyQAdapter extends BaseAdapter {

	List<MoyouQuan> list;
	private LayoutInflater inflater;
	private Context ctt;
	/**
	 * Kept as a field rather than a local; each getView assigns it before use, so its value only
	 * matters within a single call.
	 */
	ViewHolder holder;
	
	public HomeMyQAdapter(List<MoyouQuan> list, Context ctt) {
		super();
		this.list = list;
		this.ctt = ctt;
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

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_myq, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.tv_liulan = (TextView) convertView
					.findViewById(R.id.tv_liulan);
			holder.tv_pl = (TextView) convertView.findViewById(R.id.tv_pl);
			holder.tv_dianzan = (TextView) convertView
					.findViewById(R.id.tv_dianzan);

			holder.iv_avatar = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			holder.iv_single = (ImageView) convertView
					.findViewById(R.id.iv_single);
			holder.iv_1 = (ImageView) convertView.findViewById(R.id.iv_1);
			holder.iv_2 = (ImageView) convertView.findViewById(R.id.iv_2);
			holder.iv_3 = (ImageView) convertView.findViewById(R.id.iv_3);
			holder.jzVideoPlayerStandard = (JZVideoPlayerStandard) convertView
					.findViewById(R.id.videoplayer);
			holder.ll_duo_pic = (LinearLayout) convertView
					.findViewById(R.id.ll_duo_pic);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final MoyouQuan quan = list.get(position);
		holder.tv_time.setText(quan.getTime());
		holder.tv_name.setText(quan.getName());
		holder.tv_content.setText(quan.getContent());
		holder.tv_liulan.setText(quan.getLiulan());
		holder.tv_dianzan.setText(quan.getDianzan());
		holder.tv_pl.setText(quan.getPinglun());

		// getType must be non-null. Type 1 shows only iv_single, and every other type shows only
		// the video player. ll_duo_pic is hidden in all branches.
		if (quan.getType().equals("1")) {// 图文
			holder.ll_duo_pic.setVisibility(View.GONE);
			holder.iv_single.setVisibility(View.VISIBLE);
			holder.jzVideoPlayerStandard.setVisibility(View.GONE);
		} else if (quan.getType().equals("2")) {// 视频
			holder.ll_duo_pic.setVisibility(View.GONE);
			holder.iv_single.setVisibility(View.GONE);
			holder.jzVideoPlayerStandard.setVisibility(View.VISIBLE);
		} else {
			holder.ll_duo_pic.setVisibility(View.GONE);
			holder.iv_single.setVisibility(View.GONE);
			holder.jzVideoPlayerStandard.setVisibility(View.VISIBLE);
		}

		BaseUtils.setAvatarPic(quan.getAvatar(), ctt, holder.iv_avatar);
		// Both the picture and the video are bound on every row whatever the type; the hidden view
		// is simply not shown.
		BaseUtils.setRoundPic(quan.getPic(), ctt, holder.iv_single, 0, 0);

		holder.jzVideoPlayerStandard.setUp(quan.getMp4(), 0
, "这是一条视频标题,谢谢");
		// Glide is given the video address itself as the source for the player's thumbnail view.
		Glide.with(ctt)
				.load(quan.getMp4())
				.into(holder.jzVideoPlayerStandard.thumbImageView);

		return convertView;
	}

	/**
	 * releaseAllVideos is static on JZVideoPlayer, so this stops every player, not only the ones
	 * in this adapter's rows.
	 */
	public void pauseVideo() {
		JZVideoPlayer.releaseAllVideos();
	}

	/**
	 * Caches the row's views so a recycled row is rebound without lookups.
	 */
	static class ViewHolder {
		// 头像
		ImageView iv_avatar, iv_single, iv_1, iv_2, iv_3;
		TextView tv_name, tv_time, tv_content, tv_pl, tv_dianzan, tv_liulan;
		JZVideoPlayerStandard jzVideoPlayerStandard;
		LinearLayout ll_duo_pic;
	}

}
