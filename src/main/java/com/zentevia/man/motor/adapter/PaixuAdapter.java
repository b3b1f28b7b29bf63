/*
 * Shows a list of sort choices, each a Motor whose content is the label and whose status marks the
 * chosen one. A status of "1" gives the row a check drawable and main_green text, while anything
 * else gives the tm_pic drawable and text_33 colour. Only the last row shows its divider line. The
 * adapter reads status on every bind, so changing the selection comes down to updating status in
 * the shared list and redrawing.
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

import java.util.List;

public class PaixuAdapter extends BaseAdapter {
	
	List<Motor> list;
	private Context ctt;
	private LayoutInflater inflater;
	
	public PaixuAdapter(List<Motor> list, Context ctt) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and caches the three child views only when no recycled row is given.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_px_list, null);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.iv = (ImageView)convertView
					.findViewById(R.id.iv);
			holder.line = (View)convertView
					.findViewById(R.id.line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// size - 1 == position holds only for the last row, so with 3 items position 2 shows the
		// line while 0 and 1 hide it. Both branches set visibility, so a reused row never keeps a
		// line from an earlier position.
		if ((list.size() -1) == position) {
			holder.line.setVisibility(View.VISIBLE);
		}else {
			holder.line.setVisibility(View.GONE);
		}
		holder.tv_content.setText(list.get(position).getContent());
		// getStatus() must be non-null, since equals is called on it. "1" is compared as text, so
		// "01" counts as not selected.
		if (list.get(position).getStatus().equals("1")) {
			holder.iv.setImageDrawable(ctt.getResources().getDrawable(R.drawable.px_duihao));
			holder.tv_content.setTextColor(ctt.getResources().getColor(R.color.main_green));
		}else{
			holder.iv.setImageDrawable(ctt.getResources().getDrawable(R.drawable.tm_pic));
			holder.tv_content.setTextColor(ctt.getResources().getColor(R.color.text_33));
		}
		return convertView;
	}
	
	
	static class ViewHolder {

		TextView tv_content;
		ImageView iv;
		View line;
	}
	
}
