/*
 * Base fragment for screens hosted in a BaseActivity. onViewCreated binds views, caches the host
 * as mBaseActivity and runs the overridable hooks initView, setListener and setData, catching
 * exceptions from setData. It carries its own copies of the activity's helpers for toasts, the
 * loading dialog, shared-preference getters, token-tagged POST requests and envelope parsing, with
 * separate apiMsg and apiCode fields and a different token header name. Requests are tagged with
 * the fragment and cancelled in both onDestroyView and onDestroy. The popSelf methods pop the back
 * stack only while the fragment is resumed.
 */
package com.zentevia.man.motor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.LoginActivity;
import com.zentevia.man.motor.interfa.AntiShake;
import com.zentevia.man.motor.myView.AppLoading;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Not abstract: the hooks have empty bodies, so a subclass overrides only the ones it needs.
 */
public class BaseFragment extends Fragment {

    /**
     * Set in onAttach(Activity). SharedGet, SharedPut, getAccessToken and showActivity all read
     * it, so they need the fragment attached.
     */
    private Activity mActivity;
    private AppLoading mAppLoading;
    private Toast mToast;
    protected InputMethodManager inputMethodManager;
    /**
     * Null until onViewCreated casts the host activity.
     */
    protected BaseActivity mBaseActivity;
    protected Bundle mBundle;
    protected Context mContext;

    //网络/头部处理
    protected AntiShake util = new AntiShake();
    /**
     * The token goes under this header on fragment requests, while BaseActivity uses "token".
     */
    public String tokenKey = "Authorization";
    //网络返回错误信息
    public String apiMsg;
    /**
     * -1 while a response is parsed, and also after a Gson failure in getJsonResult or
     * getBaseJsonResult.
     */
    public int apiCode;
    private boolean isLog = false;
    private boolean isOpen = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Subscribe
    public void onCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // After this, mBundle is never null: a fragment created without arguments gets an empty
        // Bundle.
        mBundle = getArguments();
        if (mBundle == null) {
            mBundle = new Bundle();
        }
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the given view, because a fragment's fields live outside the activity's
        // content view.
        ButterKnife.bind(this, view);
        mToast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
        // Kept as the application context, which outlives the host activity.
        mContext = getActivity().getApplicationContext();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The host must be a BaseActivity; any other host throws ClassCastException here.
        mBaseActivity = (BaseActivity) getActivity();
        // A clickable root consumes touches on its empty areas, so they do not reach the views
        // beneath it.
        view.setClickable(true);
        view.setBackgroundColor(getResources().getColor(R.color.app_bg));
        hideSoftKeyboard();
        initView(view);
        setListener();
        // An exception from setData is printed and swallowed during view creation.
        try {
            setData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initView(View view) {

    }

    protected void setListener() {

    }

    protected void setData() {

    }

    public void LogData(String data) {
        if (isLog) {
            Log.i("this_tag", data);
        }
    }


    protected boolean isEmpty(String con) {
        return TextUtils.isEmpty(con) || con.equals("null") || con.equals("");
    }

    protected void call(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("获取电话号码失败");
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * Runs setData again, without the catch used in onViewCreated, so any exception reaches the
     * caller.
     */
    public void shauxin() {
        setData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests stop when the view goes, even if the fragment itself stays on the back stack.
        OkHttpUtils.getInstance().cancelTag(this);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * BaseActivity.onKeyDown returns this as its own result for the two fragment tags it looks up;
     * the default false is passed back as the key not handled.
     */
    public boolean onBackPressed() {
        return false;
    }

    protected void hideSoftKeyboard() {
        // Each link is null-checked, so this is harmless before attach or after detach.
        if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getAttributes() != null) {
            if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN &&
                    getActivity().getCurrentFocus() != null && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected void setKeyboardAdjustSize() {
        // Combines a hidden keyboard on entry with a window that resizes when the keyboard
        // appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public boolean isRz() {
        return SharedGet("auth_status", "").equals("1");
    }

    public String getAvatar() {
        return (String) SharedGet("avatar", "");
    }

    /**
     * Calls only super; for an activity host, super goes on to onAttach(Activity), which is where
     * mActivity is set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Subscribe
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no event is delivered during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mAppLoading != null) {
            mAppLoading.close();
        }
        //取消网络请求
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Builds the dialog from mActivity, while the other showLoading overloads use mBaseActivity.
     * Whichever overload runs first decides the host for the shared dialog.
     */
    public void showLoading(String msg) {
        if (mAppLoading == null) {
            mAppLoading = new AppLoading(getMyActivity());
        }
        mAppLoading.open(msg);
    }


    public void popSelf() {
        popBackStack();
        hideSoftKeyboard();
    }

    public void popSelf(String name) {
        try {
            // Does nothing once the fragment is detached, being removed or has no FragmentManager.
            if (isDetached() || isRemoving() || getFragmentManager() == null) {
                return;
            }
            if (isResumed()) {
                // POP_BACK_STACK_INCLUSIVE pops the entry named name as well as every entry above
                // it. The pop happens only while the fragment is resumed, but the keyboard is
                // hidden either way.
                getFragmentManager().popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            hideSoftKeyboard();
        } catch (Exception ignored) {

        }
    }

    //未清空软键盘
    public void popSelfNoHiddenKeyBoard() {
        popBackStack();
    }

    /**
     * Pops immediately, and only while the fragment is resumed; exceptions from the pop are
     * swallowed.
     */
    private void popBackStack() {
        try {
            if (isDetached() || isRemoving() || getFragmentManager() == null) {
                return;
            }
            if (isResumed()) {
                getFragmentManager().popBackStackImmediate();
            }
        } catch (Exception ignored) {

        }
    }

    public void showLoading() {
        if (mAppLoading == null) {
            // mBaseActivity is set only in onViewCreated, so call this after the view exists.
            mAppLoading = new AppLoading(mBaseActivity);
        }
        mAppLoading.open();
    }

    public void showLoading(int id) {
        if (mAppLoading == null) {
            mAppLoading = new AppLoading(mBaseActivity);
        }
        mAppLoading.open(id);
    }


    public void hiddenLoading() {
        if (mAppLoading != null) {
            mAppLoading.close();
        }
    }

    protected void showToast(String str) {
        // As in BaseActivity, "success" is suppressed. Before onViewCreated, mToast is null and
        // nothing shows.
        if ("success".equals(str)) {
            return; //不提示success
        }
        if (mToast != null) {
            mToast.setText(str);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }
    }

    protected void showToastError() {
    }


    protected String getETContent(TextView editText) {
        if (editText != null) {
            return editText.getText().toString().trim();
        }
        return "";
    }

    /**
     * Any failure, null included, gives 0: "3.5" gives 3.5 and "abc" gives 0.
     */
    protected double strToDouble(String str) {
        double data;
        try {
            data = Double.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
            data = 0;
        }
        return data;
    }

    /**
     * "12" gives 12. "3.5", "abc" and null all raise NumberFormatException and give 0.
     */
    protected int strToInt(String str) {
        try {
            return Integer.valueOf(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    protected String strToNum(String str) {
        return Pattern.compile("[^0-9]").matcher(str).replaceAll("").trim();
    }

    protected void postEvent(Object event) {
        EventBus.getDefault().post(event);

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    protected void backgroundAlpha(float bgAlpha) {
        // Needs the fragment attached; getActivity() is null otherwise.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    protected List<String> getCeShiList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("hehe" + i);
        }
        return list;
    }

    /**
     * Tagged with the fragment, so onDestroyView and onDestroy cancel the request.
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

    /**
     * 保存参数
     */
    public void SharedPut(String key, Object value) {
        try {
            // Writes through mActivity, so the fragment must be attached.
            SharedPreferencesUtils.setParam(getMyActivity(), key, value);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SharedPut", e.toString());
        }
    }

    /**
     * 取出参数
     */
    public Object SharedGet(String key, Object value) {
        Object data = null;
        try {
            data = SharedPreferencesUtils.getParam(getMyActivity(), key, value);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SharedGet", e.toString());

        }
        return data;
    }


    /**
     * Same envelope handling as BaseActivity, but it fills this fragment's own apiMsg and apiCode.
     * On code 300 with a token stored, it opens login and clears access_token.
     */
    public String getBaseJson(String res) {
        String data;
        LogData(res);
        try {
            apiCode = -1;
            JSONObject json = new JSONObject(res);
            apiMsg = json.getString("msg");
            apiCode = Integer.valueOf(json.getString("code"));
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

    public String getAccessToken() {
        // Calls SharedPreferencesUtils directly instead of SharedGet, so an exception from the
        // read is not caught here.
        return (String) SharedPreferencesUtils.getParam(getMyActivity(), "access_token", "");
    }

    public String getUphone() {
        return (String) SharedGet("user_phone", "");
    }

    public String getUser_Name() {
        return (String) SharedGet("user__name", "");
    }

    public String getUid() {
        return (String) SharedGet("user_id", "");
    }


    protected boolean isLogin() {
        return !TextUtils.isEmpty(getAccessToken());
    }

    //获取是否门店车主
    public boolean isMdDriver(){
        return SharedGet("is_mdsj", "").equals("1");
    }

    public void showActivity(Class<? extends BaseActivity> activity) {
        startActivity(new Intent(getMyActivity(), activity));
    }

    public String getMyLat(){
        return (String) SharedGet("mCurrentLat", "");
    }
    public String getMyLng(){
        return (String) SharedGet("mCurrentLon", "");
    }

    public String getMyBalance(){
        return (String) SharedGet("balance", "");
    }
    public String getMyCity(){
        return (String) SharedGet("my_city", "");
    }

    //是否是开放城市
    public boolean isOpenCity(){
        // Open unless the stored isRight_city is exactly "0".
        return isOpen && !"0".equals(SharedGet("isRight_city", ""));
    }

    /*正常数据获取*/
    public <T> T getJsonResult(String res, Class<T> clas) {
        try {
            Gson gson = new Gson();
            T t = gson.fromJson(getBaseJson(res), clas);
            return t;
        } catch (Exception e) {
            apiCode = -1;
            Log.d("this_解析异常", e.toString());
            return null;
        }
    }

    /**
     * Logs the raw response first, then parses it with no envelope step; a failure sets apiCode to
     * -1 and returns null.
     */
    public <T> T getBaseJsonResult(String res, Class<T> clas) {
        LogData(res);
        try {
            Gson gson = new Gson();
            T t = gson.fromJson(res, clas);
            return t;
        } catch (Exception e) {
            apiCode = -1;
            Log.d("this_解析异常", e.toString());
            return null;
        }
    }


}
