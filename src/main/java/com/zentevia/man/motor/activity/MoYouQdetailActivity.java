/*
 * Shows one community post passed in through the launching intent: its text, counters, an image
 * grid or a video player, and a paged list of comments below it. initView reads the post id and
 * bean from the intent and builds the image adapter, which setData then fills, so initView has to
 * run first. Comment paging shares the page field with the refresh layout's listeners and with
 * refreshSuccess and refreshFail. Like, favorite, follow, delete and the comment actions each POST
 * to the server and, on apiCode 200, flip the matching "1"/"2" flag on bean or on an entry in list
 * and then restyle the views. A sharing popup feeds QQ, Qzone and WeChat from share fields that it
 * fills itself.
 */
package com.zentevia.man.motor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.MYQCommentAdapter;
import com.zentevia.man.motor.base.adapter.KoubeiDetaliImgAdapter;
import com.zentevia.man.motor.base.bean.MoYqBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.entity.mComment;
import com.zentevia.man.motor.myView.MyListView;
import com.zentevia.man.motor.mydialog.BottomDialog;
import com.zentevia.man.motor.mydialog.JuBaoPop;
import com.zentevia.man.motor.mydialog.SharePop;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.DisplayUtils;
import com.zentevia.man.motor.util.UriApi;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoYouQdetailActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.listView)
    MyListView listView;
    /**
     * The comment page number starts at 1. A pull-to-refresh resets it to 1 and load-more raises
     * it before the request. refreshFail lowers it again after a failed load-more, so the same
     * page is asked for on the next attempt.
     */
    private int page = 1;
    /**
     * Backing list shared with commentAdapter. A successful page-1 response clears it and later
     * pages append to it. setZan, setCancleZan and postDel index into it by position, so positions
     * are only valid until the next reload.
     */
    private List<mComment> list = new ArrayList<>();
    /**
     * Created on the first page that contains comments, holding a reference to list; after that it
     * is only notified of changes.
     */
    private MYQCommentAdapter commentAdapter;
    @Bind(R.id.tv_liuyan)
    TextView tv_liuyan;
    @Bind(R.id.tv_name)
    TextView tv_name;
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
    @Bind(R.id.iv_sc)
    ImageView iv_sc;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.iv_zan)
    ImageView iv_zan;
    @Bind(R.id.list_view_pic)
    WrapRecyclerView list_view_pic;
    @Bind(R.id.player)
    VideoView player;
    @Bind(R.id.ll_no_ly)
    LinearLayout ll_no_ly;
    @Bind(R.id.tv_ly_title)
    TextView tv_ly_title;
    @Bind(R.id.tv_gz)
    TextView tv_gz;
    @Bind(R.id.frame_banner)
    FrameLayout frame_banner;
    /**
     * These two views are assigned only when the comment dialog binds its view, so they are null
     * until the dialog has been shown once.
     */
    private EditText mEditText;
    private TextView mButton;
    /**
     * Post id taken from the intent extra "id". Favorite, like, report and the share link use it,
     * while loading comments, posting comments and deleting the post use bean.id.
     */
    private String id;
    private KoubeiDetaliImgAdapter adapter;
    /**
     * Post data read from the intent. Its is_dz, is_sc and is_gz flags are compared against "1"
     * and overwritten with "1" or "2" after successful toggles, and every branch on them reads the
     * updated value.
     */
    private MoYqBean.ordinary bean;
    /**
     * Resizes the player once playback starts, based on the video's own dimensions. A
     * taller-than-wide video gets the screen width minus 50dp and a height of width times 1.777;
     * for example, with a 1080px screen and 50dp equal to 150px that gives 930 by 1652. Any other
     * video gets the full width and a height of width divided by 1.777, so 1080 by 607.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            //监听VideoView播放状态
            switch (playState) {
                case VideoView.STATE_PLAYING:
                    int[] size2 = player.getVideoSize();
                    LogData("视频宽  " + size2[0]);
                    LogData("视频高  " + size2[1]);
                    // Only a strictly taller video takes the narrow branch; a square video, where
                    // height equals width, falls into the full-width branch.
                    if (size2[1] > size2[0]) {
                        int wids3 = DisplayUtils.getWidthPx() - BaseUtils.dp2px(MoYouQdetailActivity.this, 50);
                        BaseUtils.setLinearView(MoYouQdetailActivity.this, player, wids3, (int) (wids3 * 1.777), false);
                    } else {
                        int wids3 = DisplayUtils.getWidthPx();
                        BaseUtils.setLinearView(MoYouQdetailActivity.this, player, wids3, (int) (wids3 / 1.777), false);
                    }

                    break;
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myq_detail);

    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setSmoothScrollbarEnabled(true);
        linearLayoutManager1.setAutoMeasureEnabled(true);
        list_view_pic.setLayoutManager(linearLayoutManager1);
        list_view_pic.setHasFixedSize(true);
        list_view_pic.setNestedScrollingEnabled(false);

        tv_all_title.setText("详情");
        // bean must be present in the intent, because the loop below and almost every other method
        // dereference it without a null check.
        id = getIntent().getStringExtra("id");
        bean = (MoYqBean.ordinary) getIntent().getSerializableExtra("bean");
        // Wraps each image URL as an image LocalMedia in the same order as bean.dynamic_pgdata, so
        // a tapped grid position indexes the matching entry when the picture viewer opens.
        List<LocalMedia> selectList1 = new ArrayList<>();
        for (int i = 0; i < bean.dynamic_pgdata.size(); i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(bean.dynamic_pgdata.get(i));
            media.setMimeType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            media.setDuration(0);
            selectList1.add(media);
        }


        // This three-column vertical grid replaces the linear manager set a few lines above, and
        // it is the one the image list keeps.
        GridLayoutManager mgr = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mgr.setSmoothScrollbarEnabled(true);
        mgr.setAutoMeasureEnabled(true);
        list_view_pic.setLayoutManager(mgr);
        list_view_pic.setHasFixedSize(true);
        list_view_pic.setNestedScrollingEnabled(false);

        adapter = new KoubeiDetaliImgAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                BaseUtils.goSeePicture(MoYouQdetailActivity.this, position, selectList1, false);
            }
        });
        list_view_pic.setAdapter(adapter);

        // Loads the first comment page; page is still 1 here and the request uses bean.id.
        getCommentList();
        tv_right.setVisibility(View.VISIBLE);
        // The author of the post sees 删除 and everyone else sees 举报. onViewClicked later reads this
        // label back to decide between deleting and reporting.
        if (getUid().equals(bean.uid)) {
            tv_right.setText("删除");
        } else {
            tv_right.setText("举报");

        }
        // initAds runs only when the stored "moyouquan_kg" value equals 1; the default passed here
        // is 0.
        if ((int) SharedGet("moyouquan_kg", 0) == 1) {
            initAds();
        }
    }


    @Override
    protected void setListener() {
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes the success path clear list before appending the response.
                page = 1;
                getCommentList();
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request is sent; refreshFail undoes this if the
                // request fails or returns a non-200 code.
                page++;
                getCommentList();

            }
        });
    }

    @Override
    protected void setData() {
        // The counters are shown exactly as the strings stored on bean, without any formatting.
        tv_name.setText(bean.username);
        tv_content.setText(bean.dynamic_content);
        tv_liulan.setText(bean.dynamic_bm);
        tv_pl.setText(bean.dynamic_review);
        tv_ly_title.setText("评论 · " + bean.dynamic_review);
        tv_dianzan.setText(bean.dynamic_like_num);
        tv_time.setText(bean.addtime);
        // Any value other than "1", including "2", shows the gray icon. The same rule applies to
        // is_sc below.
        if (bean.is_dz.equals("1")) {
            iv_zan.setImageResource(R.mipmap.dianzan_blue);
        } else {
            iv_zan.setImageResource(R.mipmap.dianzan_gray);
        }
        if (bean.is_sc.equals("1")) {
            iv_sc.setImageResource(R.mipmap.xing_yelow);
        } else {
            iv_sc.setImageResource(R.mipmap.xing_gray);
        }

        BaseUtils.setAvatarPic(bean.avatar_path, this, iv_avatar);
        // Only dynamic_type "1" is shown as an image grid. Every other type is played as a video
        // from the first entry of dynamic_pgdata, so that list must not be empty for those posts.
        if (bean.dynamic_type.equals("1")) {
            list_view_pic.setVisibility(View.VISIBLE);
            adapter.setData(bean.dynamic_pgdata);
        } else {
            player.setVisibility(View.VISIBLE);
            player.setUrl(bean.dynamic_pgdata.get(0)); //设置视频地址
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent("", false);
            player.setVideoController(controller); //设置控制器
            player.addOnStateChangeListener(mOnStateChangeListener);
            player.start();
        }

        // The follow button is hidden on the user's own post. For anyone else's post it is shown,
        // and getUserInfo fetches the current follow state to label and style it.
        if (bean.uid.equals(getUid())) {
            tv_gz.setVisibility(View.GONE);
        } else {
            tv_gz.setVisibility(View.VISIBLE);
            getUserInfo();
        }
    }

    /**
     * The ids listed here match the ten click forwarders set up in the ViewBinder; each is told
     * apart by the switch below.
     */
    @OnClick({R.id.iv_back, R.id.ll_ly, R.id.ll_sc, R.id.ll_fx, R.id.tv_liuyan, R.id.ll_dianzan, R.id.ll_pl, R.id.tv_right, R.id.tv_gz, R.id.iv_avatar})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.tv_gz:
                setGz();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_avatar:
                if (bean.uid.equals(getUid())) {
                    startActivity(new Intent(MoYouQdetailActivity.this, PersonMsgActivity.class));
                } else {
                    Intent it = new Intent(MoYouQdetailActivity.this, UserDetailActivity.class);
                    it.putExtra("uid", bean.uid);
                    startActivity(it);
                }

                break;
            case R.id.ll_ly:
            // The comment bar and the tv_liuyan text both open the same bottom comment dialog.
            case R.id.tv_liuyan:
                showCommentDialog();
                break;
            case R.id.ll_sc:
                // The request is chosen from the current flag, and that flag is only changed after
                // the server reports success, so a failed request leaves the next tap trying the
                // same action again.
                if (bean.is_sc.equals("1")) {
                    QxShoucang();
                } else {
                    setSoucang();
                }
                break;
            case R.id.ll_fx:
                showSharePop();
                break;
            case R.id.ll_pl:
                break;
            case R.id.ll_dianzan:
                if (bean.is_dz.equals("1")) {
                    QxDz();
                } else {
                    dianZan();
                }
                break;
            case R.id.tv_right:
                // The label set in initView decides the action: 举报 opens the report popup with the
                // intent id, and any other label asks for confirmation before deleting bean.id.
                String s = tv_right.getText().toString();
                if (s.equals("举报")) {
                    new JuBaoPop(this, id, "myq").showPopupWindow();
                } else {
                    TipUp(bean.id);
                }
                break;
        }
    }

    /**
     * 关注
     */
    private void setGz() {
        // is_gz "2" sends a follow request that includes the author's avatar, name and uid; any
        // other value sends an unfollow request with only to_uid. On code 200 the flag is flipped
        // and the button is restyled from the new value, and apiMsg is shown whatever the code.
        String url = UriApi.followtos;

        Map<String, String> param = new HashMap<>();
        if (bean.is_gz.equals("2")) {
            url = UriApi.followtos;
            param.put("uid", getUid());
            param.put("token", getAccessToken());
            param.put("to_avatar", bean.avatar_path);
            param.put("to_username", bean.username);
            param.put("to_uid", bean.uid);
        } else {
            url = UriApi.qx_followtos;
            param.put("uid", getUid());
            param.put("token", getAccessToken());
            param.put("to_uid", bean.uid);
        }
        OkHttpUtils.post().tag(this).url(url).params(param).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                getBaseJson(response);
                if (apiCode == 200) {
                    if (bean.is_gz.equals("2")) {
                        bean.is_gz = "1";
                    } else {
                        bean.is_gz = "2";
                    }
                    if (bean.is_gz.equals("1")) {
                        tv_gz.setText("已关注");
                        tv_gz.setBackground(getResources().getDrawable(R.drawable.shap_gz_gray));
                        tv_gz.setTextColor(getResources().getColor(R.color.text_99));
                    } else {
                        tv_gz.setText("关注");
                        tv_gz.setBackground(getResources().getDrawable(R.drawable.shap_gz_blue));
                        tv_gz.setTextColor(getResources().getColor(R.color.main_green));
                    }
                }
                showToast(apiMsg);

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 收藏动态
     */
    public void setSoucang() {
        // Uses the intent id as dynamic_id. Only a 200 response sets is_sc to "1" and the filled
        // star, which is the state ll_sc reads to send the un-favorite request next time.
        Map<String, String> param = new HashMap<>();
        param.put("uid", getUid());
        param.put("dynamic_id", id);
        param.put("token", getAccessToken());
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.fpdunamic)
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        getBaseJson(response);
                        showToast(apiMsg);
                        if (apiCode == 200) {
                            bean.is_sc = "1";
                            iv_sc.setImageResource(R.mipmap.xing_yelow);
                        }
                    }
                });
    }

    /**
     * 删除动态
     *
     * @param id
     */
    public void TipUp(String id) {
        // Only the OK button of the confirmation popup triggers the delete; the lambda's id is
        // this method's parameter, not the field.
        TipsPop pop = new TipsPop(this, "确认删除?", "取消", "确定");
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpList(id);
                pop.dismiss();
            }
        });
    }

    /**
     * On 200 the activity finishes right away; the toast is still shown, both after success and
     * after failure.
     */
    public void UpList(String id) {
        Map<String, String> param = new HashMap<>();
        param.put("uid", getUid());
        param.put("id", id);
        param.put("token", getAccessToken());
        OkHttpUtils.post().tag(this).url(UriApi.dunamic_de).params(param).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                if (apiCode == 200) {
                    finish();
                }
                showToast(apiMsg);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 取消收藏动态
     */
    public void QxShoucang() {
        // Mirror of setSoucang: same parameters, a different endpoint, and on 200 it sets is_sc to
        // "2" with the gray star.
        Map<String, String> param = new HashMap<>();
        param.put("uid", getUid());
        param.put("dynamic_id", id);
        param.put("token", getAccessToken());
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.qxfpdunamic)
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        getBaseJson(response);
                        showToast(apiMsg);
                        if (apiCode == 200) {
                            bean.is_sc = "2";
                            iv_sc.setImageResource(R.mipmap.xing_gray);
                        }
                    }
                });
    }

    /**
     * 点赞
     */
    public void dianZan() {
        // On 200 the like count is parsed, raised by one and written back as a string, so "12"
        // becomes "13". dynamic_like_num must therefore hold a plain decimal integer.
        showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("uid", getUid());
        param.put("id", id);
        param.put("token", getAccessToken());
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.gpdn)
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        getBaseJson(response);
                        if (apiCode == 200) {
                            bean.dynamic_like_num = (Integer.valueOf(bean.dynamic_like_num) + 1) + "";
                            tv_dianzan.setText(bean.dynamic_like_num);
                            iv_zan.setImageResource(R.mipmap.dianzan_blue);
                            bean.is_dz = "1";
                        }
                        showToast(apiMsg);
                    }
                });
    }

    /***
     * 取消动态点赞
     */
    public void QxDz() {
        // type "1" marks the target as the post itself; setCancleZan sends "2" to the same
        // endpoint for a comment. On 200 the count drops by one, so "13" becomes "12", and is_dz
        // becomes "2".
        showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("uid", getUid());
        param.put("id", id);
        param.put("type", "1");
        param.put("token", getAccessToken());
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.cance_points)
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        getBaseJson(response);
                        if (apiCode == 200) {
                            bean.dynamic_like_num = (Integer.valueOf(bean.dynamic_like_num) - 1) + "";
                            tv_dianzan.setText(bean.dynamic_like_num);
                            iv_zan.setImageResource(R.mipmap.dianzan_gray);
                            bean.is_dz = "2";
                        }
                        showToast(apiMsg);
                    }
                });
    }

    /**
     * Closes whichever indicator the current request opened. On page 1 it finishes the refresh. On
     * later pages it finishes the load-more and steps page back, so if page 3 fails the next
     * load-more asks for 3 again.
     */
    public void refreshFail() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishLoadMore(false);
                page--;
            }
        }
    }

    /**
     * Chooses between finishing the refresh and finishing the load-more by the same page test as
     * refreshFail, but leaves page unchanged.
     */
    public void refreshSuccess() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh();
            } else {
                mLayoutBase.finishLoadMore();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The player is forwarded these lifecycle calls for every post, including image posts,
        // where it stays hidden.
        player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
    }

    @Override
    public void onBackPressed() {
        // The activity only goes back when the player does not handle the back press itself.
        if (!player.onBackPressed()) {
            super.onBackPressed();
        }
    }


    /**
     * Kept as a field so that setComment can dismiss the dialog after a comment is posted
     * successfully.
     */
    BottomDialog dialog;

    private void showCommentDialog() {
        // Touching outside does not close the dialog. initCommentView runs through the view
        // listener to bind the dialog's views each time it is created.
        dialog = BottomDialog.create(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_comment_view)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        initCommentView(v);
                    }
                })
                .setDimAmount(0.6f)
                .setCancelOutside(false)
                .setTag("comment")
                .show();
    }

    private void initCommentView(View v) {
        mEditText = v.findViewById(R.id.edit_text);
        mButton = v.findViewById(R.id.comment_btn);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled and coloured green only while the text is non-empty;
                // clearing the field disables it and turns it gray again.
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    mButton.setTextColor(getResources().getColor(R.color.text_99));
                    mButton.setEnabled(false);
                } else {
                    mButton.setTextColor(getResources().getColor(R.color.main_green));
                    mButton.setEnabled(true);
                }
            }
        });
        // Posting defers focus and the soft keyboard until the edit text has been attached inside
        // the dialog.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEditText, 0);
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content is checked again on click, so an empty text still gets a toast
                // instead of a request.
                if (isEmpty(mEditText.getText().toString())) {
                    showToast("请输入内容");
                } else {
                    setComment(mEditText.getText().toString());
                }
            }
        });
    }

    /**
     * 发表评论
     */
    public void setComment(String content) {
        // The input is cleared as soon as the request is built, before any response arrives.
        mEditText.setText("");
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.dunamic_pl)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", bean.id)
                .addParams("dy_content", content)
                .addParams("d_uid", bean.uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            // After a successful comment the dialog closes and the list reloads
                            // from page 1, which also recounts the comment labels from the new
                            // list.
                            dialog.dismiss();
                            page = 1;
                            getCommentList();
                            showToast(apiMsg);
                        }
                    }
                });
    }


    /**
     * Asks for confirmation first; only OK dismisses the popup and sends the delete for that
     * comment id and list position.
     */
    public void setDel(String id, int pos) {
        TipsPop pop = new TipsPop(this, "确认删除这条评论？", "取消", "确定");
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                postDel(id, pos);
            }
        });

    }

    public void postDel(String id, int pos) {
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.dunamic_dedt)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);
                            // pos must still point at the same entry in list. A reload between the
                            // tap and this response would remove whatever entry now sits at that
                            // position.
                            list.remove(pos);
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * Fetches one page of comments for bean.id at the current page. A non-200 reply or a network
     * error calls refreshFail. A successful reply is parsed and appended to list, and the counters
     * and the adapter are refreshed from it.
     */
    public void getCommentList() {
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.dunamic_info)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", bean.id)
                .addParams("page_num", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                        refreshFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String json = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            refreshFail();
                        } else {
                            // A page-1 success clears list first, so a refresh replaces the
                            // comments instead of appending to them.
                            if (page == 1) {
                                list.clear();
                                if (commentAdapter != null) {
                                    commentAdapter.notifyDataSetChanged();
                                }
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // dunamic_list is either an array of comments or a text message.
                                // getString yields text for both, and the check looks for the
                                // no-more-comments wording before the value is read as an array.
                                boolean is_no = jsonObject.getString("dunamic_list").contains("暂时没有更多评论");
                                if (!is_no) {
                                    JSONArray jsonArray5 = jsonObject.getJSONArray("dunamic_list");
                                    refreshSuccess();
                                    ll_no_ly.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArray5.length(); i++) {
                                        JSONObject item = jsonArray5.getJSONObject(i);
                                        mComment coment = new mComment();
                                        // A comment's id is optional in the response, while every
                                        // other field below is required; a missing one raises
                                        // JSONException and stops the loop.
                                        if (item.has("id")) {
                                            coment.setId(item.getString("id"));
                                        }
                                        coment.setContent(item.getString("content"));
                                        coment.setUsername(item.getString("username"));
                                        coment.setAvatar_path(item.getString("avatar_path"));
                                        coment.setIs_fabulous(item.getString("is_dz"));
                                        coment.setFabulous(item.getString("fabulous"));
                                        coment.setComment_count(item.getString("dy_count"));
                                        coment.setAddtime(item.getString("addtime"));
                                        coment.setUid(item.getString("uid"));
                                        list.add(coment);
                                    }

                                    // Both counters show the number of comments loaded so far
                                    // rather than bean.dynamic_review. For example, pages of 10
                                    // and then 4 comments show 14.
                                    tv_pl.setText(list.size() + "");
                                    tv_ly_title.setText("评论 · " + list.size());
                                    LogData(list.size() + "");
                                    if (commentAdapter == null) {
                                        commentAdapter = new MYQCommentAdapter(list, MoYouQdetailActivity.this, bean.uid, bean.id);
                                        listView.setAdapter(commentAdapter);
                                    } else {
                                        commentAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // On page 1 this shows the empty view and closes the refresh
                                    // through refreshFail, which leaves page at 1. On every page
                                    // it marks that there is no more data, which stops further
                                    // load-more, and page is not stepped back.
                                    if (page == 1) {
                                        ll_no_ly.setVisibility(View.VISIBLE);
                                        refreshFail();
                                    }
                                    mLayoutBase.finishLoadMoreWithNoMoreData();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }


    /**
     * 评论点赞
     */
    public void setZan(String id, int pos) {
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.tose_points)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                        if (apiCode == 200) {
                            try {
                                showToast(apiMsg);
                                mComment c = list.get(pos);
                                c.setFabulous(Integer.valueOf(c.getFabulous()) + 1 + "");
                                c.setIs_fabulous("1");
                                list.set(pos, c);
                                commentAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }


    /**
     * 评论取消点赞
     */
    public void setCancleZan(String id, int pos) {
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.cance_points)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", id)
                .addParams("type", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                        if (apiCode == 200) {
                            try {
                                showToast(apiMsg);
                                mComment c = list.get(pos);
                                c.setFabulous(Integer.valueOf(c.getFabulous()) - 1 + "");
                                c.setIs_fabulous("2");
                                list.set(pos, c);
                                commentAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }

    /**
     * These fields are assigned in showSharePop, which must run before shareToQQ or shareToQZone
     * uses them.
     */
    private Tencent mTencent;
    private Bundle params;
    private MyIUiListener mIUiListener;

    /**
     * Builds a default-type QQ share from the share fields. The SDK call is posted to a Handler
     * created on the calling thread, so it runs after the click handler's pop.dismiss() has
     * returned.
     */
    private void shareToQQ() {
        params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);//标题(必填)
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareContent);//摘要(必填)
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);//内容地址（必填）
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, logoUrl);//分享的图片URL
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "MAN共享摩托");
        params.putString(QQShare.SHARE_TO_QQ_EXT_STR, "其它附加功能");
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQQ(MoYouQdetailActivity.this, params, mIUiListener);
            }
        });
    }

    /**
     * Qzone takes its image URL as a list, so the single logoUrl is wrapped in a one-element
     * ArrayList.
     */
    private void shareToQZone() {
        params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);//标题(必填)
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareContent);//摘要(必填)
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);//内容地址（必填）
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add(logoUrl);
        params.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, stringArrayList);//分享的图片URL
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "MAN共享摩托");
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQzone(MoYouQdetailActivity.this, params, mIUiListener);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the Tencent SDK with a new listener first; the
        // explicit check that follows also passes matching share results to mIUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new MyIUiListener());
        // QQ SDK API request; share result codes for QQ, Qzone and legacy share
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, mIUiListener);
        }
    }

    /**
     * Only a completed share gives feedback, a toast; errors and cancels are ignored.
     */
    class MyIUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            showToast("分享成功");
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Volatile because returnBitMap's background thread replaces it while wechatShare reads it on
     * the main thread.
     */
    private volatile Bitmap bitmap;

    /**
     * flag 0 shares to a single chat and any other value to the timeline; the wxfriend button
     * passes 1 and the wx button passes 0. The current time in milliseconds serves as the
     * request's transaction id.
     */
    private void wechatShare(int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareContent;
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }


    private IWXAPI api;

    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String logoUrl = "";

    /**
     * The WeChat and QQ APIs are created again each time the popup opens. The share text is the
     * post content and the link is the intent id appended to a fixed share address. The thumbnail
     * starts as a bundled icon. For image posts a download of the first image may replace it
     * later, while video posts leave logoUrl at its previous value, which is "" the first time.
     */
    public void showSharePop() {
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", MoYouQdetailActivity.this);
        mIUiListener = new MyIUiListener();
        shareTitle = bean.dynamic_content;
        shareContent = bean.dynamic_content;
        shareUrl = "http://api.motor.example/index.php/share/dynshare?id=" + id;
        if (bean.dynamic_type.equals("1")) {
            logoUrl = bean.dynamic_pgdata.get(0);
            bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ease_app_panel_video_icon);
            returnBitMap(logoUrl);
        } else {
            bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ease_app_panel_video_icon);
        }
        SharePop pop = new SharePop(this);
        pop.setGoneEwm();
        pop.showPopupWindow();
        pop.setQQClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQQ();
                pop.dismiss();
            }
        });
        pop.setqqZoneClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQZone();
                pop.dismiss();
            }
        });

        pop.setWxfriendClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatShare(1);
                pop.dismiss();
            }
        });

        pop.setWxClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatShare(0);
                pop.dismiss();
            }
        });

    }

    /**
     * Starts a download thread and returns the current bitmap straight away, without waiting for
     * the thread. The thread later scales the image to 50 by 50 pixels, so a 400 by 200 image gets
     * scales of 0.125 and 0.25. If the URL is malformed or the image cannot be decoded, the thread
     * exits and the earlier bitmap stays.
     */
    public Bitmap returnBitMap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    Bitmap source = BitmapFactory.decodeStream(is);
                    if (source == null) {
                        is.close();
                        return;
                    }
                    // 计算缩放比例
                    int width = source.getWidth();
                    int height = source.getHeight();
                    float scaleWidth = 50f / width;
                    float scaleHeight = 50f / height;
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleHeight);
                    // 得到新的图片
                    bitmap = Bitmap.createBitmap(source, 0, 0, width, height,
                            matrix, true);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return bitmap;
    }


    /**
     * 获取他人信息
     */
    public void getUserInfo() {
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.someone_information)
                .addParams("uid", getUid())
                .addParams("id", bean.uid)
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        String json = getBaseJson(response);
                        if (apiCode == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                bean.is_gz = jsonObject.getString("is_gz");
                                if (bean.is_gz.equals("2")) {
                                    tv_gz.setText("关注");
                                    tv_gz.setTextColor(getResources().getColor(R.color.main_green));
                                    tv_gz.setBackground(getResources().getDrawable(R.drawable.shap_gz_blue));
                                } else {
                                    tv_gz.setText("已关注");
                                    tv_gz.setTextColor(getResources().getColor(R.color.text_99));
                                    tv_gz.setBackground(getResources().getDrawable(R.drawable.shap_gz_gray));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    public void initAds() {
    }
}
