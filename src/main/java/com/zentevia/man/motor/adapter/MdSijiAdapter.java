/*
 * Binds Modi trips to rows of the item_my_md_xingcheng layout under a ModiActivity. Each row shows
 * the poster, a departure label, the route, the distance, the order count and the car brand and
 * model. Two buttons appear only on other users' trips. tv_blue passes the poster's uid, the
 * receiver id and the trip id to yqTip on the host's xingcheng object. tv_lx opens a chat with the
 * poster through BaseUtils.startChat. As in the other adapters, row views are reused through a
 * ViewHolder kept in the view tag, and binding errors are logged and swallowed.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.ModiActivity;
import com.zentevia.man.motor.entity.Modi;
import com.zentevia.man.motor.util.BaseUtils;

import java.util.List;

public class MdSijiAdapter extends BaseAdapter {
    private Context ctt;
    private LayoutInflater inflater;
    List<Modi> list;
    /**
     * This host reference is used only by the tv_blue click and is set by the cast in the
     * constructor.
     */
    ModiActivity activity;

    public MdSijiAdapter(List<Modi> list, Context ctt) {
        this.list = list;
        this.ctt = ctt;
        if (ctt != null) {
            inflater = LayoutInflater.from(ctt);

        }
        // The cast is unconditional, so any context other than a ModiActivity throws
        // ClassCastException while the adapter is built.
        activity = (ModiActivity) ctt;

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

        ViewHolder viewHolder = null;
        try {
            // Recycled rows return their cached holder. New rows inflate the layout and look up
            // each child view once.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_my_md_xingcheng, null);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tv_ss_cf = (TextView) convertView.findViewById(R.id.tv_ss_cf);
                viewHolder.tv_juli = (TextView) convertView.findViewById(R.id.tv_juli);
                viewHolder.tv_start = (TextView) convertView.findViewById(R.id.tv_start);
                viewHolder.tv_end = (TextView) convertView.findViewById(R.id.tv_end);
                viewHolder.tv_blue = (TextView) convertView.findViewById(R.id.tv_blue);
                viewHolder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
                viewHolder.tv_lx = (TextView) convertView.findViewById(R.id.tv_lx);
                viewHolder.tv_tv_car_xh = (TextView) convertView.findViewById(R.id.tv_tv_car_xh);
                viewHolder.tv_car_pp = (TextView) convertView.findViewById(R.id.tv_car_pp);
                viewHolder.tv_jd_num = (TextView) convertView.findViewById(R.id.tv_jd_num);
                convertView.setTag(viewHolder);

            }
            final Modi motor = list.get(position);

            BaseUtils.setAvatarPic(motor.getTake_avatar(), ctt, viewHolder.iv_avatar);

            viewHolder.tv_name.setText(motor.getTake_uname());
            // If format 3 renders the current time in seconds and the departure time the same way,
            // the label uses format 6 with a prefix; otherwise it uses format 4.
            if (BaseUtils.toTime(System.currentTimeMillis() / 1000 + "", 3).equals(BaseUtils.toTime(motor.getDeparture_time(), 3))) {
                viewHolder.tv_time.setText("今天" + BaseUtils.toTime(motor.getDeparture_time(), 6));
            } else {
                viewHolder.tv_time.setText(BaseUtils.toTime(motor.getDeparture_time(), 4));
            }
            // Type "1" shows tv_ss_cf and any other value hides it. A null type throws here and
            // leaves the row partly bound.
            if (motor.getType().equals("1")) {
                viewHolder.tv_ss_cf.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_ss_cf.setVisibility(View.GONE);
            }
            // Own trips get no invite and no contact button
            if (motor.getUid().equals(BaseUtils.getUid(ctt))) {
                viewHolder.tv_blue.setVisibility(View.GONE);
                viewHolder.tv_lx.setVisibility(View.GONE);
            } else {
                viewHolder.tv_blue.setVisibility(View.VISIBLE);
                viewHolder.tv_lx.setVisibility(View.VISIBLE);
            }

            viewHolder.tv_start.setText(motor.getStarting_point_position());
            viewHolder.tv_end.setText(motor.getEndpoint_location());
            viewHolder.tv_juli.setText("距我" + motor.getKilometers() + "km");
            viewHolder.tv_jd_num.setText("接单"+motor.getJd_count()+"次");

            viewHolder.tv_car_pp.setText(motor.getCar_brand());
            viewHolder.tv_tv_car_xh.setText(motor.getCar_model());

            // An exception inside the click, such as one from a null host field, is logged, and
            // the tap has no effect.
            viewHolder.tv_blue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (activity.fujin != null) {
                            activity.xingcheng.yqTip(motor.getUid(), motor.getReceiver_id(), motor.getId());
                        }
                    } catch (Exception e) {
                        Log.e("mdfujinadapter", e.toString());
                        e.printStackTrace();
                    }
                }
            });

            viewHolder.tv_lx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A chat needs the poster's identification. If it is null or empty, a failure
                    // toast is shown instead of starting a chat.
                    if (TextUtils.isEmpty(motor.getCz_identification())){
                        BaseUtils.showToast(ctt,"获取信息失败");
                    }else {
                        BaseUtils.startChat(ctt,motor.getCz_identification(),motor.getTake_uname(),motor.getTake_avatar());
                    }

                }
            });


        } catch (Exception e) {
            // Binding errors are logged, and the row is returned as far as it got bound.
            Log.e("mdfujinadapter", e.toString());
            e.printStackTrace();
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_ss_cf;
        TextView tv_juli;
        TextView tv_start;
        TextView tv_end;
        TextView tv_blue;

        ImageView iv_avatar;

        TextView tv_lx;
        TextView tv_tv_car_xh;
        TextView tv_car_pp;
        TextView tv_jd_num;
    }
}
