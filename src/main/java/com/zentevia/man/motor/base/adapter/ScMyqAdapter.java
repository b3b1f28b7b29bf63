/*
 * Renders feed entries of type CarYqBean.data: author, avatar, time, text, view, comment and like
 * counts, plus one picture, up to three pictures or a video, chosen by dynamic_type and the
 * picture count. The like area toggles between dianZan and QxdZ, and the delete text opens a
 * TipsPop whose confirm button calls UpList. Each request posts uid, id and token as a form. Only
 * when BaseUtils.apiCode is 200 afterwards does it change the cached item and refresh the list;
 * BaseUtils.apiMsg is toasted either way, and failed requests do nothing.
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
import com.zentevia.man.motor.activity.MyFBMYQActivity;
import com.zentevia.man.motor.base.bean.CarYqBean;
import com.zentevia.man.motor.base.utils.MyAdapter;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public final class ScMyqAdapter extends MyAdapter<CarYqBean.data> {

    public void setMe(boolean me) {
        isMe = me;
    }

    /**
     * Read in every bind to choose whether tv_del shows, so setMe affects only rows bound after
     * the call.
     */
    private boolean isMe;

    public ScMyqAdapter(Context context) {
        super(context);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    @NonNull
    @Override
    public ScMyqAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int    viewType) {
        return new ScMyqAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter<CarYqBean.data>.ViewHolder {

        @Bind(R.id.iv_avatar)
        ImageView iv_avatar;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.iv_single)
        ImageView iv_single;
        @Bind(R.id.iv_1)
        ImageView iv_1;
        @Bind(R.id.iv_2)
        ImageView iv_2;
        @Bind(R.id.iv_3)
        ImageView iv_3;
        @Bind(R.id.tv_liulan)
        TextView tv_liulan;
        @Bind(R.id.tv_pl)
        TextView tv_pl;
        @Bind(R.id.tv_dianzan)
        TextView tv_dianzan;
        @Bind(R.id.tv_del)
        TextView tv_del;
        @Bind(R.id.videoplayer)
        JZVideoPlayerStandard videoplayer;
        @Bind(R.id.ll_duo_pic)
        LinearLayout ll_duo_pic;
        @Bind(R.id.iv_dz)
        ImageView iv_dz;
        @Bind(R.id.ll_dianzan)
        LinearLayout ll_dianzan;


        ViewHolder() {
            super(R.layout.item_myq);
        }

        @Override
        public void onBindView(final int pos) {

            // Every click handler below captures this bean and pos, so each one acts on the item
            // as it was when the row was bound.
            final CarYqBean.data bean = getItem(pos);

            if (isMe) {
                tv_del.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the delete text's space, so rows look the same
                // whether or not deleting is allowed.
                tv_del.setVisibility(View.INVISIBLE);
            }

            tv_name.setText(bean.username);
            tv_content.setText(bean.dynamic_content);
            tv_liulan.setText(bean.dynamic_bm);
            tv_pl.setText(bean.dynamic_review);
            tv_dianzan.setText(bean.dynamic_like_num);
            tv_time.setText(bean.addtime);


            // A null or empty is_dz hides the like area entirely, which also means its click
            // handler cannot run with an empty value.
            if (!TextUtils.isEmpty(bean.is_dz)) {
                ll_dianzan.setVisibility(View.VISIBLE);
                if (bean.is_dz.equals("1")) {
                    iv_dz.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.dianzan_blue));
                } else {
                    iv_dz.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.dianzan_gray));
                }
            } else {
                ll_dianzan.setVisibility(View.GONE);
            }

            BaseUtils.setAvatarPic(bean.avatar_path, getContext(), iv_avatar);//头像

            ll_dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // "1" means currently liked, so a tap unlikes; any other value, such as the
                    // "2" set by QxdZ, leads to a like.
                    if (bean.is_dz.equals("1")) {
                        QxdZ(bean.id, pos);
                    } else {
                        dianZan(bean.id, pos);
                    }


                }
            });

            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TipUp(bean.id, pos);

                }
            });


            if (bean.dynamic_type.equals("1")) {//图片

                // Exactly one picture uses the single view; zero, two or more go to the three-slot
                // row, where zero leaves every slot hidden.
                if (bean.dynamic_pgdata.size() == 1) {//1张图片
                    ll_duo_pic.setVisibility(View.GONE);
                    videoplayer.setVisibility(View.GONE);
                    iv_single.setVisibility(View.VISIBLE);
                    BaseUtils.setRoundPic(bean.dynamic_pgdata.get(0), getContext(), iv_single, 0, 0);
                } else {
                    iv_single.setVisibility(View.GONE);
                    videoplayer.setVisibility(View.GONE);
                    ll_duo_pic.setVisibility(View.VISIBLE);

                    List<ImageView> picList = new ArrayList<>();
                    picList.add(iv_1);
                    picList.add(iv_2);
                    picList.add(iv_3);

                    List<String> list = new ArrayList<>();

                    // Only the first three entries are shown: with five pictures, subList(0, 3)
                    // covers indexes 0 to 2 and the rest are ignored.
                    if (bean.dynamic_pgdata.size() > 3) {
                        list = bean.dynamic_pgdata.subList(0, 3);
                    } else {
                        list = bean.dynamic_pgdata;
                    }

                    for (int i = 0; i < list.size(); i++) {
                        // Reads from dynamic_pgdata rather than list, which gives the same entry
                        // because i stays below three.
                        BaseUtils.setRoundPic(bean.dynamic_pgdata.get(i), getContext(), picList.get(i), 0, 0);
                        picList.get(i).setVisibility(View.VISIBLE);
                    }
                    // hide slots left over from a recycled item with more pictures
                    for (int i = list.size(); i < picList.size(); i++) {
                        picList.get(i).setVisibility(View.GONE);
                    }


                }


            } else if (bean.dynamic_type.equals("2")) {//视频
                ll_duo_pic.setVisibility(View.GONE);
                iv_single.setVisibility(View.GONE);
                videoplayer.setVisibility(View.VISIBLE);
                // Video rows need at least one dynamic_pgdata entry, and the first one is used
                // both for playback and, on the next line, as the thumbnail source.
                videoplayer.setUp(bean.dynamic_pgdata.get(0), 0, "");  //设置播放视频地址
                Glide.with(getContext()).load(bean.dynamic_pgdata.get(0)).into(videoplayer.thumbImageView); //加载封面图片显示
            }


        }


    }

    /**
     * Likes the entry: on code 200 it marks is_dz "1" and adds one to the like count, then redraws
     * only row pos through notifyItemChanged.
     */
    private void dianZan(String id, final int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", BaseUtils.getUid(getContext()));
        map.put("id", id);
        map.put("token", BaseUtils.getAccessToken(getContext()));

        ((PostFormBuilder) OkHttpUtils.post().tag(this).url(UriApi.gpdn)).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                BaseUtils.getBaseJson(getContext(), response);
                // apiCode is a static field of BaseUtils, read right after getBaseJson handles
                // this response.
                if (BaseUtils.apiCode == 200) {
                    getItem(pos).is_dz = "1";
                    // dynamic_like_num must hold a decimal integer: "12" becomes 13 and is stored
                    // back as "13", and other text throws NumberFormatException.
                    getItem(pos).dynamic_like_num = (Integer.valueOf(getItem(pos).dynamic_like_num) + 1) + "";
                    notifyItemChanged(pos);
                }
                BaseUtils.showToast(getContext(), BaseUtils.apiMsg);
            }
        });
    }

    /**
     * Undoes a like, posting the same fields as dianZan plus type "1"; on success is_dz becomes
     * "2" and the count drops by one, for example from "13" to "12".
     */
    private void QxdZ(String id, final int pos) {

        Map<String, String> map = new HashMap<>();
        map.put("uid", BaseUtils.getUid(getContext()));
        map.put("id", id);
        map.put("type", "1");
        map.put("token", BaseUtils.getAccessToken(getContext()));

        ((PostFormBuilder) OkHttpUtils.post().tag(this).url(UriApi.cance_points)).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                BaseUtils.getBaseJson(getContext(), response);
                if (BaseUtils.apiCode == 200) {
                    getItem(pos).is_dz = "2";
                    getItem(pos).dynamic_like_num = (Integer.valueOf(getItem(pos).dynamic_like_num) - 1) + "";
                    notifyItemChanged(pos);
                }
                BaseUtils.showToast(getContext(), BaseUtils.apiMsg);
            }
        });
    }


    /**
     * Asks for confirmation before deleting; nothing is sent unless the popup's OK button is
     * pressed.
     */
    public void TipUp(final String id, final int index) {

        // The adapter's context is cast to MyFBMYQActivity, so this works only when the adapter
        // was built with that activity; otherwise a ClassCastException is thrown.
        final TipsPop pop = new TipsPop((MyFBMYQActivity) getContext(), "确认删除?", "取消", "确定");
        pop.showPopupWindow();

        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request starts before the popup closes, and its result arrives later through
                // the callback.
                UpList(id, index);
                pop.dismiss();
            }
        });

    }


    /**
     * Deletes entry id on the server; on code 200 it removes index from the data list and redraws
     * the whole list, since every later position shifts by one.
     */
    public void UpList(String id, final int index) {

        Map<String, String> map = new HashMap<>();
        map.put("uid", BaseUtils.getUid(getContext()));
        map.put("id", id);
        map.put("token", BaseUtils.getAccessToken(getContext()));

        ((PostFormBuilder) OkHttpUtils.post().tag(this).url(UriApi.dunamic_de)).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                BaseUtils.getBaseJson(getContext(), response);


                if (BaseUtils.apiCode == 200) {

                    getData().remove(index);
                    notifyDataSetChanged();

                }

                BaseUtils.showToast(getContext(), BaseUtils.apiMsg);
            }
        });

    }


}
