/*
 * Turns a list of Balance records into ListView rows, one row per element in list order. getView
 * inflates item_balance only when no recycled row is offered, keeps its four TextViews in a
 * ViewHolder stored as the view's tag, and then only rebinds the texts from the Balance at that
 * position.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.entity.Balance;

import java.util.List;

public class BalanceAdapter extends BaseAdapter {

    /**
     * Kept by reference, so later changes the caller makes to this list show up once the adapter
     * is told its data changed.
     */
    List<Balance> list;
    private LayoutInflater inflater;
    private Context ctt;

    public BalanceAdapter(List<Balance> list, Context ctt) {
        this.list = list;
        this.ctt = ctt;
        if (ctt != null) {
            // For a null context inflater stays null, but getView needs it to build its first row,
            // so a real context is required.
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
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available; otherwise the holder from the tag
        // is reused and findViewById is skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_balance, null);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Balance bean = list.get(position);
        // Number, time and type each get a fixed label in front; the amount is shown exactly as
        // returned.
        holder.tv_num.setText("订单编号："+bean.getOrder_number());
        holder.tv_time.setText("订单时间："+bean.getTransaction_time());
        holder.tv_type.setText("订单类型："+bean.getTransaction_type());
        holder.tv_amount.setText(bean.getTransaction_amount());

        return convertView;
    }

    static class ViewHolder {
        TextView tv_num;
        TextView tv_time;
        TextView tv_amount;
        TextView tv_type;
    }

}
