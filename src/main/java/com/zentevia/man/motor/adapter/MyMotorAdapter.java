/*
 * Feeds a ListView with one card per Motor from the list passed in, and reuses row views through a
 * ViewHolder kept in each view's tag. getView fills in the text and images. It then uses the
 * motor's numeric status to decide which action buttons show. Button clicks go back to the hosting
 * CarsActivity: the "del", "xj" and "fb" actions call TipUp on either its diandong or its cuzuCar
 * field, chosen by isDianDong. The tv_bj action opens one of two edit activities with the motor's
 * id.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.CarsActivity;
import com.zentevia.man.motor.activity.EditMyDianDongrActivity;
import com.zentevia.man.motor.activity.EditMymotorActivity;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.DisplayUtils;

import java.util.List;

public class MyMotorAdapter extends BaseAdapter {
    List<Motor> list;
    private Context ctt;
    private LayoutInflater inflater;
    /**
     * This is the same object as ctt, cast once in the constructor so the click handlers can reach
     * its diandong and cuzuCar fields.
     */
    CarsActivity activity;

    /**
     * Read when a button is clicked, not when the row is bound, so calling setDianDong changes the
     * target of rows already on screen; false selects the cuzuCar and EditMymotorActivity path.
     */
    private boolean isDianDong = false;

    public void setDianDong(boolean dianDong) {
        isDianDong = dianDong;
    }

    public MyMotorAdapter(List<Motor> list, Context ctt) {
        this.list = list;
        this.ctt = ctt;
        if (ctt != null) {
            inflater = LayoutInflater.from(ctt);
        }
        // The cast needs ctt to be a CarsActivity or null, because any other Context throws
        // ClassCastException here; a null ctt also leaves inflater null, so getView would fail on
        // its first new row.
        activity = (CarsActivity) ctt ;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only a brand-new view is inflated and has its children looked up; a recycled view brings
        // its holder back through the tag set below.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the layout_ params on the item XML's root element are
            // not applied.
            convertView = inflater.inflate(R.layout.item_my_motor, null);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.tv_content =  (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_price =  (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tv_yajin =  (TextView) convertView.findViewById(R.id.tv_yajin);
            viewHolder.iv_pic =  (ImageView) convertView.findViewById(R.id.iv_pic);
            viewHolder.tv_car_num =  (TextView) convertView.findViewById(R.id.tv_car_num);
            viewHolder.tv_del =  (TextView) convertView.findViewById(R.id.tv_del);
            viewHolder.tv_xj =  (TextView) convertView.findViewById(R.id.tv_xj);
            viewHolder.tv_fb =  (TextView) convertView.findViewById(R.id.tv_fb);
            viewHolder.tv_bj =  (TextView) convertView.findViewById(R.id.tv_bj);
            viewHolder.iv_sj =  (ImageView) convertView.findViewById(R.id.iv_sj);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The image width is half of the screen width minus 40dp, and the height is 70% of that
        // width with the integer division done first. For example, a 1080px screen at 3x density
        // gives (1080-120)/2 = 480 wide and 480/10*7 = 336 high; a width of 485 would also give
        // 336.
        int picWidth = (DisplayUtils.getWidthPx() - BaseUtils.dp2px(ctt, 40)) / 2;
        BaseUtils.setRelativeView(ctt, viewHolder.iv_pic,picWidth,picWidth / 10 * 7,false);

        final Motor mMotor = list.get(position);

        viewHolder.tv_content.setText(mMotor.getCar_information());
        viewHolder.tv_price.setText(mMotor.getDy_price());
        viewHolder.tv_yajin.setText("押金" + mMotor.getDeposit()+"元");
        viewHolder.tv_car_num.setText(mMotor.getCar_number());

        BaseUtils.setRoundPic(mMotor.getCover_photo(),ctt, viewHolder.iv_pic, 640,420);

        // Integer.valueOf throws on a null or non-numeric status string. Each listed case sets all
        // four buttons because the view may be recycled from a row with a different status.
        switch (Integer.valueOf(mMotor.getStatus())){
            case 1:
                viewHolder.tv_status.setText("展示中");
                viewHolder.tv_status.setTextColor(ctt.getResources().getColor(R.color.lvse));
                viewHolder.tv_del.setVisibility(View.VISIBLE);
                viewHolder.tv_xj.setVisibility(View.VISIBLE);
                viewHolder.tv_fb.setVisibility(View.GONE);
                viewHolder.tv_bj.setVisibility(View.VISIBLE);
                break;

            case 2:
                viewHolder.tv_status.setText("出租中");
                viewHolder.tv_status.setTextColor(ctt.getResources().getColor(R.color.lvse));
                viewHolder.tv_del.setVisibility(View.VISIBLE);
                viewHolder.tv_xj.setVisibility(View.GONE);
                viewHolder.tv_fb.setVisibility(View.GONE);
                viewHolder.tv_bj.setVisibility(View.GONE);

                break;
            case 3:
                viewHolder.tv_status.setText("已下架");
                viewHolder.tv_status.setTextColor(ctt.getResources().getColor(R.color.text_99));
                viewHolder.tv_del.setVisibility(View.VISIBLE);
                viewHolder.tv_xj.setVisibility(View.GONE);
                viewHolder.tv_fb.setVisibility(View.VISIBLE);
                viewHolder.tv_bj.setVisibility(View.VISIBLE);

                break;

            // Any other status hides only tv_bj, so tv_xj, tv_fb and the status label keep
            // whatever the recycled view last had.
            default:
                viewHolder.tv_bj.setVisibility(View.GONE);

                break;
        }


        // Runs after the switch, so tv_del ends hidden for every status, whatever the case above
        // set.
        viewHolder.tv_del.setVisibility(View.GONE);

        // The listeners are set again on every bind so a recycled view acts on this row's mMotor,
        // which is captured as final; each TipUp call passes an action key and the motor id.
        viewHolder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDianDong) {
                    activity.diandong.TipUp("del",mMotor.getId());
                }else {
                    activity.cuzuCar.TipUp("del",mMotor.getId());

                }
            }
        });

        viewHolder.tv_xj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isDianDong){
                    activity.diandong.TipUp("xj",mMotor.getId());
                }else {
                    activity.cuzuCar.TipUp("xj",mMotor.getId());

                }
            }
        });
        viewHolder.tv_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDianDong){
                    activity.diandong.TipUp("fb",mMotor.getId());
                }else {
                    activity.cuzuCar.TipUp("fb",mMotor.getId());

                }
            }
        });
        // Starts EditMyDianDongrActivity or EditMymotorActivity, depending on isDianDong, with the
        // motor id in the "id" extra; ctt is an Activity here, so startActivity needs no new-task
        // flag.
        viewHolder.tv_bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDianDong){
                    Intent intent = new Intent(ctt, EditMyDianDongrActivity.class);
                    intent.putExtra("id", mMotor.getId());
                    ctt.startActivity(intent);
                }else {
                    Intent intent = new Intent(ctt, EditMymotorActivity.class);
                    intent.putExtra("id", mMotor.getId());
                    ctt.startActivity(intent);
                }
            }
        });

        // Passes the owner's identity type and iv_sj to BaseUtils.setUser_type on every bind.
        BaseUtils.setUser_type(ctt, mMotor.getIdentity_type(), viewHolder.iv_sj);

        return convertView;
    }

    /**
     * Caches the child views found once for each inflated row, so rebinding a recycled row skips
     * the findViewById calls.
     */
    static class ViewHolder {
        TextView tv_status;
        TextView tv_content;
        TextView tv_price;
        TextView tv_yajin;
        ImageView iv_pic;
        TextView tv_car_num;
        TextView tv_del;
        TextView tv_xj;
        TextView tv_fb;
        TextView tv_bj;
        ImageView iv_sj;
    }
}
