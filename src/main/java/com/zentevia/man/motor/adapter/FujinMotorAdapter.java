/*
 * Binds a list of Motor entries to rows of item_fujin_motor, one row per list element in list
 * order. getView either inflates a row and caches its child views in a ViewHolder stored as the
 * view's tag, or takes the holder from a recycled row. It then sizes the cover from the screen
 * width and fills each field from the Motor at that position. The status and whether the entry's
 * uid matches the current user's uid decide the status text and which action views show. The
 * context must be non-null before getView runs, because the inflater is only created when it is.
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

public class FujinMotorAdapter extends BaseAdapter {

	/**
	 * Backing data read by position; getCount, getItem and getView all use it directly, so it must
	 * be non-null and each position must lie inside it.
	 */
	List<Motor> list;
	private LayoutInflater inflater;
	private Context ctt;

	public FujinMotorAdapter(List<Motor> list, Context ctt) {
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
		// A null convertView means no recycled row is available, so the child lookups run once
		// here and are cached on the tag for later bindings.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_fujin_motor, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_status = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.tv_yajin = (TextView) convertView
					.findViewById(R.id.tv_yajin);
			holder.tv_liulan = (TextView) convertView
					.findViewById(R.id.tv_liulan);
			holder.tv_juli = (TextView) convertView.findViewById(R.id.tv_juli);
			holder.tv_time_see = (TextView) convertView
					.findViewById(R.id.tv_time_see);
			holder.tv_lx = (TextView) convertView.findViewById(R.id.tv_lx);
			
			holder.tv_wyz = (TextView) convertView.findViewById(R.id.tv_wyz);
			
			holder.iv_avatar = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.iv_sj = (ImageView) convertView.findViewById(R.id.iv_sj);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Half the screen width after 30dp of padding. Example: 1080px wide and dp2px returning 90
		// gives (1080 - 90) / 2 = 495, and the height is 495 / 10 * 7 = 343, because integer
		// division truncates to 49 before the multiply.
		int smallSize = (DisplayUtils.getWidthPx() - BaseUtils.dp2px(ctt, 30)) / 2;
		int big_pic_w = smallSize;
		int big_pic_h = big_pic_w / 10 * 7;
		BaseUtils.setRelativeView(ctt, holder.iv_pic, big_pic_w, big_pic_h,
				false);

		final Motor motor = list.get(position);
		holder.tv_name.setText(motor.getUsername());
		// A non-empty permanent address wins. Otherwise the specific location is cut after the
		// first 市, or failing that after the first 区. If neither is found, tv_city is cleared.
		if (TextUtils.isEmpty(motor.getPermanent())) {
			if (!TextUtils.isEmpty(motor.getSpecific_location())&&motor.getSpecific_location().contains("市")) {
				String city_temp = motor.getSpecific_location();
				// Example: 江苏省南京市玄武区 is cut to 江苏省南京 and 市 is appended back, giving 江苏省南京市.
				String city = city_temp.substring(0,city_temp.indexOf("市"));
				holder.tv_city.setText(city + "市");
			}else if(!TextUtils.isEmpty(motor.getSpecific_location())&&motor.getSpecific_location().contains("区"))
			{
				String city_temp = motor.getSpecific_location();
				String city = city_temp.substring(0,city_temp.indexOf("区"));
				holder.tv_city.setText(city + "区");
			} else {
				holder.tv_city.setText("");
			}
		}else
		{
				holder.tv_city.setText(motor.getPermanent());
		}
		holder.tv_time.setText(motor.getAddtime());
		holder.tv_content.setText(motor.getCar_information());
		holder.tv_price.setText(motor.getDy_price());
		holder.tv_yajin.setText("(押金" + motor.getDeposit() + "元)");
		holder.tv_liulan.setText(motor.getBvolume());
		holder.tv_juli.setText("距我" + motor.getKilometers() + "km");
		holder.tv_time_see.setText(motor.getBrowsing_time());

		BaseUtils.setAvatarPic(motor.getAvatar_path(), ctt, holder.iv_avatar);
		BaseUtils.setRoundPic(motor.getCover_photo(), ctt, holder.iv_pic, 640,
				420);

		// getStatus must be non-null. Only 1 and 2 are handled; any other value changes neither
		// the status text nor the tv_wyz and tv_lx visibility.
		if (motor.getStatus().equals("1")) {
			holder.tv_status.setText("可租");
			holder.tv_status.setTextColor(ctt.getResources().getColor(
					R.color.lvse));
			holder.tv_wyz.setVisibility(View.VISIBLE);
			// The current user's own entry hides both action views; other users' entries show
			// both.
			if (motor.getUid().equals(BaseUtils.getUid(ctt))) {
				holder.tv_wyz.setVisibility(View.GONE);
				holder.tv_lx.setVisibility(View.GONE);
			}else
			{
				holder.tv_wyz.setVisibility(View.VISIBLE);
				holder.tv_lx.setVisibility(View.VISIBLE);
			}

		} else if (motor.getStatus().equals("2")) {
			holder.tv_status.setText("已出租");
			holder.tv_status.setTextColor(ctt.getResources().getColor(
					R.color.text_99));
			holder.tv_wyz.setVisibility(View.GONE);
			// On the user's own rented entry both views are hidden; for others only tv_lx is
			// shown, since tv_wyz was already hidden above.
			if (motor.getUid().equals(BaseUtils.getUid(ctt))) {
				holder.tv_wyz.setVisibility(View.GONE);
				holder.tv_lx.setVisibility(View.GONE);
			}else
			{
				holder.tv_lx.setVisibility(View.VISIBLE);
			}
		}

		
		//联系
		holder.tv_lx.setOnClickListener( new View.OnClickListener() {
			
			// The listener is set again on every bind, so the captured motor is the one at this
			// position and not the one a recycled row was built for. An empty identifier shows a
			// toast instead of starting a chat.
			@Override
			public void onClick(View view) {
				if (TextUtils.isEmpty(motor.getCz_identification())) {
					BaseUtils.showToast(ctt, "获取信息失败");
				}else
				{
					BaseUtils.startChat(ctt, motor.getCz_identification(), motor.getUsername(), motor.getAvatar_path());
				}
			}
		});
		
		// 用户认证类型
		BaseUtils.setUser_type(ctt, motor.getIdentity_type(), holder.iv_sj);

		return convertView;
	}

	/**
	 * Caches the row's child views so a recycled row can be refilled without looking them up
	 * again.
	 */
	static class ViewHolder {
		ImageView iv_avatar, iv_pic;

		// 是否实名
		ImageView iv_sj;
		TextView tv_name, tv_city, tv_time, tv_status, tv_content, tv_price,
				tv_yajin, tv_liulan, tv_juli, tv_time_see, tv_lx,tv_wyz; 
	}

}
