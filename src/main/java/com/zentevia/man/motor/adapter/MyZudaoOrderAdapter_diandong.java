/*
 * Binds a list of Motor rental orders to Android list rows. Each row shows the vehicle picture,
 * the owner's name and avatar, a city label, the daily price, deposit, day count, a computed rent
 * and a status block chosen by the order's numeric status code. getView recycles rows through a
 * ViewHolder kept in the row's tag and fills every field from the Motor at that position. It also
 * wires the contact button to a chat with the owner and the renew button to
 * MyZuDaoDetailActivity_diandong, passing the order id. The list and Context passed in stay shared
 * with the caller and are read on every call.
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
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.MyZuDaoDetailActivity_diandong;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.DisplayUtils;

import java.util.List;

public class MyZudaoOrderAdapter_diandong extends BaseAdapter {
	
	/**
	 * Held by reference, not copied, so items the caller adds or removes are seen the next time
	 * the list view asks for the count and rows.
	 */
	List<Motor> list;
	private Context ctt;
	private LayoutInflater inflater;
	
	public MyZudaoOrderAdapter_diandong(List<Motor> list, Context ctt) {
		super();
		this.list = list;
		this.ctt = ctt;
		 // With a null Context no inflater is created, and the first getView call that must
		 // inflate a new row then fails with a NullPointerException.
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
		// The position doubles as the id, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are looked up once and cached in a ViewHolder stored as the tag; later calls
		// reuse both and skip the lookups. Because rows are reused, any field not set below keeps
		// the previous order's value.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_my_zd_order, null);
			holder.tv_status = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.tv_yajin = (TextView) convertView
					.findViewById(R.id.tv_yajin);
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.tv_del = (TextView) convertView.findViewById(R.id.tv_del);
			holder.tv_lx = (TextView) convertView.findViewById(R.id.tv_lx);
			holder.tv_green = (TextView) convertView
					.findViewById(R.id.tv_green);
			holder.tv_zj = (TextView) convertView.findViewById(R.id.tv_zj);
			holder.tv_days = (TextView) convertView.findViewById(R.id.tv_days);
			holder.tv_zongjia = (TextView) convertView
					.findViewById(R.id.tv_zongjia);
			holder.tv_cztime = (TextView) convertView.findViewById(R.id.tv_cztime);
			holder.tv_xz = (TextView) convertView
					.findViewById(R.id.tv_xz);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			holder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
			holder.iv_sj = (ImageView) convertView.findViewById(R.id.iv_sj);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The picture is half the screen width minus 40dp, with a height of 7/10 of that; the
		// integer division runs first, so a width of 525px gives 525 / 10 * 7 = 52 * 7 = 364px
		// rather than 367.
		int width = (DisplayUtils.getWidthPx() - BaseUtils.dp2px(ctt, 40)) / 2;
		BaseUtils.setRelativeView(ctt, holder.iv_pic, width, width / 10 * 7,
				false);
		final Motor motor = list.get(position);
		// An empty permanent value falls back to trimming the specific location; a non-empty one
		// is shown as it is.
		if(TextUtils.isEmpty(motor.getPermanent())){
			// Cuts at the first 市 and keeps it, so a location "A市B区" gives the label "A市". The 市
			// test runs before the 区 test, so a string holding both is always cut at 市.
			if (!TextUtils.isEmpty(motor.getSpecific_location()) && motor.getSpecific_location().contains("市")) {
				String string= motor.getSpecific_location();
				String start=string.substring(0, string.indexOf("市"));
				holder.tv_city.setText(start +"市");
			} else if (!TextUtils.isEmpty(motor.getSpecific_location()) && motor.getSpecific_location().contains("区")) {
				String string= motor.getSpecific_location();
				String start=string.substring(0, string.indexOf("区"));
				holder.tv_city.setText(start +"区");
			}
		}else{
			holder.tv_city.setText(motor.getPermanent());
		}

		holder.tv_content.setText(motor.getCar_information());
		holder.tv_price.setText(motor.getDy_price());
		// Rent is days times daily price, both parsed from strings: total_days "3" and dy_price
		// "50" give 150.0. A null string throws NullPointerException and a non-numeric one throws
		// NumberFormatException, which ends getView.
		double zongjia = Double.valueOf(motor.getTotal_days())
				* Double.valueOf(motor.getDy_price());
		// The double is turned into text with + "" before formatting, so to2price receives a
		// string such as "150.0".
		holder.tv_zj.setText("租金"+BaseUtils.to2price(zongjia+"")+"元");
		holder.tv_yajin.setText("押金"+motor.getDeposit()+"元");
		holder.tv_days.setText(motor.getTotal_days() + "天x");
		// The total label uses total_money as given, not the rent computed above.
		holder.tv_zongjia.setText(motor.getTotal_money() + "元");
		holder.tv_name.setText(motor.getUsername());
		BaseUtils.setRoundPic(motor.getCover_photo(), ctt, holder.iv_pic, 640, 420);
		BaseUtils.setAvatarPic(motor.getAvatar_path(), ctt, holder.iv_avatar);
		// The status string must parse as an integer or this throws. Codes 1, 2, 3 and 9 show the
		// green action button with a label, and all but code 1 also show the renew button; codes
		// 4, 5 and 6 hide both. Any other code, such as 7, falls to default and sets none of these
		// views, so the row keeps the recycled row's status text, colours and visibilities.
		switch (Integer.valueOf(motor.getStatus())) {
		case 1:
			holder.tv_status.setText("请联系车主取车");
			holder.tv_status.setTextColor(ctt.getResources().getColor(
					R.color.lvse));
			holder.tv_del.setVisibility(View.GONE);
			holder.tv_xz.setVisibility(View.GONE);
			holder.tv_lx.setVisibility(View.VISIBLE);
			holder.tv_green.setVisibility(View.VISIBLE);
			holder.tv_green.setText("交车码");
			holder.tv_cztime
					.setText(motor.getStatus_content());
			break;
		case 2:
			// 出租中
			holder.tv_status.setText("出租中");
			holder.tv_status.setTextColor(ctt.getResources().getColor(
					R.color.lvse));
			holder.tv_del.setVisibility(View.GONE);
			holder.tv_lx.setVisibility(View.VISIBLE);
			holder.tv_xz.setVisibility(View.VISIBLE);
			holder.tv_green.setVisibility(View.VISIBLE);
			holder.tv_green.setText("还车");
			holder.tv_cztime.setTextColor(ctt.getResources().getColor(R.color.text_99));
			holder.tv_cztime
					.setText(motor.getStatus_content());
			break;
		case 3:
			holder.tv_status.setText("已经续租 出租中");
			holder.tv_status.setTextColor(ctt.getResources().getColor(
					R.color.lvse));
			holder.tv_del.setVisibility(View.GONE);
			holder.tv_xz.setVisibility(View.VISIBLE);
			holder.tv_green.setVisibility(View.VISIBLE);
			holder.tv_lx.setVisibility(View.VISIBLE);
			holder.tv_green.setText("还车");
			holder.tv_cztime.setTextColor(ctt.getResources().getColor(R.color.text_99));
			holder.tv_cztime
					.setText(motor.getStatus_content());
			break;
		case 4:
			// 04已还车
			holder.tv_status.setText("已还车");
			holder.tv_status.setTextColor(ctt.getResources().getColor(
					R.color.text_99));
			holder.tv_del.setVisibility(View.VISIBLE);
			holder.tv_lx.setVisibility(View.VISIBLE);
			holder.tv_green.setVisibility(View.GONE);
			holder.tv_xz.setVisibility(View.GONE);
			holder.tv_cztime
					.setText(motor.getStatus_content());
			break;
		case 5:
			// 05已超时还车
			holder.tv_status.setText("已超时还车");
			holder.tv_status.setTextColor(ctt.getResources().getColor(
					R.color.text_99));
			holder.tv_del.setVisibility(View.VISIBLE);
			holder.tv_lx.setVisibility(View.VISIBLE);
			holder.tv_green.setVisibility(View.GONE);
			holder.tv_xz.setVisibility(View.GONE);
			holder.tv_cztime.setTextColor(ctt.getResources().getColor(R.color.text_99));
			holder.tv_cztime
					.setText(motor.getStatus_content());
			break;
		case 6:
			holder.tv_status.setText("已取消");
			holder.tv_status.setTextColor(ctt.getResources().getColor(
					R.color.text_99));
			holder.tv_del.setVisibility(View.VISIBLE);
			holder.tv_lx.setVisibility(View.VISIBLE);
			holder.tv_green.setVisibility(View.GONE);
			holder.tv_xz.setVisibility(View.GONE);
			holder.tv_cztime
					.setText(motor.getStatus_content());
			break;
		case 9:
			holder.tv_status.setText("超时未还车");
			holder.tv_status.setTextColor(ctt.getResources().getColor(
					R.color.red));
			holder.tv_del.setVisibility(View.GONE);
			holder.tv_lx.setVisibility(View.VISIBLE);
			holder.tv_green.setVisibility(View.VISIBLE);
			holder.tv_xz.setVisibility(View.VISIBLE);
			holder.tv_green.setText("还车");
			holder.tv_cztime.setTextColor(ctt.getResources().getColor(R.color.red));
			holder.tv_cztime
					.setText(motor.getStatus_content());
			break;
		default:
			break;
		}
		// Runs after the switch, so the delete button ends up hidden for every status.
		holder.tv_del.setVisibility(View.GONE);
		// Listeners are created again on each bind and capture this position's Motor, so a
		// recycled row never keeps the listener of the order it showed before.
		holder.tv_lx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 联系车主
				BaseUtils.startChat(ctt, motor.getCz_identification(),
						motor.getUsername(), motor.getAvatar_path());
			}
		});
		// Renewing starts the detail activity with only the order id, under the key "id"; ctt must
		// be able to start activities.
		holder.tv_xz.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 续租
				Intent intent = new Intent(ctt, MyZuDaoDetailActivity_diandong.class);
				intent.putExtra("id", motor.getId());
				ctt.startActivity(intent);
			}
		});
		// iv_sj is handed to BaseUtils with the identity type on every bind, like the other
		// fields, so reused rows are refreshed too.
		BaseUtils.setUser_type(ctt, motor.getIdentity_type(), holder.iv_sj);
		return convertView;
	}
	
	/**
	 * Caches one inflated row's child views so reuse skips findViewById; the fields are filled
	 * only when the row is inflated.
	 */
	static class ViewHolder {

		TextView tv_status;
		TextView tv_content;
		TextView tv_price;
		ImageView iv_pic;
		TextView tv_del;
		TextView tv_lx;
		TextView tv_green;
		TextView tv_zj;
		TextView tv_days;
		TextView tv_zongjia;
		TextView tv_cztime;
		TextView tv_xz;
		TextView tv_name;
		ImageView iv_avatar;
		TextView tv_city;
		TextView tv_yajin;
		ImageView iv_sj;
	}
	
}
