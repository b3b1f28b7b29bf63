/*
 * Builds the rows of a list of Motor posts for a BaseAdapter-backed list view. getView reuses row
 * views through a ViewHolder kept in each view's tag. It writes the post's name, departure time,
 * requirement, status text, start and end places, order number, avatar and up to three photos. It
 * then styles the action button by comparing the uid from BaseUtils.getUid with the post's uid. A
 * click on that button either passes "del" and the post id to the hosting activity's TipUp, or
 * opens a chat with the post's cz_identification through BaseUtils.startChat.
 */
package com.zentevia.man.motor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.MyFBMoLvActivity;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List of my own published posts. The context must be a MyFBMoLvActivity.
 */
public class myMolvListAdapter extends BaseAdapter {
    /**
     * Context used for resources, toasts and the BaseUtils image, uid and chat calls; it is also
     * the object cast to the host activity.
     */
    private Context ctt;
    private LayoutInflater inflater;
    List<Motor> list;
    MyFBMoLvActivity activity;


    public myMolvListAdapter(List<Motor> list, Context ctt) {
        this.list = list;
        this.ctt = ctt;
        // The inflater is only created for a non-null context, so getView needs a non-null context
        // to inflate rows.
        if (ctt != null) {
            inflater = LayoutInflater.from(ctt);

        }
        // A context that is not a MyFBMoLvActivity makes this cast throw ClassCastException, so
        // the constructor fails.
        activity=(MyFBMoLvActivity) ctt;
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
        // The row id is just the position, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the row's root layout params come from defaults rather
            // than from the list.
            convertView = inflater.inflate(R.layout.item_molv_list, null);

            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_juli = (TextView) convertView.findViewById(R.id.tv_juli);
            holder.tv_lx = (TextView) convertView.findViewById(R.id.tv_lx);
            holder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.tv_start = (TextView) convertView.findViewById(R.id.tv_start);
            holder.tv_end = (TextView) convertView.findViewById(R.id.tv_end);
            holder.tv_sn = (TextView) convertView.findViewById(R.id.tv_sn);
            holder.iv1 = (ImageView) convertView.findViewById(R.id.iv1);
            holder.iv2 = (ImageView) convertView.findViewById(R.id.iv2);
            holder.iv3 = (ImageView) convertView.findViewById(R.id.iv3);
            // The holder travels with the view, so recycled rows, which arrive through the else
            // branch, skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Motor motor = list.get(position);
        // Own posts show a delete button, others a contact button
        if (BaseUtils.getUid(ctt).equals(motor.getUid())){
            // Both branches set background, text and colour because a recycled row may still carry
            // the other style.
            holder.tv_lx.setBackground(ctt.getResources().getDrawable(R.drawable.shap_btn_gra_y_xian));
            holder.tv_lx.setText("删除");
            holder.tv_lx.setTextColor(ctt.getResources().getColor(R.color.text_99));
        }else {
            holder.tv_lx.setBackground(ctt.getResources().getDrawable(R.drawable.shap_btn_green_y));
            holder.tv_lx.setText("联系对方");
            holder.tv_lx.setTextColor(ctt.getResources().getColor(R.color.white));
        }

        holder.tv_name.setText(motor.getUsername());
        holder.tv_time.setText("出发时间:"+motor.getDe_time());
        holder.tv_content.setText(motor.getRequirement());
        holder.tv_juli.setText(motor.getStatus_content());

        BaseUtils.setAvatarPic(motor.getAvatar_path(), ctt, holder.iv_avatar);

        holder.tv_start.setText(motor.getStart_locatoon());
        holder.tv_end.setText(motor.getTerminal_location());
        holder.tv_sn.setText("编号:"+motor.getOrder_number());
        List<ImageView> iv_list =new ArrayList<>();
        iv_list.add(holder.iv1);
        iv_list.add(holder.iv2);
        iv_list.add(holder.iv3);
        // Index of the last available photo; slot i is filled while i <= menNum. With two photos
        // menNum is 1, so iv1 and iv2 show and iv3 is hidden. With no photos it is -1 and all
        // three are hidden, and photos beyond the third are ignored.
        int menNum = motor.getList().size() - 1;
        for (int i = 0; i <iv_list.size() ; i++) {
            if (menNum >= i) {
                BaseUtils.setRoundPic(motor.getList().get(i), ctt,iv_list.get(i), 320, 320);
                (iv_list.get(i)).setVisibility(View.VISIBLE);
            } else {
                (iv_list.get(i)).setVisibility(View.GONE);
            }
        }

        // Copy of holder for the anonymous listener, since holder itself is assigned more than
        // once and is not effectively final.
        ViewHolder finalHolder = holder;
        holder.tv_lx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The branch is chosen by the button's current text, so it must match the
                    // label set in the own-post branch above exactly; changing one label without
                    // the other sends own posts down the chat path.
                    if (finalHolder.tv_lx.getText().toString().equals("删除")) {
                        // Deletion goes through the hosting MyFBMoLvActivity; an exception there
                        // is caught and only logged.
                        activity.TipUp("del", motor.getId());
                    } else {
                        // With no cz_identification no chat is opened and only a toast appears.
                        if (TextUtils.isEmpty(motor.getCz_identification())){
                            BaseUtils.showToast(ctt,"获取信息失败");
                        }else {
                            BaseUtils.startChat(ctt,motor.getCz_identification(),motor.getUsername(),motor.getAvatar_path());
                        }

                    }
                } catch (Exception e) {
                    // Any exception from TipUp or from starting the chat is logged under the
                    // "molvDel" tag, and the click otherwise does nothing.
                    Log.e("molvDel", e.toString());
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
        TextView tv_juli;
        TextView tv_lx;
        ImageView iv_avatar;
        TextView tv_start;
        TextView tv_end;
        TextView tv_sn;
        ImageView iv1;
        ImageView iv2;
        ImageView iv3;
    }
}
