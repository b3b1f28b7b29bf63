/*
 * Binds Modi trips to rows of the item_my_fb_xingcheng layout for a ChuXingActivity host, showing
 * a departure label and the start and end points. Tapping tv_del passes the trip id to TipUp on
 * the host's xingcheng object, but only when that object exists.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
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

import java.util.List;

public class MdMyfbXcAdapter extends BaseAdapter {
    private Context ctt;
    private LayoutInflater inflater;
    List<Modi> list;
    ChuXingActivity activity;

    public MdMyfbXcAdapter(List<Modi> list, Context ctt) {
        this.list = list;
        this.ctt = ctt;
        if (ctt != null) {
            inflater = LayoutInflater.from(ctt);

        }
        // The cast is unconditional, so building this adapter with any context other than a
        // ChuXingActivity throws ClassCastException.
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
                convertView = inflater.inflate(R.layout.item_my_fb_xingcheng, null);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

                viewHolder.tv_start = (TextView) convertView.findViewById(R.id.tv_start);
                viewHolder.tv_end = (TextView) convertView.findViewById(R.id.tv_end);
                viewHolder.tv_del = (TextView) convertView.findViewById(R.id.tv_del);
                convertView.setTag(viewHolder);


            }
            final Modi motor = list.get(position);

            // The current time in seconds and the departure time are both rendered with format 3
            // and compared. If they match, the label uses format 6 with a prefix; otherwise it
            // uses format 4. Both forms end with the same fixed suffix.
            if (BaseUtils.toTime(System.currentTimeMillis() / 1000 + "", 3).equals(BaseUtils.toTime(motor.getDeparture_time(), 3))) {
                viewHolder.tv_time.setText("今天" + BaseUtils.toTime(motor.getDeparture_time(), 6) + " 出发");
            } else {
                viewHolder.tv_time.setText(BaseUtils.toTime(motor.getDeparture_time(), 4) + " 出发");
            }

            viewHolder.tv_start.setText(motor.getStarting_point_position());
            viewHolder.tv_end.setText(motor.getEndpoint_location());

            // The listener is reattached on each bind so that a recycled row acts on the trip it
            // now shows. motor is final so the listener can capture it.
            viewHolder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // xingcheng is read when the row is clicked, not when it is bound, so a
                        // host that sets it later still works. While it is null, a tap does
                        // nothing.
                        if (activity.xingcheng != null) {
                            activity.xingcheng.TipUp(motor.getId());
                        }
                    } catch (Exception e) {
                        Log.e("mdfujinadapter", e.toString());
                        e.printStackTrace();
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
        TextView tv_time;
        TextView tv_start;
        TextView tv_end;
        TextView tv_del;
    }
}
