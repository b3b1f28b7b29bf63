/*
 * Fills item_driver rows from Driver records in one of two forms, chosen by the type string given
 * to the constructor. With "jsz", every field of the row gets a labelled value. With any other
 * type, three fields are hidden and the rest show the id card, name, address and a fixed result
 * text.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.entity.Driver;

import java.util.List;

public class CxJzAdapter extends BaseAdapter {
	List<Driver> list;
	private LayoutInflater inflater;
	private Context ctt;
	/**
	 * Set only in the constructor, so every row takes the same branch of getView. It must be
	 * non-null because equals is called on it.
	 */
	private String type;

	public CxJzAdapter(List<Driver> list, Context ctt, String type) {
		this.list = list;
		this.type = type;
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
		// Inflated once per row view and then reused via the ViewHolder stored in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_driver, null);
			holder.tv_add_time = (TextView) convertView.findViewById(R.id.tv_add_time);
			holder.tv_no = (TextView) convertView.findViewById(R.id.tv_no);
			holder.tv_scoring = (TextView) convertView.findViewById(R.id.tv_scoring);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_first = (TextView) convertView.findViewById(R.id.tv_first);
			holder.tv_yxq = (TextView) convertView.findViewById(R.id.tv_yxq);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Driver driver=list.get(position);
		if(type.equals("jsz")){
			holder.tv_add_time.setText("查询时间："+driver.getAddtime());
			holder.tv_no.setText("驾驶证号："+driver.getIdcard());
			holder.tv_type.setText("驾照类型："+driver.getQuasiDrivingType());
			holder.tv_scoring.setText("累积记分："+driver.getScoring());
			holder.tv_first.setText("初领日期："+driver.getFirstIssueDate());
			// Joins the start date and the validity end into one line, placing the two values on
			// either side of a fixed separator.
			holder.tv_yxq.setText("有效期限："+driver.getStartDate()+" 至 "+driver.getTermoFvalidity());
			holder.tv_status.setText("证件状态："+driver.getDriver_status());
			holder.tv_name.setText("姓        名："+driver.getName());
		}else{
			// These three views are hidden here and never shown again. That holds because type
			// cannot change, so a recycled row never moves to the "jsz" branch.
			holder.tv_type.setVisibility(View.GONE);
			holder.tv_scoring.setVisibility(View.GONE);
			holder.tv_first.setVisibility(View.GONE);
			holder.tv_add_time.setText("查询时间："+driver.getAddtime());
			holder.tv_no.setText("身份证号："+driver.getIdcard());
			holder.tv_name.setText("姓        名："+driver.getName());
			// In this form tv_yxq carries the address, and tv_status gets a fixed text rather than
			// a value from the Driver.
			holder.tv_yxq.setText("地        址："+driver.getAddress());
			holder.tv_status.setText("查询结果：身份证信息正确");
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_no;
		TextView tv_add_time;
		TextView tv_scoring;
		TextView tv_type;
		TextView tv_first;
		TextView tv_yxq;
		TextView tv_status;
		TextView tv_name;
	}

}
