/*
 * Binds Motor entries to square grid cells of item_home_gv_motor, each one third of the usable
 * screen width. getView reuses a recycled cell's cached ViewHolder or inflates a new cell and
 * caches its views. It sizes the cover and iv_bac to the same square, then sets description,
 * price, cover picture and identity badge from the Motor at that position.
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
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.DisplayUtils;

import java.util.List;

/**
 * 车源适配器
 */

public class HomeMotorGvAdapter extends BaseAdapter {

	/**
	 * Read by position in every adapter method, so it must be non-null.
	 */
	List<Motor> list;
	private LayoutInflater inflater;
	private Context ctt;

	public HomeMotorGvAdapter(List<Motor> list, Context ctt) {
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_home_gv_motor, null);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.iv_sj = (ImageView) convertView.findViewById(R.id.iv_sj);
			holder.iv_bac = (ImageView) convertView.findViewById(R.id.iv_bac);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A third of the screen width after 40dp of padding, used for both width and height.
		// Example: 1080px with dp2px returning 120 gives (1080 - 120) / 3 = 320.
		int smallSize = (DisplayUtils.getWidthPx() - BaseUtils.dp2px(ctt, 40)) / 3;
		int big_pic_w = smallSize;
		int big_pic_h = big_pic_w;
		BaseUtils.setRelativeView(ctt, holder.iv_pic, big_pic_w, big_pic_h,
				false);
		// iv_bac gets the same size as iv_pic, but no picture is loaded into it here.
		BaseUtils.setRelativeView(ctt, holder.iv_bac, big_pic_w, big_pic_h,
				false);

		final Motor motor = list.get(position);
		holder.tv_content.setText(motor.getCar_information());
		holder.tv_price.setText(motor.getDy_price());

		BaseUtils.setRoundPic(motor.getCover_photo(), ctt, holder.iv_pic, 420,
				420);

		// 用户认证类型
		BaseUtils.setUser_type(ctt, motor.getIdentity_type(), holder.iv_sj);

		return convertView;
	}

	/**
	 * Caches the cell's views so a recycled cell is rebound without lookups.
	 */
	static class ViewHolder {
		ImageView iv_pic, iv_bac;
		// 是否实名
		ImageView iv_sj;
		TextView tv_content, tv_price;
	}

}
