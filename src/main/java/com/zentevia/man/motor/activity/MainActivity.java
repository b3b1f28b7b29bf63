/*
 * Hosts a four-tab bottom bar and swaps the tab fragments inside container R.id.fl, hiding the
 * current fragment and then adding or showing the chosen one under tag "0" to "3". The shared
 * state is currentIndex, currentFragment and the fragments list: click handlers and goModi/goZuche
 * set the index, changeColor highlights the tab and showFragment commits the swap. It also checks
 * GPS and location permission, prompts about notifications one second after creation, refreshes
 * profile data into shared preferences, and opens a detail screen from a push notification's
 * extras.
 */
package com.zentevia.man.motor.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.JZVideoPlayer;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.fragment.FragmentCarType;
import com.zentevia.man.motor.fragment.FragmentCopy;
import com.zentevia.man.motor.fragment.FragmentMe;
import com.zentevia.man.motor.fragment.FragmentNewHome;
import com.zentevia.man.motor.fragment.FragmentZuche;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.service.HMSPushHelper;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    private MainActivity activity;
    /**
     * Colour ints read in initView; changeColor and clearAll use them, so they stay 0 until
     * initView runs.
     */
    private int blue, gray;
    @Bind(R.id.tv_fg1)
    TextView tv_fg1;
    @Bind(R.id.tv_fg2)
    TextView tv_fg2;
    @Bind(R.id.tv_fg3)
    TextView tv_fg3;
    @Bind(R.id.tv_fg4)
    TextView tv_fg4;
    private FragmentManager fragmentManager;
    /**
     * Starts as a bare placeholder that is never added, so the first showFragment has a non-null
     * fragment to hide.
     */
    private Fragment currentFragment = new Fragment();
    public FragmentCopy copy;
    public FragmentZuche zuche;
    public FragmentCarType carType;
    public FragmentNewHome home;
    public FragmentMe me;
    /**
     * Index order is the tab order and the fragment tag: 0 home, 1 zuche, 2 carType, 3 me.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Selected tab, 0 to 3; it indexes fragments, picks the highlight and becomes the fragment's
     * tag.
     */
    private int currentIndex = 0;
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";
    @Bind(R.id.iv_fg1)
    ImageView iv_fg1;
    @Bind(R.id.iv_fg2)
    ImageView iv_fg2;
    @Bind(R.id.iv_fg3)
    ImageView iv_fg3;
    @Bind(R.id.iv_fg4)
    ImageView iv_fg4;
    /**
     * Drive the red-dot badges tv_red and tv_red1 in initView.
     */
    private boolean isFirst, isFirstMd;
    private static final String TAG = "厂商push > ";
    /**
     * Keys read from the push payload JSON in handleOpenClick.
     */
    private static final String
            KEY_TITLE = "n_title",
            KEY_CONTENT = "n_content",
            KEY_EXTRAS = "n_extras",
            KEY_MSGID = "msg_id",
            KEY_WHICH_PUSH_SDK = "rom_type";
    /**
     * Request code that onRequestPermissionsResult matches for the location permission request.
     */
    private static final int LOCATION_CODE = 1;
    @Bind(R.id.tv_red)
    TextView tv_red;
    @Bind(R.id.tv_red1)
    TextView tv_red1;
    /**
     * Set true when a location permission result arrives and false again on denial or when GPS is
     * off.
     */
    private boolean isWz = false;
    private TipsPop pop;
    private LocationManager lm;

    public void quanxian() {
        //判断GPS模块是否开启，如果没有则开启
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With GPS on and permission already granted nothing happens; if it is not granted, the
        // answer arrives later in onRequestPermissionsResult under LOCATION_CODE.
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {//高版本需要permission运行检查
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
            }
        } else {//系统检测到未开启GPS定位服务
            isWz = false;
            Log.e("BRG", "系统检测到未开启GPS定位服务");
            // This local popup shadows the pop field, so the field keeps whatever the
            // permission-denied path stored.
            final TipsPop pop = new TipsPop(MainActivity.this, "未开启GPS定位服务", "取消", "开启");
            pop.showPopupWindow();
            pop.setOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1315); //此为设置完成后返回到获取界面
                    pop.dismiss();
                }
            });
        }
    }

    /**
     * Records the outcome in shared key "has_dw_qx", "1" for granted and "2" for denied, which the
     * second tab reads to decide whether to warn about missing location data.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode
            , @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case LOCATION_CODE:
                isWz = true;
                // An empty grantResults array, as when the request is interrupted, takes the
                // denial branch.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意权限,执行我们的操作
                    SharedPut("has_dw_qx", "1");
                } else {//用户拒绝之后,弹出提示框重新申请
                    isWz = false;
                    SharedPut("has_dw_qx", "2");
                    pop = new TipsPop(MainActivity.this
                            , "请允许打开定位权限 否则无法查看附近数据", "取消", "获取");
                    pop.showPopupWindow();
                    // The right button calls quanxian again, which re-requests the permission only
                    // if GPS is still enabled.
                    pop.setRight(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            quanxian();
                            pop.dismiss();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    /**
     * Binds the layout, builds or recovers the four tab fragments, then schedules the notification
     * check and handles any push payload that launched the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        activity = this;
        fragmentManager = getSupportFragmentManager();
        // After a process or config restart the fragment manager has already re-added the
        // fragments that were shown under tags "0".."3", so those are looked up rather than created
        // again; new instances for them would stack duplicates in the container. Tabs never shown
        // before the restart are created fresh.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(CURRENT_FRAGMENT, 0);
            // Empties the list so the four appends below land at indexes 0 to 3, matching the tags
            // looked up.
            fragments.removeAll(fragments);
            Fragment restored0 = fragmentManager.findFragmentByTag(0 + "");
            fragments.add(restored0 != null ? restored0 : new FragmentNewHome());
            Fragment restored1 = fragmentManager.findFragmentByTag(1 + "");
            fragments.add(restored1 != null ? restored1 : new FragmentZuche());
            Fragment restored2 = fragmentManager.findFragmentByTag(2 + "");
            fragments.add(restored2 != null ? restored2 : new FragmentCarType());
            Fragment restored3 = fragmentManager.findFragmentByTag(3 + "");
            fragments.add(restored3 != null ? restored3 : new FragmentMe());
            restoreFragment();
        } else {
            carType = new FragmentCarType();
            copy = new FragmentCopy();
            home = new FragmentNewHome();
            zuche = new FragmentZuche();
            me = new FragmentMe();
            // Insertion order fixes each fragment's index and therefore its tag in showFragment.
            fragments.add(home);
            fragments.add(zuche);
            fragments.add(carType);
            fragments.add(me);
            // currentIndex is 0 here, so the home fragment is added under tag "0".
            showFragment();
        }
        HMSPushHelper.getInstance().getHMSToken(MainActivity.this);
        // The Handler is created on the main thread, so Tz runs there 1000 ms later, once the
        // window can show a popup.
        new Handler().postDelayed(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                /*
                 * 如果当前App没有开启通知权限,就需要进行提示用户前往设置页面进行打开
                 */
                Tz();
            }
        }, 1000);
        //接收推送的内部的消息
        handleOpenClick();
    }

    /**
     * Shows a popup only when BaseUtils reports notifications disabled; its OK button dismisses it
     * and opens the system notification settings through gotoSet.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void Tz() {
        /*
         * 如果没有检测到开启了推送权限,就需要弹出自定义的提示框进行提示
         */
        if (!BaseUtils.isNotificationEnabled(MainActivity.this)) {
            final TipsPop pop = new TipsPop(MainActivity.this, "未开启通知权限,将无法收到新消息", "取消", "设置");
            pop.showPopupWindow();
            pop.setOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                    gotoSet(MainActivity.this);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(View view) {
        // Colours are loaded before changeColor(0) because clearAll and changeColor apply them to
        // the tab labels.
        blue = getResources().getColor(R.color.main_green);
        gray = getResources().getColor(R.color.text_73);
        changeColor(0);
        // Both flags are written true and then read back, and each badge is shown when its value
        // is true; tab clicks on the second and third tabs later write false and hide the badges.
        SharedPut("isFujin", true);
        SharedPut("isModi", true);
        isFirst = (boolean) SharedGet("isFujin", true);
        isFirstMd = (boolean) SharedGet("isFujin", true);
        if (isFirst) {
            tv_red.setVisibility(View.VISIBLE);
        }
        if (isFirstMd) {
            tv_red1.setVisibility(View.VISIBLE);
        }
        // Location is checked once at setup and again each time the second tab is clicked.
        quanxian();
    }

    @Override
    protected void setData() {
        getData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * //跳转摩打
     */
    public void goModi() {
        if (isLogin()) {
            currentIndex = 2;
            changeColor(2);
            showFragment();
        } else {
            showActivity(LoginActivity.class);
        }
    }

    /**
     * //跳转租车
     */
    public void goZuche() {
        if (isLogin()) {
            currentIndex = 1;
            changeColor(1);
            showFragment();
        } else {
            showActivity(LoginActivity.class);
        }
    }

    @Override
    protected void setListener() {

    }

    /**
     * Handles all four tab containers; each case only sets currentIndex and the highlight, and the
     * single showFragment call at the end performs the swap.
     */
    @OnClick({R.id.ll_fg1, R.id.ll_fg2, R.id.ll_fg3, R.id.ll_fg4})
    public void onViewClicked(View view) {
        // The click is dropped whenever util.check returns true for this view id.
        if (util.check(view.getId())) {
            return;
        }
        switch (view.getId()) {

            case R.id.ll_fg1:
                currentIndex = 0;
                changeColor(0);
                break;
            case R.id.ll_fg2:
                quanxian();
                JZVideoPlayer.releaseAllVideos();
                // When logged out, currentIndex is left alone, so the showFragment below re-shows
                // the tab already on screen.
                if (isLogin()) {
                    SharedPut("isFujin", false);
                    tv_red.setVisibility(View.GONE);
                    currentIndex = 1;
                    changeColor(1);
                } else {
                    showActivity(LoginActivity.class);
                }
                if (BaseUtils.isNetworkConnected(MainActivity.this)) {
                    // Warns only when online, the stored latitude is empty or zero, and permission
                    // was previously denied. isEmpty is checked first so an empty string never
                    // reaches Double.valueOf; for example "0.0" parses to 0 and, with "has_dw_qx"
                    // equal to "2", shows the popup.
                    if ((TextUtils.isEmpty(getMyLat()) || Double.valueOf(getMyLat()) == 0) && SharedGet("has_dw_qx", "").equals("2")) {
                        final TipsPop pop = new TipsPop(MainActivity.this, "请允许打开定位权限 否则无法查看附近数据", "", "确定");
                        pop.setCancleGone();
                        pop.showPopupWindow();
                        pop.setRight(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pop.dismiss();
                            }
                        });
                    }
                }
                break;
            case R.id.ll_fg3:
                JZVideoPlayer.releaseAllVideos();
                if (isLogin()) {
                    SharedPut("isModi", false);
                    tv_red1.setVisibility(View.GONE);
                    currentIndex = 2;
                    changeColor(2);
                } else {
                    showActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_fg4:
                JZVideoPlayer.releaseAllVideos();
                if (isLogin()) {
                    currentIndex = 3;
                    changeColor(3);
                } else {
                    showActivity(LoginActivity.class);
                }
                // Profile data is refreshed on every tap of the fourth tab, whether or not the
                // user is logged in.
                setInfo();
                break;
        }
        showFragment();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    //视图展示Fragment
    private void showFragment() {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!fragments.get(currentIndex).isAdded()) {    // 先判断是否被add过
                transaction.hide(currentFragment).add(R.id.fl, fragments.get(currentIndex), "" + currentIndex); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(currentFragment).show(fragments.get(currentIndex)); // 隐藏当前的fragment，显示下一个
            }
            // Updated before commit, so later calls hide the fragment just shown even if the
            // commit below throws.
            currentFragment = fragments.get(currentIndex); // 更新目标fragment 为当前
            // Each switch is pushed onto the back stack.
            transaction.addToBackStack(null);
            // Allowing state loss lets a switch requested after state was saved commit without
            // throwing.
            transaction.commitAllowingStateLoss();

        } catch (Exception e) {
            // Any failure is only logged and the tab bar keeps the highlight already set by
            // changeColor.
            Log.e("showFragment", e.toString());
            e.printStackTrace();

        }

    }

    //重启fragment
    private void restoreFragment() {

        // Makes only the saved tab visible after a restore, hiding every other fragment the
        // manager re-added, and then records it as currentFragment so the next showFragment hides
        // it.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentIndex) {
                // Tabs not found after restore were created fresh in onCreate; only added ones
                // are hidden here, the rest are added later by showFragment.
                transaction.show(fragments.get(i));
            } else if (fragments.get(i).isAdded()) {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.addToBackStack(null);
        // Plain commit is used because this runs in onCreate, before state has been saved.
        transaction.commit();
        currentFragment = fragments.get(currentIndex);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key launches the home screen and returns true, so the key is consumed here and
        // the activity moves behind the launcher.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 创建一个Intent，点击返回键退到桌面
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // 设定一个category
            i.addCategory(Intent.CATEGORY_HOME);
            // 启动桌面
            startActivity(i);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //清空四个文字色及图片色
    public void clearAll() {
        tv_fg1.setTextColor(gray);
        tv_fg2.setTextColor(gray);
        tv_fg3.setTextColor(gray);
        tv_fg4.setTextColor(gray);
        iv_fg1.setImageDrawable(getResources().getDrawable(R.drawable.home1_gray));
        iv_fg2.setImageDrawable(getResources().getDrawable(R.drawable.home2_gray));
        iv_fg3.setImageDrawable(getResources().getDrawable(R.drawable.home_car_hui));
        iv_fg4.setImageDrawable(getResources().getDrawable(R.drawable.home4_gray));
    }


    /**
     * Any index outside 0 to 3 leaves all four tabs gray.
     */
    public void changeColor(int currsntIndex) {
        clearAll();
        switch (currsntIndex) {
            case 0:
                tv_fg1.setTextColor(blue);
                iv_fg1.setImageDrawable(getResources().getDrawable(R.drawable.home1_blue));
                break;
            case 1:
                tv_fg2.setTextColor(blue);
                iv_fg2.setImageDrawable(getResources().getDrawable(R.drawable.home2_blue));
                break;
            case 2:
                tv_fg3.setTextColor(blue);
                iv_fg3.setImageDrawable(getResources().getDrawable(R.drawable.home_car_blue));
                break;
            case 3:
                tv_fg4.setTextColor(blue);
                iv_fg4.setImageDrawable(getResources().getDrawable(R.drawable.home4_blue));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp calls tagged with this activity, which includes the setInfo
        // request.
        OkHttpUtils.getInstance().cancelTag(this);
    }


    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {

        super.onActivityResult(arg0, arg1, arg2);
    }

    /**
     * 跳转到设置页面进行设置
     *
     * @param context 上下文
     */
    private static void gotoSet(Context context) {
        Intent intent = new Intent();
        if (android.os.Build.VERSION.SDK_INT >= 26) { // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else if (android.os.Build.VERSION.SDK_INT >= 21) {// android 5.0-7.1
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {// 其他
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 重写isSupportSwipeBack
     * 禁止向右滑动
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    /**
     * 更新用户数据
     */
    private void setInfo() {
        // Posts uid and token, and on a 200 apiCode from getBaseJson copies profile fields into
        // shared preferences; request errors are ignored.
        OkHttpUtils.post().tag(this).url(UriApi.access_personal)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String json = getBaseJson(response);
                        if (apiCode == 200) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(json);
                                SharedPut("avatar", jsonObject.getString("avatar_path"));
                                SharedPut("set_paypass", jsonObject.getString("set_paypass"));
                                SharedPut("user_phone", jsonObject.getString("binding_phone"));
                                SharedPut("is_mdsj", jsonObject.getString("is_mdsj"));
                                // When "binding_phone" is empty, "user_phone" is overwritten with
                                // the "phone" value.
                                if (TextUtils.isEmpty(jsonObject.getString("binding_phone"))) {
                                    SharedPut("user_phone", jsonObject.getString("phone"));
                                }
                                SharedPut("auth_status", jsonObject.getString("auth_status"));
                                SharedPut("auth_driver", jsonObject.getString("auth_driver"));
                                SharedPut("driving_type", jsonObject.getString("driving_type"));
                                SharedPut("valid_period", jsonObject.getString("valid_period"));
                                SharedPut("age", jsonObject.getString("age"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // When the video player reports it handled the press, the activity's default back handling
        // is skipped.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * Looks for the push payload first in the intent's data URI, then in the "JMessageExtra"
     * extra, and returns if neither gives text. Parsed values are used to navigate, logged, and
     * reported as an opened notification.
     */
    private void handleOpenClick() {

        String data = null;
        //获取Intent数据中附带的jpush信息
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        //获取extras中附带的jpush信息
        if (TextUtils.isEmpty(data)) {
            if (getIntent().getExtras() != null) {
                data = getIntent().getExtras().getString("JMessageExtra");
            }
        }
        LogData(TAG + "msg content is " + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        JSONObject contentJson;
        try {
            contentJson = new JSONObject(data);
            String msgId = contentJson.optString(KEY_MSGID);
            // A missing "rom_type" gives 0, which getPushSDKName maps to "jpush".
            byte sdkType = (byte) contentJson.optInt(KEY_WHICH_PUSH_SDK);
            String
                    title = contentJson.optString(KEY_TITLE),
                    content = contentJson.optString(KEY_CONTENT),
                    extras = contentJson.optString(KEY_EXTRAS);
            // Navigation happens before the open event is reported; an empty or non-JSON extras
            // string makes goActivity fall back to starting MainActivity.
            goActivity(this, extras);
            msgId = String.valueOf(msgId);
            title = String.valueOf(title);
            content = String.valueOf(content);
            extras = String.valueOf(extras);
            String platform = getPushSDKName(sdkType);

            String clickInfo = "msgId:" + msgId + "\ntitle:" + title + "\ncontent:" + content + "\nextras:" + extras
                    + "\nplatform:" + platform;

            LogData(TAG + clickInfo);
            //上报通知打开事件
            JPushInterface.reportNotificationOpened(this, msgId, sdkType);
        } catch (JSONException e) {
            LogData(TAG + "parse notification error");
        }

    }

    /**
     * Dispatches on the exact "type" string to a detail screen, passing "order_id" as "id" or, for
     * types 6 and 8, as "order_id". For example {"type":"10003","order_id":"5"} opens
     * ModiOrderDetailAct with id "5" and from "jd". A missing key or an unknown type starts
     * MainActivity instead, and every launched intent uses NEW_TASK and CLEAR_TOP.
     */
    private void goActivity(Context context, String back) {
        try {
            JSONObject job = new JSONObject(back);
            String
                    order_id = job.getString("order_id"),
                    type = job.getString("type");
            LogData(TAG + "type-->" + type);
            LogData(TAG + "order_id-->" + order_id);
            if (type.equals("1")) {
                Intent intent1 = new Intent(context, MsgDetailActivity.class);
                intent1.putExtra("id", order_id);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent1);
            } else if (type.equals("2")) {
                Intent intent1 = new Intent(context, MyZuDaoDetailActivity.class);
                intent1.putExtra("id", order_id);
                // Types 2, 3, 101 and 102 also pass is_refund "-1" and an empty status_content.
                intent1.putExtra("is_refund", "-1");
                intent1.putExtra("status_content", "");
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent1);
            } else if (type.equals("3")) {
                Intent intent2 = new Intent(context, MyCzDetailActivity.class);
                intent2.putExtra("id", order_id);
                intent2.putExtra("is_refund", "-1");
                intent2.putExtra("status_content", "");
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent2);
            } else if (type.equals("10002")) {
                Intent intent2 = new Intent(context, ModiOrderDetailAct.class);
                intent2.putExtra("id", order_id);
                intent2.putExtra("from", "fd");
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent2);
            } else if (type.equals("10003")) {
                Intent intent2 = new Intent(context, ModiOrderDetailAct.class);
                intent2.putExtra("id", order_id);
                intent2.putExtra("from", "jd");
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent2);
            } else if (type.equals("6")) {
                Intent intent2 = new Intent(context, CKMdListActivity.class);
                intent2.putExtra("order_id", order_id);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent2);
            } else if (type.equals("8")) {
                Intent intent2 = new Intent(context, CommentNoteListActivity.class);
                intent2.putExtra("order_id", order_id);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent2);
            } else if (type.equals("101")) {
                Intent intent1 = new Intent(context, MyCzDetailActivity_diandong.class);
                intent1.putExtra("id", order_id);
                intent1.putExtra("is_refund", "-1");
                intent1.putExtra("status_content", "");
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent1);
            } else if (type.equals("102")) {
                Intent intent1 = new Intent(context, MyZuDaoDetailActivity_diandong.class);
                intent1.putExtra("id", order_id);
                intent1.putExtra("is_refund", "-1");
                intent1.putExtra("status_content", "");
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent1);
            } else if (type.equals("103")) {
                Intent intent1 = new Intent(context, MyCarDetailActivity_diandong.class);
                intent1.putExtra("id", order_id);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent1);
            } else if (type.equals("10001")) {
                // Types 10001 and 10004 both open the order detail with from "fj".
                Intent intent2 = new Intent(context, ModiOrderDetailAct.class);
                intent2.putExtra("id", order_id);
                intent2.putExtra("from", "fj");
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent2);
            } else if (type.equals("10004")) {
                Intent intent2 = new Intent(context, ModiOrderDetailAct.class);
                intent2.putExtra("id", order_id);
                intent2.putExtra("from", "fj");
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent2);
            } else {
                Intent intent3 = new Intent(context, MainActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Intent intent3 = new Intent(context, MainActivity.class);
            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent3);
        }
    }

    private void getData() {
    }

    /**
     * Used only to build the log line; any code not listed, including 0, gives "jpush".
     */
    private String getPushSDKName(byte sdkType) {

        switch (sdkType) {
            case 2:
                return "huawei";

            case 3:
                return "meizu";

            case 1:
                return "xiaomi";

            case 8:
                return "fcm";

            case 4:
                return "oppo";

            case 5:
                return "vivo";

            default:
                return "jpush";
        }
    }
}
