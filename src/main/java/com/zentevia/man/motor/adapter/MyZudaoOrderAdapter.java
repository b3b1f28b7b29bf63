/*
 * Binds a list of Motor rental orders to ListView rows, reusing each row through a ViewHolder kept
 * in the view's tag. For each row, getView fills in the car, city, price, user name and avatar. It
 * also works out the rent as days times daily price, and maps the numeric status to a label,
 * colours and the buttons that show. The tv_lx button opens a chat from the row's data, and tv_xz
 * opens MyZuDaoDetailActivity for the order id. Unlike MyMotorAdapter, it needs only a plain
 * Context and makes no cast.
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
import com.zentevia.man.motor.activity.MyZuDaoDetailActivity;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.DisplayUtils;

import java.util.List;

public class MyZudaoOrderAdapter  extends BaseAdapter {
    List<Motor> list;
    private Context ctt;
    /**
     * Stays null when ctt is null, and getView inflates with it, so a null Context works only
     * while the list is empty.
     */
    private LayoutInflater inflater;

    public MyZudaoOrderAdapter(List<Motor> list, Context ctt) {
        this.list = list;
        this.ctt = ctt;
        if (ctt != null) {
            inflater = LayoutInflater.from(ctt);
        }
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
        // The position is used as the id, so ids are not stable if the list changes.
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
            convertView = inflater.inflate(R.layout.item_my_zd_order, null);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.tv_content =  (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_price =  (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tv_yajin =  (TextView) convertView.findViewById(R.id.tv_yajin);
            viewHolder.iv_pic =  (ImageView) convertView.findViewById(R.id.iv_pic);
            viewHolder.tv_del =  (TextView) convertView.findViewById(R.id.tv_del);
            viewHolder.tv_lx = (TextView) convertView.findViewById(R.id.tv_lx);
            viewHolder.tv_green = (TextView) convertView.findViewById(R.id.tv_green);
            viewHolder.tv_zj = (TextView) convertView.findViewById(R.id.tv_zj);
            viewHolder.tv_days = (TextView) convertView.findViewById(R.id.tv_days);
            viewHolder.tv_zongjia = (TextView) convertView.findViewById(R.id.tv_zongjia);
            viewHolder.tv_cztime = (TextView) convertView.findViewById(R.id.tv_cztime);
            viewHolder.tv_xz = (TextView) convertView.findViewById(R.id.tv_xz);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
            viewHolder.iv_sj =  (ImageView) convertView.findViewById(R.id.iv_sj);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Same sizing as MyMotorAdapter: half of the screen width minus 40dp, and a height of
        // width/10*7 in integer arithmetic, e.g. 480 wide gives 336 high.
        int picWidth = (DisplayUtils.getWidthPx() - BaseUtils.dp2px(ctt, 40)) / 2;
        BaseUtils.setRelativeView(ctt, viewHolder.iv_pic,picWidth,picWidth / 10 * 7,false);

        final Motor mMotor = list.get(position);


        // A non-empty permanent value is shown as it is. Otherwise specific_location is cut just
        // after its first "市", or, if it has none, just after its first "区"; for example, "杭州市西湖区"
        // gives "杭州市" and "西湖区某路" gives "西湖区". If neither character is found, tv_city is not set,
        // so a recycled row keeps its old city text.
        if (TextUtils.isEmpty(mMotor.getPermanent())) {
            if (!TextUtils.isEmpty(mMotor.getSpecific_location()) && mMotor.getSpecific_location().contains("市")) {
                String city = mMotor.getSpecific_location();
                String substring = city.substring(0,city.indexOf("市"));

                viewHolder.tv_city.setText(substring + "市");

            }else if (!TextUtils.isEmpty(mMotor.getSpecific_location()) && mMotor.getSpecific_location().contains("区")) {
                String city = mMotor.getSpecific_location();
                String substring = city.substring(0,city.indexOf("区"));

                viewHolder.tv_city.setText(substring + "区");

            }

        }else {
            viewHolder.tv_city.setText(mMotor.getPermanent());
        }

        viewHolder.tv_content.setText(mMotor.getCar_information());
        viewHolder.tv_price.setText(mMotor.getDy_price());
        // Both strings go through Double.valueOf, which throws on null or non-numeric text. For
        // example, total_days "3" and dy_price "45.5" give 136.5, which reaches to2price as the
        // string "136.5".
        double zuJingString = Double.valueOf(mMotor.getTotal_days()) * Double.valueOf(mMotor.getDy_price());

        viewHolder.tv_zj.setText("租金" + BaseUtils.to2price(""+zuJingString) + "元");

        viewHolder.tv_yajin.setText("押金" + mMotor.getDeposit()+"元");
        // Shown as "<days>天x" followed by tv_zongjia's "<total>元"; that total comes straight from
        // getTotal_money, not from the rent computed above.
        viewHolder.tv_days.setText(mMotor.getTotal_days()+"天x");
        viewHolder.tv_zongjia.setText(mMotor.getTotal_money()+"元");
        viewHolder.tv_name.setText(mMotor.getUsername());

        BaseUtils.setRoundPic(mMotor.getCover_photo(),ctt, viewHolder.iv_pic, 640,420);
        BaseUtils.setAvatarPic(mMotor.getAvatar_path(), ctt, viewHolder.iv_avatar);

        // Integer.valueOf throws on a null or non-numeric status. Each listed case sets the
        // visibility of tv_del, tv_xz, tv_lx and tv_green so a recycled row doesn't keep another
        // status's buttons. With no default branch, an unlisted status leaves the label, buttons
        // and tv_cztime as the recycled view had them.
        switch (Integer.valueOf(mMotor.getStatus())){

            // Cases 1, 4 and 6 set tv_cztime's text but not its colour, so it keeps the colour
            // from the layout or from the status this view last showed.
            case 1:
                viewHolder.tv_status.setText("请联系车主取车");
                viewHolder.tv_status.setTextColor(ctt.getResources().getColor(R.color.lvse));
                viewHolder.tv_del.setVisibility(View.GONE);
                viewHolder.tv_xz.setVisibility(View.GONE);
                viewHolder.tv_lx.setVisibility(View.VISIBLE);

                viewHolder.tv_green.setVisibility(View.VISIBLE);
                // tv_green's caption depends on the status: "交车码" here and "还车" for 2, 3 and 9. No
                // click listener is set on it in this adapter.
                viewHolder.tv_green.setText("交车码");
                viewHolder.tv_cztime.setText(mMotor.getStatus_content());

                break;

            case 2:
                viewHolder.tv_status.setText("出租中");
                viewHolder.tv_status.setTextColor(ctt.getResources().getColor(R.color.lvse));
                viewHolder.tv_del.setVisibility(View.GONE);
                viewHolder.tv_lx.setVisibility(View.VISIBLE);

                viewHolder.tv_xz.setVisibility(View.VISIBLE);
                viewHolder.tv_green.setVisibility(View.VISIBLE);
                viewHolder.tv_green.setText("还车");
                viewHolder.tv_cztime.setTextColor(ctt.getResources().getColor(R.color.text_99));
                viewHolder.tv_cztime.setText(mMotor.getStatus_content());


                break;
            case 3:
                viewHolder.tv_status.setText("已经续租 出租中");
                viewHolder.tv_status.setTextColor(ctt.getResources().getColor(R.color.lvse));
                viewHolder.tv_del.setVisibility(View.GONE);
                viewHolder.tv_xz.setVisibility(View.VISIBLE);
                viewHolder.tv_green.setVisibility(View.VISIBLE);
                viewHolder.tv_lx.setVisibility(View.VISIBLE);
                viewHolder.tv_green.setText("还车");
                viewHolder.tv_cztime.setTextColor(ctt.getResources().getColor(R.color.text_99));
                viewHolder.tv_cztime.setText(mMotor.getStatus_content());

                break;
            // Status 9 is the only case that uses the red colour, for both the status label and
            // tv_cztime.
            case 9:
                viewHolder.tv_status.setText("超时未还车");
                viewHolder.tv_status.setTextColor(ctt.getResources().getColor(R.color.red));
                viewHolder.tv_del.setVisibility(View.GONE);
                viewHolder.tv_lx.setVisibility(View.VISIBLE);
                viewHolder.tv_green.setVisibility(View.VISIBLE);
                viewHolder.tv_xz.setVisibility(View.VISIBLE);
                viewHolder.tv_green.setText("还车");
                viewHolder.tv_cztime.setTextColor(ctt.getResources().getColor(R.color.red));
                viewHolder.tv_cztime.setText(mMotor.getStatus_content());


                break;

            case 4:
                viewHolder.tv_status.setText("已还车");
                viewHolder.tv_status.setTextColor(ctt.getResources().getColor(R.color.text_99));
                viewHolder.tv_del.setVisibility(View.VISIBLE);
                viewHolder.tv_lx.setVisibility(View.VISIBLE);
                viewHolder.tv_green.setVisibility(View.GONE);
                viewHolder.tv_xz.setVisibility(View.GONE);
                viewHolder.tv_cztime.setText(mMotor.getStatus_content());


                break;
            case 5:
                viewHolder.tv_status.setText("已超时还车");
                viewHolder.tv_status.setTextColor(ctt.getResources().getColor(R.color.text_99));
                viewHolder.tv_del.setVisibility(View.VISIBLE);
                viewHolder.tv_lx.setVisibility(View.VISIBLE);
                viewHolder.tv_green.setVisibility(View.GONE);
                viewHolder.tv_xz.setVisibility(View.GONE);
                viewHolder.tv_cztime.setTextColor(ctt.getResources().getColor(R.color.text_99));
                viewHolder.tv_cztime.setText(mMotor.getStatus_content());


                break;

            case 6:
                viewHolder.tv_status.setText("已取消");
                viewHolder.tv_status.setTextColor(ctt.getResources().getColor(R.color.text_99));
                viewHolder.tv_del.setVisibility(View.VISIBLE);
                viewHolder.tv_lx.setVisibility(View.VISIBLE);
                viewHolder.tv_green.setVisibility(View.GONE);
                viewHolder.tv_xz.setVisibility(View.GONE);

                viewHolder.tv_cztime.setText(mMotor.getStatus_content());


                break;
        }

        // Runs after the switch, so tv_del ends hidden for every status, even where a case made it
        // visible.
        viewHolder.tv_del.setVisibility(View.GONE);

        // Set on every bind so a recycled row chats about this row's mMotor, passing its
        // cz_identification, username and avatar_path to BaseUtils.startChat.
        viewHolder.tv_lx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseUtils.startChat(ctt,mMotor.getCz_identification(),mMotor.getUsername(),mMotor.getAvatar_path());


            }
        });

        // Opens MyZuDaoDetailActivity with the order id in the "id" extra. Among the listed
        // statuses, this button is visible only for 2, 3 and 9.
        viewHolder.tv_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctt, MyZuDaoDetailActivity.class);
                intent.putExtra("id", mMotor.getId());
                ctt.startActivity(intent);
            }
        });

        BaseUtils.setUser_type(ctt, mMotor.getIdentity_type(), viewHolder.iv_sj);

        return convertView;
    }

    /**
     * Caches the child views found once for each inflated row, so rebinding skips the findViewById
     * calls.
     */
    static class ViewHolder {
        TextView tv_status;
        TextView tv_content;
        TextView tv_price;
        TextView tv_yajin;
        ImageView iv_pic;
        TextView tv_del;
        TextView tv_lx;
        TextView tv_green;
        TextView tv_zj;
        TextView tv_days;
        TextView tv_zongjia;
        TextView tv_cztime;
        TextView tv_xz;
        TextView tv_name;
        ImageView iv_avatar;
        TextView tv_city;
        ImageView iv_sj;


    }
}
