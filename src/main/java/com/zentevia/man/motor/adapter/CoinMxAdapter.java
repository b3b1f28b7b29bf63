/*
 * Lists Balance records as rows in a ListView. It inflates item_coin_mx only when no recycled row
 * is offered and caches that row's three TextViews in a ViewHolder kept in the view tag. Each bind
 * shows the time, amount and transaction type as plain text with no labels.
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

public class CoinMxAdapter extends BaseAdapter {

    List<Balance> list;
    private LayoutInflater inflater;
    private Context ctt;

    public CoinMxAdapter(List<Balance> list, Context ctt) {
        this.list = list;
        this.ctt = ctt;
        if (ctt != null) {
            // A null context leaves inflater null, so the first inflate in getView would fail;
            // callers must pass a real context.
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
        // Row ids are the positions themselves, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows take the holder from their tag instead of searching the layout again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_coin_mx, null);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Balance bean = list.get(position);
        holder.tv_time.setText(bean.getTransaction_time());
        holder.tv_amount.setText(bean.getTransaction_amount());
        // The transaction type fills the row's content view.
        holder.tv_content.setText(bean.getTransaction_type());

        return convertView;
    }

    static class ViewHolder {
        TextView tv_time;
        TextView tv_amount;
        TextView tv_content;
    }

}
