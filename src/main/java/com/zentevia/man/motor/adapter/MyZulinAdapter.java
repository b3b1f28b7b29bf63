/*
 * Binds a list of Motor rental requests to rows showing publish time, requirement text, expected
 * price, brand, view count, order number and expected days. It works only inside
 * MyFBzuLinActivity: the constructor casts the Context to that activity. Each row's delete button
 * calls the activity's TipUp with "del" and the item's id, and the activity decides what happens
 * next.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.MyFBzuLinActivity;
import com.zentevia.man.motor.entity.Motor;

import java.util.List;

public class MyZulinAdapter extends BaseAdapter {
	
	List<Motor> list;
	private Context ctt;
	private LayoutInflater inflater;
	private MyFBzuLinActivity activity;
	public MyZulinAdapter(List<Motor> list, Context ctt) {
		super();
		this.list = list;
		this.ctt = ctt;
		 if (ctt != null) {
			inflater = LayoutInflater.from(ctt);
		}
		 // The cast throws ClassCastException for any other Context; a null Context casts to null
		 // and also leaves inflater unset, so getView would fail.
		 activity = (MyFBzuLinActivity)ctt;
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
		// Rows are recycled through the ViewHolder in the tag; every text is set again on each
		// bind, so reused rows show no earlier data.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_my_zulin, null);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.tv_days = (TextView) convertView.findViewById(R.id.tv_days);
			holder.tv_liulan = (TextView) convertView
					.findViewById(R.id.tv_liulan);
			holder.tv_del = (TextView) convertView
					.findViewById(R.id.tv_del);
			holder.tv_pinpai =  (TextView) convertView
					.findViewById(R.id.tv_pinpai);
			holder.tv_sn = (TextView) convertView.findViewById(R.id.tv_sn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Motor motor = list.get(position);
		holder.tv_time.setText("发布时间:"+motor.getAddtime());
		holder.tv_content.setText(motor.getRequirement());
		holder.tv_price.setText(motor.getExpected_price());
		holder.tv_pinpai.setText(motor.getBrand_displacement());
		holder.tv_liulan.setText("浏览:"+motor.getBvolume());
		holder.tv_sn.setText("编号:"+motor.getOrder_number());
		// Values are joined as strings, so a null expected_days prints the word null between the
		// prefix and 天.
		holder.tv_days.setText("想要租:"+motor.getExpected_days()+"天");
		// The listener is created again on each bind and captures this row's Motor, so its id is
		// the one passed to TipUp.
		holder.tv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.TipUp("del", motor.getId());
			}
		});
		return convertView;
	}
	
	static class ViewHolder {

		TextView tv_time;
		TextView tv_content;
		TextView tv_price;
		TextView tv_days;
		TextView tv_liulan;
		TextView tv_del;
		TextView tv_pinpai;
		TextView tv_sn;
	}
	
}
