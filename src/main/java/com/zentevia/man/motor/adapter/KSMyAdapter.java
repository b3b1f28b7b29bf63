/*
 * Fills list rows with a user's delivery orders (Modi items) in one of two modes, chosen by the
 * type string set through setType: "fd" or "jd". Rows are inflated from item_my_ks_order with a
 * ViewHolder cached in the tag. Each order's status code, "1" to "8", then picks the status text,
 * the banner text, and the labels and visibility of two action buttons. The blue button, and tv_qx
 * unless it reads "详情", pass their current label with the order's status, id and price to the
 * activity's MmyOrder.TipUp. The labels chosen here therefore also select the action taken there.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.KSOrderDetailAct;
import com.zentevia.man.motor.activity.KuaiSongActivity;
import com.zentevia.man.motor.entity.Modi;
import com.zentevia.man.motor.util.BaseUtils;

import java.util.List;

/**
 * 快送我的订单（发单 / 接单）
 */
public class KSMyAdapter extends BaseAdapter {

    List<Modi> list;
    private LayoutInflater inflater;
    private Context ctt;
    /**
     * Selects the "fd" or "jd" binding in getView. It must be set through setType before rows are
     * bound, since getView reads it with contains.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The list is stored by reference, so clearData also empties the caller's list. The inflater
     * exists only when ctt is non-null.
     */
    public KSMyAdapter(List<Modi> list, Context ctt) {
        super();
        this.list = list;
        this.ctt = ctt;
        if (ctt != null) {
            this.inflater = LayoutInflater.from(ctt);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int index) {
        return list.get(index);
    }

    /**
     * Clears the shared list and notifies the view so the rows disappear at once.
     */
    public void clearData() {
        list.clear();
        this.notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        try {
            ViewHolder holder;
            // Recycled rows reuse the holder from their tag; only new rows are inflated and looked
            // up.
            if (view != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_my_ks_order, null);
                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
                holder.tv_juli = (TextView) view.findViewById(R.id.tv_juli);
                holder.tv_start = (TextView) view.findViewById(R.id.tv_start);
                holder.tv_end = (TextView) view.findViewById(R.id.tv_end);
                holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
                holder.tv_blue = (TextView) view.findViewById(R.id.tv_blue);
                holder.tv_jiangli = (TextView) view.findViewById(R.id.tv_jiangli);
                holder.iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
                holder.tv_fd_top = (TextView) view.findViewById(R.id.tv_fd_top);
                holder.tv_lx = (TextView) view.findViewById(R.id.tv_lx);
                holder.tv_qx = (TextView) view.findViewById(R.id.tv_qx);
                view.setTag(holder);
            }

            // The order is final so the click listeners below can capture it. They are set again
            // on every bind so a recycled row acts on the order it now shows.
            final Modi motor = list.get(position);

            //蓝色按钮，按当前文字执行对应操作
            holder.tv_blue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks assume ctt is the KuaiSongActivity; the cast comes before the null
                    // check.
                    KuaiSongActivity activity = (KuaiSongActivity) ctt;
                    if (activity == null) {
                        return;
                    }

                    // The label decides the request: for an "fd" order in status "3" the button
                    // reads "送达", so TipUp receives "送达", "3", the id and the price.
                    activity.MmyOrder.TipUp(holder.tv_blue.getText().toString(), motor.getStatus(), motor.getId(), motor.getPrice());
                }
            });
            //取消订单 和 详情
            holder.tv_qx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KuaiSongActivity activity = (KuaiSongActivity) ctt;
                    if (activity == null) {
                        return;
                    }
                    // "详情" is handled locally by opening KSOrderDetailAct with the order id and
                    // from="fd". Any other label, such as "取消", "删除" or "无法配送", goes to TipUp like
                    // the blue button.
                    if (holder.tv_qx.getText().toString().equals("详情")) {
                        Intent intent = new Intent(ctt, KSOrderDetailAct.class);
                        intent.putExtra("id", motor.getId());
                        intent.putExtra("from", "fd");
                        ctt.startActivity(intent);
                    } else {
                        activity.MmyOrder.TipUp(holder.tv_qx.getText().toString(), motor.getStatus(), motor.getId(), motor.getPrice());
                    }
                }
            });

            holder.tv_lx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An empty Cz_identification gets a toast instead of a chat; otherwise the
                    // chat opens with the order's username and avatar.
                    if (TextUtils.isEmpty(motor.getCz_identification())) {
                        BaseUtils.showToast(ctt, "获取信息失败");
                    } else {
                        BaseUtils.startChat(ctt, motor.getCz_identification(), motor.getUsername(), motor.getAvatar_path());
                    }
                }
            });

            // "fd" is tested first, so a type containing both strings binds as "fd". A type
            // containing neither leaves only the listeners set.
            if (type.contains("fd")) {
                // With no avatar path the row shows the tv_fd_top banner in place of the name,
                // avatar and contact button. The else branch restores them so a recycled row does
                // not keep the banner.
                if (TextUtils.isEmpty(motor.getAvatar_path())) {
                    holder.tv_fd_top.setVisibility(View.VISIBLE);
                    holder.tv_name.setVisibility(View.GONE);
                    holder.iv_avatar.setVisibility(View.GONE);
                    holder.tv_lx.setVisibility(View.GONE);
                } else {
                    holder.tv_fd_top.setVisibility(View.GONE);
                    holder.tv_name.setVisibility(View.VISIBLE);
                    holder.iv_avatar.setVisibility(View.VISIBLE);
                    holder.tv_lx.setVisibility(View.VISIBLE);
                    BaseUtils.setAvatarPic(motor.getAvatar_path(), ctt, holder.iv_avatar);
                    holder.tv_name.setText(motor.getUsername());
                }
                holder.tv_start.setText(motor.getSend_address());
                holder.tv_end.setText(motor.getConsignee_address());
                holder.tv_price.setText(motor.getPrice() + "元");
                // The delivery time goes through BaseUtils.toTime with mode 4 before display.
                holder.tv_time.setText(BaseUtils.toTime(motor.getDelivery_time(),4));
                // A bounty above zero shows the badge with the raw string, e.g. "3" shows "已奖励3元".
                // INVISIBLE keeps the badge's space when there is no bounty.
                if (Double.valueOf(motor.getBounty()) > 0) {
                    holder.tv_jiangli.setVisibility(View.VISIBLE);
                    holder.tv_jiangli.setText("已奖励" + motor.getBounty() + "元");
                } else {
                    holder.tv_jiangli.setVisibility(View.INVISIBLE);
                }

                // Each case sets the status text and the labels of tv_qx and tv_blue, which the
                // click listeners later pass on. Cases "3" and "6" both offer "详情" and "送达", and
                // "4" offers "删除" and "再来一单". A status outside "1" to "8" matches no case.
                switch (motor.getStatus()) {
                    case "1"://未接单
                        holder.tv_status.setText("未接单");
                        holder.tv_fd_top.setText("正在为您寻找摩托快递司机...");
                        holder.tv_qx.setText("取消");
                        holder.tv_blue.setVisibility(View.GONE);
                        break;
                    case "2"://已接单
                        holder.tv_status.setText("已接单/等待确认取件");
                        holder.tv_qx.setText("取消");
                        holder.tv_blue.setVisibility(View.GONE);
                        break;
                    case "3"://已取件/配送中
                        holder.tv_status.setText("已取件/配送中");
                        holder.tv_fd_top.setText("摩托快递司机正在配送中...");
                        holder.tv_qx.setText("详情");
                        holder.tv_blue.setVisibility(View.VISIBLE);
                        holder.tv_blue.setText("送达");

                        break;
                    case "4"://完成
                        holder.tv_status.setText("已完成");
                        holder.tv_fd_top.setText("您的订单已完成");
                        holder.tv_qx.setText("删除");
                        holder.tv_blue.setVisibility(View.VISIBLE);
                        holder.tv_blue.setText("再来一单");

                        break;
                    case "5"://取消 自己取消的
                        holder.tv_status.setText("已取消/您取消了订单");
                        holder.tv_fd_top.setText("您取消了订单");
                        holder.tv_qx.setText("删除");
                        holder.tv_blue.setVisibility(View.GONE);
                        break;
                    case "6"://无法派送
                        holder.tv_status.setText("无法派送/可能收货信息或电话有误");
                        holder.tv_qx.setText("详情");
                        holder.tv_blue.setVisibility(View.VISIBLE);
                        holder.tv_blue.setText("送达");
                        break;
                    case "7"://司机取消
                        holder.tv_status.setText("已取消/摩托司机取消订单");
                        holder.tv_fd_top.setText("摩托司机取消了您的订单");
                        holder.tv_qx.setText("删除");
                        holder.tv_blue.setVisibility(View.GONE);
                        break;
                    case "8"://取货途中
                        holder.tv_status.setText("已接单/取货途中");
                        holder.tv_fd_top.setText("摩托司机已经确认去取件,已在取件途中...");
                        holder.tv_qx.setText("取消");
                        holder.tv_blue.setVisibility(View.GONE);
                        break;
                }
            } else if (type.contains("jd")) {
                holder.tv_fd_top.setVisibility(View.GONE);
                holder.tv_name.setVisibility(View.VISIBLE);
                holder.iv_avatar.setVisibility(View.VISIBLE);
                holder.tv_lx.setVisibility(View.VISIBLE);
                BaseUtils.setAvatarPic(motor.getAvatar_path(), ctt, holder.iv_avatar);
                holder.tv_name.setText(motor.getUsername());
                holder.tv_start.setText(motor.getSend_address());
                holder.tv_end.setText(motor.getConsignee_address());
                holder.tv_price.setText(motor.getPrice() + "元");
                holder.tv_time.setText(BaseUtils.toTime(motor.getDelivery_time(),4));
                if (Double.valueOf(motor.getBounty()) > 0) {
                    holder.tv_jiangli.setVisibility(View.VISIBLE);
                    holder.tv_jiangli.setText("已奖励" + motor.getBounty() + "元");
                } else {
                    holder.tv_jiangli.setVisibility(View.INVISIBLE);
                }
                // Here tv_qx is shown or hidden per status as well as relabelled. For example "1"
                // shows only "抢单" on the blue button, "3" offers "送达" and "无法配送", and "6" hides
                // both buttons.
                switch (motor.getStatus()) {
                    case "1"://未接单
                        holder.tv_status.setText("未接单");
                        holder.tv_blue.setText("抢单");
                        holder.tv_blue.setVisibility(View.VISIBLE);
                        holder.tv_qx.setVisibility(View.GONE);
                        break;
                    case "2"://已接单
                        holder.tv_status.setText("已接单");
                        holder.tv_blue.setText("去取货");
                        holder.tv_blue.setVisibility(View.VISIBLE);
                        holder.tv_qx.setVisibility(View.VISIBLE);
                        holder.tv_qx.setText("取消");
                        break;
                    case "3"://已取件/配送中
                        holder.tv_status.setText("已取件/正在配送中");
                        holder.tv_blue.setText("送达");
                        holder.tv_blue.setVisibility(View.VISIBLE);
                        holder.tv_qx.setVisibility(View.VISIBLE);
                        holder.tv_qx.setText("无法配送");

                        break;
                    case "4"://完成
                        holder.tv_status.setText("已完成");
                        holder.tv_qx.setVisibility(View.VISIBLE);
                        holder.tv_qx.setText("删除");
                        holder.tv_blue.setVisibility(View.GONE);
                        break;
                    case "5"://取消 发单者取消了
                        holder.tv_status.setText("已取消/发单者已取消");
                        holder.tv_qx.setVisibility(View.VISIBLE);
                        holder.tv_qx.setText("删除");
                        holder.tv_blue.setVisibility(View.GONE);
                        break;
                    case "6"://无法派送
                        holder.tv_status.setText("无法派送");
                        holder.tv_qx.setVisibility(View.GONE);
                        holder.tv_blue.setVisibility(View.GONE);
                        break;
                    case "7"://自己取消
                        holder.tv_status.setText("已取消/您已取消");
                        holder.tv_qx.setVisibility(View.VISIBLE);
                        holder.tv_qx.setText("删除");
                        holder.tv_blue.setVisibility(View.GONE);
                        break;
                    case "8"://取货途中
                        holder.tv_status.setText("已接单/取货途中");
                        holder.tv_blue.setText("取到货");
                        holder.tv_blue.setVisibility(View.VISIBLE);
                        holder.tv_qx.setVisibility(View.GONE);
                        break;
                }
            }


        } catch (Exception e) {
            // Any exception while binding is printed, and the row is returned as far as it had
            // been filled.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Holds the row's child views so rebinding a recycled row needs no findViewById calls.
     */
    static class ViewHolder {
        TextView tv_name;//发单人
        ImageView iv_avatar;// 头像
        TextView tv_time;//送达时间
        TextView tv_juli;//距离
        TextView tv_start;//起始位置
        TextView tv_end;//目的地
        TextView tv_price;//价格
        TextView tv_jiangli;//奖励
        TextView tv_lx;//联系
        TextView tv_status;//订单状态
        TextView tv_blue;//蓝色操作按钮

        TextView tv_qx;//取消 / 详情 / 删除

        TextView tv_fd_top;//发单记录 显示

    }

}
