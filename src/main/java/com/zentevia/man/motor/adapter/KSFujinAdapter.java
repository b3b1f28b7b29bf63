/*
 * Fills list rows with delivery orders (Modi items) for a KuaiSongActivity. The adapter shares the
 * caller's list, inflates item_my_ks_fujin rows through a ViewHolder kept in each row's tag, and
 * fills each row from the order at that position. The accept button shows only for orders whose
 * uid differs from the current user's. Pressing it calls the activity's fujin.TipUp with "接单" and
 * that order's id.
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
import com.zentevia.man.motor.activity.KuaiSongActivity;
import com.zentevia.man.motor.entity.Modi;
import com.zentevia.man.motor.util.BaseUtils;

import java.util.List;

/**
 * 快送附近订单
 */
public class KSFujinAdapter extends BaseAdapter {

	List<Modi> list;
	private LayoutInflater inflater;
	private Context ctt;

	/**
	 * The list is kept by reference, not copied, so the caller's later edits appear once the
	 * adapter is notified. The inflater is created only when ctt is non-null.
	 */
	public KSFujinAdapter(List<Modi> list, Context ctt) {
		super();
		this.list = list;
		this.ctt = ctt;
		if (ctt != null) {
			this.inflater = LayoutInflater.from(ctt);
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int index) {
		return list.get(index);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id names a row slot rather than a particular order.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		try {
			ViewHolder holder;

			// A recycled row already carries its ViewHolder in its tag, so the findViewById
			// lookups happen only when a new row is inflated.
			if (view != null) {
				holder = (ViewHolder) view.getTag();
			} else {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.item_my_ks_fujin, null);
				holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
				holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
				holder.tv_ss_cf = (TextView) view.findViewById(R.id.tv_ss_cf);
				holder.tv_juli = (TextView) view.findViewById(R.id.tv_juli);
				holder.tv_start = (TextView) view.findViewById(R.id.tv_start);
				holder.tv_end = (TextView) view.findViewById(R.id.tv_end);
				holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
				holder.tv_blue = (TextView) view.findViewById(R.id.tv_blue);
				holder.tv_jiangli = (TextView) view.findViewById(R.id.tv_jiangli);

				holder.tv_car_type = (TextView) view.findViewById(R.id.tv_car_type);
				holder.iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);

				view.setTag(holder);
			}

			final Modi motor = list.get(position);
			/** 图片设置*/
			BaseUtils.setAvatarPic(motor.getAvatar_path(),ctt,holder.iv_avatar);
			holder.tv_name.setText(motor.getUsername());
			holder.tv_time.setText("发单时间:"+motor.getAddtime());
			holder.tv_ss_cf.setText(motor.getDelivery_time());
			holder.tv_car_type.setText(motor.getItem_information());
			// Parsing into a local first keeps a bad bounty string from stopping the rest of the
			// row; for example "0" hides the badge while "5" shows "已奖励5元".
			double bounty = 0;
			try {
				bounty = Double.valueOf(motor.getBounty());
			} catch (NumberFormatException e) {
				// an empty or malformed bounty counts as none
			}
			if (bounty>0){
				holder.tv_jiangli.setVisibility(View.VISIBLE);
				holder.tv_jiangli.setText("已奖励"+motor.getBounty()+"元");
			}else {
				// INVISIBLE rather than GONE keeps the badge's space, so rows with and without a
				// bounty keep the same layout.
				holder.tv_jiangli.setVisibility(View.INVISIBLE);
			}
			if (motor.getUid().equals(BaseUtils.getUid(ctt))){//true 是自己的
				holder.tv_blue.setVisibility(View.GONE);
			}else{
				holder.tv_blue.setVisibility(View.VISIBLE);
			}
			
			
			holder.tv_start.setText(motor.getSend_address());
			holder.tv_end.setText(motor.getConsignee_address());
			holder.tv_juli.setText("距我" + motor.getKilometers() + "km");
			holder.tv_price.setText(motor.getPrice() + "元");

			// The listener is replaced on every bind because it captures this position's order; a
			// recycled row would otherwise accept the order it showed before.
			holder.tv_blue.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks assume ctt is the KuaiSongActivity.
					KuaiSongActivity activity = (KuaiSongActivity) ctt;
					if (activity != null) {
						activity.fujin.TipUp("接单", motor.getId());
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Cached in each row's tag by getView so rebinding skips the id lookups.
	 */
	static class ViewHolder {
		TextView tv_name;//发单人
		ImageView iv_avatar;// 头像
		TextView tv_time;//发单时间
		TextView tv_ss_cf;//送达时间
		TextView tv_car_type;//物品信息
		TextView tv_juli;//距离
		TextView tv_start;//起始位置
		TextView tv_end;//目的地
		TextView tv_price;//价格
		TextView tv_jiangli;//奖励
		TextView tv_blue;//接单按钮，自己发的单不显示
	}

}
