/*
 * Adapts a list of FansBean.data entries to item_fans rows, each with a name, an avatar and a
 * follow button tv_gz. The owner sets type, isMe and the click listener through the setters.
 * Holders read these values from the adapter on every bind, so a change affects rows bound
 * afterwards. Each bind picks the to_ or from_ side of the entry by type, shows tv_gz only when
 * isMe is true, and styles tv_gz by is_gz.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.bean.FansBean;
import com.zentevia.man.motor.base.utils.MyAdapter;
import com.zentevia.man.motor.util.BaseUtils;

public final class FansListAdapter extends MyAdapter<FansBean.data> {
    /**
     * Compared with "gz" in onBindView, where "gz" selects the to_ fields; the empty default
     * selects the from_ fields.
     */
    private String type="";
    private boolean isMe= false;

    public FansListAdapter(Context context) {
        super(context);
    }
    public void setMe(boolean me) {
        isMe = me;
    }

    public void setType(String type) {
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Receives the adapter position of the row whose tv_gz was tapped; set it before rows can be
     * tapped.
     */
    public interface GetListener{
        void onClick(int p);
    }
    private GetListener getListener;
    public void setGetListener(GetListener getListener) {
        this.getListener = getListener;
    }
    final class ViewHolder extends MyAdapter.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_gz)
        TextView tv_gz;
        @Bind(R.id.iv_avatar)
        ImageView iv_avatar;

        ViewHolder() {
            super(R.layout.item_fans);
        }

        @Override
        public void onBindView(final int position) {
                    // Each bind attaches a new listener that replaces the old one, so a recycled
                    // row reports the position it was last bound to.
                    tv_gz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener.onClick(position);
                }
            });
            if(type.equals("gz")){
                tv_name.setText(getItem(position).to_username);
                BaseUtils.setAvatarPic(getItem(position).to_avatar,getContext(),iv_avatar);
            }else{
                tv_name.setText(getItem(position).from_username);
                BaseUtils.setAvatarPic(getItem(position).from_avatar,getContext(),iv_avatar);
            }
                if(isMe){
                    tv_gz.setVisibility(View.VISIBLE);
                }else{
                    tv_gz.setVisibility(View.GONE);
                }

            // Only an is_gz of exactly "1" gets the gray shape and text_99 color; any other value
            // gets the blue shape and main_green color. The label text also differs between the
            // two cases.
            if(getItem(position).is_gz.equals("1")){
                tv_gz.setText("已关注");
                tv_gz.setBackground(getContext().getResources().getDrawable(R.drawable.shap_gz_gray));
                tv_gz.setTextColor(getContext().getResources().getColor(R.color.text_99));
            }else{
                tv_gz.setText("关注");
                tv_gz.setBackground(getContext().getResources().getDrawable(R.drawable.shap_gz_blue));
                tv_gz.setTextColor(getContext().getResources().getColor(R.color.main_green));
            }
        }
    }
}
