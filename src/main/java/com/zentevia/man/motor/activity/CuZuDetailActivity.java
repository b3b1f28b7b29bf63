/*
 * Shows one motorcycle rental listing and lets the viewer rent it, chat with the owner, like or
 * collect it, share it, and read or write comments on it. Each onStart fires getInfo, which fills
 * the listing views and the rent, owner and share fields, and getMsgInfo, which stores the
 * viewer's verification, licence, age and coin data that isZu checks before it opens the payment
 * screen. The first successful getInfo records the owner's uid and starts getCommentList. The
 * comment list, the page counter and the adapter are shared by every comment method, which change
 * items by position and then redraw through the adapter.
 */
package com.zentevia.man.motor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.BannerAdapter;
import com.zentevia.man.motor.adapter.CommentAdapter;
import com.zentevia.man.motor.chat.cache.UserCacheManager;
import com.zentevia.man.motor.chat.ui.MyChatActivity;
import com.zentevia.man.motor.entity.mComment;
import com.zentevia.man.motor.myView.MyListView;
import com.zentevia.man.motor.mydialog.BottomDialog;
import com.zentevia.man.motor.mydialog.JuBaoPop;
import com.zentevia.man.motor.mydialog.ReadyRentPop;
import com.zentevia.man.motor.mydialog.SharePop;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.mydialog.WebTipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.LocalData;
import com.zentevia.man.motor.util.ScreenUtils;
import com.zentevia.man.motor.util.UriApi;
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

@SuppressWarnings("all")
public class CuZuDetailActivity extends BaseActivity {
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.tv_pos)
    TextView tv_pos;//位置
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_jtweizhi)
    TextView tv_jtweizhi;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.frame_banner)
    FrameLayout frame_banner;
    @Bind(R.id.banner)
    ViewPager banner;
    @Bind(R.id.tv_total)
    TextView tv_total;
    @Bind(R.id.tv_yajin)
    TextView tv_yajin;
    @Bind(R.id.tv_zhuyi)
    TextView tv_zhuyi;
    @Bind(R.id.iv_sc)
    ImageView iv_sc;
    @Bind(R.id.ll_sc)
    LinearLayout ll_sc;
    @Bind(R.id.iv_dz)
    ImageView iv_dz;
    @Bind(R.id.ll_dz)
    LinearLayout ll_dz;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.iv_sj)
    ImageView iv_sj;
    @Bind(R.id.tv_status)
    TextView tv_status;//状态



    @Bind(R.id.tv_car_xh)
    TextView tv_car_xh;
    @Bind(R.id.tv_pl)
    TextView tv_pl;
    @Bind(R.id.tv_km)
    TextView tv_km;
    @Bind(R.id.tv_cl)
    TextView tv_cl;
    @Bind(R.id.tv_wyz)
    TextView tv_wyz;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.tv_liulan)
    TextView tv_liulan;
    /**
     * Starts with the distance passed in by the caller and is replaced by the server's kilometers
     * value whenever getInfo returns one.
     */
    @Bind(R.id.tv_juli)
    TextView tv_juli;
    @Bind(R.id.iv_dizhi)
    ImageView iv_dizhi;
    /**
     * Its text also selects what a tap does: "举报" opens a report popup, while "编辑", set by getInfo
     * when the viewer owns the listing, opens the edit screen.
     */
    @Bind(R.id.tv_jubao)
    TextView tv_jubao;
    @Bind(R.id.tv_time_see)
    TextView tv_time_see;

    @Bind(R.id.tv_lx)
    TextView tv_lx;

    @Bind(R.id.tv_ty)
    TextView tv_ty;

    @Bind(R.id.tv_car_sn)
    TextView tv_car_sn;

    /**
     * Pulling down reloads page 1 of the comments and the listing; pulling up asks for the next
     * comment page.
     */
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;

    @Bind(R.id.tv_ly_title)
    TextView tv_ly_title;

    /**
     * Empty-comments placeholder, made visible only when page 1 comes back with no items.
     */
    @Bind(R.id.ll_no_ly)
    LinearLayout ll_no_ly;

    @Bind(R.id.tv_tp1)
    TextView tv_tp1;
    @Bind(R.id.tv_tp2)
    TextView tv_tp2;
    @Bind(R.id.tv_tp3)
    TextView tv_tp3;

    @Bind(R.id.tv_lyz)
    TextView tv_lyz;

    /**
     * Replaced by a new adapter on every successful getInfo, which also sends the banner back to
     * its first page.
     */
    BannerAdapter bannerAdapter;

    /**
     * Thumbnail for WeChat sharing. returnBitMap writes it from a background thread after a
     * download; wechatShare falls back to the bundled logo while it is still null.
     */
    Bitmap bitmap;
    @Bind(R.id.ll_pic)
    LinearLayout ll_pic;
    /**
     * ll_video and ll_pic act as two tabs over the banner: the video tab selects page 0 and the
     * picture tab page 1, and the selected one gets the shap_main_y background.
     */
    @Bind(R.id.ll_video)
    LinearLayout ll_video;
    @Bind(R.id.rl_top_pic)
    RelativeLayout rl_top_pic;

    /**
     * Made visible only when the first banner entry is an .mp4 link.
     */
    @Bind(R.id.ll_all)
    LinearLayout ll_all;
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    /**
     * Listing id from the launching intent; it is sent with the detail, like and collect requests,
     * copied into car_id for comments and appended to the share link.
     */
    private String id;

    private String bvolume;
    /**
     * Distance in kilometres as text; the rent buttons parse it with Double.valueOf and ask for
     * confirmation above 50.
     */
    private String juli;
    /**
     * "1" means the motorcycle can be rented; any other value is shown as already rented.
     */
    private String status;
    private String addtime;
    private String thumbs;//是否点赞    1是
    private String collection;//收藏  1是
    private String browsing_time;
    /**
     * isZan and isSc mirror the server's like and collect state and flip only after a successful
     * setZnSc; hasLxr is set by getMsgInfo from the emergency-contact list; hasMp4 decides whether
     * page changes repaint the video and picture tabs.
     */
    private boolean isZan = false, isSc = false, hasLxr = false, hasMp4 = false;
    /**
     * Defaults to "0" so ReadyRentPop and the F-licence check in isZu get a parseable number
     * before getInfo answers.
     */
    private String displacement = "0";//排量

    /**
     * car_uid stays empty until the first successful getInfo; setBlackTip compares it with the
     * viewer's uid and setComment sends it with each comment.
     */
    private String car_id = "", car_uid = "";
    /**
     * zujin stays empty until getInfo succeeds, and both rent buttons refuse to continue while it
     * is empty; cz_name and cz_avatar come from getHxInfo.
     */
    private String zujin = "", yajin = "", cz_identification = "", cz_name, cz_avatar;

    private String car_information = "", cover_photo = "";
    /**
     * An empty lat makes the map tap show a failure toast instead of opening navigation.
     */
    private String lat = "", lng = "", specific_location = "";
    private List<String> pic_list = new ArrayList<>();
    /**
     * Makes getInfo load the comment list only on its first successful response; later refreshes
     * load comments themselves.
     */
    private boolean isFrist = true;

    /**
     * Filled by getInfo and read by the QQ, QZone and WeChat share methods; shareUrl is built in
     * initView from the listing id.
     */
    private String shareTitle = "", shareContent = "", shareUrl = "";

    private String chat_title = "", vehicle_id = "", lyz = "";
    /**
     * True while a rental was started from the trial-membership button; the pay intent reads it
     * and resets it.
     */
    private boolean isTy = false;
    /**
     * Only the first chat opened from this screen carries the listing title and link.
     */
    private boolean isFrist_Chat = true;
    /**
     * Insurance page link from the listing; when empty the insurance tap opens a fixed default
     * page instead.
     */
    private String bx_href = "";

    @Override
    protected void onStart() {
        // Runs each time the screen becomes visible, so returning from the edit or payment screens
        // reloads both the listing and the viewer's profile, and resets the tab highlight and page
        // counter to the first page.
        super.onStart();
        getInfo();
        getMsgInfo();
        ll_video.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
        ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
        tv_pos.setText("1");
    }


    /**
     * 获取个人信息，保存认证状态、驾照类型、年龄等
     */
    private void getMsgInfo() {
        // The values stored here are read back by isZu (auth_driver, driving_type, age,
        // user_phone) and by the trial-membership button (coins and VIP status through LocalData),
        // so a rent attempt made before this answers uses whatever was stored earlier.
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.access_personal)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String res = getBaseJson(response);
                        // apiCode and apiMsg are read straight after getBaseJson, so this check
                        // depends on that call having set them for this response.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(res);
                                SharedPut("auth_status", jsonObject.getString("auth_status"));
                                SharedPut("auth_driver", jsonObject.getString("auth_driver"));
                                SharedPut("driving_type", jsonObject.getString("driving_type"));
                                SharedPut("valid_period", jsonObject.getString("valid_period"));
                                SharedPut("set_paypass", jsonObject.getString("set_paypass"));
                                SharedPut("is_mdsj", jsonObject.getString("is_mdsj"));
                                // Stores the bound phone first and overwrites it with the account
                                // phone only when the bound one is empty.
                                SharedPut("user_phone", jsonObject.getString("binding_phone"));
                                if (TextUtils.isEmpty(jsonObject.getString("binding_phone"))) {
                                    SharedPut("user_phone", jsonObject.getString("phone"));
                                }

                                SharedPut("age", jsonObject.getString("age"));
                                // Coins are kept as text; the trial-membership button later parses
                                // them with Float.parseFloat and compares against 1000.
                                LocalData.getInstance().setMyMtb(jsonObject.getString("myb"));
                                LocalData.getInstance().setVip(jsonObject.getString("is_vip"));
                                LocalData.getInstance().setVipStatus(jsonObject.getString("vip_authstatus"));
                                // A missing emergency_contact key throws JSONException, which
                                // skips this step and leaves hasLxr at its previous value; so does
                                // a failure on any earlier key.
                                if (jsonObject.getJSONArray("emergency_contact").length() > 0) {
                                    hasLxr = true;
                                } else {
                                    hasLxr = false;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    @Override
    protected void initView(View initView) {

        // Screen size in pixels sizes the banner box and the content overlap below it.
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        // The banner box takes 5/14 of the screen height using integer division; for a height of
        // 2340 px, 2340 / 14 = 167 and 167 * 5 = 835 px.
        BaseUtils.setRelativeView(this, rl_top_pic, width, height / 14 * 5, false);

        // The same banner height is converted to dp and the content block is pushed down by that
        // amount minus 15, so the content overlaps the bottom of the banner by 15.
        int padde = BaseUtils.px2dp(CuZuDetailActivity.this, height / 14 * 5);
        BaseUtils.setRelativeMargin(this, ll_content, 0, padde - 15, 0, 0);

        tv_all_title.setText("摩托详情");

        // The launching intent must carry these extras; status in particular is compared with
        // equals below, so a missing status extra throws here.
        id = getIntent().getStringExtra("id");
        shareUrl = "http://api.motorapp.example/index.php/share/mtoshare?id=" + id;

        LogData("ID--" + id);
        LogData("shareUrl--" + shareUrl);
        juli = getIntent().getStringExtra("juli");
        browsing_time = getIntent().getStringExtra("browsing_time");
        tv_time_see.setText(browsing_time);
        bvolume = getIntent().getStringExtra("bvolume");
        status = getIntent().getStringExtra("status");
        addtime = getIntent().getStringExtra("addtime");
        cover_photo = getIntent().getStringExtra("cover_photo");
        // Sets the initial status label and rent button from the caller's value; getInfo later
        // redraws them from the server's status.
        if (status.equals("1")) {
            tv_status.setText("可租");
            tv_status.setTextColor(getResources().getColor(R.color.text_new_green));
            tv_wyz.setVisibility(View.VISIBLE);
        } else {
            tv_status.setText("已出租");
            tv_wyz.setVisibility(View.INVISIBLE);
        }
        tv_zhuyi.setText("注：押金属于平台托管，并不会打入出租人（或车主）账户，若实际租赁时间大于或小于租赁时长可与出租人协商多退少补。");
        // Distance and view count are shown only when the caller passed them; otherwise the layout
        // defaults remain until getInfo fills them.
        if (!TextUtils.isEmpty(juli)) {
            tv_juli.setText("距我" + juli + "km");
        }
        if (!TextUtils.isEmpty(bvolume)) {
            tv_liulan.setText(bvolume);
        }
        tv_time_see.setText(browsing_time);
        tv_pos.setText("1");
        // Comments are keyed by car_id, which is simply the listing id.
        car_id = id;

        // Ads are set up only when the stored motuocheliebiao_kg switch is 1; a missing value
        // reads as 0.
        int mgg = (int)SharedGet("motuocheliebiao_kg",0);
        if(mgg == 1){
            initAds();
        }
    }

    @Override
    protected void setData() {

    }

    public void initAds() {

    }

    @Override
    protected void setListener() {

        // Each page change stops any playing video, updates the "current / total" counter and,
        // when the banner holds a video, moves the tab highlight.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                JZVideoPlayerStandard.releaseAllVideos();
                // position + 1 is added as integers before the string join, so page 0 shows "1"
                // and page 3 shows "4".
                tv_pos.setText(position + 1 + "");

                if (hasMp4) {
                    if (position == 0) {
                        ll_video.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                        ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                    } else {
                        ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                        ll_video.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sends a cancel when the listing is already liked and a like otherwise; the icon and
        // isZan change only after the server answers.
        ll_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isZan) {
                    setZnSc("1", "qx");
                } else {
                    setZnSc("1", "like");
                }
            }
        });
        // Same toggle as the like button but with type "2", which setZnSc treats as collect.
        ll_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSc) {
                    setZnSc("2", "qx");
                } else {
                    setZnSc("2", "like");
                }
            }
        });
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page to 1 makes getCommentList clear the list and replace it with the
                // first page.
                page = 1;
                getCommentList();
                getInfo();
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request goes out. A failed load-more lowers it
                // again in refreshFail, so the next attempt asks for the same page.
                page++;
                getCommentList();
            }
        });
    }


    @Override
    public void onDestroy() {
        // The agreement popup holds its own web content, so lifecycle calls are forwarded to it
        // whenever isZu has created one.
        if (web_pop != null)
            web_pop.onDestroy();
        super.onDestroy();

    }


    @Override
    protected void onResume() {
        if (web_pop != null)
            web_pop.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (web_pop != null)
            web_pop.onPause();
        super.onPause();
        // Video players are released after super.onPause so playback does not continue while the
        // screen is hidden.
        JZVideoPlayerStandard.releaseAllVideos();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuzu_detail);

        // The QQ and WeChat SDK handles are created here, before any share method or
        // onActivityResult can use them.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mIUiListener = new MyIUiListener();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Holds the most recent agreement popup created by isZu so that onResume, onPause and
     * onDestroy can reach it; it stays null until a rental passes every check.
     */
    private WebTipsPop web_pop;

    /***
     * 微信分享
     * @param flag  1朋友圈 0朋友
     */
    private void wechatShare(int flag) {
        // Builds a web-page message from the share fields set by getInfo and initView.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareContent;
        // Uses the bundled share logo when no cover thumbnail has been downloaded yet.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
        }
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction tag of this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // flag 0 sends to a single chat; any other value, such as the 1 used by the friends-circle
        // button, posts to the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);

    }

    /**
     * QQ分享
     */
    private void shareToQQ() {
        // params is a field shared with shareToQZone; each call replaces it with a new Bundle
        // before posting the send.
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareContent);
        params.putString("targetUrl", shareUrl);
        // QQ takes the cover as a single URL string, while shareToQZone passes it as a one-item
        // list under the same key.
        params.putString("imageUrl", cover_photo);

        params.putString("appName", "ShareMoto");
        params.putString("cflag", "其它附加功能");
        // The SDK call is posted to the main-thread queue, so it runs after the current click
        // handling and the popup dismissal have finished.
        new Handler().post(new Runnable() {
            public void run() {
                mTencent.shareToQQ(CuZuDetailActivity.this, params, mIUiListener);

            }
        });
    }

    private Bundle params;

    /***
     * qq空间分享
     */
    private void shareToQZone() {
        //分享类型
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareContent);
        params.putString("targetUrl", shareUrl);
        ArrayList<String> imageUrls = new ArrayList<String>();
        // A null cover_photo is still added, producing a one-item list holding null.
        imageUrls.add(cover_photo);
        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("appName", "ShareMoto");
        new Handler().post(new Runnable() {
            public void run() {
                mTencent.shareToQzone(CuZuDetailActivity.this, params, mIUiListener);
            }
        });
    }


    /***
     * QQ回调接口
     */
    class MyIUiListener implements IUiListener {
        /**
         * Receives QQ share results; only success shows a toast, while errors and cancellations
         * are ignored.
         */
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

    private MyIUiListener mIUiListener;
    private Tencent mTencent;

    private IWXAPI api;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the SDK first with a fresh listener; results that match the share
        // request and its listed result codes are then also passed to handleResultData with the
        // shared listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new MyIUiListener());
        // QQ分享的请求码和结果码
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, mIUiListener);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
    }

    @OnClick({R.id.iv_back, R.id.ll_video, R.id.ll_pic, R.id.tv_xieyi, R.id.tv_jubao, R.id.iv_dizhi, R.id.ll_fx,
            R.id.ll_liuyan, R.id.tv_lyz, R.id.tv_wyz, R.id.tv_lx, R.id.iv_avatar, R.id.tv_liuyan, R.id.tv_bx_url, R.id.tv_ty})
    public void onViewClicked(View view) {
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The owner's chat identity comes from getInfo, so the profile cannot be opened until
            // that request has succeeded.
            case R.id.iv_avatar:    //头像
                if (TextUtils.isEmpty(cz_identification)) {
                    showToast("获取信息失败");
                    return;
                }
                BaseUtils.startUserInfo(this, cz_identification);
                break;
            case R.id.tv_jubao:
                // The same view is a report button for visitors and an edit button for the owner,
                // depending on the text getInfo gave it.
                if (tv_jubao.getText().toString().equals("举报")) {
                    JuBaoPop jubaopop = new JuBaoPop(CuZuDetailActivity.this, id, "cz");
                    jubaopop.showPopupWindow();
                } else if (tv_jubao.getText().toString().equals("编辑")) {//出租摩车信息编辑
                    Intent intent = new Intent(this, EditMymotorActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
            // Picks the video page and moves the highlight at once instead of waiting for
            // onPageSelected.
            case R.id.ll_video:
                banner.setCurrentItem(0);
                ll_video.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                break;
            case R.id.ll_pic:
                banner.setCurrentItem(1);
                ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                ll_video.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                break;
            case R.id.tv_bx_url:
                // isEmpty true means the listing supplied no insurance link, so the fixed default
                // insurance page is opened.
                if (isEmpty(bx_href)) {
                    Intent intent = new Intent(this, MyWebViewActivity.class);
                    intent.putExtra("title", "骑行险");
                    intent.putExtra("url", "https://www.wanbaoe.cn:9981/insurance/jsp/sharePages/huize_ride_ins_new/index.html?param=c2VsZWN0SXRlbUlkcz0tMSZmb3VyU2VydmljZUlkPTEwMjMmcHJvZHVjdElkPTMxJmRldGFpbENvZGU9SFVJWkVJX1JJREVfSU5TX0Emb3BlcmF0ZXJJZD0xMDk3OQ==#/home");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, MyWebViewActivity.class);
                    intent.putExtra("title", "骑行险");
                    intent.putExtra("url", bx_href);
                    startActivity(intent);
                }
                break;
            case R.id.iv_dizhi:
                // Navigation needs coordinates from getInfo; lng and the address are passed along
                // unchecked.
                if (!TextUtils.isEmpty(lat)) {
                    Intent intent = new Intent(this, DaoHangMapActivity.class);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("specific_location", specific_location);
                    startActivity(intent);
                } else {
                    showToast("获取位置失败");
                }
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(this, MyWebViewActivity.class);
                intent.putExtra("title", "车辆使用协议");
                intent.putExtra("url", "http://www.motorapp.example/zrxy.html");
                startActivity(intent);
                break;

            case R.id.tv_lyz:
                // Opens the brand page for the vehicle_id and name that getInfo stored; both are
                // empty until it succeeds.
                startActivity(new Intent(this, PinPaiDetailActivity.class).putExtra("id", vehicle_id).putExtra("name", lyz).putExtra("from", "cz").putExtra("logo", ""));
                break;
            case R.id.tv_liuyan:
                showCommentDialog();
                break;
            case R.id.ll_fx:
                showSharePop();
                break;
            case R.id.ll_liuyan:
                showCommentDialog();
                break;

            // Trial rental requires VIP status "1" and at least 1000 coins; without status "1" the
            // user is offered the certification screen instead.
            case R.id.tv_ty://体验会员租车
                isTy = true;
                if (!LocalData.getInstance().getVipStatus().equals("1")) {
                    TipsPop tipsPop = new TipsPop(CuZuDetailActivity.this, "体验会员免押金需要您先进行会员认证,且摩托币大于等于1000,现在去认证?", "取消", "去认证");
                    tipsPop.showPopupWindow();
                    tipsPop.setOkClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showActivity(InfoRenZActivity.class);
                            tipsPop.dismiss();
                        }
                    });

                } else {
                    // Coins are compared as a float, so "999.5" is refused and "1000" passes; a
                    // non-numeric value throws here.
                    if (Float.parseFloat(LocalData.getInstance().getMyMtb()) < 1000) {
                        showToast("您的摩托币不足1000,无法使用体验会员");
                        return;
                    }
                    // An empty rent price means getInfo has not succeeded yet, so no rental can
                    // start.
                    if (TextUtils.isEmpty(zujin)) {
                        showToast("获取信息失败");
                        return;
                    }
                    // For a distance such as "63.5", 63.5 > 50 and the user must confirm first; an
                    // empty distance skips the prompt.
                    if (!TextUtils.isEmpty(juli)) {
                        if (Double.valueOf(juli) > 50) {
                            TipsPop tipsPop = new TipsPop(CuZuDetailActivity.this, "距离大于50KM,确定要租?", "取消", "确定");
                            tipsPop.showPopupWindow();
                            tipsPop.setOkClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isZu();
                                    tipsPop.dismiss();
                                }
                            });
                        } else {
                            isZu();
                        }
                    } else {
                        isZu();
                    }
                }
                break;
            case R.id.tv_lx:
                // Chat needs both the owner's identity from getInfo and the avatar from getHxInfo,
                // which getInfo starts only after it has the identity.
                if (!TextUtils.isEmpty(cz_identification) && !TextUtils.isEmpty(cz_avatar)) {
                    startChat(cz_identification, cz_name, cz_avatar);
                } else {
                    showToast("获取信息失败");
                }
                break;
            case R.id.tv_wyz:
                // Clears the trial flag so an earlier trial tap does not carry into a normal
                // rental; the checks after it match the trial branch.
                isTy = false;
                if (TextUtils.isEmpty(zujin)) {
                    showToast("获取信息失败");
                    return;
                }
                if (!TextUtils.isEmpty(juli)) {
                    if (Double.valueOf(juli) > 50) {
                        TipsPop tipsPop = new TipsPop(CuZuDetailActivity.this, "距离大于50KM,确定要租?", "取消", "确定");
                        tipsPop.showPopupWindow();
                        tipsPop.setOkClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isZu();
                                tipsPop.dismiss();
                            }
                        });
                    } else {
                        isZu();
                    }
                } else {
                    isZu();
                }
                break;
        }
    }

    /***
     * 显示分享
     */
    public void showSharePop() {
        // The QR-code option is hidden; each remaining option starts its share and then closes the
        // popup.
        SharePop sharePop = new SharePop(this);
        sharePop.showPopupWindow();
        sharePop.setGoneEwm();
        sharePop.setQQClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQQ();
                sharePop.dismiss();
            }
        });
        sharePop.setqqZoneClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQZone();
                sharePop.dismiss();
            }
        });
        sharePop.setWxfriendClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 1 posts to the WeChat timeline.
                wechatShare(1);
                sharePop.dismiss();
            }
        });
        sharePop.setWxClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 0 sends to a single WeChat chat.
                wechatShare(0);
                sharePop.dismiss();
            }
        });
    }


    /**
     * 租车前检查认证、手机号、年龄、紧急联系人和驾照，不满足时弹出提示
     */
    public void isZu() {
        // One popup is built up front from the displacement and hasLxr known right now; every
        // failed check below shows this same popup and stops.
        ReadyRentPop pop = new ReadyRentPop(this, displacement, hasLxr);
        try {
            // Checks run in a fixed order: verification, phone, age of 18 or more, emergency
            // contact, driving-licence verification, then licence class against displacement.
            if (isRz()) {//已经认证
                if (!TextUtils.isEmpty(getUphone())) {
                    // An empty stored age is treated as "0", which fails the age check; a
                    // non-numeric age throws and is caught below.
                    String s = (String) SharedGet("age", "0");
                    s = TextUtils.isEmpty(s) ? "0" : s;
                    if (Integer.valueOf(s) >= 18) {
                        if (hasLxr) {//紧急联系人已经被填写
                            String auth_driver = (String) SharedGet("auth_driver", "");
                            if (auth_driver.equals("1")) {
                                if (auth_driver.equals("1")) {
                                    // Licence letters are matched in either case; a class
                                    // containing D, E or F is required.
                                    String driving_type = (String) BaseUtils.SharedGet(this, "driving_type", "");
                                    // A licence containing F with a displacement above 50 fails;
                                    // for example "F" with displacement "125" shows the popup,
                                    // while "DF" with "125" also fails because it contains F.
                                    if ((driving_type.contains("F") && Integer.valueOf(displacement) > 50)) {
                                        pop.showPopupWindow();
                                        return;
                                    }

                                    if (!driving_type.contains("D") && !driving_type.contains("E") && !driving_type.contains("F") && !driving_type.contains("d") && !driving_type.contains("e") && !driving_type.contains("f")) {
                                        pop.showPopupWindow();
                                        return;
                                    }
                                }

                                // All checks passed; the rental agreement must be accepted before
                                // the payment screen opens.
                                web_pop = new WebTipsPop(CuZuDetailActivity.this, "取消", "同意并确认", "http://www.motorapp.example/zrxy.html");
                                web_pop.showPopupWindow();
                                web_pop.setRight(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        web_pop.dismiss();

                                        // Passes price, deposit, description, cover and insurance
                                        // link as they were last loaded by getInfo.
                                        Intent intent = new Intent(CuZuDetailActivity.this, PayActivity.class);
                                        intent.putExtra("id", id);
                                        intent.putExtra("zujin", zujin);
                                        intent.putExtra("yajin", yajin);
                                        intent.putExtra("car_information", car_information);
                                        intent.putExtra("cover_photo", cover_photo);
                                        intent.putExtra("bx_href", bx_href);

                                        // The trial marker is added only for a rental started from
                                        // the trial button, and the flag is cleared so the next
                                        // rental is normal.
                                        if (isTy) {//会员体验
                                            intent.putExtra("vip_ty", "vip_ty");
                                            isTy = false;
                                        }
                                        intent.putExtra("from", "cz");
                                        startActivity(intent);

                                    }
                                });
                            } else {
                                pop.showPopupWindow();
                            }
                        } else {
                            pop.showPopupWindow();
                        }
                    } else {
                        pop.showPopupWindow();
                    }
                } else {
                    pop.showPopupWindow();
                }
            } else {
                pop.showPopupWindow();
            }
        } catch (Exception e) {
            // Any parse error in the checks, such as a displacement like "125.5" for
            // Integer.valueOf, ends here and the exception text is shown as a toast.
            e.printStackTrace();
            showToast(e.toString());
        }
    }

    /***
     * 获取信息
     */
    public void getInfo() {
        // The loading indicator is hidden on both error and response, so each call balances its
        // showLoading.
        showLoading();
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.fm_information)
                .addParams("id", id)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        String res = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(res);
                                // Avatar and location picture are loaded first; the location
                                // picture is requested at 640 by 320.
                                BaseUtils.setAvatarPic(jsonObject.getString("avatar_path"), CuZuDetailActivity.this, iv_avatar);
                                BaseUtils.setRoundPic(jsonObject.getString("location_photo"), CuZuDetailActivity.this, iv_dizhi, 640, 320);

                                car_information = jsonObject.getString("car_information");
                                displacement = jsonObject.getString("displacement");
                                lng = jsonObject.getString("lng");
                                lat = jsonObject.getString("lat");
                                // The description shows the contact number after it only when the
                                // server supplied one.
                                String contact_number = jsonObject.getString("contact_number");
                                if (TextUtils.isEmpty(contact_number)) {
                                    tv_content.setText(car_information);
                                } else {
                                    tv_content.setText(car_information + "   联系方式:" + contact_number);
                                }

                                specific_location = jsonObject.getString("specific_location");
                                // bx_href keeps its previous value when the key is absent, so the
                                // insurance tap falls back to the default page.
                                if (jsonObject.has("bx_href"))
                                    bx_href = jsonObject.getString("bx_href");

                                // A non-empty permanent value wins; otherwise the city is cut from
                                // the address up to its first "市", or failing that its first "区".
                                if (jsonObject.has("permanent") && !TextUtils.isEmpty(jsonObject.getString("permanent"))) {
                                    tv_city.setText(jsonObject.getString("permanent"));
                                } else {
                                    if (!TextUtils.isEmpty(specific_location) && specific_location.contains("市")) {
                                        // For an address shaped like A省B市C区, indexOf finds the
                                        // first "市" and the label becomes A省B市.
                                        String subCity = specific_location.substring(0, specific_location.indexOf("市"));
                                        tv_city.setText(subCity + "市");
                                    } else {
                                        if (!TextUtils.isEmpty(specific_location) && specific_location.contains("区")) {
                                            String subCity = specific_location.substring(0, specific_location.indexOf("区"));
                                            tv_city.setText(subCity + "区");
                                        }
                                    }
                                }

                                // The server's status replaces the intent value and drives the
                                // buttons below.
                                status = jsonObject.getString("status");
                                // The first successful response stores the owner's uid before
                                // getCommentList runs, because the adapter and blacklist check
                                // need it.
                                if (isFrist) {
                                    car_uid = jsonObject.getString("uid");
                                    getCommentList();
                                    isFrist = false;
                                }
                                tv_ly_title.setText("留言 · " + jsonObject.getString("comment_count"));
                                // The viewer owns this listing, so rent, trial, chat, like and
                                // collect are hidden and the report button becomes edit.
                                if (getUid().equals(jsonObject.getString("uid"))) {
                                    //自己发布的车辆，隐藏租车、联系、点赞和收藏
                                    tv_wyz.setVisibility(View.GONE);
                                    tv_ty.setVisibility(View.INVISIBLE);
                                    tv_lx.setVisibility(View.GONE);
                                    ll_dz.setVisibility(View.INVISIBLE);
                                    ll_sc.setVisibility(View.INVISIBLE);
                                    tv_jubao.setText("编辑");

                                } else {
                                    // For others the rent button shows only when status is "1",
                                    // and the trial button only when the viewer is not already a
                                    // VIP.
                                    if (status.equals("1")) {
                                        tv_status.setText("可租");
                                        tv_status.setTextColor(getResources().getColor(R.color.text_new_green));
                                        tv_wyz.setVisibility(View.VISIBLE);
                                        tv_ty.setVisibility(View.VISIBLE);
                                        if (LocalData.getInstance().IsVip()) {
                                            tv_ty.setVisibility(View.INVISIBLE);
                                        } else {
                                            tv_ty.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        tv_status.setText("已出租");
                                        tv_wyz.setVisibility(View.INVISIBLE);
                                        tv_ty.setVisibility(View.INVISIBLE);
                                    }
                                }

                                tv_time_see.setText(jsonObject.getString("browsing_time"));
                                tv_name.setText(jsonObject.getString("username"));
                                tv_time.setText("发布于: " + jsonObject.getString("addtime"));
                                String month = jsonObject.getString("location_details");
                                if (jsonObject.has("specific_location"))
                                    tv_jtweizhi.setText(jsonObject.getString("specific_location"));
                                // The price and deposit read here are what the rent buttons check
                                // and what the payment screen receives.
                                zujin = jsonObject.getString("dy_price");
                                tv_car_sn.setText(jsonObject.getString("vehicle_number"));
                                yajin = jsonObject.getString("deposit");


                                // "1" marks the listing as collected and "1" in thumbs as liked;
                                // keys absent from the response leave the current icons and flags
                                // unchanged.
                                if (jsonObject.has("collection")) {
                                    collection = jsonObject.getString("collection");
                                    if (collection.equals("1")) {
                                        isSc = true;
                                        iv_sc.setImageDrawable(getResources().getDrawable(R.mipmap.xing_yelow));
                                    } else {
                                        isSc = false;
                                        iv_sc.setImageDrawable(getResources().getDrawable(R.mipmap.xing_gray));
                                    }

                                }
                                if (jsonObject.has("thumbs")) {
                                    thumbs = jsonObject.getString("thumbs");
                                    if (thumbs.equals("1")) {
                                        isZan = true;
                                        iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.xin_red));
                                    } else {
                                        isZan = false;
                                        iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.xin_gray));
                                    }
                                }

                                // The server's distance replaces the one from the intent, both in
                                // the label and for the 50 km rent prompt.
                                if (jsonObject.has("kilometers")) {
                                    tv_juli.setText("距我" + jsonObject.getString("kilometers") + "km");
                                    juli = jsonObject.getString("kilometers");
                                }
                                if (jsonObject.has("bvolume")) {
                                    tv_liulan.setText(jsonObject.getString("bvolume"));
                                }

                                tv_price.setText(zujin);
                                tv_yajin.setText(yajin + "元");

                                if (jsonObject.has("zl_identification")) {
                                    String zl_identification = jsonObject.getString("zl_identification");
                                }
                                // The owner's chat identity is kept for the avatar and chat taps
                                // and used to fetch the owner's name and avatar.
                                cz_identification = jsonObject.getString("cz_identification");
                                getHxInfo(cz_identification);
                                JSONArray img_arr = jsonObject.getJSONArray("vehicle_photo");//轮播图片
                                // Only entries whose text does not contain ".mp4" go into the
                                // banner list, which is cleared first so refreshes do not
                                // duplicate pictures.
                                pic_list.clear();
                                for (int i = 0; i < img_arr.length(); i++) {
                                    if (!img_arr.getString(i).contains(".mp4")) {
                                        pic_list.add(img_arr.getString(i));
                                    }
                                }

                                for (int i = 0; i < pic_list.size(); i++) {
                                    if (pic_list.get(i).contains(".mp4")) {

                                    }
                                }
                                // A new adapter is set on each response, which resets the banner
                                // to page 0 and so matches the "1" that onStart writes.
                                bannerAdapter = new BannerAdapter(CuZuDetailActivity.this);
                                bannerAdapter.update(pic_list);
                                banner.setAdapter(bannerAdapter);
                                if (pic_list.size() > 0) {
                                    if (pic_list.get(0).contains(".mp4")) {
                                        hasMp4 = true;
                                        ll_all.setVisibility(View.VISIBLE);
                                    }
                                }
                                // The counter shows "current/total"; with four pictures it reads
                                // 1/4 until the user swipes.
                                tv_total.setText("/" + pic_list.size());
                                if (jsonObject.has("identity_type")) {
                                    String identity_type = jsonObject.getString("identity_type");
                                    BaseUtils.setUser_type(CuZuDetailActivity.this, identity_type, iv_sj);
                                }
                                String brand_model = jsonObject.getString("brand_model");
                                // The last two characters of brand_model are dropped, so "ABCDE"
                                // becomes "ABC"; a value shorter than two characters throws
                                // StringIndexOutOfBoundsException, which the JSONException handler
                                // does not catch.
                                tv_car_xh.setText(brand_model.substring(0, brand_model.length() - 2) + " " + jsonObject.getString("car_model"));
                                tv_pl.setText(jsonObject.getString("displacement") + "CC");
                                tv_km.setText(jsonObject.getString("dr_kilometers") + "km");
                                String vehicle_age = jsonObject.getString("vehicle_age");
                                // Any age text starting with "0年" is shown as "小于1年"; other values
                                // are shown as given.
                                if (vehicle_age.startsWith("0年")) {
                                    vehicle_age = "小于1年";
                                }
                                tv_cl.setText(vehicle_age);
                                // Starts a background download of the cover picture for the WeChat
                                // thumbnail; the field is filled when that thread finishes.
                                if (!isEmpty(cover_photo))
                                    bitmap = returnBitMap(cover_photo);

                                //品牌
                                vehicle_id = jsonObject.getString("vehicle_id");
                                // The brand name is read from the key "lzy" and shown with a "#"
                                // prefix on the brand tag.
                                lyz = jsonObject.getString("lzy");
                                tv_lyz.setVisibility(View.VISIBLE);
                                tv_lyz.setText("#  " + lyz);

                                // The share title reuses the trimmed brand plus model, and the
                                // share text lists displacement, kilometres, age and daily price.
                                shareTitle = brand_model.substring(0, brand_model.length() - 2) + " " + jsonObject.getString("car_model");
                                shareContent = shareTitle + ",排量:" + displacement + "CC,公里数:" + jsonObject.getString("dr_kilometers") + "km,车龄:" + vehicle_age + ",价格:" + zujin + "元/天";
                                // Greeting text sent with the first chat opened from this screen.
                                chat_title = "您好,我想了解一下您这辆:" + displacement + "cc, 价格为" + zujin + "元一天的" + shareTitle + "摩托车";

                                tv_tp1.setText(jsonObject.getString("note1"));
                                tv_tp2.setText(jsonObject.getString("note2"));
                                tv_tp3.setText(jsonObject.getString("note3"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * 根据环信id获取车主的昵称和头像
     */
    public void getHxInfo(String hx_identification) {
        // Fills cz_name and cz_avatar, which the chat button needs before it will open a
        // conversation.
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.se_information)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("hx_identification", hx_identification)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String res = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(res);
                                cz_name = jsonObject.getString("username");
                                cz_avatar = jsonObject.getString("avatar_path");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /*
     *
     * @param type       1点赞  2收藏
     * @param status     qx  取消     like 要赞
     */
    public void setZnSc(String type, String status) {
        // type "1" is like and "2" is collect; status "qx" sends to the cancel endpoint without
        // ln_type, any other value sends to the like endpoint with ln_type "3".
        Map<String, String> params = new HashMap<>();
        String url;
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("id", this.id);
        params.put("type", type);
        if (status.equals("qx")) {
            url = UriApi.cancel_pn;
        } else {
            url = UriApi.like_collection;
            params.put("ln_type", "3");
        }
        OkHttpUtils
                .post()
                .tag(this)
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String res = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);
                            // Icons and flags change only on success, so a failed request leaves
                            // the button showing the old state.
                            if (type.equals("1")) {
                                if (status.equals("qx")) {
                                    isZan = false;
                                    iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.xin_gray));
                                } else {
                                    isZan = true;
                                    iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.xin_red));
                                }
                            } else {
                                if (status.equals("qx")) {
                                    isSc = false;
                                    iv_sc.setImageDrawable(getResources().getDrawable(R.mipmap.xing_gray));
                                } else {
                                    isSc = true;
                                    iv_sc.setImageDrawable(getResources().getDrawable(R.mipmap.xing_yelow));
                                }
                            }
                        }
                    }
                });
    }

    BottomDialog dialog;

    /***
     * 点击留言弹出dialog
     */
    private void showCommentDialog() {
        // The dialog stays open when touching outside it; setComment closes it after a successful
        // post.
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

    private EditText mEditText;

    private TextView mButton;

    private void initCommentView(View v) {
        // Binds the input and send button inside the bottom dialog; the send button turns grey and
        // disabled whenever the text is empty.
        mEditText = (EditText) v.findViewById(R.id.edit_text);
        mButton = (TextView) v.findViewById(R.id.comment_btn);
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
        // Focus and the keyboard are requested in a posted runnable so they run after the dialog
        // view is attached to the window.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEditText, 0);
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the empty check, since a click can still arrive while the text is empty.
                if (isEmpty(mEditText.getText().toString())) {
                    showToast("请输入内容");
                } else {
                    //请求网络进行数据添加
                    setComment(mEditText.getText().toString());
                }
            }
        });

    }

    /***
     * 留言
     *
     * @param content
     */
    public void setComment(String content) {
        // The input is cleared before the request, so a failed post loses the typed text.
        mEditText.setText("");
        OkHttpUtils.post().tag(this).url(UriApi.comment_on)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("car_uid", car_uid)
                .addParams("car_id", car_id)
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int ids) {
                        String res = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            // On success the dialog is closed and page 1 is reloaded so the new
                            // comment appears in the refreshed list.
                            dialog.dismiss();
                            page = 1;
                            getCommentList();
                            showToast(apiMsg);
                        }
                    }
                });
    }

    /***
     * 赞
     *
     * @param commentId
     *
     */
    public void setZan(String commentId, int pos) {
        // pos is an index into list; on success the like count at that position goes up by one and
        // its flag becomes "1".
        OkHttpUtils.post().tag(this).url(UriApi.se_points)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", commentId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int ids) {
                        String res = getBaseJson(response);
                        if (apiCode == 200) {
                            try {
                                showToast(apiMsg);
                                // For a count of "4" the item becomes "5" with is_fabulous "1"; a
                                // non-numeric count or an index out of range is caught below.
                                mComment commentInfo = list.get(pos);
                                int zanCount = Integer.valueOf(commentInfo.getFabulous());
                                commentInfo.setFabulous((zanCount + 1) + "");
                                commentInfo.setIs_fabulous("1");
                                list.set(pos, commentInfo);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /***
     * 取消赞
     *
     * @param commentId
     *
     */
    public void setCancleZan(String commentId, int pos) {
        // Mirror of setZan: on success the count at pos drops by one, so "4" becomes "3", and
        // is_fabulous becomes "2".
        OkHttpUtils.post().tag(this).url(UriApi.cancel_points)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", commentId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int ids) {
                        String res = getBaseJson(response);
                        if (apiCode == 200) {
                            try {
                                showToast(apiMsg);
                                mComment commentInfo = list.get(pos);
                                int zanCount = Integer.valueOf(commentInfo.getFabulous());
                                commentInfo.setFabulous((zanCount - 1) + "");
                                commentInfo.setIs_fabulous("2");
                                list.set(pos, commentInfo);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }


    /**
     * 删除留言
     *
     * @param id 留言id
     */
    public void setDel(String id, int pos) {
        // Asks for confirmation and only then sends the delete for this comment id and list
        // position.
        TipsPop tipsPop = new TipsPop(this, "确认删除这条评论？", "取消", "确定");
        tipsPop.showPopupWindow();
        tipsPop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsPop.dismiss();
                postDel(id, pos);
            }
        });
    }

    /***
     * 删除
     *
     * @param commentId
     *
     */
    public void postDel(String commentId, int pos) {
        // The item is removed by position after the server confirms, so pos must still point at
        // the same comment when the answer arrives.
        OkHttpUtils.post().tag(this).url(UriApi.delete_comment)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", commentId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int ids) {
                        String res = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);
                            list.remove(pos);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * Only the listing owner may restrict commenters, and never themselves; for anyone else this
     * method does nothing.
     */
    public void setBlackTip(String rc_uid, String is_xz, int pos) {
        //只有车主能禁止用户留言。拉黑名单
        if (car_uid.equals(getUid()) && !getUid().equals(rc_uid)) {
            // is_xz "1" means the commenter is already restricted, so the prompt offers to lift
            // the restriction.
            String s = "禁止此人留言？";
            if (is_xz.equals("1")) {
                s = "取消禁止此人留言？";
            }
            TipsPop tipsPop = new TipsPop(this, s, "取消", "确定");
            tipsPop.showPopupWindow();
            tipsPop.setOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipsPop.dismiss();
                    setBlack(rc_uid, is_xz, pos);
                }
            });
        }
    }

    public void setBlack(String rc_uid, String is_xz, int pos) {
        String url = UriApi.restricted_comment;
        // is_xz "1" sends to the unblock endpoint, anything else to the restrict endpoint; on
        // success the item's is_xz is flipped between "1" and "2".
        if (is_xz.equals("1")) {
            url = UriApi.unblock_comments;
        }
        OkHttpUtils.post().tag(this).url(url)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("rc_uid", rc_uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int ids) {
                        String res = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            try {
                                mComment commentInfo = list.get(pos);
                                if (is_xz.equals("1")) {
                                    commentInfo.setIs_xz("2");
                                } else {
                                    commentInfo.setIs_xz("1");
                                }
                                list.set(pos, commentInfo);
                                adapter.notifyDataSetChanged();
                                showToast(apiMsg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * Comment items shown by the adapter, which holds this same list, so edits here appear after
     * notifyDataSetChanged.
     */
    private List<mComment> list = new ArrayList<>();
    /**
     * Current comment page, starting at 1; load-more raises it and refreshFail lowers it after a
     * failed load-more.
     */
    private int page = 1;
    /**
     * Created on the first non-empty page with car_uid and car_id; later pages only notify it.
     */
    private CommentAdapter adapter;

    /**
     * Requests page number page for car_id; page 1 replaces the list and later pages append to it.
     */
    public void getCommentList() {
        OkHttpUtils.post().tag(this).url(UriApi.comment_list)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("car_id", car_id)
                .addParams("page_num", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                        // Network errors end the refresh or load-more animation as failed.
                        refreshFail();
                    }

                    @Override
                    public void onResponse(String response, int ids) {
                        String res = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            refreshFail();
                        } else {
                            // A successful page 1 clears the old items first, so a refresh never
                            // duplicates comments.
                            if (page == 1) {
                                list.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            try {
                                JSONArray jsonArray = new JSONArray(res);
                                // A non-empty page ends the animation as success and hides the
                                // empty-comments placeholder before items are appended.
                                if (jsonArray.length() > 0) {
                                    refreshSuccess();
                                    ll_no_ly.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        mComment commentInfo = new mComment();
                                        if (jsonObject.has("id")) {
                                            commentInfo.setId(jsonObject.getString("id"));
                                        }
                                        commentInfo.setContent(jsonObject.getString("content"));
                                        commentInfo.setUsername(jsonObject.getString("username"));
                                        commentInfo.setAvatar_path(jsonObject.getString("avatar_path"));
                                        commentInfo.setIs_fabulous(jsonObject.getString("is_fabulous"));
                                        commentInfo.setFabulous(jsonObject.getString("fabulous"));
                                        commentInfo.setComment_count(jsonObject.getString("comment_count"));
                                        commentInfo.setAddtime(jsonObject.getString("addtime"));
                                        commentInfo.setUid(jsonObject.getString("uid"));
                                        commentInfo.setIs_xz(jsonObject.getString("is_xz"));
                                        list.add(commentInfo);
                                    }
                                    if (adapter == null) {
                                        adapter = new CommentAdapter(list, CuZuDetailActivity.this, car_uid, car_id);
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty page 1 shows the placeholder; any empty page marks
                                    // that there is no more data to load.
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
     * Ends the pull-down animation when on page 1 and the pull-up animation otherwise; only the
     * load-more case lowers page again.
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
     * Counterpart of refreshFail that ends whichever animation matches the current page without
     * changing page.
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

    //下载图片并缩放成分享用的缩略图
    public Bitmap returnBitMap(final String url) {
        // The download and scaling happen on a new thread that stores its result in the bitmap
        // field; when decoding yields null the thread stops and the field stays null.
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
                        HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        bitmap = BitmapFactory.decodeStream(is);
                        if (bitmap == null) {
                            is.close();
                            return;
                        }

                        // The picture is scaled to exactly 50 by 50; for 800 by 600 the factors
                        // are 0.0625 and about 0.083, so the aspect ratio is not kept.
                        int bmpWidth = bitmap.getWidth();
                        int bmpHeight = bitmap.getHeight();
                        int newWidth = 50;//你想要的宽度和高度
                        int newHeight = 50;
                        // 计算缩放率，新尺寸除原始尺寸
                        float scaleWidth = ((float) newWidth) / bmpWidth;
                        float scaleHeight = ((float) newHeight) / bmpHeight;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleWidth, scaleHeight);
                        // 创建缩放后的图片
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            LogData(e.toString());
        }
        // Returns whatever the field holds when the thread is started; the thread writes the field
        // again once it finishes.
        return bitmap;
    }

    private void startChat(String userId, String userName, String userLogo) {
        // The owner's name and avatar are cached under the chat id before the chat screen opens.
        UserCacheManager.save(userId, userName, userLogo);
        Intent intent = new Intent(this, MyChatActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("chatType", 1);
        extras.putString("userId", userId);
        // Only the first chat opened from this screen carries the greeting title and listing link;
        // later chats send the user id alone.
        if (isFrist_Chat) {
            extras.putString("title", chat_title);
            extras.putString("car_img", "");
            extras.putString("car_url", shareUrl);
            isFrist_Chat = false;
        }
        intent.putExtra("conversation", extras);
        startActivity(intent);
    }


}
