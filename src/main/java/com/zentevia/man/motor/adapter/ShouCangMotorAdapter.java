/*
 * Renders saved motor listings as rows with owner name and avatar, a city label, time,
 * description, price, deposit, a cover image and a colored status. Each row has two click targets:
 * tv_lx opens a chat with the listing's owner, and tv_qx forwards a cancel request to whichever
 * screen hosts the list. Which handler receives the cancel depends on the context type captured in
 * the constructor and on the isDiandong flag, which callers set through setDiandong.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.MyShouCangActivity;
import com.zentevia.man.motor.activity.MyShouCangActivity1;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.DisplayUtils;

import java.util.List;

public class ShouCangMotorAdapter extends BaseAdapter {
    List<Motor> list;
    private Context ctt;
    private LayoutInflater inflater;
    private MyShouCangActivity activity;

    /**
     * The flag is read when tv_qx is clicked, not when rows are bound, so changing it also affects
     * rows already on screen.
     */
    public void setDiandong(boolean diandong) {
        isDiandong = diandong;
    }

    private boolean isDiandong;

    public ShouCangMotorAdapter(List<Motor> list, Context ctt) {
        this.list = list;
        this.ctt = ctt;
        if (ctt != null) {
            inflater = LayoutInflater.from(ctt);
        }
        // A MyShouCangActivity handles cancel in its diandong and car members; MyShouCangActivity1
        // (one list, no tabs) handles it itself.
        if (ctt instanceof MyShouCangActivity) {
            activity = (MyShouCangActivity) ctt;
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_shoucang_motor, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_yajin = (TextView) convertView.findViewById(R.id.tv_yajin);
            holder.tv_lx = (TextView) convertView.findViewById(R.id.tv_lx);
            holder.tv_wyz = (TextView) convertView.findViewById(R.id.tv_wyz);
            holder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.tv_qx = (TextView) convertView.findViewById(R.id.tv_qx);
            holder.iv_sj = (ImageView) convertView.findViewById(R.id.iv_sj);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Two columns share the screen width minus 40dp. The height divides before it multiplies,
        // so a width of 525px gives 52 * 7 = 364px rather than 367px.
        int width = (DisplayUtils.getWidthPx() - BaseUtils.dp2px(ctt, 40)) / 2;
        BaseUtils.setRelativeView(ctt, holder.iv_pic, width, width / 10 * 7, false);

        // The row's Motor is read once into a final local, so both click listeners capture this
        // Motor rather than a position that may later be rebound.
        final Motor motor = list.get(position);
        holder.tv_name.setText(motor.getUsername());
        // A non-empty permanent value wins. Otherwise the label is cut from specific_location up
        // to and including the first 市, so 杭州市西湖区 gives 杭州市; the first 区 is used the same way only
        // when no 市 is present.
        if (TextUtils.isEmpty(motor.getPermanent())) {
            // If neither marker is present, tv_city is cleared, so a recycled row does not keep
            // its previous city.
            if (!TextUtils.isEmpty(motor.getSpecific_location()) && motor.getSpecific_location().contains("市")) {
                String ss = motor.getSpecific_location();
                int position1 = ss.indexOf("市");
                String s = ss.substring(0, position1);
                holder.tv_city.setText(s + "市");
            } else if (!TextUtils.isEmpty(motor.getSpecific_location()) && motor.getSpecific_location().contains("区")) {
                String ss = motor.getSpecific_location();
                int position1 = ss.indexOf("区");
                String s = ss.substring(0, position1);
                holder.tv_city.setText(s + "区");
            } else {
                holder.tv_city.setText("");
            }
        } else {
            holder.tv_city.setText(motor.getPermanent());
        }
        holder.tv_time.setText(motor.getAddtime());

        holder.tv_content.setText(motor.getCar_information());
        holder.tv_price.setText(motor.getDy_price());

        // The deposit is wrapped in the (押金...元) text, so a null deposit shows the word null
        // inside it.
        holder.tv_yajin.setText("(押金" + motor.getDeposit() + "元)");
        BaseUtils.setAvatarPic(motor.getAvatar_path(), ctt, holder.iv_avatar);
        BaseUtils.setRoundPic(motor.getCover_photo(), ctt, holder.iv_pic, 640, 420);


        // getStatus must be non-null. Codes 1 to 4 each set a label and a color, green only for 1,
        // and any other code leaves whatever status text the recycled row last had.
        if (motor.getStatus().equals("1")) {
            holder.tv_status.setText("可租");
            holder.tv_status.setTextColor(ctt.getResources().getColor(R.color.lvse));
        } else if (motor.getStatus().equals("2")) {
            holder.tv_status.setText("出租中");
            holder.tv_status.setTextColor(ctt.getResources().getColor(R.color.text_99));
        } else if (motor.getStatus().equals("3")) {
            holder.tv_status.setText("已下架");
            holder.tv_status.setTextColor(ctt.getResources().getColor(R.color.text_99));
        } else if (motor.getStatus().equals("4")) {
            holder.tv_status.setText("已删除");
            holder.tv_status.setTextColor(ctt.getResources().getColor(R.color.text_99));
        }

        holder.tv_lx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A chat needs the owner's identifier, so an empty one only shows a toast.
                if (TextUtils.isEmpty(motor.getCz_identification())) {
                    BaseUtils.showToast(ctt, "获取信息失败");
                } else {
                    BaseUtils.startChat(ctt, motor.getCz_identification(), motor.getUsername(), motor.getAvatar_path());
                }
            }
        });
        holder.tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no MyShouCangActivity, the context is cast to MyShouCangActivity1 and gets
                // the order id. Of the other two handlers, diandong receives the listing id and
                // car receives the order id.
                if (activity == null) {
                    ((MyShouCangActivity1) ctt).TipUp(motor.getOrder_id());
                } else if (isDiandong) {
                    activity.diandong.TipUp(motor.getId());
                } else {
                    activity.car.TipUp(motor.getOrder_id());
                }
            }
        });
        // The badge is set on every bind from this row's identity type.
        BaseUtils.setUser_type(ctt, motor.getIdentity_type(), holder.iv_sj);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_sj;
        TextView tv_qx;
        TextView tv_city;
        TextView tv_name;
        TextView tv_time;
        TextView tv_status;
        TextView tv_content;
        TextView tv_price;
        TextView tv_yajin;
        TextView tv_wyz;
        TextView tv_lx;
        ImageView iv_avatar;
        ImageView iv_pic;
    }
}
