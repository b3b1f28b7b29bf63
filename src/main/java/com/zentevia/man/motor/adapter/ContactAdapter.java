/*
 * Lists Motor entries for a MyContactActivity, one item_contact_list row each showing username,
 * status and contact. The delete icon on each row calls the activity's TipUp with "del" and that
 * entry's id.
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
import com.zentevia.man.motor.activity.MyContactActivity;
import com.zentevia.man.motor.entity.Motor;

import java.util.List;

public class ContactAdapter extends BaseAdapter {
	List<Motor> list;
	private LayoutInflater inflater;
	private Context ctt;
	private MyContactActivity activity;
	public ContactAdapter(List<Motor> list, Context ctt) {
		this.list = list;
		this.ctt = ctt;
		if (ctt != null) {
			inflater = LayoutInflater.from(ctt);
		}
		// The context must be a MyContactActivity, because it is cast here and receives the delete
		// taps.
		this.activity = (MyContactActivity) ctt;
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
		ViewHolder holder = null;
		// Rows are inflated once and then reused through the ViewHolder kept in the view's tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_contact_list, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_gx = (TextView) convertView.findViewById(R.id.tv_gx);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(list.get(position).getUsername());
		holder.tv_gx.setText(list.get(position).getStatus());
		holder.tv_phone.setText(list.get(position).getContact());

		holder.iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The entry is read from the list at tap time, so the id sent with "del" belongs
				// to whatever sits at that position then. The activity decides what follows.
				activity.TipUp("del",list.get(position).getId());
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView tv_name;
		TextView tv_gx;
		TextView tv_phone;
		ImageView iv_del;
	}

}
