/*
 * Shows the detail page of one electric vehicle offered for rent, identified by the "id" intent
 * extra, and lets the user rent it, chat with the owner, like, favourite, report or edit it, share
 * it to WeChat or QQ, and read or post comments. initView reads the intent extras and sizes the
 * header, and onStart reloads the listing through getInfo and the user's profile flags through
 * getMsgInfo each time the screen becomes visible. getInfo fills the views and the fields that the
 * click handlers later read (rent, deposit, owner chat id, location, share and chat text), and on
 * its first success records the owner uid and loads the first page of comments. Comment state
 * lives in list, page and adapter, which getCommentList, the refresh and load-more listeners and
 * the per-comment like, delete and block requests all share. Renting goes through isZu, which
 * checks phone, verification, age and emergency contacts before the agreement pop leads to
 * PayActivity.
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
import android.widget.AdapterView;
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
import com.zentevia.man.motor.adapter.CommentAdapter_electric;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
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

public class CuZuDianDongDetailActivity extends BaseActivity {

    /**
     * Pages through pic_list via a BannerAdapter; tv_pos shows the 1-based current page and
     * tv_total shows "/" plus the picture count.
     */
    @Bind(R.id.banner)
    ViewPager banner;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_ly_title)
    TextView tv_ly_title;
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.tv_juli)
    TextView tv_juli;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_liulan)
    TextView tv_liulan;
    @Bind(R.id.tv_jubao)
    TextView tv_jubao;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_pos)
    TextView tv_pos;
    @Bind(R.id.tv_total)
    TextView tv_total;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_yajin)
    TextView tv_yajin;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.tv_wyz)
    TextView tv_wyz;
    @Bind(R.id.tv_zhuyi)
    TextView tv_zhuyi;
    @Bind(R.id.tv_jtweizhi)
    TextView tv_jtweizhi;
    @Bind(R.id.frame_banner)
    FrameLayout frame_banner;
    @Bind(R.id.iv_dz)
    ImageView iv_dz;
    @Bind(R.id.iv_sc)
    ImageView iv_sc;
    @Bind(R.id.ll_pic)
    LinearLayout ll_pic;
    @Bind(R.id.ll_video)
    LinearLayout ll_video;
    @Bind(R.id.rl_top_pic)
    RelativeLayout rl_top_pic;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    @Bind(R.id.tv_time_see)
    TextView tv_time_see;
    @Bind(R.id.ll_no_ly)
    LinearLayout ll_no_ly;
    @Bind(R.id.tv_car_xh)
    TextView tv_car_xh;
    @Bind(R.id.tv_gonglv)
    TextView tv_gonglv;
    @Bind(R.id.tv_cl)
    TextView tv_cl;
    @Bind(R.id.tv_car_sn)
    TextView tv_car_sn;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.ll_all)
    LinearLayout ll_all;
    @Bind(R.id.iv_sj)
    ImageView iv_sj;
    @Bind(R.id.iv_dizhi)
    ImageView iv_dizhi;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.ll_dz)
    LinearLayout ll_dz;
    @Bind(R.id.ll_sc)
    LinearLayout ll_sc;
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_note1)
    TextView tv_note1;
    @Bind(R.id.tv_note2)
    TextView tv_note2;
    @Bind(R.id.tv_note3)
    TextView tv_note3;
    @Bind(R.id.tv_lx)
    TextView tv_lx;
    @Bind(R.id.tv_ty)
    TextView tv_ty;
    /**
     * Distance in km as text: first taken from the intent, then replaced by "kilometers" from
     * getInfo. The rent buttons parse it with Double.valueOf and ask for confirmation when it is
     * above 50.
     */
    private String juli;
    private String bvolume;
    private String addtime;
    private String id;
    /**
     * "1" means rentable and any other value means already rented. The intent value drives
     * initView and is then overwritten by the server value in getInfo.
     */
    private String status;
    /**
     * Built in initView from the listing id; it is the link in every share and is also handed to
     * the first chat.
     */
    private String shareUrl = "";
    /**
     * Raw "thumbs" and "collection" flags from getInfo; only the value "1" counts as liked or
     * favourited.
     */
    private String thumbs;
    private String collection;
    private String browsing_time;
    private String cz_name;
    private String cz_avatar;
    /**
     * Mirror the server's like and favourite state; setZnSc reads them to choose between the add
     * and cancel endpoints and flips them only after a 200 reply.
     */
    private boolean isZan = false;
    private boolean isSc = false;
    /**
     * Set by getMsgInfo to true when the user's emergency_contact array is non-empty; isZu blocks
     * renting without it and ReadyRentPop receives it.
     */
    private boolean hasLxr = false;
    /**
     * When true, page changes and the tab buttons move the highlight between ll_video (page 0) and
     * ll_pic (later pages).
     */
    private boolean hasMp4 = false;
    /**
     * Passed to ReadyRentPop; no code in this class changes it from "0".
     */
    private String displacement = "0";
    /**
     * Copy of the listing id set in initView; it keys the comment list and new comments.
     */
    private String car_id = "";
    /**
     * Owner uid, empty until the first successful getInfo. It decides whether the viewer may block
     * commenters and is given to the comment adapter.
     */
    private String car_uid = "";
    /**
     * Daily rent from "dy_price" and deposit from "deposit". An empty zujin means the details have
     * not loaded yet, so both rent buttons stop with a failure toast.
     */
    private String zujin = "";
    private String yajin = "";
    /**
     * Owner's chat id from "hx_identification"; the avatar tap and startChat need it, and
     * getHxInfo uses it to fetch the owner's name and avatar.
     */
    private String cz_identification = "";
    private String car_information = "";
    private String cover_photo = "";
    /**
     * Empty until getInfo fills them; the map button checks lat before opening navigation.
     */
    private String lat = "";
    private String lng = "";
    private String specific_location = "";
    /**
     * Picture URLs from "vehicle_photo" with every ".mp4" entry left out.
     */
    private List<String> pic_list = new ArrayList<>();
    /**
     * Makes getInfo set car_uid and load the first comment page only once; later comment reloads
     * come from the refresh listener and setComment.
     */
    private boolean isFrist = true;
    /**
     * Opening text for the chat, built in getInfo from power, rent and model.
     */
    private String chat_title = "";
    BannerAdapter bannerAdapter;

    /**
     * Runs each time the screen becomes visible, so details and profile flags are refetched after
     * returning from PayActivity or the edit screen; the tab highlight and page label go back to
     * the first page because getInfo sets up a new banner adapter.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getInfo();
        getMsgInfo();
        ll_video.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
        ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
        tv_pos.setText("1");
    }

    /**
     * web_pop exists only after isZu reached the agreement step; lifecycle events are forwarded to
     * it while it does.
     */
    @Override
    public void onDestroy() {
        if (web_pop != null) {
            web_pop.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (web_pop != null) {
            web_pop.onResume();
        }
        super.onResume();
    }

    /**
     * Besides forwarding the pause, stops any playing video so playback does not go on after the
     * user leaves.
     */
    @Override
    protected void onPause() {
        if (web_pop != null) {
            web_pop.onPause();
        }
        super.onPause();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuzu_diandong_detail);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mIUiListener = new MyIUiListener();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void setData() {

    }

    /**
     * The header takes 5/14 of the screen height with integer division, for example 1920 px gives
     * 1920 / 14 = 137, then 137 * 5 = 685 px. The content's top margin is that height passed
     * through BaseUtils.px2dp, minus 15.
     */
    @Override
    protected void initView(View view) {
        int scLong = ScreenUtils.getScreenWidth(this);
        int scHeight = ScreenUtils.getScreenHeight(this);
        int wx = scHeight / 14 * 5;
        BaseUtils.setRelativeView(this, rl_top_pic, scLong, wx, false);
        int bt = BaseUtils.px2dp(this, wx) - 15;
        BaseUtils.setRelativeMargin(this, ll_content, 0, bt, 0, 0);
        tv_all_title.setText("电动车详情");
        // The "id" extra is needed: it builds shareUrl, becomes car_id and is sent with every
        // listing request.
        id = getIntent().getStringExtra("id");
        shareUrl = "http://api.motor-share.example/index.php/share/dcrshare?id=" + id;
        LogData("ID--" + id);
        LogData("shareUrl--" + shareUrl);
        juli = getIntent().getStringExtra("juli");
        bvolume = getIntent().getStringExtra("bvolume");
        status = getIntent().getStringExtra("status");
        addtime = getIntent().getStringExtra("addtime");
        cover_photo = getIntent().getStringExtra("cover_photo");
        // The caller must supply the "status" extra, because equals is called on it directly; "1"
        // shows the rentable label and the rent button.
        if (status.equals("1")) {
            tv_status.setText("可租");
            tv_status.setTextColor(getResources().getColor(R.color.text_new_green));
            tv_wyz.setVisibility(View.VISIBLE);
        } else {
            tv_status.setText("已出租");
            tv_wyz.setVisibility(View.INVISIBLE);
        }
        tv_zhuyi.setText("注：押金属于平台托管，并不会打入出租人（或车主）账户，若实际租赁时间大于或小于租赁时长可与出租人协商多退少补。");
        // Distance and view count are shown only when the extras are present; getInfo later
        // overwrites both.
        if (!TextUtils.isEmpty(juli)) {
            tv_juli.setText("距我" + juli + "km");
        }
        if (!TextUtils.isEmpty(bvolume)) {
            tv_liulan.setText(bvolume);
        }
        tv_pos.setText("1");
        car_id = id;
        // initAds is called only when the stored flag "motuocheliebiao_kg" equals 1.
        int isOpenAds = (int) SharedGet("motuocheliebiao_kg", 0);
        if (isOpenAds == 1) {
            initAds();
        }
    }

    /**
     * Fetches the current user's profile and caches the values in shared storage, where isZu later
     * reads "age" back. Only hasLxr is kept in memory. A missing key throws JSONException, which
     * is printed and leaves the keys after it unsaved.
     */
    private void getMsgInfo() {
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
                        // The reply status is read from apiCode right after getBaseJson; only 200
                        // lets the payload in baseJson be parsed.
                        String baseJson = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            try {
                                JSONObject object = new JSONObject(baseJson);
                                SharedPut("auth_status", object.getString("auth_status"));
                                SharedPut("auth_driver", object.getString("auth_driver"));
                                SharedPut("driving_type", object.getString("driving_type"));
                                SharedPut("valid_period", object.getString("valid_period"));
                                SharedPut("set_paypass", object.getString("set_paypass"));
                                SharedPut("is_mdsj", object.getString("is_mdsj"));
                                SharedPut("user_phone", object.getString("binding_phone"));
                                // When "binding_phone" is empty, the stored user_phone falls back
                                // to the plain "phone" value.
                                if (TextUtils.isEmpty(object.getString("binding_phone"))) {
                                    SharedPut("user_phone", object.getString("phone"));
                                }
                                SharedPut("age", object.getString("age"));
                                if (object.getJSONArray("emergency_contact").length() > 0) {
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
    protected void setListener() {
        // Keeps the page label and the video/picture tab highlight in step with swiping.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops any playing video on every page change, so a video on page 0 stops once
                // the user swipes away.
                JZVideoPlayerStandard.releaseAllVideos();
                // ViewPager positions are 0-based and the label is 1-based: position 2 shows "3".
                tv_pos.setText("" + (position + 1));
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

        // Both buttons go through setZnSc: "1" toggles the like and "2" toggles the favourite.
        ll_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setZnSc("1");
            }
        });

        ll_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setZnSc("2");
            }
        });

        /*评论*/
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets page to 1, so getCommentList clears the old list before
                // adding the new rows, and the listing details are reloaded too.
                page = 1;
                getCommentList();
                getInfo();
            }
        });

        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request; if it fails, refreshFail lowers it again so
                // the next load-more asks for the same page (3 fails, back to 2).
                page++;
                getCommentList();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Opens the comment thread, passing the comment object itself plus the owner and
                // car ids that the thread screen needs.
                Intent intent = new Intent(CuZuDianDongDetailActivity.this, CommentDetailActivity_diandong.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("car_uid", car_uid);
                intent.putExtra("car_id", car_id);
                intent.putExtra("comment", (Serializable) list.get(position));
                startActivity(intent);
            }
        });

        // Returning true consumes the long press, so the item click does not also fire.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                setBlackTip(list.get(position).getUid(), list.get(position).getIs_xz(), position);
                return true;
            }
        });

    }

    /**
     * Only the listing owner may block commenters, and not themselves: the method returns when the
     * viewer is not car_uid or when the comment is the viewer's own. is_xz "1" means the commenter
     * is already blocked, so the prompt offers to lift the block; otherwise it offers to block.
     */
    public void setBlackTip(String uid, String is_xz, int pos) {
        if ((!car_uid.equals(getUid())) || (getUid().equals(uid))) {
            return;
        }
        String tip = "";
        if (is_xz.equals("1")) {
            tip = "取消禁止此人留言？";
        } else {
            tip = "禁止此人留言？";
        }
        TipsPop tipsPop = new TipsPop(CuZuDianDongDetailActivity.this, tip, "取消", "确定");
        tipsPop.showPopupWindow();
        tipsPop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsPop.dismiss();
                setBlack(uid, is_xz, pos);
            }
        });
    }

    /**
     * flag 0 sends to a WeChat chat and any other value to the timeline; showSharePop passes 0 for
     * the chat button and 1 for the friends button. The current time in milliseconds serves as the
     * transaction id.
     */
    private void wechatShare(int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareContent;
        // bitmap holds the 50x50 cover thumbnail once returnBitMap's thread has finished; while it
        // is null the bundled share logo is used.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
        }
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    private IWXAPI api;

    /**
     * Shares a link card to QQ with the cover photo URL as the image. The call is posted to the
     * main thread's queue, so it runs after the click handler returns, which is after the share
     * pop has been dismissed.
     */
    private void shareToQQ() {
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);// 标题
        params.putString("summary", shareContent);// 摘要
        params.putString("targetUrl", shareUrl);// 内容地址
        params.putString("imageUrl", cover_photo);// 网络图片地址
        params.putString("appName", "MAN共享摩托");// 应用名称
        params.putString("cflag", "其它附加功能");
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQQ(CuZuDianDongDetailActivity.this, params, mIUiListener);
            }
        });
    }

    //QQ空间分享
    private void shareToQZone() {
        // Same as shareToQQ, but QZone takes the image as a list of URLs, here holding only the
        // cover photo.
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);// 标题
        params.putString("summary", shareContent);// 摘要
        params.putString("targetUrl", shareUrl);// 内容地址
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(cover_photo);
        params.putStringArrayList("imageUrl", imgs);
        params.putString("appName", "MAN共享摩托");// 应用名称
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQzone(CuZuDianDongDetailActivity.this, params, mIUiListener);
            }
        });
    }

    /**
     * Only a completed share gives feedback; errors and cancels are ignored.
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

    private MyIUiListener mIUiListener;
    private Bundle params;
    private Tencent mTencent;

    /**
     * Forwards activity results to the QQ SDK with a new listener; for the request and result
     * codes listed, the data is also handed to handleResultData with the shared mIUiListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new MyIUiListener());
        if (requestCode == 10100
                && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, mIUiListener);
        }

    }

    /**
     * All bound buttons end up here; when util.check returns true for the view, the click is
     * ignored.
     */
    @OnClick({R.id.iv_back, R.id.iv_avatar, R.id.tv_jubao, R.id.ll_video, R.id.ll_pic, R.id.tv_bx_url, R.id.iv_dizhi, R.id.tv_xieyi, R.id.tv_liuyan, R.id.ll_fx, R.id.ll_liuyan, R.id.tv_ty, R.id.tv_lx, R.id.tv_wyz})
    public void onViewClicked(View view) {
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_avatar:
                if (TextUtils.isEmpty(cz_identification)) {
                    showToast("获取信息失败");
                    return;
                }
                BaseUtils.startUserInfo(this, cz_identification);
                break;
            case R.id.tv_jubao:
                // The label chooses the action: "举报" opens the report pop, and "编辑", which getInfo
                // sets when the viewer owns the listing, opens the edit screen.
                if (tv_jubao.getText().toString().equals("举报")) {
                    JuBaoPop pop = new JuBaoPop(this, id, "cz");
                    pop.setDian(true);
                    pop.showPopupWindow();
                } else if (tv_jubao.getText().toString().equals("编辑")) {
                    Intent intent = new Intent(this, EditMyDianDongrActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
            // The two tabs jump to page 0 (video) and page 1 (pictures) and move the highlight by
            // hand, because setCurrentItem triggers the page listener's highlight only when hasMp4
            // is true.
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
                // With no insurance link from the server, a fixed default insurance page is
                // opened; otherwise the server's bx_href is used.
                if (isEmpty(bx_href)) {
                    Intent intent = new Intent(this, MyWebViewActivity.class);
                    intent.putExtra("title", "骑行险");
                    intent.putExtra("url", "https://www.wanbaoe.cn:9981/insurance/jsp/sharePages/huize_ride_ins_new/index.html?param=c2VsZWN0SXRlbUlkcz0tMSZmb3VyU2VydmljZUlkPTEwMjMmcHJvZHVjdElkPTMxJmRldGFpbENvZGU9SFVJWkVJX1JJREVfSU5TX0Emb3BlcmF0ZXJJZD0xMDk3OQ==#/home");
                    startActivity(intent);
                } else {
                    Intent intent2 = new Intent(this, MyWebViewActivity.class);
                    intent2.putExtra("title", "骑行险");
                    intent2.putExtra("url", bx_href);
                    startActivity(intent2);
                }

                break;
            case R.id.iv_dizhi:
                // lat is empty until getInfo succeeds, so before that the map shows a failure
                // toast.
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
                intent.putExtra("url", "http://www.motor-share.example/dcrzrxy.html");
                startActivity(intent);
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
            case R.id.tv_ty:
                // Trial membership path: isTy is set first so that isZu's pay step adds the
                // "vip_ty" extra. The user needs VIP status "1", at least 1000 coins and loaded
                // rent details.
                isTy = true;
                if (!LocalData.getInstance().getVipStatus().equals("1")) {
                    TipsPop pop3 = new TipsPop(CuZuDianDongDetailActivity.this, "体验会员免押金需要您先进行会员认证且摩托币大于等于1000,现在去认证?", "取消", "去认证");
                    pop3.showPopupWindow();
                    pop3.setOkClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showActivity(InfoRenZActivity.class);
                            pop3.dismiss();
                        }
                    });
                    return;
                }
                // Coins are parsed as a float, so 999.5 is refused and 1000 passes; a non-numeric
                // value would throw here.
                if (Float.parseFloat(LocalData.getInstance().getMyMtb()) < 1000) {
                    showToast("您的摩托币不足1000,无法使用体验会员");
                    return;
                }
                if (TextUtils.isEmpty(zujin)) {
                    showToast("获取信息失败");
                    return;
                }
                // Only a known distance above 50 km asks for confirmation: "50" goes straight to
                // isZu and "50.1" shows the prompt. An unknown distance also goes straight on.
                if (!TextUtils.isEmpty(juli)) {
                    if (Double.valueOf(juli) > 50) {
                        TipsPop pop2 = new TipsPop(CuZuDianDongDetailActivity.this, "距离大于50KM,确定要租?", "取消", "确定");
                        pop2.showPopupWindow();
                        pop2.setOkClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isZu();
                                pop2.dismiss();
                            }
                        });
                    } else {
                        isZu();
                    }
                } else {
                    isZu();
                }
                break;
            case R.id.tv_lx:
                // Both the chat id from getInfo and the avatar from getHxInfo must have arrived
                // before a chat can open.
                if (TextUtils.isEmpty(cz_identification) || TextUtils.isEmpty(cz_avatar)) {
                    showToast("获取信息失败");
                    return;
                }
                startChat(cz_identification, cz_name, cz_avatar);
                break;
            case R.id.tv_wyz:
                // A regular rent clears isTy, so a trial flag left from an earlier tap does not
                // reach PayActivity.
                isTy = false;
                if (TextUtils.isEmpty(zujin)) {
                    showToast("获取信息失败");
                    return;
                }
                if (!TextUtils.isEmpty(juli)) {
                    if (Double.valueOf(juli) > 50) {
                        TipsPop pop2 = new TipsPop(CuZuDianDongDetailActivity.this, "距离大于50KM,确定要租?", "取消", "确定");
                        pop2.showPopupWindow();
                        pop2.setOkClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isZu();
                                pop2.dismiss();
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

    /**
     * Pop shown by isZu whenever a renting condition is not met.
     */
    private ReadyRentPop pop;

    /**
     * Agreement pop from the last step of isZu; the lifecycle methods forward events to it once it
     * exists.
     */
    private WebTipsPop web_pop;
    /**
     * Built by getInfo and used as the share card's title and description.
     */
    private String shareTitle = "";
    private String shareContent = "";

    /**
     * Wires each share target to its method, and each target closes the pop after starting its
     * share.
     */
    public void showSharePop() {
        SharePop pop = new SharePop(this);
        pop.showPopupWindow();
        pop.setGoneEwm();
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
     * Server insurance link, passed to PayActivity and to the insurance button; empty when the
     * listing reply has no "bx_href".
     */
    private String bx_href = "";
    /**
     * Set by the trial button and cleared by the regular rent button or after the pay screen is
     * opened.
     */
    private boolean isTy = false;

    /**
     * Checks run in a fixed order: bound phone, verification (isRz), age of at least 18, then an
     * emergency contact. The first unmet one shows ReadyRentPop instead of going on. Age comes
     * from the value getMsgInfo stored, and empty counts as "0": "17" or "" shows the pop, "18"
     * passes. Only when every check passes does the agreement pop appear, and its confirm button
     * opens PayActivity. Any exception, such as a non-numeric age, is caught and shown as a toast.
     */
    public void isZu() {
        pop = new ReadyRentPop(CuZuDianDongDetailActivity.this, displacement, hasLxr);
        pop.setGoneJsz();
        try {
            if (TextUtils.isEmpty(getUphone())) {
                pop.showPopupWindow();
            } else {
                if (!isRz()) {
                    pop.showPopupWindow();
                } else {
                    String age = (String) SharedGet("age", "0");
                    int age1 = Integer.valueOf(TextUtils.isEmpty(age) ? "0" : age);
                    if (age1 < 18) {
                        pop.showPopupWindow();
                    } else {
                        if (!hasLxr) {
                            pop.showPopupWindow();
                        } else {
                            // The agreement page must be accepted; the right button closes it and
                            // opens the payment screen with the rent, deposit, vehicle text, cover
                            // and insurance link.
                            web_pop = new WebTipsPop(CuZuDianDongDetailActivity.this, "取消", "同意并确认", "http://www.motor-share.example/dcrzrxy.html");
                            web_pop.showPopupWindow();
                            web_pop.setRight(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    web_pop.dismiss();
                                    Intent intent = new Intent(CuZuDianDongDetailActivity.this, PayActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("zujin", zujin);
                                    intent.putExtra("yajin", yajin);
                                    intent.putExtra("car_information", car_information);
                                    intent.putExtra("cover_photo", cover_photo);
                                    intent.putExtra("from", "cz_diandong");
                                    intent.putExtra("bx_href", bx_href);
                                    // The trial flag is cleared right after it is used, so later
                                    // rents on this screen go through as regular rents.
                                    if (isTy) {
                                        intent.putExtra("vip_ty", "vip_ty");
                                        isTy = false;
                                    }
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.toString());
        }
    }

    /**
     * Loads the listing and fills most views and fields. The user's own coordinates are sent
     * along, and "kilometers" from the reply replaces juli. A required key missing from the reply
     * throws JSONException, which skips every view update after it; optional keys are checked with
     * has() first.
     */
    public void getInfo() {
        showLoading();
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.nearby_dcr_detail)
                .addParams("id", id)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("lat", getMyLat())
                .addParams("lng", getMyLng())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        String baseJson = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            try {
                                JSONObject object = new JSONObject(baseJson);
                                BaseUtils.setAvatarPic(object.getString("avatar_path"), CuZuDianDongDetailActivity.this, iv_avatar);
                                BaseUtils.setRoundPic(object.getString("location_photo"), CuZuDianDongDetailActivity.this, iv_dizhi, 640, 320);
                                car_information = object.getString("car_information");
                                lng = object.getString("lng");
                                lat = object.getString("lat");
                                tv_content.setText(object.getString("car_information"));
                                specific_location = object.getString("specific_location");
                                if (object.has("bx_href")) {
                                    bx_href = object.getString("bx_href");
                                }
                                tv_city.setText(object.getString("province") + object.getString("city"));
                                status = object.getString("status");
                                // Done once: car_uid must be known before getCommentList builds
                                // the adapter, which keeps the owner uid.
                                if (isFrist) {
                                    car_uid = object.getString("uid");
                                    getCommentList();
                                    isFrist = false;
                                }
                                tv_ly_title.setText("留言 · " + object.getString("comment_count"));
                                // The owner sees no rent, chat, like, favourite or trial buttons,
                                // and the report button becomes an edit button.
                                if (getUid().equals(object.getString("uid"))) {
                                    tv_wyz.setVisibility(View.GONE);
                                    tv_lx.setVisibility(View.GONE);
                                    ll_dz.setVisibility(View.INVISIBLE);
                                    ll_sc.setVisibility(View.INVISIBLE);
                                    tv_ty.setVisibility(View.INVISIBLE);
                                    tv_jubao.setText("编辑");
                                } else {
                                    if (status.equals("1")) {
                                        tv_status.setText("可租");
                                        tv_status.setTextColor(getResources().getColor(R.color.text_new_green));
                                        tv_wyz.setVisibility(View.VISIBLE);
                                        // Members see no trial button; it shows only to
                                        // non-members on a rentable listing.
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
                                tv_time_see.setText(object.getString("browsing_time"));
                                tv_name.setText(object.getString("username"));
                                tv_time.setText("发布于: " + object.getString("addtime"));
                                if (object.has("specific_location")) {
                                    tv_jtweizhi.setText(object.getString("specific_location"));
                                }
                                zujin = object.getString("dy_price");
                                yajin = object.getString("deposit");
                                if (object.has("collection")) {
                                    collection = object.getString("collection");
                                    if (collection.equals("1")) {
                                        isSc = true;
                                        iv_sc.setImageDrawable(getResources().getDrawable(R.mipmap.xing_yelow));
                                    } else {
                                        isSc = false;
                                        iv_sc.setImageDrawable(getResources().getDrawable(R.mipmap.xing_gray));
                                    }
                                }
                                if (object.has("thumbs")) {
                                    thumbs = object.getString("thumbs");
                                    if (thumbs.equals("1")) {
                                        isZan = true;
                                        iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.xin_red));
                                    } else {
                                        isZan = false;
                                        iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.xin_gray));
                                    }
                                }
                                if (object.has("kilometers")) {
                                    tv_juli.setText("距我" + object.getString("kilometers") + "km");
                                    juli = object.getString("kilometers");
                                }
                                if (object.has("bvolume")) {
                                    tv_liulan.setText(object.getString("bvolume"));
                                }
                                tv_price.setText(zujin);
                                tv_yajin.setText(yajin + "元");
                                // The owner's chat id is stored, then getHxInfo fetches the name
                                // and avatar that startChat needs.
                                cz_identification = object.getString("hx_identification");
                                getHxInfo(cz_identification);
                                JSONArray vehicle_photo = object.getJSONArray("vehicle_photo");
                                // Cleared first so that a refresh does not add the pictures twice;
                                // ".mp4" entries are dropped.
                                pic_list.clear();
                                for (int i = 0; i < vehicle_photo.length(); i++) {
                                    if (!vehicle_photo.getString(i).contains(".mp4")) {
                                        pic_list.add(vehicle_photo.getString(i));
                                    }
                                }
                                for (int i = 0; i < pic_list.size(); i++) {
                                    pic_list.get(i).contains(".mp4");
                                }
                                // A new adapter each time resets the banner to page 0, which
                                // matches the "1" label set in onStart.
                                bannerAdapter = new BannerAdapter(CuZuDianDongDetailActivity.this);
                                bannerAdapter.update(pic_list);
                                banner.setAdapter(bannerAdapter);
                                // hasMp4 can only change here, based on whether the first entry of
                                // pic_list is an ".mp4" URL.
                                if (pic_list.size() > 0) {
                                    if (pic_list.get(0).contains(".mp4")) {
                                        hasMp4 = true;
                                        ll_all.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Four pictures show "/4" next to the current page number.
                                tv_total.setText("/" + pic_list.size());
                                if (object.has("identity_type")) {
                                    String identity_type = object.getString("identity_type");
                                    BaseUtils.setUser_type(CuZuDianDongDetailActivity.this, identity_type, iv_sj);
                                }
                                tv_car_xh.setText(object.getString("brand_model"));
                                tv_gonglv.setText(object.getString("dpower") + "伏" + object.getString("dans") + "安");
                                String vehicle_age = object.getString("vehicle_age");
                                // An age starting with "0年" is shown as "小于1年"; any other value
                                // gets "年" added, so "2" becomes "2年".
                                if (vehicle_age.startsWith("0年")) {
                                    tv_cl.setText("小于1年");
                                } else {
                                    tv_cl.setText(vehicle_age + "年");
                                }
                                // cover_photo comes from the intent; the download starts here so
                                // that a WeChat share can later use the thumbnail.
                                if (!isEmpty(cover_photo)) {
                                    bitmap = returnBitMap(cover_photo);
                                }
                                tv_note1.setText(object.getString("note1"));
                                tv_note2.setText(object.getString("note2"));
                                tv_note3.setText(object.getString("note3"));

                                // For model "X", power "48" and current "20" the title is "X
                                // 功率48伏20安", and the description adds the age label and the daily
                                // rent.
                                shareTitle = object.getString("brand_model") + " 功率" + object.getString("dpower") + "伏" + object.getString("dans") + "安";
                                shareContent = shareTitle + ",车龄:" + tv_cl.getText().toString() + ",价格:" + zujin + "元/天";

                                chat_title = "您好,我想了解一下您这辆:" + object.getString("dpower") + "伏, 价格为" + zujin + "元一天的"
                                        + object.getString("brand_model") + "电动车";

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Fills cz_name and cz_avatar for the chat button; until this succeeds the chat button shows a
     * failure toast.
     */
    public void getHxInfo(final String hx_id) {
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.se_information)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("hx_identification", hx_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String baseJson = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            try {
                                JSONObject object = new JSONObject(baseJson);
                                cz_name = object.getString("username");
                                cz_avatar = object.getString("avatar_path");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * @param from type=1表示点赞，type=2表示收藏
     */
    public void setZnSc(final String from) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("id", id);
        String url = "";
        // For "1", isZan picks the cancel-like or like endpoint; the next line then does the same
        // for "2" with isSc. For example, a liked listing with "1" posts to qx_dcrfabulous.
        url = from.equals("1") ? isZan ? UriApi.qx_dcrfabulous : UriApi.dcr_fabulous : "";
        url = from.equals("2") ? isSc ? UriApi.qx_dcrcollection : UriApi.dcr_collection : url;
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .tag(this)
                .url(url);
        postFormBuilder
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String baseJson = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);
                            // The icon and flag change only after a 200 reply, so a failed request
                            // leaves the shown state as it was.
                            if (from.equals("1")) {
                                if (isZan) {
                                    isZan = false;
                                    iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.xin_gray));
                                } else {
                                    isZan = true;
                                    iv_dz.setImageDrawable(getResources().getDrawable(R.mipmap.xin_red));
                                }
                            } else {
                                if (isSc) {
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
    }

    BottomDialog dialog;

    /**
     * The bottom sheet cannot be closed by tapping outside it. Its view is bound through
     * initCommentView each time it is built, and the dialog is kept so that setComment can close
     * it on success.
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

    private EditText mEditText;
    private TextView mButton;

    /**
     * The watcher enables the send button only while the text is not empty. It runs only on
     * changes, so the button starts in whatever state the layout gives it.
     */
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
        // sheet's view has been attached.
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
                // The empty check is repeated here as a second guard before sending.
                if (isEmpty(mEditText.getText().toString())) {
                    showToast("请输入内容");
                } else {
                    setComment(mEditText.getText().toString());
                }
            }
        });
    }

    /**
     * The input is cleared before the request is sent. On success the sheet closes and the list
     * reloads from page 1 so the new comment appears.
     */
    public void setComment(String content) {
        mEditText.setText("");
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.dcr_comment_on)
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
                    public void onResponse(String response, int id) {
                        String baseJson = getBaseJson(response);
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
     * On success the like count at pos goes up by one ("4" becomes "5") and is_fabulous becomes
     * "1". A non-numeric count or a pos outside the list throws inside the try and is only
     * printed. Failed replies show nothing.
     */
    public void setZan(String id, final int pos) {
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.dcr_se_points)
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
                        String baseJson = getBaseJson(response);
                        if (apiCode == 200) {
                            try {
                                showToast(apiMsg);
                                mComment comment = list.get(pos);
                                comment.setFabulous("" + (Integer.valueOf(comment.getFabulous()) + 1));
                                comment.setIs_fabulous("1");
                                list.set(pos, comment);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * The mirror of setZan: the count goes down by one and is_fabulous becomes "2".
     */
    public void setCancleZan(String id, final int pos) {
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.dcr_cancel_points)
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
                        String baseJson = getBaseJson(response);
                        if (apiCode == 200) {
                            try {
                                showToast(apiMsg);
                                mComment comment = list.get(pos);
                                comment.setFabulous("" + (Integer.valueOf(comment.getFabulous()) - 1));
                                comment.setIs_fabulous("2");
                                list.set(pos, comment);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * @param id  评论id
     * @param pos 数组位置
     */
    public void setDel(final String id, final int pos) {
        TipsPop pop1 = new TipsPop(this, "确认删除这条评论？", "取消", "确定");
        pop1.showPopupWindow();
        pop1.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop1.dismiss();
                postDel(id, pos);
            }
        });
    }

    /**
     * On success the row at pos is removed locally without reloading the list, so pos must still
     * point at the same comment.
     */
    public void postDel(String id, final int pos) {
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.dcr_delete_comment)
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
                        String baseJson = getBaseJson(response);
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
     * is_xz "1" calls the unblock endpoint and sets the row to "2"; any other value calls the
     * restrict endpoint and sets it to "1". rc_uid is the commenter affected.
     */
    public void setBlack(String uid, String is_xz, final int pos) {
        String url = is_xz.equals("1") ? UriApi.unblock_comments : UriApi.restricted_comment;
        OkHttpUtils
                .post()
                .tag(this)
                .url(url)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("rc_uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String baseJson = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            try {
                                mComment comment = list.get(pos);
                                if (is_xz.equals("1")) {
                                    comment.setIs_xz("2");
                                } else {
                                    comment.setIs_xz("1");

                                }
                                list.set(pos, comment);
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
     * Comment rows shared by the list view, the paging listeners and the per-row requests; page is
     * the 1-based page being loaded.
     */
    private List<mComment> list = new ArrayList<>();
    private int page = 1;
    private CommentAdapter_electric adapter;

    /**
     * Loads one page of comments for car_id. Page 1 clears the list first, and other pages are
     * appended. The adapter is created once with car_uid, so that uid should already be set, which
     * getInfo's first-load order makes sure of.
     */
    public void getCommentList() {
        OkHttpUtils.
                post().
                tag(this).
                url(UriApi.dcr_comment_list).
                addParams("token", getAccessToken()).
                addParams("uid", getUid()).
                addParams("car_id", car_id).
                addParams("page_num", page + "").
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                        refreshFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String baseJson = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            refreshFail();
                        } else {
                            if (page == 1) {
                                list.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            try {
                                JSONArray array = new JSONArray(baseJson);
                                // A non-empty page ends the refresh or load-more as a success and
                                // hides the empty-comments view.
                                if (array.length() > 0) {
                                    refreshSuccess();
                                    ll_no_ly.setVisibility(View.GONE);
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        mComment comment = new mComment();
                                        if (object.has("id")) {
                                            comment.setId(object.getString("id"));
                                        }
                                        comment.setContent(object.getString("content"));
                                        comment.setUsername(object.getString("username"));
                                        comment.setAvatar_path(object.getString("avatar_path"));
                                        comment.setIs_fabulous(object.getString("is_fabulous"));
                                        comment.setFabulous(object.getString("fabulous"));
                                        comment.setComment_count(object.getString("comment_count"));
                                        comment.setAddtime(object.getString("addtime"));
                                        comment.setUid(object.getString("uid"));
                                        comment.setIs_xz(object.getString("is_xz"));
                                        list.add(comment);
                                    }
                                    if (adapter == null) {
                                        adapter = new CommentAdapter_electric(list, CuZuDianDongDetailActivity.this, car_uid, car_id);
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty reply on page 1 shows the empty view and ends the
                                    // refresh as failed. Any empty page marks the end of the data,
                                    // and page stays where it is: page 2 returning [] leaves page
                                    // at 2.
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
     * A failed page 1 ends the refresh. A failed later page ends the load-more and undoes the
     * page++ from the load-more listener.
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
     * Ends whichever indicator matches the current page: refresh for page 1, load-more otherwise.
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

    /**
     * Share thumbnail written by returnBitMap's thread and read by wechatShare.
     */
    Bitmap bitmap;

    /**
     * Starts a background thread that downloads the URL, decodes it and scales it to 50x50 px; the
     * thread writes the result into the bitmap field when it finishes. The method returns the
     * field's value at the moment it returns.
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
                    HttpURLConnection conn = null;
                    InputStream is = null;
                    try {
                        conn = (HttpURLConnection) myFileUrl
                                .openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        is = conn.getInputStream();
                        bitmap = BitmapFactory.decodeStream(is);
                        // A body that cannot be decoded leaves bitmap null, so wechatShare falls
                        // back to the logo.
                        if (bitmap == null) {
                            return;
                        }

                        /*****创建缩略图****/
                        int height = 50;
                        // Both axes scale to 50 separately, so the aspect ratio is not kept: a
                        // 400x300 image gives scaleX 0.125 and scaleY about 0.167.
                        int width = 50;
                        int oriWidth = bitmap.getWidth();
                        int oriHeght = bitmap.getHeight();
                        float scaleX = (float) width / oriWidth;
                        float scaleY = (float) height / oriHeght;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleX, scaleY);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, oriWidth, oriHeght, matrix, true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The stream and connection are released whether the download succeeded or
                        // not.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Only the first chat opened from this screen includes the vehicle title and link.
     */
    private boolean isFrist_Chat = true;

    /**
     * 打开环信单聊页面
     */
    private void startChat(String userName, String uname, String avatar_path) {
        UserCacheManager.save(userName, uname, avatar_path);
        Intent intent = new Intent(this, MyChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);
        bundle.putString("userId", userName);
        if (isFrist_Chat) {
            bundle.putString("title", chat_title);
            bundle.putString("car_img", "");
            bundle.putString("car_url", shareUrl);
            isFrist_Chat = false;
        }
        intent.putExtra("conversation", bundle);
        startActivity(intent);
    }

    public void initAds() {
    }
}
