/*
 * Binds Motor entries to grid cells of item_fujin_gv_motor, one cell per list element. getView
 * reuses a recycled cell's cached ViewHolder or inflates a new cell and caches its views on the
 * tag. It then sizes the cover as a square from the screen width and fills name, city,
 * description, price, view count, avatar, cover, status and identity badge from the Motor at that
 * position. No click listeners are bound here.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class FujinMotorGvAdapter extends BaseAdapter {

	/**
	 * Read by position in getCount, getItem and getView, so it must be non-null.
	 */
	List<Motor> list;
	private LayoutInflater inflater;
	private Context ctt;

	public FujinMotorGvAdapter(List<Motor> list, Context ctt) {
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
		// Lookups run only when a new cell is inflated; recycled cells reuse the holder kept in
		// their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_fujin_gv_motor, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
			
			holder.tv_status = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			
			holder.tv_liulan = (TextView) convertView
					.findViewById(R.id.tv_liulan);
			
			holder.iv_avatar = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.iv_sj = (ImageView) convertView.findViewById(R.id.iv_sj);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each cover is half the screen width after 30dp of padding, with height equal to width.
		// With a 1080px screen and dp2px returning 90, the cover is 495 by 495.
		int smallSize = (DisplayUtils.getWidthPx() - BaseUtils.dp2px(ctt, 30)) / 2;
		int big_pic_w = smallSize;
		int big_pic_h = big_pic_w;
		BaseUtils.setRelativeView(ctt, holder.iv_pic, big_pic_w, big_pic_h,
				false);

		final Motor motor = list.get(position);
		holder.tv_name.setText(motor.getUsername());
		
		// City text uses the permanent address first, then the location cut at the first 市 or 区.
		// With neither, the city text is cleared.
		if (TextUtils.isEmpty(motor.getPermanent())) {
			if (!TextUtils.isEmpty(motor.getSpecific_location())&&motor.getSpecific_location().contains("市")) {
				String city_temp = motor.getSpecific_location();
				String city = city_temp.substring(0,city_temp.indexOf("市"));
				holder.tv_city.setText(city + "市");
			}else if(!TextUtils.isEmpty(motor.getSpecific_location())&&motor.getSpecific_location().contains("区"))
			{
				// Example: 上海浦东新区世纪大道 has no 市, so it is cut at the first 区, giving 上海浦东新区.
				String city_temp = motor.getSpecific_location();
				String city = city_temp.substring(0,city_temp.indexOf("区"));
				holder.tv_city.setText(city + "区");
			}else
			{
				holder.tv_city.setText("");
			}
		}else
		{
				holder.tv_city.setText(motor.getPermanent());
		}
		holder.tv_content.setText(motor.getCar_information());
		holder.tv_price.setText(motor.getDy_price());
		holder.tv_liulan.setText(motor.getBvolume());

		BaseUtils.setAvatarPic(motor.getAvatar_path(), ctt, holder.iv_avatar);
		BaseUtils.setRoundPic(motor.getCover_photo(), ctt, holder.iv_pic, 420,
				420);

		// getStatus must be non-null; values other than 1 and 2 leave the status text and its
		// colour as the cell last had them.
		if (motor.getStatus().equals("1")) {
			holder.tv_status.setText("可租");
			holder.tv_status.setTextColor(ctt.getResources().getColor(
					R.color.lvse));

		} else if (motor.getStatus().equals("2")) {
			holder.tv_status.setText("已出租");
			holder.tv_status.setTextColor(ctt.getResources().getColor(
					R.color.text_99));
		}

		// 用户认证类型
		BaseUtils.setUser_type(ctt, motor.getIdentity_type(), holder.iv_sj);

		return convertView;
	}

	/**
	 * Holds the cell's child views so a recycled cell is rebound without calling findViewById
	 * again.
	 */
	static class ViewHolder {
		ImageView iv_avatar, iv_pic;

		// 是否实名
		ImageView iv_sj;
		TextView tv_name, tv_city, tv_status, tv_content, tv_price,  tv_liulan; 
	}

}
