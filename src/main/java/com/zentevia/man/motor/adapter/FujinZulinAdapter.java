/*
 * Binds Motor entries to rows of item_fujin_zulin, one row per list element. getView reuses a
 * recycled row's ViewHolder or inflates a row and caches its views. It then fills name, city,
 * time, description, price, wanted days, view count, distance and avatar from the Motor at that
 * position. The contact view is hidden on the current user's own entries; on other entries it
 * opens a chat through BaseUtils when the entry carries an identifier.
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

import java.util.List;

/**
 * 租信适配器
 */

public class FujinZulinAdapter extends BaseAdapter {

	/**
	 * Read by position everywhere in the adapter, so it must be non-null.
	 */
	List<Motor> list;
	private LayoutInflater inflater;
	private Context ctt;

	public FujinZulinAdapter(List<Motor> list, Context ctt) {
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
			convertView = inflater.inflate(R.layout.item_fujin_zulin, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.tv_days = (TextView) convertView.findViewById(R.id.tv_days);
			
			holder.tv_liulan = (TextView) convertView
					.findViewById(R.id.tv_liulan);
			holder.tv_juli = (TextView) convertView.findViewById(R.id.tv_juli);
			holder.tv_time_see = (TextView) convertView
					.findViewById(R.id.tv_time_see);

			holder.tv_lx = (TextView) convertView.findViewById(R.id.tv_lx);

			holder.iv_avatar = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Motor motor = list.get(position);
		
		// The result of BaseUtils.getUid is the receiver here, so it must be non-null; a null
		// motor uid simply compares unequal.
		if (BaseUtils.getUid(ctt).equals(motor.getUid())) {
			holder.tv_lx.setVisibility(View.GONE);
		}else
		{
			holder.tv_lx.setVisibility(View.VISIBLE);
		}
		
		holder.tv_name.setText(motor.getUsername());
		// The permanent address comes first; otherwise the location is cut after the first 市, then
		// the first 区. With neither character present, no city text is set in this call.
		if (TextUtils.isEmpty(motor.getPermanent())) {
			if (!TextUtils.isEmpty(motor.getSpecific_location())&&motor.getSpecific_location().contains("市")) {
				String city_temp = motor.getSpecific_location();
				String city = city_temp.substring(0,city_temp.indexOf("市"));
				holder.tv_city.setText(city + "市");
			}else if(!TextUtils.isEmpty(motor.getSpecific_location())&&motor.getSpecific_location().contains("区"))
			{
				String city_temp = motor.getSpecific_location();
				String city = city_temp.substring(0,city_temp.indexOf("区"));
				holder.tv_city.setText(city + "区");
			}
		}else
		{
				holder.tv_city.setText(motor.getPermanent());
		}
		holder.tv_time.setText(motor.getAddtime());
		holder.tv_content.setText(motor.getCar_information());
		holder.tv_price.setText(motor.getDy_price());
		
		holder.tv_liulan.setText(motor.getBvolume());
		holder.tv_juli.setText("距我" + motor.getKilometers() + "km");
		// Example: a day value of 3 shows 期望租3天; a null value is joined in as the text null.
		holder.tv_days.setText("期望租"+motor.getDay()+"天");
		holder.tv_time_see.setText(motor.getBrowsing_time());

		BaseUtils.setAvatarPic(motor.getAvatar_path(), ctt, holder.iv_avatar);

		// Set on every bind so the captured motor matches this position even on a recycled row. An
		// empty identifier shows a toast instead of opening a chat.
		holder.tv_lx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (TextUtils.isEmpty(motor.getCz_identification())) {
					BaseUtils.showToast(ctt, "获取信息失败");
				} else {
					BaseUtils.startChat(ctt, motor.getCz_identification(),
							motor.getUsername(), motor.getAvatar_path());
				}
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's child views so recycled rows skip the lookups.
	 */
	static class ViewHolder {
		// 头像
		ImageView iv_avatar;
		TextView tv_name, tv_city, tv_time, tv_content, tv_price,tv_days, tv_liulan,
				tv_juli, tv_time_see, tv_lx;
	}

}
