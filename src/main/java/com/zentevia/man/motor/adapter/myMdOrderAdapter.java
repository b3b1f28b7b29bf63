/*
 * Binds Modi orders to rows showing departure time, route, price and status, and decides for each
 * row which single action button, if any, appears. The status code together with or_type selects
 * cancel, delete, pay or no button. A click either opens a PayUtil payment sheet or passes the
 * action key and order id to TipUp on the hosting ChuXingActivity's jiedao or fabu fragment. Row
 * building and the click are each wrapped in a try/catch that only logs, so a failing row is
 * returned as far as it got.
 */
package com.zentevia.man.motor.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.ChuXingActivity;
import com.zentevia.man.motor.entity.Modi;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.LocalData;
import com.zentevia.man.motor.util.PayUtil;

import java.util.List;

/**
 * My ride-share orders: departure time, route, price and status. or_type 1 lists the orders I
 * accepted (ChuXingActivity.jiedao), 2 the orders I published (ChuXingActivity.fabu); the row
 * button cancels a waiting order or deletes a finished or cancelled one through that fragment, or
 * pays a published order that is not paid yet.
 * The context must be a ChuXingActivity.
 */
public class myMdOrderAdapter extends BaseAdapter {
    private Activity ctt;
    private LayoutInflater inflater;
    List<Modi> list;
    /**
     * 1 means accepted orders and 2 means published orders. Any other value never shows cancel or
     * pay, and its clicks go to fabu.
     */
    private int or_type;
    ChuXingActivity activity;

    public myMdOrderAdapter(List<Modi> list, Activity ctt, int or_type) {
        this.list = list;
        this.ctt = ctt;
        this.or_type = or_type;
        if (ctt != null) {
            inflater = LayoutInflater.from(ctt);
        }
        // The cast throws ClassCastException unless ctt is a ChuXingActivity.
        activity = (ChuXingActivity) ctt;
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
        ViewHolder viewHolder = null;
        try {
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_my_md_order, null);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                viewHolder.tv_start = (TextView) convertView.findViewById(R.id.tv_start);
                viewHolder.tv_end = (TextView) convertView.findViewById(R.id.tv_end);
                viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                viewHolder.tv_del = (TextView) convertView.findViewById(R.id.tv_del);
                convertView.setTag(viewHolder);
            }
            final Modi modi = list.get(position);

            // Both times are formatted in style 3, with the current time converted to seconds
            // first. Equal strings mean the departure is today, so the row shows "今天" followed by
            // style 6. Otherwise it shows style 4 followed by " 出发".
            if (BaseUtils.toTime(System.currentTimeMillis() / 1000 + "", 3).equals(BaseUtils.toTime(modi.getDeparture_time(), 3))) {
                viewHolder.tv_time.setText("今天" + BaseUtils.toTime(modi.getDeparture_time(), 6) + " 出发");
            } else {
                viewHolder.tv_time.setText(BaseUtils.toTime(modi.getDeparture_time(), 4) + " 出发");
            }
            viewHolder.tv_start.setText(modi.getStarting_point_position());
            viewHolder.tv_end.setText(modi.getEndpoint_location());
            viewHolder.tv_price.setText("¥" + modi.getPrice());

            // The action key is final so the click listener can capture it. The keys are "pay",
            // "qx" (cancel), "del", or "" for no button.
            final String action;
            // A null status throws in the string switch, and the outer catch logs it, leaving the
            // row partly filled.
            switch (modi.getStatus()) {
                case "1":
                    viewHolder.tv_status.setText("未接单");
                    // A published order not yet paid (pay_status other than "1") is paid from here.
                    action = or_type == 2 && !"1".equals(modi.getPay_status()) ? "pay" : "qx";
                    break;
                case "2":
                    viewHolder.tv_status.setText("已接单");
                    action = "";
                    break;
                case "3":
                    viewHolder.tv_status.setText("已接到乘客");
                    action = "";
                    break;
                case "8":
                    viewHolder.tv_status.setText("正在去接乘客");
                    action = "";
                    break;
                case "4":
                case "5":
                    viewHolder.tv_status.setText("已完成");
                    action = "del";
                    break;
                case "6":
                case "7":
                    viewHolder.tv_status.setText("已取消");
                    action = "del";
                    break;
                // An unknown status code gets a blank status text and no button.
                default:
                    viewHolder.tv_status.setText("");
                    action = "";
                    break;
            }
            // Only the publisher cancels a waiting order; both sides may delete a closed one.
            if (action.equals("del") || action.equals("pay") || (action.equals("qx") && or_type == 2)) {
                viewHolder.tv_del.setVisibility(View.VISIBLE);
                // The key maps to a label: "del" becomes 删除, "pay" becomes 付款, and "qx" becomes
                // 取消.
                viewHolder.tv_del.setText(action.equals("del") ? "删除" : action.equals("pay") ? "付款" : "取消");
            } else {
                viewHolder.tv_del.setVisibility(View.GONE);
            }
            // The listener is set again on each bind, so a recycled button always acts on this
            // row's action and order.
            viewHolder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // "pay" is checked first, but it only arises when or_type is 2.
                        if (action.equals("pay")) {
                            // PayUtil's "list" result reloads ChuXingActivity.fabu.
                            new PayUtil(ctt, "modi", LocalData.getInstance().getMyBalance(), modi.getPrice(),
                                    modi.getOrder_number(), modi.getId(), "list").showPayPop();
                        } else if (or_type == 1) {
                            // If the fragment field is still null, the click does nothing.
                            if (activity.jiedao != null) {
                                // For accepted orders a cancel button is never shown, so only
                                // "del" reaches this call.
                                activity.jiedao.TipUp(action, modi.getId());
                            }
                        } else if (activity.fabu != null) {
                            // Published orders pass either "qx" or "del" here.
                            activity.fabu.TipUp(action, modi.getId());
                        }
                    } catch (Exception e) {
                        Log.e("mymdorderadapter", e.toString());
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building the row is only logged, and convertView is returned as far
            // as it was set up.
            Log.e("mymdorderadapter", e.toString());
            e.printStackTrace();
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv_time;
        TextView tv_status;
        TextView tv_start;
        TextView tv_end;
        TextView tv_price;
        TextView tv_del;
    }
}
