/*
 * Shows one post with its pictures or video, author, counters and a paged comment list. From here
 * the user can like, collect, follow, report or delete the post, write and delete comments, like
 * comments, and share to QQ, QZone or WeChat. initView reads the intent extras and starts the
 * first comment fetch, and setData draws the header from the same bean, so it depends on initView
 * having run first. Each action posts a form carrying uid and token through OkHttpUtils, and on
 * apiCode 200 flips a flag on bean and redraws its icon. bean therefore holds the screen's live
 * state, while page and list are shared by every comment request.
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
import android.support.annotation.NonNull;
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
import com.zentevia.man.motor.adapter.MYQCommentAdapterSc;
import com.zentevia.man.motor.base.adapter.MyqPicAdapter;
import com.zentevia.man.motor.base.bean.CarYqBean;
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
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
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

/**
 * Detail screen for one post. The post arrives as a serialized CarYqBean.data in the "bean" extra
 * and its id in the "id" extra, and the screen is built from that bean. Flags on the bean use "1"
 * for on and "2" for off (is_dz, is_sc, is_gz).
 */
public class MoYouQdetailActivitySc extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.listView)
    MyListView listView;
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
    /**
     * Shared post state. setData draws from it, and the like, collect and follow callbacks rewrite
     * is_dz, is_sc, is_gz and dynamic_like_num. The next tap therefore sends the opposite request.
     */
    private CarYqBean.data bean;
    @Bind(R.id.list_view_pic)
    WrapRecyclerView list_view_pic;
    @Bind(R.id.player)
    VideoView player;
    private MyqPicAdapter picAdapter;
    /**
     * 1-based comment page sent as page_num. A value of 1 means a refresh that replaces list;
     * higher values append to it.
     */
    private int page = 1;
    private MYQCommentAdapterSc commentAdapter;
    /**
     * Post id from the "id" extra, used by collect, like, report and the share link. Posting a
     * comment, fetching comments and deleting the post use bean.id instead.
     */
    private String id;
    /**
     * Backing list, handed to the comment adapter once and mutated in place afterwards, so
     * notifyDataSetChanged is enough to redraw it.
     */
    private List<mComment> list = new ArrayList<>();
    @Bind(R.id.ll_no_ly)
    LinearLayout ll_no_ly;
    @Bind(R.id.tv_ly_title)
    TextView tv_ly_title;
    @Bind(R.id.tv_gz)
    TextView tv_gz;
    @Bind(R.id.frame_banner)
    FrameLayout frame_banner;
    /**
     * Resizes the player once playback starts, because only then does getVideoSize report the real
     * dimensions. Portrait video gets the screen width minus 50dp with a height 1.777 times that.
     * Landscape video gets the full width with height width / 1.777.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        //监听VideoView播放状态
        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_PLAYING:
                    int[] videoSize = player.getVideoSize();
                    LogData("视频宽  " + videoSize[0]);
                    LogData("视频高  " + videoSize[1]);
                    // Landscape example: a 1080px wide screen gives a height of (int)(1080 /
                    // 1.777) = 607px.
                    if (videoSize[1] > videoSize[0]) {
                        // Portrait example: if 50dp is 150px on a 1080px screen, width is 930 and
                        // height is (int)(930 * 1.777) = 1652.
                        int width = DisplayUtils.getWidthPx() - BaseUtils.dp2px(MoYouQdetailActivitySc.this, 50);
                        BaseUtils.setLinearView(MoYouQdetailActivitySc.this, player, width, (int) (width * 1.777), false);
                    } else {
                        int width = DisplayUtils.getWidthPx();
                        BaseUtils.setLinearView(MoYouQdetailActivitySc.this, player, width, (int) (width / 1.777), false);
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
    protected void initView(View v) {
        // Nested scrolling is turned off and auto-measure turned on, so the picture list sizes
        // itself to its content and does not scroll on its own inside the page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        list_view_pic.setLayoutManager(layoutManager);
        list_view_pic.setHasFixedSize(true);
        list_view_pic.setNestedScrollingEnabled(false);
        tv_all_title.setText("车友圈详情");

        // Both extras must be present. bean is dereferenced just below, so a missing one throws
        // NullPointerException before the screen is built.
        id = getIntent().getStringExtra("id");
        bean = (CarYqBean.data) getIntent().getSerializableExtra("bean");

        // Builds the viewer list from every media path, each with mime type 1 and zero duration.
        // The click listener captures selectList, so tapping item n opens the viewer at index n of
        // this same list.
        List<LocalMedia> selectList = new ArrayList<>();
        for (int i = 0; i < bean.dynamic_pgdata.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(bean.dynamic_pgdata.get(i));
            localMedia.setMimeType(1);
            localMedia.setDuration(0);
            selectList.add(localMedia);
        }
        picAdapter = new MyqPicAdapter(this);
        picAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView view, View childView, int position) {
                BaseUtils.goSeePicture(MoYouQdetailActivitySc.this, position, selectList, false);
            }
        });
        list_view_pic.setAdapter(picAdapter);
        // The first comment fetch goes out here, with page at its initial value 1.
        getCommentList();

        tv_right.setVisibility(View.VISIBLE);
        // The owner sees the delete label and everyone else sees the report label. onViewClicked
        // later tells the two apart by comparing this text, so the strings here and there must
        // stay identical.
        if (getUid().equals(bean.uid)) {
            tv_right.setText("删除");
        } else {
            tv_right.setText("举报");
        }

        // initAds only runs when the stored moyouquan_kg setting is 1. With the default of 0 it is
        // skipped.
        int response = (int) SharedGet("moyouquan_kg",0);
        if(response==1){
            initAds();
        }

    }

    public void initAds(){
    }

    @Override
    protected void setListener() {

        // Pull-to-refresh restarts from page 1, which makes the next successful response clear
        // list before adding rows.
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getCommentList();
            }
        });

        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more moves page forward before the request. A failed request steps it back
                // in refreshFail.
                page++;
                getCommentList();
            }
        });
    }

    @Override
    protected void setData() {

        // Counters are shown as the server's strings. getCommentList later overwrites tv_pl and
        // tv_ly_title with the number of comments loaded so far.
        tv_name.setText(bean.username);
        tv_content.setText(bean.dynamic_content);
        tv_liulan.setText(bean.dynamic_bm);
        tv_pl.setText(bean.dynamic_review);
        tv_ly_title.setText("评论 · " + bean.dynamic_review);
        tv_dianzan.setText(bean.dynamic_like_num);
        tv_time.setText(bean.addtime);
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
        // dynamic_type "1" shows the picture list. Any other value treats the first media path as
        // a video URL and starts playing it, so such a post needs at least one entry in
        // dynamic_pgdata.
        if (bean.dynamic_type.equals("1")) {
            list_view_pic.setVisibility(View.VISIBLE);
            picAdapter.setData(bean.dynamic_pgdata);
        } else {
            player.setVisibility(View.VISIBLE);
            player.setUrl(bean.dynamic_pgdata.get(0));
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent("", false);
            player.setVideoController(controller);
            // The state listener is added before start, so it sees the STATE_PLAYING transition
            // that triggers the resize.
            player.addOnStateChangeListener(mOnStateChangeListener);
            player.start();
        }
        // Own posts hide the follow button. For other authors, the button's text and style are set
        // only when getUserInfo answers; that call also loads the is_gz value setGz depends on.
        if (bean.uid.equals(getUid())) {
            tv_gz.setVisibility(View.GONE);
        } else {
            tv_gz.setVisibility(View.VISIBLE);
            getUserInfo();
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_ly, R.id.ll_pl, R.id.ll_sc, R.id.ll_fx, R.id.tv_gz, R.id.ll_dianzan,
            R.id.iv_avatar, R.id.tv_right, R.id.tv_liuyan})
    public void onViewClicked(View view) {
        // A true result from util.check ends the click here, before the id switch runs.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Both the comment row and the comment label open the same comment dialog.
            case R.id.ll_ly:
            case R.id.tv_liuyan:
                showCommentDialog();
                break;
            case R.id.iv_avatar:
                // Another user's avatar opens their profile, passing their uid. Tapping your own
                // avatar opens your personal info screen instead.
                if (!bean.uid.equals(getUid())) {
                    Intent i = new Intent(this, UserDetailActivity.class);
                    i.putExtra("uid", bean.uid);
                    startActivity(i);
                } else {
                    startActivity(new Intent(this, PersonMsgActivity.class));
                }
                break;
            case R.id.ll_sc:
                // The request is chosen from bean.is_sc as it stands now. The flag only changes in
                // the success callback, not when the request is sent.
                if (bean.is_sc.equals("1")) {
                    QxShoucang();
                } else {
                    setSoucang();
                }
                break;
            case R.id.ll_fx:
                showSharePop();
                break;
            case R.id.tv_gz:
                setGz();
                break;
            case R.id.ll_dianzan:
                if (bean.is_dz.equals("1")) {
                    QxDz();
                } else {
                    dianZan();
                }
                break;
            case R.id.tv_right:
                // Compares against the label set in initView. Report opens a popup with the intent
                // id, while delete asks for confirmation with bean.id.
                if (tv_right.getText().toString().equals("举报")) {
                    JuBaoPop pop = new JuBaoPop(this, id, "myq");
                    pop.showPopupWindow();
                } else {
                    TipUp(bean.id);
                }
                break;
        }
    }

    /**
     * is_gz "2" sends a follow that includes the author's avatar and name. Any other value sends
     * an unfollow carrying only to_uid. On 200 the flag flips and the button is redrawn from the
     * new value; for example "2" becomes "1" and the button shows the gray followed style.
     */
    private void setGz() {
        Map<String, String> map = new HashMap<>();
        String url;
        if (bean.is_gz.equals("2")) {
            url = UriApi.followtos;
            map.put("uid", getUid());
            map.put("token", getAccessToken());
            map.put("to_avatar", bean.avatar_path);
            map.put("to_username", bean.username);
            map.put("to_uid", bean.uid);
        } else {
            url = UriApi.qx_followtos;
            map.put("uid", getUid());
            map.put("token", getAccessToken());
            map.put("to_uid", bean.uid);
        }

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.tag(this).url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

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
                // The server message is shown whether or not the call succeeded.
                showToast(apiMsg);
            }
        });
    }

    /**
     * The confirm button runs UpList with the given post id and then closes the popup.
     */
    public void TipUp(String id) {
        final TipsPop pop = new TipsPop(this, "确认删除?", "取消", "确定");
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
     * Deletes the post. On apiCode 200 the activity finishes; otherwise only the server message is
     * shown.
     */
    public void UpList(String tid) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("id", tid);
        map.put("token", getAccessToken());
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.tag(this).url(UriApi.dunamic_de).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                if (apiCode == 200) {
                    finish();
                }
                showToast(apiMsg);
            }
        });
    }

    /**
     * Marks the post as collected. The icon and is_sc change only on 200, while the message toast
     * shows either way.
     */
    public void setSoucang() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("dynamic_id", id);
        map.put("token", getAccessToken());
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.tag(this).url(UriApi.fpdunamic).params(map).build().execute(new StringCallback() {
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
     * Reverse of setSoucang: on 200, is_sc goes back to "2" and the star turns gray.
     */
    public void QxShoucang() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("dynamic_id", id);
        map.put("token", getAccessToken());
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.tag(this).url(UriApi.qxfpdunamic).params(map).build().execute(new StringCallback() {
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
     * Likes the post. On 200 the count string is parsed, raised by one and written back, e.g. "12"
     * becomes "13". Integer.valueOf throws NumberFormatException if dynamic_like_num is not a
     * plain integer.
     */
    public void dianZan() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("id", id);
        map.put("token", getAccessToken());
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.tag(this).url(UriApi.gpdn).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {

                hiddenLoading();
                getBaseJson(response);
                if (apiCode == 200) {
                    bean.dynamic_like_num = "" + (Integer.valueOf(bean.dynamic_like_num) + 1);
                    tv_dianzan.setText(bean.dynamic_like_num);
                    iv_zan.setImageResource(R.mipmap.dianzan_blue);
                    bean.is_dz = "1";
                }
                showToast(apiMsg);
            }
        });

    }

    /**
     * Sends type "1" to the same cancel endpoint that setCancleZan uses with type "2". On 200 the
     * count drops by one, e.g. "13" becomes "12", and is_dz returns to "2".
     */
    public void QxDz() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("id", id);
        map.put("type", "1");
        map.put("token", getAccessToken());
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.tag(this).url(UriApi.cance_points).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {

                hiddenLoading();
                getBaseJson(response);
                if (apiCode == 200) {
                    bean.dynamic_like_num = "" + (Integer.valueOf(bean.dynamic_like_num) - 1);
                    tv_dianzan.setText(bean.dynamic_like_num);
                    iv_zan.setImageResource(R.mipmap.dianzan_gray);
                    bean.is_dz = "2";
                }
                showToast(apiMsg);
            }
        });

    }

    /**
     * page 1 means a refresh was running, so only that spinner is closed as failed. For later
     * pages, the load-more spinner is closed and page is stepped back so the next pull-up asks for
     * the same page. Example: a failed load of page 3 leaves page at 2, and the next load-more
     * tries page 3 again.
     */
    public void refreshFail() {

        // The null check means a callback arriving after the fields have been cleared does
        // nothing.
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
     * Closes whichever spinner matches page, without changing page.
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
        // player is bound for picture posts too, so pause, resume and release run for every post,
        // not only videos.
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
        // The activity only closes when the player reports that it did not consume the back press.
        if (!player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    // 显示评论弹框
    private TextView mButton;
    /**
     * Dialog views, reassigned each time the comment dialog binds its layout. setComment reads
     * mEditText and dialog, so it needs the dialog to have been shown.
     */
    private EditText mEditText;
    BottomDialog dialog;

    /**
     * Builds a bottom dialog that a tap outside does not close. Its layout is handed to
     * initCommentView when the dialog creates its view.
     */
    private void showCommentDialog() {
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

        // The send button is enabled only while the box has text. The click handler checks for
        // empty input again anyway.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (TextUtils.isEmpty(s.toString())) {
                    mButton.setTextColor(getResources().getColor(R.color.text_99));
                    mButton.setEnabled(false);
                } else {
                    mButton.setTextColor(getResources().getColor(R.color.main_green));
                    mButton.setEnabled(true);
                }

            }
        });

        // Focus and the soft keyboard are requested in a posted runnable, so they run after the
        // current layout pass, once the field is on screen.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, 0);
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isEmpty(mEditText.getText().toString())) {
                    showToast("请输入内容");
                    return;
                }
                setComment(mEditText.getText().toString());

            }
        });


    }

    /**
     * The text box is cleared before the request is sent, whatever the outcome. On 200 the dialog
     * closes and the list reloads from page 1, so the new comment appears.
     */
    public void setComment(String s) {
        mEditText.setText("");
        OkHttpUtils.post().tag(this).url(UriApi.dunamic_pl)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", bean.id)
                .addParams("dy_content", s)
                .addParams("d_uid", bean.uid).build().execute(new StringCallback() {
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
                    dialog.dismiss();
                    page = 1;
                    getCommentList();
                    showToast(apiMsg);
                }
            }
        });
    }

    /**
     * Takes a comment id and that comment's index in list. The request is sent only after the user
     * confirms.
     */
    public void setDel(final String id, final int pos) {
        final TipsPop pop = new TipsPop(MoYouQdetailActivitySc.this, "确认删除这条评论？", "取消", "确定");
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                postDel(id, pos);
            }
        });
    }

    /**
     * On 200 the row at pos is removed directly instead of reloading the list, so pos must still
     * point to the row that was tapped.
     */
    public void postDel(String id, final int pos) {

        OkHttpUtils.post().tag(this).url(UriApi.dunamic_dedt)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", id).build().execute(new StringCallback() {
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
                    list.remove(pos);
                    commentAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Fetches the current page of comments for bean.id. A network error or a non-200 answer goes
     * to refreshFail, which also steps page back for load-more. Parsed rows are appended to list,
     * and the adapter is created on the first success and refreshed after that.
     */
    public void getCommentList() {
        OkHttpUtils.post().tag(this).url(UriApi.dunamic_info)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", bean.id)
                .addParams("page_num", page + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
                refreshFail();
            }

            @Override
            public void onResponse(String response, int id) {

                String baseJosn = getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                    refreshFail();
                } else {
                    // On page 1 the list is emptied before parsing, so a refresh replaces rows
                    // rather than appending them.
                    if (page == 1) {
                        list.clear();
                        if (commentAdapter != null) commentAdapter.notifyDataSetChanged();
                    }
                    try {
                        JSONObject object = new JSONObject(baseJosn);
                        // dunamic_list is read as a string first, because the server puts that
                        // marker text there instead of an array when no comments remain. On page 1
                        // the empty hint is shown too, and in every case load-more is closed with
                        // no more data.
                        if (object.getString("dunamic_list").contains("暂时没有更多评论")) {
                            if (page == 1) {
                                ll_no_ly.setVisibility(View.VISIBLE);
                                refreshFail();
                            }
                            mLayoutBase.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        JSONArray array = object.getJSONArray("dunamic_list");
                        // Rows are parsed after the spinner closes. Only id is optional; any other
                        // missing key throws JSONException, which stops parsing at that row and
                        // keeps the rows already added.
                        refreshSuccess();
                        ll_no_ly.setVisibility(View.GONE);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            mComment bean = new mComment();
                            if (obj.has("id"))
                                bean.setId(obj.getString("id"));
                            bean.setContent(obj.getString("content"));
                            bean.setUsername(obj.getString("username"));
                            bean.setAvatar_path(obj.getString("avatar_path"));
                            bean.setIs_fabulous(obj.getString("is_dz"));
                            bean.setFabulous(obj.getString("fabulous"));
                            bean.setComment_count(obj.getString("dy_count"));
                            bean.setAddtime(obj.getString("addtime"));
                            bean.setUid(obj.getString("uid"));
                            list.add(bean);
                        }
                        // These counters show rows loaded so far, not the post's total. For
                        // example, after two pages of 10 comments both show 20.
                        tv_pl.setText(list.size() + "");
                        tv_ly_title.setText("评论 · " +list.size());
                        LogData(list.size() + "");
                        // The adapter receives the post owner's uid and the post id. bean here is
                        // the post field, because the loop's local bean is out of scope at this
                        // point.
                        if (commentAdapter == null) {
                            commentAdapter = new MYQCommentAdapterSc(list, MoYouQdetailActivitySc.this, bean.uid, bean.id);
                            listView.setAdapter(commentAdapter);
                        } else {
                            commentAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    /**
     * Likes one comment. On 200, the row at pos gets fabulous raised by one and is_fabulous set to
     * "1". Any exception, such as a stale pos or a non-numeric count, is caught and printed, and
     * the row is left unchanged.
     */
    public void setZan(String id, final int pos) {
        OkHttpUtils.post().tag(this).url(UriApi.tose_points)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", id).build().execute(new StringCallback() {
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
                        mComment bean = list.get(pos);
                        bean.setFabulous(
                                "" + (Integer.valueOf(bean.getFabulous()) + 1)
                        );
                        bean.setIs_fabulous("1");
                        list.set(pos, bean);
                        commentAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Mirror of setZan using type "2": on 200 the count drops by one and is_fabulous becomes "2".
     */
    public void setCancleZan(String id, final int pos) {
        OkHttpUtils.post().tag(this).url(UriApi.cance_points)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", id)
                .addParams("type", "2").build().execute(new StringCallback() {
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
                        mComment bean = list.get(pos);
                        bean.setFabulous(
                                "" + (Integer.valueOf(bean.getFabulous()) - 1)
                        );
                        bean.setIs_fabulous("2");
                        list.set(pos, bean);
                        commentAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Share state filled by showSharePop and read by the QQ, QZone and WeChat senders. The share
     * methods therefore depend on showSharePop having run first.
     */
    private IWXAPI api;
    private Tencent mTencent;
    private MyIUiListener mIUiListener;
    private String shareTitle, shareContent = "", shareUrl = "", logoUrl = "";
    /**
     * volatile because the download thread in returnBitMap writes this field while wechatShare
     * reads it on the main thread.
     */
    private volatile Bitmap bitmap;
    private Bundle params;

    //分享到QQ
    private void shareToQQ() {

        // params is a field, not a local, because the posted runnable reads it after this method
        // has returned.
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);  //标题
        params.putString("summary", shareContent);  //摘要
        params.putString("targetUrl", shareUrl);//内容地址
        params.putString("imageUrl", logoUrl);//网络图片地址
        params.putString("appName", "MAN共享摩托");//应用名称
        params.putString("cflag", "其它附加功能");
        // Posted to the main looper, so the SDK call runs after the popup's click handling has
        // finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQQ(MoYouQdetailActivitySc.this, params, mIUiListener);
            }
        });

    }

    /**
     * Only a completed share shows a toast; errors and cancels are silent.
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

    //分享到QQ空间
    private void shareToQZone() {
        // QZone takes a list of image URLs, so the single logoUrl is wrapped in a one-element
        // list.
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle); // 标题
        params.putString("summary", shareContent); // 摘要
        params.putString("targetUrl", shareUrl); // 分享的URL
        ArrayList<String> imageUrlList = new ArrayList<>();
        imageUrlList.add(logoUrl);
        params.putStringArrayList("imageUrl", imageUrlList); // 图片地址
        params.putString("appName", "MAN共享摩托");  // 应用名称
        new Handler().post(new Runnable() {

            @Override

            public void run() {
                mTencent.shareToQzone(MoYouQdetailActivitySc.this, params, mIUiListener);
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the SDK first, here with a fresh listener. The extra
        // handleResultData call runs only for request code 10100 with one of the three listed
        // result codes, and it uses the listener set by showSharePop.
        Tencent.onActivityResultData(requestCode, resultCode, data, new MyIUiListener());
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, mIUiListener);
            }
        }
    }

    /**
     * flag 0 targets a single chat session; any other value targets the timeline. The thumbnail is
     * whatever bitmap holds at the moment of the tap.
     */
    private void wechatShare(int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareContent;
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp serves as the request's transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Creates the SDK clients and fills the share fields every time the popup opens. Picture posts
     * start with the bundled icon as thumbnail and, when the first picture path is not empty,
     * download that picture in the background to replace it. Video posts keep the icon.
     */
    public void showSharePop() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mIUiListener = new MyIUiListener();

        shareTitle = bean.dynamic_content;
        shareContent = bean.dynamic_content;
        shareUrl = "http://api.motor-share.example/index.php/share/dynshare?id=" + this.id;
        if (bean.dynamic_type.equals("1")) {
            logoUrl = bean.dynamic_pgdata.get(0);
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ease_app_panel_video_icon);
            if (!isEmpty(logoUrl))
                returnBitMap(logoUrl);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ease_app_panel_video_icon);
        }

        final SharePop pop = new SharePop(this);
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
                // wechatShare(1) sends to the timeline, and wechatShare(0) further below sends to
                // a single chat.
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
     * The download runs on a new thread, and the method returns whatever bitmap is held at that
     * moment. Only the scaled result is written to the bitmap field, once it is ready, so a share
     * made before that carries the bundled icon.
     */
    public Bitmap returnBitMap(final String url) {
        try {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    URL myFileUrl = null;
                    try {
                        myFileUrl = new URL(url);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    try {
                        HttpURLConnection conn = (HttpURLConnection) myFileUrl
                                .openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        // If the stream does not decode to an image, the field keeps the icon it
                        // already held.
                        Bitmap decoded = BitmapFactory.decodeStream(is);
                        if (decoded == null) {
                            is.close();
                            return;
                        }
                        int width = decoded.getWidth();
                        int height = decoded.getHeight();
                        // Scales to exactly 50x50 px whatever the source shape. For example, a
                        // 400x200 image gets factors 0.125 and 0.25.
                        int dpSize = 50;
                        float scaleWidth = ((float) dpSize) / width;
                        float scaleHeight = ((float) dpSize) / height;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleWidth, scaleHeight);
                        // The field is written only here, in a single assignment, so a reader sees
                        // either the earlier icon or the finished thumbnail.
                        bitmap = Bitmap.createBitmap(decoded, 0, 0, width, height, matrix, true);
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Loads the author's profile only to read is_gz. That value sets the follow button's look and
     * decides whether setGz follows or unfollows.
     */
    public void getUserInfo() {
        OkHttpUtils.post().tag(this).url(UriApi.someone_information)
                .addParams("uid", getUid())
                .addParams("id", bean.uid)
                .addParams("token", getAccessToken()).build().execute(new StringCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {

                String baseJson = getBaseJson(response);
                if (apiCode == 200) {
                    try {
                        JSONObject object = new JSONObject(baseJson);
                        // This overwrites whatever is_gz the serialized bean carried, so the
                        // button reflects the server's current answer.
                        bean.is_gz = object.getString("is_gz");

                        if (bean.is_gz.equals("2")) {
                            // 没关注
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

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

}
