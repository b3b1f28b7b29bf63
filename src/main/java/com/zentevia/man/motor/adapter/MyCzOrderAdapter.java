/*
 * Binds a list of Motor rental orders to rows built from the item_my_cz_order layout, for a list
 * shown inside CuzuActivity. getView reuses recycled rows through a ViewHolder and sizes the cover
 * image from the screen width. It then fills in the price, deposit, rent and total text, and picks
 * labels, colors and button visibility from the order's numeric status. Delete and cancel clicks
 * pass an action key and the order id to the TipUp method of activity.cuzu, while the contact
 * button opens a chat through BaseUtils. The list is kept by reference, so the caller must refresh
 * the adapter after changing it.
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
import com.zentevia.man.motor.activity.CuzuActivity;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.DisplayUtils;

import java.util.List;

public class MyCzOrderAdapter extends BaseAdapter {
    /**
     * Backing list shared with the caller; getCount, getItem and getView all read it directly, so
     * a row position is the list index.
     */
    List<Motor> list;

    private LayoutInflater inflater;
    private Context ctt;

    /**
     * The context is cast to CuzuActivity for the click handlers, so any other context type throws
     * ClassCastException here; a null context passes the cast but leaves inflater unset.
     */
    public MyCzOrderAdapter(List<Motor> list, Context context) {
        this.list = list;
        this.ctt = context;
        if (ctt != null) {
            this.inflater = LayoutInflater.from(ctt);
        }
        activity = (CuzuActivity) context;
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
        // The id is just the position, so it follows the row's place in the list rather than the
        // order itself.
        return i;
    }

    /**
     * Host activity, set once in the constructor; the click listeners reach its cuzu member
     * through this field.
     */
    CuzuActivity activity;

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        MyCzOrderAdapter.ViewHolder viewHolder;

        // A new row is inflated and its child views are looked up once; the holder is then stored
        // as the view's tag so that recycled rows skip the findViewById calls.
        if (convertView == null) {
            viewHolder = new MyCzOrderAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.item_my_cz_order, null);

            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tv_yajin = (TextView) convertView.findViewById(R.id.tv_yajin);
            viewHolder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            viewHolder.tv_car_num = (TextView) convertView.findViewById(R.id.tv_car_num);
            viewHolder.tv_del = (TextView) convertView.findViewById(R.id.tv_del);
            viewHolder.tv_cancel = (TextView) convertView.findViewById(R.id.tv_cancel);
            viewHolder.tv_lx = (TextView) convertView.findViewById(R.id.tv_lx);
            viewHolder.tv_green = (TextView) convertView.findViewById(R.id.tv_green);
            viewHolder.tv_zj = (TextView) convertView.findViewById(R.id.tv_zj);
            viewHolder.tv_days = (TextView) convertView.findViewById(R.id.tv_days);
            viewHolder.tv_zongjia = (TextView) convertView.findViewById(R.id.tv_zongjia);
            viewHolder.tv_cztime = (TextView) convertView.findViewById(R.id.tv_cztime);
            viewHolder.iv_sj = (ImageView) convertView.findViewById(R.id.iv_sj);


            convertView.setTag(viewHolder);
        } else {
            // On a recycled row the old holder comes back, so every view bound below must be set
            // for this position or it keeps the previous order's value.
            viewHolder = (MyCzOrderAdapter.ViewHolder) convertView.getTag();
        }

        // The image is half of the screen width less 40dp wide, and its height is 70% of that
        // using integer math. On a 1080px screen where dp2px returns 120, wtp is 480 and the
        // height is 48*7 = 336. Dividing by 10 first truncates, so a wtp of 485 also gives 336.
        int wtp = (DisplayUtils.getWidthPx() - BaseUtils.dp2px(ctt, 40)) / 2;
        BaseUtils.setRelativeView(ctt, viewHolder.iv_pic, wtp, wtp / 10 * 7, false);

        final Motor motor = list.get(i);
        viewHolder.tv_content.setText(motor.getCar_information());
        viewHolder.tv_price.setText(motor.getDy_price());
        // Rent is days times daily price, both parsed as doubles: 3 days at 25.5 gives 76.5, which
        // goes to to2price as the string "76.5". The total line shows the order's own total_money,
        // not this product.
        double zj = Double.valueOf(motor.getTotal_days()) * Double.valueOf(motor.getDy_price());
        viewHolder.tv_zj.setText("租金" + BaseUtils.to2price("" + zj) + "元");
        viewHolder.tv_yajin.setText("押金" + motor.getDeposit() + "元");
        viewHolder.tv_car_num.setText(motor.getCar_number());
        viewHolder.tv_days.setText(motor.getTotal_days() + "天x");
        viewHolder.tv_zongjia.setText(motor.getTotal_money() + "元");

        BaseUtils.setRoundPic(motor.getCover_photo(), ctt, viewHolder.iv_pic, 640, 420);

        // Status picks the wording and the actions shown. 1 offers cancel and a handover label, 2,
        // 3 and 9 show the return-code label with a time, and 4, 5 and 6 hide tv_green. Any other
        // value matches no case, so a recycled row keeps its earlier labels and visibility.
        int status = Integer.valueOf(motor.getStatus());
        switch (status) {
            case 1:
                viewHolder.tv_status.setText("已支付等待交车");
                viewHolder.tv_status.setTextColor(ctt.getResources().getColor(R.color.lvse));
                viewHolder.tv_del.setVisibility(View.GONE);
                viewHolder.tv_cancel.setVisibility(View.VISIBLE);
                viewHolder.tv_lx.setVisibility(View.VISIBLE);

                viewHolder.tv_green.setVisibility(View.VISIBLE);
                viewHolder.tv_green.setText("交车");
                // Cases 1 and 4 set tv_cztime's text but not its color, so that color stays
                // whatever this recycled row last had.
                viewHolder.tv_cztime.setText("");
                break;
            case 2://出租中
                viewHolder.tv_status.setText("出租中");
                viewHolder.tv_status.setTextColor(ctt.getResources().getColor(R.color.lvse));
                viewHolder.tv_del.setVisibility(View.GONE);
                viewHolder.tv_cancel.setVisibility(View.GONE);
                viewHolder.tv_lx.setVisibility(View.VISIBLE);

                viewHolder.tv_green.setVisibility(View.VISIBLE);
                viewHolder.tv_green.setText("还车码");
                viewHolder.tv_cztime.setTextColor(ctt.getResources().getColor(R.color.text_99));
                viewHolder.tv_cztime.setText(motor.getRemaining_time());
                break;
            case 3://已续租、出租中
                viewHolder.tv_status.setText("已经续租 出租中");
                viewHolder.tv_status.setTextColor(ctt.getResources().getColor(R.color.lvse));
                viewHolder.tv_del.setVisibility(View.GONE);
                viewHolder.tv_cancel.setVisibility(View.GONE);
                viewHolder.tv_lx.setVisibility(View.VISIBLE);

                viewHolder.tv_green.setVisibility(View.VISIBLE);
                viewHolder.tv_green.setText("还车码");
                viewHolder.tv_cztime.setTextColor(ctt.getResources().getColor(R.color.text_99));
                viewHolder.tv_cztime.setText(motor.getRemaining_time());
                break;
            case 4://已还车
                viewHolder.tv_status.setText("已还车");
                viewHolder.tv_status.setTextColor(ctt.getResources().getColor(R.color.text_99));
                viewHolder.tv_del.setVisibility(View.VISIBLE);
                viewHolder.tv_cancel.setVisibility(View.GONE);
                viewHolder.tv_lx.setVisibility(View.VISIBLE);

                viewHolder.tv_green.setVisibility(View.GONE);
                viewHolder.tv_cztime.setText(motor.getStatus_content());
                break;
            case 5://已超时还车
                viewHolder.tv_status.setText("已超时还车");
                viewHolder.tv_status.setTextColor(ctt.getResources().getColor(R.color.text_99));
                viewHolder.tv_del.setVisibility(View.VISIBLE);
                viewHolder.tv_cancel.setVisibility(View.GONE);
                viewHolder.tv_lx.setVisibility(View.VISIBLE);

                viewHolder.tv_green.setVisibility(View.GONE);
                viewHolder.tv_cztime.setTextColor(ctt.getResources().getColor(R.color.text_99));
                viewHolder.tv_cztime.setText(motor.getStatus_content());
                break;
            case 6:
                viewHolder.tv_status.setText("已取消");
                viewHolder.tv_status.setTextColor(ctt.getResources().getColor(R.color.text_99));
                viewHolder.tv_del.setVisibility(View.VISIBLE);
                viewHolder.tv_cancel.setVisibility(View.GONE);
                viewHolder.tv_lx.setVisibility(View.VISIBLE);

                viewHolder.tv_green.setVisibility(View.GONE);
                viewHolder.tv_cztime.setText("");
                break;
            case 9:
                viewHolder.tv_status.setText("超时未还车");
                viewHolder.tv_status.setTextColor(ctt.getResources().getColor(R.color.red));
                viewHolder.tv_del.setVisibility(View.GONE);
                viewHolder.tv_cancel.setVisibility(View.GONE);
                viewHolder.tv_lx.setVisibility(View.VISIBLE);

                viewHolder.tv_green.setVisibility(View.VISIBLE);
                viewHolder.tv_green.setText("还车码");
                viewHolder.tv_cztime.setTextColor(ctt.getResources().getColor(R.color.red));
                // Overdue orders show cs_time in red where other active orders show remaining_time
                // in grey.
                viewHolder.tv_cztime.setText(motor.getCs_time());
                break;
        }

        // the delete button is always hidden, whatever the status
        viewHolder.tv_del.setVisibility(View.GONE);

        // Listeners are set on every bind, not only when the row is inflated, so each one captures
        // this position's motor and a recycled row never acts on an older order.
        viewHolder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the "del" key with this order's id; the handling is up to TipUp.
                activity.cuzu.TipUp("del", motor.getId());
            }
        });
        viewHolder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same route as delete but with the "qx" key; the button is visible only for
                // status 1.
                activity.cuzu.TipUp("qx", motor.getId());
            }
        });
        viewHolder.tv_lx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //联系车主
                BaseUtils.startChat(ctt, motor.getZl_identification(), motor.getUsername(), motor.getAvatar_path());
            }
        });

        // iv_sj goes to setUser_type with this order's identity_type on every bind, so recycled
        // rows are updated too.
        BaseUtils.setUser_type(ctt, motor.getIdentity_type(), viewHolder.iv_sj);
        return convertView;
    }

    /**
     * Holds one inflated row's child views, created once per row and kept in that row's tag.
     */
    static class ViewHolder {
        TextView tv_status, tv_content, tv_price, tv_yajin, tv_car_num, tv_del, tv_cancel, tv_lx, tv_green, tv_zj, tv_days, tv_zongjia, tv_cztime;
        ImageView iv_pic, iv_sj;
    }
}
