/*
 * Feeds a list of 魔友圈 posts (MoYqBean.ordinary) through MyAdapter. Each ViewHolder uses item_myq,
 * and onBindView writes the counts, like icon, follow button and tag, plus either one large image,
 * up to three small images or a video player. The like, unlike and follow buttons post to the
 * server with OkHttpUtils. On a response BaseUtils.getBaseJson fills the shared BaseUtils.apiCode
 * and apiMsg. When the code is 200 the item's fields are changed in place and notifyItemChanged
 * redraws the row from them.
 */
package com.zentevia.man.motor.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.bean.MoYqBean;
import com.zentevia.man.motor.base.utils.MyAdapter;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Home-page 魔友圈 feed: text, likes, follow state, and either images or a video per item.
 */
public final class homeMyqAdapter extends MyAdapter<MoYqBean.ordinary> {


    public homeMyqAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same holder and layout, so viewType is ignored.
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_tag)
        TextView tv_tag;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_liulan)
        TextView tv_liulan;
        @Bind(R.id.tv_pl)
        TextView tv_pl;
        @Bind(R.id.tv_dianzan)
        TextView tv_dianzan;

        @Bind(R.id.iv_avatar)
        ImageView iv_avatar;
        @Bind(R.id.iv_single)
        ImageView iv_single;


        @Bind(R.id.iv_1)
        ImageView iv_1;
        @Bind(R.id.iv_2)
        ImageView iv_2;
        @Bind(R.id.iv_3)
        ImageView iv_3;
        @Bind(R.id.videoplayer)
        JZVideoPlayerStandard videoplayer;
        @Bind(R.id.ll_duo_pic)
        LinearLayout ll_duo_pic;
        @Bind(R.id.ll_dianzan)
        LinearLayout ll_dianzan;
        @Bind(R.id.iv_dz)
        ImageView iv_dz;
        @Bind(R.id.tv_gz)
        TextView tv_gz;

        ViewHolder() {
            // Passes item_myq as this holder's layout; its views are the ones the
            // homeMyqAdapter$ViewHolder$$ViewBinder binds into the fields above.
            super(R.layout.item_myq);
        }


        @Override
        public void onBindView(final int position) {

            tv_gz.setVisibility(View.VISIBLE);

            final MoYqBean.ordinary bean = getItem(position);
            tv_name.setText(bean.username);
            tv_content.setText(bean.dynamic_content);
            tv_liulan.setText(bean.dynamic_bm);   //浏览量
            tv_pl.setText(bean.dynamic_review);   //评论
            tv_dianzan.setText(bean.dynamic_like_num);  //点赞
            tv_time.setText(bean.addtime);


            // Only "1" counts as liked; the unlike handler sets "2", and any other value also
            // shows the gray icon.
            if (bean.is_dz.equals("1")) {
                iv_dz.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.dianzan_blue));
            } else {
                iv_dz.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.dianzan_gray));
            }

            if (getItem(position).is_gz.equals("1")) {
                //关注了
                tv_gz.setText("已关注");
                tv_gz.setBackground(getContext().getResources().getDrawable(R.drawable.shap_gz_gray));
                tv_gz.setTextColor(getContext().getResources().getColor(R.color.text_99));
            } else {
                tv_gz.setText("关注");
                tv_gz.setBackground(getContext().getResources().getDrawable(R.drawable.shap_gz_blue));
                tv_gz.setTextColor(getContext().getResources().getColor(R.color.main_green));
            }

            tv_gz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is fetched again at click time, so setGz works on the list's
                    // current object at this position.
                    setGz(position, getItem(position));
                }
            });


            BaseUtils.setAvatarPic(bean.avatar_path,
                    getContext(), iv_avatar);

            // The listener keeps the bean from this bind; after a successful request the handler
            // changes the item and notifyItemChanged rebinds, attaching a new listener that sees
            // the updated is_dz.
            ll_dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点赞
                    if (bean.is_dz.equals("1")) {
                        //取消点赞
                        QxdZ(bean.id, position);
                    } else {
                        dianZan(bean.id, position);
                    }
                }
            });

            // dynamic_type "1" is images and "2" is video; for any other value none of the three
            // media views changes visibility, so they keep whatever the row last showed.
            if (bean.dynamic_type.equals("1")) {
                //type  1 图片  2 视频
                if (bean.dynamic_pgdata.size() == 1) {

                    //大图
                    ll_duo_pic.setVisibility(View.GONE);
                    videoplayer.setVisibility(View.GONE);
                    iv_single.setVisibility(View.VISIBLE);

                    // Exactly one image is shown large in iv_single; two or more, and also zero,
                    // take the three-slot branch below.
                    BaseUtils.setRoundPic(bean.dynamic_pgdata.get(0), getContext(),
                            iv_single, 0, 0);

                } else {
                    iv_single.setVisibility(View.GONE);
                    videoplayer.setVisibility(View.GONE);
                    ll_duo_pic.setVisibility(View.VISIBLE);
                    List<ImageView> ll = new ArrayList<>();
                    ll.add(iv_1);
                    ll.add(iv_2);
                    ll.add(iv_3);
                    List<String> list = new ArrayList<>();
                    // At most three images are shown. With five, subList keeps the first three;
                    // with two, iv_1 and iv_2 are filled and the loop below hides iv_3; with none,
                    // all three slots hide inside a visible ll_duo_pic.
                    if (bean.dynamic_pgdata.size() > 3) {
                        list = bean.dynamic_pgdata.subList(0, 3);
                    } else {
                        list = bean.dynamic_pgdata;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        // Indexing dynamic_pgdata directly gives the same entries as list, because
                        // i stays below list.size().
                        BaseUtils.setRoundPic(bean.dynamic_pgdata.get(i), getContext(),
                                ll.get(i), 0, 0);
                        // The used slots are made visible and the unused ones are hidden below.
                        ll.get(i).setVisibility(View.VISIBLE);
                    }
                    for (int i = list.size(); i < ll.size(); i++) {
                        ll.get(i).setVisibility(View.GONE);
                    }
                }
            } else if (bean.dynamic_type.equals("2")) {
                //视频
                ll_duo_pic.setVisibility(View.GONE);
                iv_single.setVisibility(View.GONE);
                videoplayer.setVisibility(View.VISIBLE);

                // The first dynamic_pgdata entry is both the video source and the URL Glide loads
                // as the thumbnail.
                videoplayer.setUp(bean.dynamic_pgdata.get(0),
                        0, "");
                Glide.with(getContext()).load(bean.dynamic_pgdata.get(0))
                        .into(videoplayer.thumbImageView);
            }


            // The tag line appears only for a non-empty lzy, shown after a "#" and two spaces.
            if (!TextUtils.isEmpty(bean.lzy)) {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText("#  " + bean.lzy);
            } else {
                tv_tag.setVisibility(View.GONE);
            }

        }

    }


    //点赞
    private void dianZan(String id, final int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", BaseUtils.getUid(getContext()));
        map.put("id", id);
        map.put("token", BaseUtils.getAccessToken(getContext()));

        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.gpdn)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    // Network failures are ignored: no toast appears and the item stays unchanged.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // getBaseJson must run first because the check and the toast below read
                        // the BaseUtils.apiCode and apiMsg it sets.
                        BaseUtils.getBaseJson(getContext(), response);
                        if (BaseUtils.apiCode == 200) {
                            getItem(pos).is_dz = "1";
                            // The like count is stored as text: "12" becomes "13"; it must be a
                            // plain integer string or Integer.valueOf throws.
                            getItem(pos).dynamic_like_num = (Integer.valueOf(getItem(pos).dynamic_like_num) + 1) + "";
                            notifyItemChanged(pos);
                        }

                        // The server message is toasted whether or not the code was 200.
                        BaseUtils.showToast(getContext(), BaseUtils.apiMsg);
                    }
                });
    }


    //取消点赞
    private void QxdZ(final String id, final int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", BaseUtils.getUid(getContext()));
        map.put("id", id);
        // Only the unlike request carries type "1".
        map.put("type", "1");
        map.put("token", BaseUtils.getAccessToken(getContext()));
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.cance_points)
                .params(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseUtils.getBaseJson(getContext(), response);
                        if (BaseUtils.apiCode == 200) {
                            // Unliking marks the item "2" and lowers the count, for example from
                            // "13" to "12", so the next bind shows the gray icon and the next tap
                            // likes again.
                            getItem(pos).is_dz = "2";
                            getItem(pos).dynamic_like_num = (Integer.valueOf(getItem(pos).dynamic_like_num) - 1) + "";
                            notifyItemChanged(pos);
                        }

                        BaseUtils.showToast(getContext(), BaseUtils.apiMsg);


                    }

                });
    }

    //关注 / 取消关注
    private void setGz(final int pos, final MoYqBean.ordinary bean) {
        Map<String, String> map = new HashMap<>();
        String url = "";
        // Only is_gz "2" sends a follow request with the target's avatar, name and uid; every
        // other value sends an unfollow with just the target uid.
        if (bean.is_gz.equals("2")) {
            //关注
            url = UriApi.followtos;
            map.put("uid", BaseUtils.getUid(getContext()));
            map.put("token", BaseUtils.getAccessToken(getContext()));
            map.put("to_avatar", bean.avatar_path);
            map.put("to_username", bean.username);
            map.put("to_uid", bean.uid);
        } else {
            //取消关注
            url = UriApi.qx_followtos;
            map.put("uid", BaseUtils.getUid(getContext()));
            map.put("token", BaseUtils.getAccessToken(getContext()));
            map.put("to_uid", bean.uid);
        }

        OkHttpUtils
                .post()
                .tag(this)
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseUtils.getBaseJson(getContext(), response);
                        if (BaseUtils.apiCode == 200) {

                            // The toggle tests the same is_gz as the request choice above, so a
                            // success flips "2" to "1" and anything else to "2".
                            if (bean.is_gz.equals("2")) {
                                bean.is_gz = "1";
                            } else {
                                bean.is_gz = "2";
                            }
                            notifyItemChanged(pos);
                        }
                        BaseUtils.showToast(getContext(), BaseUtils.apiMsg);


                    }
                });


    }


}
