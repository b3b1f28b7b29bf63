/*
 * Binds each string of the list to the tv_text view of an item_price_tip row and reuses inflated
 * rows through a ViewHolder.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentevia.man.motor.R;

import java.util.List;

/**
 * Plain text list with one string per row; type is kept from the 3-argument constructor.
 */
public class PriceTipAdapter extends BaseAdapter {
    List<String> list;
    private Context ctt;
    private LayoutInflater inflater;
    private String type;

    /**
     * Without a context inflater stays null, and getView throws on the first new row, so ctt must
     * be non-null for the list to display.
     */
    public PriceTipAdapter(List<String> list, Context ctt) {
        this.list = list;
        this.ctt = ctt;
        if (ctt != null) {
            inflater = LayoutInflater.from(ctt);
        }
    }


    /**
     * Chains to the two-argument constructor so the inflater setup lives in one place.
     */
    public PriceTipAdapter(List<String> list, Context ctt, String type) {
        this(list, ctt);
        this.type = type;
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_price_tip, null);
            holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text is set on every bind, not only on inflation, so a recycled row never shows the
        // string of its previous position.
        holder.tv_text.setText(list.get(position));

        return convertView;
    }

    static class ViewHolder {
        TextView tv_text;
    }
}
