/*
 * Shows one post that arrives in the launching Intent as a serialized CarYqBean.data plus its id,
 * together with its paged comments. initView reads the extras and builds the picture grid, setData
 * fills the header from bean, and setListener connects pull-to-refresh and load-more to
 * getCommentList. bean is the shared state: each action posts a form with uid and token, and only
 * when apiCode is 200 does it flip bean's flags or counts and update the matching view. The next
 * tap on the same control therefore sends the opposite request. Comments live in list, shown by
 * MYQCommentAdapterCar and changed by position in setZan, setCancleZan and postDel. Sharing builds
 * QQ, Qzone and WeChat requests from fields that showSharePop fills.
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
import com.zentevia.man.motor.adapter.MYQCommentAdapterCar;
import com.zentevia.man.motor.base.adapter.KoubeiDetaliImgAdapter;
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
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
 * Every network callback here calls getBaseJson on the response before it reads apiCode and
 * apiMsg. Keep that order in any new callback.
 */
public class MoYouQdetailActivity_car extends BaseActivity {
    @Bind(R.id.listView)
    MyListView listView;
    /**
     * The post id taken from the Intent extra. Favourite, like, report and the share link use it,
     * while comment loading, commenting and post deletion use bean.id instead.
     */
    private String id;
    @Bind(R.id.tv_liuyan)
    TextView tv_liuyan;
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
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
    @Bind(R.id.frame_banner)
    FrameLayout frame_banner;
    /**
     * Comment page, starting at 1. Page 1 replaces list and later pages append to it. refreshFail
     * and refreshSuccess read it to decide whether to end a refresh or a load-more.
     */
    private int page = 1;
    /**
     * The adapter receives this same list object. Every change to list must be followed by
     * notifyDataSetChanged before the ListView shows it.
     */
    private List<mComment> list = new ArrayList();
    private MYQCommentAdapterCar commentAdapter;
    /**
     * Post data from the Intent. Successful requests change its string flags and counts in place,
     * and those values decide which request each toggle sends next.
     */
    private CarYqBean.data bean;
    /**
     * The comment bottom sheet currently on screen; a successful comment dismisses it.
     */
    BottomDialog dialog;
    /**
     * Stays null until a comment dialog binds its layout. Each new dialog replaces it.
     */
    private EditText mEditText;
    private TextView mButton;
    private KoubeiDetaliImgAdapter adapter;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.tv_gz)
    TextView tv_gz;
    private IWXAPI api;
    /**
     * The download thread in returnBitMap writes this and wechatShare reads it on the main thread.
     * volatile makes the thread's finished thumbnail visible to that read.
     */
    private volatile Bitmap bitmap;
    private MyIUiListener mIUiListener;
    private Tencent mTencent;
    /**
     * Bundle shared by shareToQQ and shareToQzone. Each call replaces it before posting its share.
     */
    private Bundle params;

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
        // This linear manager is replaced by the three-column grid manager below before any
        // adapter is attached, so only the grid takes effect.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        list_view_pic.setLayoutManager(layoutManager);
        list_view_pic.setHasFixedSize(true);
        list_view_pic.setNestedScrollingEnabled(false);


        tv_all_title.setText("详情");
        // bean is dereferenced a few lines down, so the screen needs the 'bean' extra to open.
        id = getIntent().getStringExtra("id");
        bean = (CarYqBean.data) getIntent().getSerializableExtra("bean");

        // Builds image-typed LocalMedia entries for every path in dynamic_pgdata. A tap on grid
        // cell n opens the viewer at entry n of this same list.
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        for (int i = 0; i < bean.dynamic_pgdata.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(bean.dynamic_pgdata.get(i));
            localMedia.setMimeType(PictureConfig.TYPE_IMAGE);
            localMedia.setDuration(0);
            selectList.add(localMedia);
        }
        // Three columns. For example, five pictures fill one full row and two cells of a second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        list_view_pic.setLayoutManager(gridLayoutManager);
        list_view_pic.setHasFixedSize(true);
        list_view_pic.setNestedScrollingEnabled(false);
        adapter = new KoubeiDetaliImgAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                BaseUtils.goSeePicture(MoYouQdetailActivity_car.this, position, selectList, false);
            }
        });
        list_view_pic.setAdapter(adapter);


        // Loads the first page as soon as the views exist; page still holds its initial 1.
        getCommentList();

        tv_right.setVisibility(View.VISIBLE);
        // The right title button deletes for the author and reports for everyone else.
        // onViewClicked later reads this label back to choose which action to run.
        if (getUid().equals(bean.uid)) {
            tv_right.setText("删除");
        } else {
            tv_right.setText("举报");
        }

        // Ads start only when the stored moyouquan_kg value is 1. The default 0 applies when the
        // key is absent.
        if ((int) SharedGet("moyouquan_kg", 0) == 1) {
            initAds();
        }

    }

    @Override
    protected void setListener() {
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response clear list and resets the header counts to the
                // fresh result.
                page = 1;
                getCommentList();
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request and lowered again on failure, so a failed load-more
                // retries that page next time.
                page++;
                getCommentList();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setData() {
        // Counts first show the bean's values. tv_pl and tv_ly_title are overwritten with
        // list.size() after each successful comment load.
        tv_name.setText(bean.username);
        tv_content.setText(bean.dynamic_content);
        tv_liulan.setText(bean.dynamic_bm);
        tv_pl.setText(bean.dynamic_review);
        tv_ly_title.setText("评论 · " + bean.dynamic_review);
        tv_dianzan.setText(bean.dynamic_like_num);
        tv_time.setText(bean.addtime);

        // '1' means on for both flags. Any other value, including the '2' that the cancel calls
        // write, shows the grey icon.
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

        // Type '1' fills the picture grid. Any other type is played as a video from the first
        // entry of dynamic_pgdata, so such a post needs at least one entry.
        if (bean.dynamic_type.equals("1")) {
            list_view_pic.setVisibility(View.VISIBLE);
            adapter.setData(bean.dynamic_pgdata);
        } else {
            player.setVisibility(View.VISIBLE);
            player.setUrl(bean.dynamic_pgdata.get(0)); //设置视频地址
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent("", false);
            player.setVideoController(controller); //设置控制器
            // The listener is attached before start so it sees the state change that carries the
            // video's size.
            player.addOnStateChangeListener(mOnStateChangeListener);
            player.start();

        }


        // Follow is hidden on the user's own post. For anyone else, getUserInfo reads the follow
        // state into bean.is_gz, and setGz depends on that value.
        if (bean.uid.equals(getUid())) {
            tv_gz.setVisibility(View.GONE);
        } else {
            tv_gz.setVisibility(View.VISIBLE);
            getUserInfo();
        }


    }

    @OnClick({R.id.iv_back, R.id.ll_ly, R.id.ll_pl, R.id.ll_dianzan, R.id.ll_sc, R.id.ll_fx, R.id.iv_avatar, R.id.tv_liuyan, R.id.tv_gz, R.id.tv_right})
    public void onViewClicked(View view) {
        // When util.check returns true, the tap is dropped before any action runs.
        if (util.check(view))
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_avatar:
                if (!bean.uid.equals(getUid())) {
                    Intent intent = new Intent(this, UserDetailActivity.class);
                    intent.putExtra("uid", bean.uid);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, PersonMsgActivity.class);
                    startActivity(intent);
                }
                break;
            // Both the bar item and the text entry open the same comment dialog.
            case R.id.ll_ly:
            case R.id.tv_liuyan:
                showCommentDialog();
                break;
            case R.id.ll_sc:
                // The current flag picks the request, and only the success callback flips it.
                // After a failed request the next tap sends the same request again.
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
                // Decides by the label set in initView rather than comparing uids a second time.
                if (tv_right.getText().toString().equals("举报")) {
                    JuBaoPop juBaoPop = new JuBaoPop(this, id, "myq");
                    juBaoPop.showPopupWindow();
                } else {
                    // Deletion passes bean.id, while the report popup above gets the Intent id.
                    TipUp(bean.id);
                }
                break;
        }
    }


    /**
     * 关注
     */
    private void setGz() {
        Map<String, String> params = new HashMap<>();
        String url = "";
        // is_gz '2' sends a follow that carries the target's avatar and name. Any other value
        // sends an unfollow with only the target uid.
        if (bean.is_gz.equals("2")) {
            url = UriApi.followtos;
            params.put("uid", getUid());
            params.put("token", getAccessToken());
            params.put("to_avatar", bean.avatar_path);
            params.put("to_username", bean.username);
            params.put("to_uid", bean.uid);
        } else {
            url = UriApi.qx_followtos;
            params.put("uid", getUid());
            params.put("token", getAccessToken());
            params.put("to_uid", bean.uid);
        }

        PostFormBuilder mBuilder = OkHttpUtils.post().tag(this).url(url);
        mBuilder.params(params).build().execute(new StringCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                getBaseJson(response);
                if (apiCode == 200) {

                    // The flag is flipped first and the button is then styled from the new value.
                    // For example, '2' becomes '1' and shows the grey followed look. The toast
                    // below appears whether or not the call succeeded.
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
     * 收藏
     */
    public void setSoucang() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        // Uses the Intent id, the same key QxShoucang sends.
        params.put("dynamic_id", id);
        params.put("token", getAccessToken());

        PostFormBuilder mBuilder = OkHttpUtils.post().tag(this).url(UriApi.fpdunamic);
        mBuilder.params(params).build().execute(new StringCallback() {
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
                    // Storing '1' makes the next tap on the favourite item call QxShoucang.
                    bean.is_sc = "1";
                    iv_sc.setImageResource(R.mipmap.xing_yelow);
                }
            }
        });
    }


    /**
     * 删除
     *
     * @param id
     */
    public void TipUp(final String id) {
        final TipsPop tipsPop = new TipsPop(this, "确认删除?", "取消", "确定");
        tipsPop.showPopupWindow();
        // Deletion is sent only from the confirm button. The request goes out before the popup is
        // dismissed.
        tipsPop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除提交
                UpList(id);
                tipsPop.dismiss();
            }
        });
    }

    public void UpList(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", getUid());
        params.put("id", id);
        params.put("token", getAccessToken());

        PostFormBuilder mBuilder = OkHttpUtils.post().tag(this).url(UriApi.dunamic_de);
        mBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                // On success the screen closes; showToast still runs after finish because finish
                // only schedules the close.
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
     * 取消收藏
     */
    public void QxShoucang() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("dynamic_id", id);
        params.put("token", getAccessToken());

        PostFormBuilder mBuilder = OkHttpUtils.post().tag(this).url(UriApi.qxfpdunamic);
        mBuilder.params(params).build().execute(new StringCallback() {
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
                    // Storing '2' sends the next favourite tap to setSoucang again.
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
        // Only the post-like pair shows the loading indicator. Both of their callbacks hide it.
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", getUid());
        params.put("id", id);
        params.put("token", getAccessToken());

        PostFormBuilder mBuilder = OkHttpUtils.post().tag(this).url(UriApi.gpdn);
        mBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                getBaseJson(response);
                if (apiCode == 200) {
                    // The count is kept as text: it is parsed, increased, and turned back into
                    // text, so '12' becomes '13'. A count that is not a number throws
                    // NumberFormatException.
                    bean.dynamic_like_num = Integer.valueOf(bean.dynamic_like_num) + 1 + "";
                    tv_dianzan.setText(bean.dynamic_like_num);
                    iv_zan.setImageResource(R.mipmap.dianzan_blue);
                    bean.is_dz = "1";
                }

                showToast(apiMsg);
            }
        });
    }


    /**
     * 取消点赞
     */
    public void QxDz() {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", getUid());
        params.put("id", id);
        // type '1' marks this cancel as the post-level one. setCancleZan sends '2' to the same
        // endpoint for a single comment.
        params.put("type", "1");
        params.put("token", getAccessToken());

        PostFormBuilder mBuilder = OkHttpUtils.post().tag(this).url(UriApi.cance_points);
        mBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                getBaseJson(response);
                if (apiCode == 200) {
                    // The reverse step: '13' becomes '12'. is_dz '2' then routes the next tap back
                    // to dianZan.
                    bean.dynamic_like_num = Integer.valueOf(bean.dynamic_like_num) - 1 + "";
                    tv_dianzan.setText(bean.dynamic_like_num);
                    iv_zan.setImageResource(R.mipmap.dianzan_gray);
                    bean.is_dz = "2";
                }

                showToast(apiMsg);
            }
        });
    }


    /**
     * 加载失败
     */
    public void refreshFail() {
        // Skips quietly when the layout field is null. Page 1 ends the refresh as failed; a later
        // page ends the load-more as failed and steps the page back.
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
     * 加载成功
     */
    public void refreshSuccess() {
        // Ends whichever operation the current page implies, so it must run before page changes.
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh();
            } else {
                mLayoutBase.finishLoadMore();
            }
        }
    }




    /**
     * Resizes the player to the real video shape once the player reports play state 3. Any other
     * state leaves the size unchanged.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case 3:
                    // 按视频宽高比调整播放器尺寸
                    int[] vSize = player.getVideoSize();
                    LogData("视频宽  " + vSize[0]);
                    LogData("视频高  " + vSize[1]);

                    // A taller-than-wide video gets the screen width minus 50dp and height
                    // width×1.777. On a 1080px screen at density 3, that gives 1080−150=930 wide
                    // and (int)(930×1.777)=1652 high. A wide video uses the full 1080 and
                    // (int)(1080/1.777)=607 high.
                    if (vSize[1] > vSize[0]) {
                        int width = DisplayUtils.getWidthPx() - BaseUtils.dp2px(MoYouQdetailActivity_car.this, 50);
                        int height = (int) (width * 1.777);

                        BaseUtils.setLinearView(MoYouQdetailActivity_car.this, player, width, height, false);
                    } else {
                        int width = DisplayUtils.getWidthPx();
                        int height = (int) (width / 1.777);
                        BaseUtils.setLinearView(MoYouQdetailActivity_car.this, player, width, height, false);
                    }

                    break;

            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops while the screen is hidden and continues in onResume.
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
        // Frees the player when the activity is destroyed. This also runs for picture posts, whose
        // player was never given a URL.
        player.release();
    }

    @Override
    public void onBackPressed() {
        // The activity handles back only when the player does not consume the press.
        if (!player.onBackPressed()) {
            super.onBackPressed();
        }
    }


    //------------------------------评论-------------------------------------

    /**
     * 发表评论
     */
    private void showCommentDialog() {
        // Each tap builds a new dialog. initCommentView runs when its layout is bound and points
        // mEditText and mButton at the new views. A tap outside does not close it.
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
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send is enabled only while the box holds text. Clearing the box disables it
                // again through this same watcher.
                if (TextUtils.isEmpty(editable.toString())) {
                    mButton.setTextColor(getResources().getColor(R.color.text_99));
                    mButton.setEnabled(false);
                } else {
                    mButton.setTextColor(getResources().getColor(R.color.main_green));
                    mButton.setEnabled(true);
                }
            }
        });

        // Posted so the focus and keyboard requests run after the dialog's view is attached to a
        // window.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mEditText.setFocusable(true);//可获取焦点
                mEditText.setFocusableInTouchMode(true);//触摸模式下可获取焦点

                mEditText.requestFocus();//请求焦点
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, 0);//显示输入法
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trims nothing; the raw box text is checked and then sent.
                if (isEmpty(mEditText.getText().toString())) {
                    showToast("请输入内容");
                } else {
                    setComment(mEditText.getText().toString());
                }
            }
        });

    }

    public void setComment(final String info) {

        // The box is cleared before the request, and that also disables the send button through
        // the watcher.
        mEditText.setText("");
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.dunamic_pl)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", bean.id)
                .addParams("dy_content", info)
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
                            // Success closes the dialog and reloads from page 1, so the new
                            // comment appears through the re-fetch rather than a local insert.
                            dialog.dismiss();
                            page = 1;
                            getCommentList();
                            showToast(apiMsg);
                        }
                    }
                });
    }

    /**
     * 删除评论
     *
     * @param id
     */
    public void setDel(String id, int position) {
        // position is the index of the comment in list, and it is captured when the popup opens.
        final TipsPop tipsPop = new TipsPop(this, "确认删除这条评论？", "取消", "确定");
        tipsPop.showPopupWindow();
        tipsPop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsPop.dismiss();
                postDel(id, position);
            }
        });
    }

    public void postDel(String id, int position) {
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
                            // position must still point at the same comment. Removing it shifts
                            // every later item down by one.
                            list.remove(position);
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * 评论列表
     */
    public void getCommentList() {
        // Fetches one page of comments for bean.id. Both callbacks end the refresh or load-more
        // through refreshFail or refreshSuccess, and the empty branch may end it with no more data
        // instead.
        OkHttpUtils.post()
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
                        String data = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            refreshFail();
                        } else {
                            // Page 1 clears list before parsing, so a refresh replaces the old
                            // comments instead of appending to them.
                            if (page == 1) {
                                list.clear();
                                if (commentAdapter != null)
                                    commentAdapter.notifyDataSetChanged();
                            }
                            try {
                                JSONObject obj = new JSONObject(data);
                                // A page with no comments carries a message in dunamic_list
                                // instead of an array. getString returns the value's text either
                                // way, which lets this check run before getJSONArray.
                                if (obj.getString("dunamic_list").contains("暂时没有更多评论")) {
                                    // On page 1 the empty view shows and the refresh ends as
                                    // failed. On any page the footer switches to no more data,
                                    // which stops further load-more calls.
                                    if (page == 1) {
                                        ll_no_ly.setVisibility(View.VISIBLE);
                                        refreshFail();
                                    }
                                    mLayoutBase.finishLoadMoreWithNoMoreData();
                                } else {
                                    JSONArray arr = obj.getJSONArray("dunamic_list");
                                    // Runs before parsing, while page still tells refresh from
                                    // load-more.
                                    refreshSuccess();
                                    ll_no_ly.setVisibility(View.GONE);
                                    for (int i = 0; i < arr.length(); i++) {
                                        JSONObject object = arr.getJSONObject(i);

                                        mComment mComment = new mComment();
                                        // Only id may be absent. A missing content, username,
                                        // avatar_path, is_dz, fabulous, dy_count, addtime or uid
                                        // throws JSONException into the catch below, and the items
                                        // already added from this page stay in list.
                                        if (object.has("id"))
                                            mComment.setId(object.getString("id"));
                                        mComment.setContent(object.getString("content"));
                                        mComment.setUsername(object.getString("username"));
                                        mComment.setAvatar_path(object.getString("avatar_path"));
                                        mComment.setIs_fabulous(object.getString("is_dz"));
                                        mComment.setFabulous(object.getString("fabulous"));
                                        mComment.setComment_count(object.getString("dy_count"));
                                        mComment.setAddtime(object.getString("addtime"));
                                        mComment.setUid(object.getString("uid"));
                                        list.add(mComment);

                                    }

                                    // These show how many comments are loaded so far, not a server
                                    // total. For example, two full pages of 10 show 20.
                                    tv_pl.setText("" + list.size());
                                    tv_ly_title.setText("评论 · " + list.size());
                                    MoYouQdetailActivity_car.this.LogData(list.size() + "");
                                    // The adapter is built once, over list, with the post's owner
                                    // uid and id. Later pages only notify it.
                                    if (commentAdapter == null) {
                                        commentAdapter = new MYQCommentAdapterCar(list, MoYouQdetailActivity_car.this, bean.uid, bean.id);
                                        listView.setAdapter(commentAdapter);
                                    } else {
                                        commentAdapter.notifyDataSetChanged();
                                    }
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
    public void setZan(String id, final int position) {

        // Likes a single comment. On success it raises that comment's count in place, so '4'
        // becomes '5'.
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
                                // The item is changed in place. list.set stores the same object
                                // back, and notify redraws the row.
                                mComment mComment = (com.zentevia.man.motor.entity.mComment) list.get(position);
                                mComment.setFabulous(Integer.valueOf(mComment.getFabulous()) + 1 + "");
                                mComment.setIs_fabulous("1");
                                list.set(position, mComment);
                                commentAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * 取消评论点赞
     */
    public void setCancleZan(String id, final int position) {
        // Undoes setZan on the same endpoint as QxDz, with type '2'.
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
                                mComment mComment = (com.zentevia.man.motor.entity.mComment) list.get(position);
                                // Lowers the text count by one, so '5' becomes '4', and marks the
                                // row as not liked with '2'.
                                mComment.setFabulous(Integer.valueOf(mComment.getFabulous()) - 1 + "");
                                mComment.setIs_fabulous("2");
                                list.set(position, mComment);
                                commentAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }


    /**
     * qq相关
     */
    private void shareToQQ() {
        // Builds a default QQ link share from the fields that showSharePop filled in.
        params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareContent);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, logoUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "MAN共享摩托");
        params.putString(QQShare.SHARE_TO_QQ_EXT_INT, "其它附加功能");
        Handler handler = new Handler();

        // Posts the SDK call to the current thread's Handler, so it runs after the click handler
        // returns and the popup has been dismissed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQQ(MoYouQdetailActivity_car.this, params, mIUiListener);
            }
        });

    }

    //qq空间
    private void shareToQZone() {
        // Qzone takes its image as a list of URLs rather than the single image key that QQ uses.
        params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareContent);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
        ArrayList<String> shareImgUrlList = new ArrayList<>();
        shareImgUrlList.add(logoUrl);
        params.putStringArrayList(QzoneShare.SHARE_TO_QZONE_KEY_IMAGE_URL, shareImgUrlList);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "MAN共享摩托");
        Handler handler = new Handler();

        handler.post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQzone(MoYouQdetailActivity_car.this, params, mIUiListener);
            }
        });
    }

    /**
     * Only a completed share gives feedback. Errors and cancels are silent.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the QQ SDK with a fresh listener. For one specific
        // request code with one of three result codes, the data also goes to handleResultData with
        // the shared listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new MyIUiListener());
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, mIUiListener);
        }
    }

    /**
     * 微信
     */
    private void wechatShare(int flag) {
        // Shares a web page link. The thumbnail is whatever bitmap holds at the moment of the tap.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareContent;

        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as a per-request transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Flag 0 sends to a chat. Any other value posts to the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }


    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String logoUrl = "";

    /**
     * 普通分享
     */

    public void showSharePop() {

        // The WeChat and QQ clients are created again each time the popup opens. The share methods
        // below need them, so they run only after this method.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");


        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mIUiListener = new MyIUiListener();

        // The post text serves as both title and description.
        shareTitle = bean.dynamic_content;
        shareContent = bean.dynamic_content;
        shareUrl = "http://api.example/index.php/share/dynshare?id=" + id;


        // Picture posts use their first image as the QQ image URL and try to download it as the
        // WeChat thumbnail. For video posts logoUrl keeps its previous value, initially empty.
        if (bean.dynamic_type.equals("1")) {
            logoUrl = bean.dynamic_pgdata.get(0);
            // For picture posts the thumbnail is loaded on a background thread and returnBitMap
            // returns before it finishes. Until then a share goes out with the default icon.
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ease_app_panel_video_icon);
            returnBitMap(logoUrl);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ease_app_panel_video_icon);
        }

        SharePop pop = new SharePop(this);
        pop.setGoneEwm();
        pop.showPopupWindow();
        pop.setQQClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToQQ();
                pop.dismiss();
            }
        });

        pop.setqqZoneClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToQZone();
                pop.dismiss();
            }
        });

        // The friends-circle button calls wechatShare with 1 (timeline) and the WeChat button
        // calls it with 0 (chat).
        pop.setWxfriendClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechatShare(1);
                pop.dismiss();
            }
        });
        pop.setWxClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechatShare(0);
                pop.dismiss();
            }
        });
    }

    /**
     * 获取用户相关信息
     */
    public void getUserInfo() {

        // Reads the viewer's relationship to the post's author. Only is_gz is taken from the
        // response.
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.someone_information)
                .addParams("uid", getUid())
                .addParams("id", bean.uid)
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        String data = getBaseJson(response);
                        if (apiCode == 200) {
                            try {
                                JSONObject obj = new JSONObject(data);

                                // Overwrites bean.is_gz with the server's value. '2' styles the
                                // button as not followed and anything else as followed, the same
                                // mapping setGz uses.
                                bean.is_gz = obj.getString("is_gz");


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

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }


    /**
     * Starts a background download of url into a 50×50 thumbnail, stores it in bitmap, and returns
     * straight away.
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
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl
                            .openConnection();
                    conn.setDoInput(true);

                    conn.connect();
                    InputStream is = conn.getInputStream();

                    // When the stream cannot be decoded, bitmap keeps the default icon set in
                    // showSharePop.
                    Bitmap source = BitmapFactory.decodeStream(is);
                    if (source == null) {
                        is.close();
                        return;
                    }

                    int width = source.getWidth();
                    int height = source.getHeight();
                    // 设置想要的大小
                    int newWidth = 50;
                    int newHeight = 50;
                    // 计算缩放比例
                    float scaleWidth = ((float) newWidth) / width;
                    float scaleHeight = ((float) newHeight) / height;
                    // 取得想要缩放的matrix参数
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
        // Returns whatever bitmap holds when the thread has just started, which is normally the
        // default icon.
        return bitmap;
    }


    public void initAds() {
    }






}
