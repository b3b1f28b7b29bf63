/*
 * Binds a list of Modi trip records to rows of the item_my_md_fujin layout for a ListView. Each
 * row shows the poster's avatar and name, a departure label, the route, the distance and the
 * price, plus optional badges for trip type, expected car type and reward. The type string given
 * at construction picks the host. With "fj" the host is a ModiActivity, and a tap on tv_blue goes
 * to jdTip on its fujin object. With any other value the host is a CKMdListActivity, and the tap
 * goes to its own jdTip. The constructor's cast and the click handler must use the same test.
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
import com.zentevia.man.motor.activity.CKMdListActivity;
import com.zentevia.man.motor.activity.ModiActivity;
import com.zentevia.man.motor.entity.Modi;
import com.zentevia.man.motor.util.BaseUtils;

import java.util.List;

public class MdFujinAdapter extends BaseAdapter {
    private Context ctt;
    private LayoutInflater inflater;
    List<Modi> list;
    ModiActivity activity;
    CKMdListActivity ckactivity;
    /**
     * "fj" selects the ModiActivity host, and any other value selects CKMdListActivity. A null
     * type throws at equals in the constructor.
     */
    String type;

    public MdFujinAdapter(List<Modi> list, Context ctt, String type) {
        this.list = list;
        this.ctt = ctt;
        this.type = type;
        if (ctt != null) {
            inflater = LayoutInflater.from(ctt);

        }
        // The context is cast to the host that matches type. A context of the other activity class
        // throws ClassCastException here, when the adapter is built, not later when a row is
        // clicked.
        if (type.equals("fj")) {
            activity = (ModiActivity) ctt;
        } else {
            ckactivity = (CKMdListActivity) ctt;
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
        // The position doubles as the id, so an id does not stay with its item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

         ViewHolder viewHolder=null;
        // Any exception while binding is logged and swallowed. The method then returns whatever
        // convertView holds at that point, which may be a partly bound row.
        try {
            if (convertView != null) {
                // A recycled row carries its ViewHolder in its tag, set when the row was first
                // inflated below, so the findViewById lookups run once per row view.
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                viewHolder=new ViewHolder();
                convertView = inflater.inflate(R.layout.item_my_md_fujin, null);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tv_ss_cf = (TextView) convertView.findViewById(R.id.tv_ss_cf);
                viewHolder.tv_juli = (TextView) convertView.findViewById(R.id.tv_juli);
                viewHolder.tv_start = (TextView) convertView.findViewById(R.id.tv_start);
                viewHolder.tv_end = (TextView) convertView.findViewById(R.id.tv_end);
                viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                viewHolder.tv_blue = (TextView) convertView.findViewById(R.id.tv_blue);
                viewHolder.tv_jiangli = (TextView) convertView.findViewById(R.id.tv_jiangli);
                viewHolder.tv_car_type = (TextView) convertView.findViewById(R.id.tv_car_type);
                viewHolder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
                viewHolder.tv_qw = (TextView) convertView.findViewById(R.id.tv_qw);
                convertView.setTag(viewHolder);

            }
            Modi modi = list.get(position);


            BaseUtils.setAvatarPic(modi.getTake_avatar(), ctt, viewHolder.iv_avatar);

            viewHolder.tv_name.setText(modi.getTake_uname());
            // The current time is passed as whole seconds in string form and rendered with format
            // 3, as is the departure time. When the two renderings match, the label uses format 6
            // with a fixed prefix; otherwise it uses format 4.
            if (BaseUtils.toTime(System.currentTimeMillis() / 1000 + "", 3).equals(BaseUtils.toTime(modi.getDeparture_time(), 3))){
                viewHolder.tv_time.setText("今天" + BaseUtils.toTime(modi.getDeparture_time(), 6));
            }else {
                viewHolder.tv_time.setText(BaseUtils.toTime(modi.getDeparture_time(), 4));
            }
            // Both branches set the visibility because rows are recycled. If only one branch set
            // it, a badge from a previously shown item could remain.
            if (modi.getType().equals("1")) {
                viewHolder.tv_ss_cf.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_ss_cf.setVisibility(View.GONE);
            }
            // The empty check runs before equals, so a null car type is hidden like an empty
            // one.
            if (TextUtils.isEmpty(modi.getExpect_cartype())||modi.getExpect_cartype().equals("全部")){
                viewHolder.tv_car_type.setVisibility(View.GONE);
                viewHolder.tv_qw.setVisibility(View.GONE);
            }else {
                viewHolder.tv_car_type.setVisibility(View.VISIBLE);
                viewHolder.tv_qw.setVisibility(View.VISIBLE);
                viewHolder.tv_car_type.setText(modi.getExpect_cartype());
            }
            // INVISIBLE keeps the reward label's space in the layout, unlike the GONE used for the
            // other badges. A null is_reward throws here, and the rest of the row stays unbound.
            if (modi.getIs_reward().equals("1")) {
                viewHolder.tv_jiangli.setVisibility(View.VISIBLE);
                viewHolder.tv_jiangli.setText("已奖励" + modi.getReward_money() + "元");
            } else {
                viewHolder.tv_jiangli.setVisibility(View.INVISIBLE);
            }
            // tv_blue is hidden on the user's own trips, detected by comparing the trip's uid with
            // the uid BaseUtils reads from the context.
            if (modi.getUid().equals(BaseUtils.getUid(ctt))) {
                viewHolder.tv_blue.setVisibility(View.GONE);
            } else {
                viewHolder.tv_blue.setVisibility(View.VISIBLE);
            }
            // The listener is replaced on every bind, so a recycled row sends the id of the item
            // it now shows, not the one it first showed.
            viewHolder.tv_blue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type.equals("fj")) {
                        activity.fujin.jdTip(modi.getId());
                    } else {
                        ckactivity.jdTip(modi.getId());
                    }
                }
            });
            viewHolder.tv_start.setText(modi.getStarting_point_position());
            viewHolder.tv_end.setText(modi.getEndpoint_location());
            viewHolder.tv_juli.setText("距我" + modi.getKilometers() + "km");
            viewHolder.tv_price.setText(modi.getZs_price() + "元");

        } catch (Exception e) {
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
        TextView tv_price;
        TextView tv_blue;
        TextView tv_jiangli;
        TextView tv_car_type;
        TextView tv_qw;
        ImageView iv_avatar;
    }
}
