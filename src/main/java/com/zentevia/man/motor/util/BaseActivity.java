/*
 * Base class for the app's screens. onCreate sets the status bar, swipe-back, a reusable toast and
 * the keyboard service. setContentView then binds views and runs the abstract hooks initView,
 * setListener and setData in that order. post sends requests with a token header read from shared
 * preferences and tags them with the activity, so onDestroy can cancel them; getBaseJson unwraps
 * each response into apiMsg, apiCode and the data string. The activity stays registered with
 * EventBus from onCreate to onDestroy, and adds itself to the application's list on resume and
 * pops itself on pause.
 */
package com.zentevia.man.motor.util;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.LoginActivity;
import com.zentevia.man.motor.entity.ChildDataChange;
import com.zentevia.man.motor.interfa.AntiShake;
import com.zentevia.man.motor.myView.AppLoading;
import com.jph.takephoto.app.TakePhotoActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the swipe-back delegate, so the helper built in initSwipeBackFinish calls back into this
 * activity; subclasses supply the three view hooks.
 */
public abstract class BaseActivity extends TakePhotoActivity implements BGASwipeBackHelper.Delegate {
    /**
     * Set to this in onCreate; it is what addActivity and removeActivity hand to the application.
     */
    private BaseActivity oContext;
    protected InputMethodManager mInputMethodManager;
    private Toast mToast;
    protected Toolbar mToolbar;
    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread whatever
     * thread posts them.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    //网络/头部处理
    protected AntiShake util = new AntiShake();
    /**
     * Header name for the stored token on every post from an activity; BaseFragment sends the same
     * token under "Authorization" instead.
     */
    public String tokenKey = "token";
    //网络返回错误信息
    public String apiMsg;
    /**
     * Holds -1 while a response is parsed, and stays -1 when the JSON cannot be read; otherwise it
     * holds the response's numeric code.
     */
    public int apiCode;
    /**
     * LogData writes only when this is true; it starts false and nothing in this class changes it.
     */
    private boolean isLog = false;
    /**
     * ANDed into isOpenCity, so setting it false reports every city as closed whatever is stored.
     */
    private boolean isOpen = true;
    private MyApplication application;

    /**
     * Each call posts a new ChildDataChange instance to every EventBus subscriber of that type.
     */
    public void postChidChangge() {
        EventBus.getDefault().post(new ChildDataChange());
    }

    /**
     * For the back key, a fragment tagged ImagesHuaLangFragment or ChooseCityFragment decides the
     * result through its own onBackPressed, and the first of them found wins. Any other key, or a
     * back key with neither fragment present, goes to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag("ImagesHuaLangFragment");
            BaseFragment fragment2 = (BaseFragment) fragmentManager.findFragmentByTag("ChooseCityFragment");
            if (fragment != null) {
                return fragment.onBackPressed();
            }
            if (fragment2 != null) {
                return fragment2.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the subscription lasts the activity's
        // whole life.
        EventBus.getDefault().register(this);
        // Builds mSwipeBackHelper before anything else runs; onBackPressed and
        // onSwipeBackLayoutExecuted dereference it, so it has to exist first.
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
        // Cached for addActivity, removeActivity and removeALLActivity, which therefore fail with
        // a null reference if called before onCreate.
        if(application==null){
            application = (MyApplication)getApplication();
        }
        oContext = this;
        //小米，魅族 状态栏字体灰色
        UtilsStyle.statusBarLightMode(BaseActivity.this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        // One toast is created with empty text and reused; showToast swaps its text, so a new
        // message replaces the one showing instead of queuing behind it.
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    }

    public void addActivity() {
        application.addActivity_(oContext);
    }

    public void removeActivity() {
        application.removeActivity_(oContext);
    }

    public void removeALLActivity() {
        application.removeALLActivity_();
    }

    /**
     * Inflates with no parent and hands off to setContentView(View), so both overloads run the
     * same bind-and-hook sequence.
     */
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * Subclasses get their views bound and hooks run only by calling this, which they must do
     * after super.onCreate so the toast and keyboard manager already exist.
     */
    public void setContentView(View view) {
        super.setContentView(view);
        view.setBackgroundResource(R.color.white);
        // Binding comes before initView so that annotated fields are filled when the hooks read
        // them.
        ButterKnife.bind(this);
        initView(view);
        setListener();
        setData();
    }

    protected abstract void initView(View view);

    protected abstract void setListener();

    protected abstract void setData();

    public void showToast(String str) {
        // The literal text "success" is never shown; any other string, empty included, is.
        if ("success".equals(str)) {
            return;
        }
        if (mToast != null) {
            mToast.setText(str);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }
    }

    protected void showToastError() {
        if (mToast != null) {
            mToast.setText(getResources().getText(R.string.net_error));
            mToast.show();
        }
    }

    protected void showToastError(int error) {
        if (mToast != null) {
            mToast.setText(getResources().getText(R.string.net_error));
            mToast.show();
        }
    }

    /**
     * Hides the keyboard and closes the loading dialog, then cancels every OkHttp request tagged
     * with this activity. Both post overloads tag with this, so requests still in flight are
     * dropped.
     */
    @Subscribe
    public void onDestroy() {
        super.onDestroy();
        hideSoftKeyboard();
        hiddenLoading();
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    public void showActivity(Class<? extends BaseActivity> activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showActivityP(Class<? extends Activity> activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showActivity(Class<? extends BaseActivity> activity) {
        startActivity(new Intent(this, activity));
    }

    public void showActivityP(Class<? extends Activity> activity) {
        startActivity(new Intent(this, activity));
    }

    /**
     * A null view gives "", and surrounding whitespace is trimmed, so "  ab " gives "ab".
     */
    protected String getETContent(TextView editText) {
        if (editText != null) {
            return editText.getText().toString().trim();
        }
        return "";
    }


    protected void hideSoftKeyboard() {
        //当前页隐藏键盘
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Created lazily by the first showLoading and reused after that, so every overload drives the
     * same dialog.
     */
    private AppLoading mAppLoading;

    public void showLoading() {
        if (mAppLoading == null) {
            mAppLoading = new AppLoading(BaseActivity.this);
        }
        mAppLoading.open();
    }

    public void showLoading(int id) {
        if (mAppLoading == null) {
            mAppLoading = new AppLoading(BaseActivity.this);
        }
        mAppLoading.open(id);
    }

    public void showLoading(String msg) {
        if (mAppLoading == null) {
            mAppLoading = new AppLoading(BaseActivity.this);
        }
        mAppLoading.open(msg);
    }

    public void hiddenLoading() {
        // Does nothing if showLoading was never called.
        if (mAppLoading != null) {
            mAppLoading.close();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The activity leaves the application's list while paused and rejoins it in onResume.
        MyApplication.getInstance().popActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the application singleton rather than the field cached in onCreate.
        MyApplication.getInstance().addActivity_(this);
    }

    protected String getETContent(EditText editText) {
        if (editText != null) {
            return editText.getText().toString().trim();
        }
        return "";
    }

    protected boolean isEmpty(String con) {
        // Also treats the literal text "null" as empty, so a server value that came out as "null"
        // counts as blank.
        return TextUtils.isEmpty(con) || con.equals("null") || con.equals("");
    }

    /*拨打电话*/
    protected void call(String phone) {
        // A null or empty number shows a toast instead of starting the dialer. ACTION_DIAL only
        // opens the dialer with the number filled in and does not place the call.
        if (TextUtils.isEmpty(phone)) {
            showToast("获取电话号码失败");
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    protected String strToNum(String str) {
        // Drops every non-digit, for example "a1-2b3" gives "123", and "" gives "".
        return Pattern.compile("[^0-9]").matcher(str).replaceAll("").trim();
    }

    protected List<String> getCeShiList() {
        // Returns ten strings, "hehe0" to "hehe9".
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("hehe" + i);
        }
        return list;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    protected void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets the alpha of the whole window, from 0 (transparent) to 1 (opaque).
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    public void postBus(Object t) {
        EventBus.getDefault().post(t);
    }

    /**
     * The tag lets onDestroy cancel the request. The header value comes from getAccessToken, which
     * is "" when nothing is stored.
     */
    protected void post(String url, StringCallback callback) {
        OkHttpUtils.post()
                .tag(this)
                .addHeader(tokenKey, getAccessToken())
                .url(url)
                .build()
                .execute(callback);
    }

    public void post(String url, Map<String, String> params, StringCallback callback) {
        OkHttpUtils.post()
                .tag(this)
                .addHeader(tokenKey, getAccessToken())
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    public void LogData(String data) {
        if (isLog) {
            Log.i("this_tag", data);
        }
    }

    /**
     * Expects an envelope with msg, code and data. For example,
     * {"msg":"ok","code":"200","data":"[1]"} sets apiMsg to "ok", apiCode to 200 and returns
     * "[1]". A JSONException gives "" with apiMsg "unknown error", and apiCode stays at -1.
     */
    public String getBaseJson(String res) {
        String data;
        LogData(res);
        try {
            apiCode = -1;
            JSONObject json = new JSONObject(res);
            apiMsg = json.getString("msg");
            apiCode = Integer.valueOf(json.getString("code"));
            // Code 300 with a stored token opens LoginActivity and clears access_token, so isLogin
            // is false afterwards. Without a token, a 300 is only returned through apiCode.
            if (apiCode == 300 && isLogin()) {
                showActivity(LoginActivity.class);
                SharedPut("access_token", "");
            }
            data = json.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
            data = "";
            apiMsg = "unknown error";
        }
        return data;
    }

    /**
     * 保存参数
     */
    public void SharedPut(String key, Object value) {
        // Failures are logged and swallowed, so callers cannot tell whether the value was saved.
        try {
            SharedPreferencesUtils.setParam(this, key, value);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SharedPut", e.toString());

        }
    }

    /**
     * 取出参数
     */
    public Object SharedGet(String key, Object value) {
        // Returns the stored value, or the given default when nothing is stored, or null when the
        // read throws.
        Object data = null;
        try {
            data = SharedPreferencesUtils.getParam(this, key, value);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SharedGet", e.toString());
        }
        return data;
    }

    public String getAccessToken() {
        // Returns "" when no token is stored; isLogin treats that as logged out.
        return (String) SharedGet("access_token", "");
    }

    public String getMyBalance() {
        return (String) SharedGet("balance", "");
    }

    public String getUid() {
        return (String) SharedGet("user_id", "");
    }

    /**
     * The face check asks for the camera (request 1001), then for storage (1002). True once both
     * are granted; a granted camera goes on to ask for storage while that is missing, and a denial
     * gives false.
     */
    protected boolean faceCheckPermitted(int requestCode, int[] grantResults) {
        // Example: the camera is granted on 1001 while storage is still missing, so storage is
        // requested as 1002 and false is returned. The later 1002 callback with a grant returns
        // true. Any other request code, an empty result or a denial gives false.
        if ((requestCode != 1001 && requestCode != 1002)
                || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (requestCode == 1001 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
            return false;
        }
        return true;
    }

    public String getUphone() {
        return (String) SharedGet("user_phone", "");
    }

    public String getAvatar() {
        return (String) SharedGet("avatar", "");
    }

    public String getUser_Name() {
        return (String) SharedGet("user__name", "");
    }

    //获取是否认证
    public boolean isRz() {
        // True only when the stored auth_status is exactly "1"; the default "" gives false.
        return SharedGet("auth_status", "").equals("1");
    }

    //获取是否门店车主
    public boolean isMdDriver() {
        return SharedGet("is_mdsj", "").equals("1");
    }

    public void showNoNet() {
        showToast("网络错误，请稍后重试！");
    }

   //手机号判断
    public boolean isPhone(String phone) {
        // Checks only the length and the first digit: "13800000000" passes and "2380000000" fails.
        // A null argument throws.
        return phone.length() == 11 && phone.startsWith("1");
    }

    /**
     * Puts a single string extra under the key desc before starting the activity.
     */
    public void showActivity(Class<? extends BaseActivity> activity, String desc, String data) {
        Intent intent = new Intent(this, activity);
        intent.putExtra(desc, data);
        startActivity(intent);
    }

    protected boolean isLogin() {
        return !TextUtils.isEmpty(getAccessToken());
    }

   //价格保留两位小数
    public static String to2price(String price) {
        // Example: "12.5" formats to "12.50". "0.5" formats to ".50" because the pattern "#.00"
        // prints no leading zero, so "0" is added, giving "0.50". The three zero spellings return
        // "0.00" before any parsing. Text that is not a number throws from Float.valueOf.
        if (price.equals("0.00") || price.equals("0") || price.equals("0.0")) {
            return "0.00";
        }
        float amt = Float.valueOf(price);
        DecimalFormat df = new DecimalFormat("#.00");
        if (price.startsWith("0.")) {
            return "0" + df.format(amt);
        } else {
            return df.format(amt);
        }
    }
    //使用默认配置，字体大小不随系统设置变化
    public Resources getResources()
    {
        // Resets the configuration to its defaults on every call before returning, so text scaling
        // follows the defaults instead of the system font setting.
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }

    // 创建 SwipeBackHelper 帮助类的实例，传入当前Activity的上下文和 Delegate
    protected BGASwipeBackHelper mSwipeBackHelper;
    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);

        // 设置滑动返回是否可用
        mSwipeBackHelper.setSwipeBackEnable(true);
        // 设置是否仅仅跟踪左侧边缘的滑动返回
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        // 设置是否是微信滑动返回样式
        mSwipeBackHelper.setIsWeChatStyle(true);
        // 设置阴影资源 id
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        // 设置是否显示滑动返回的阴影效果
        mSwipeBackHelper.setIsNeedShowShadow(true);
        // 设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        // 设置触发释放后自动滑动返回的阈值
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        // 设置底部导航条是否悬浮在内容上
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // Runs when a slide completes, and hands the close back to the helper.
        mSwipeBackHelper.swipeBackward();
    }

    @Override
    public void onBackPressed() {
        // 正在滑动返回的时候取消返回按钮事件
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        // The back key goes through the helper instead of the default finish.
        mSwipeBackHelper.backward();
    }


    public String getMyLat(){
        return (String) SharedGet("mCurrentLat", "");
    }
    public String getMyLng(){
        return (String) SharedGet("mCurrentLon", "");
    }
    public String getMyCity(){
        return (String) SharedGet("my_city", "");
    }

    //粘贴板复制功能
    public void Copy(String data) {
        // The label "Label" is only the clip's description; the text pasted is data.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里
        cmb.setPrimaryClip(ClipData.newPlainText("Label", data));
    }

    //是否是开放城市
    public boolean isOpenCity(){
        // Open unless the stored isRight_city is exactly "0"; an absent value, read as "", counts
        // as open.
        return isOpen && !"0".equals(SharedGet("isRight_city", ""));
    }

    //正常数据获取
    public <T> T getJsonResult(String res, Class<T> clas) {
        try {
            Gson gson = new Gson();
            T t = gson.fromJson(getBaseJson(res), clas);
            return t;
        } catch (Exception e) {
            Log.d("this_解析异常", e.toString());
            return null;
        }
    }

    /**
     * Parses the whole response with no envelope step, so apiCode and apiMsg are left as they
     * were; a failure returns null.
     */
    public <T> T getBaseJsonResult(String res, Class<T> clas) {
        try {
            Gson gson = new Gson();
            T t = gson.fromJson(res, clas);
            return t;
        } catch (Exception e) {
            Log.d("this_解析异常", e.toString());
            return null;
        }
    }

}
