/*
 * Shows the user's coin screen. initView sets the title, shows the balance held by LocalData,
 * loads the avatar and hooks pull-to-refresh. onViewClicked routes the three bound views to
 * closing the screen or opening ZuanCoinActivity or MyCoinActivity. getInfo posts uid and token to
 * UriApi.gpdn, keeps a loading indicator up until the reply or error arrives, parses the reply
 * through getBaseJson and toasts the resulting message.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.LocalData;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HuaCoinActivity extends BaseActivity {


    /**
     * These four fields are set by HuaCoinActivity$$ViewBinder.bind and set back to null by its
     * unbind.
     */
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_coin)
    TextView tv_coin;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_coin);
    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("花摩托币");
        tv_coin.setText(LocalData.getInstance().getMyMtb());
        BaseUtils.setAvatarPic(getAvatar(), this, iv_avatar);
        // The refresh listener ends the pull animation at once, so the balance stays as set above.
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mLayoutBase.finishRefresh();

            }
        });
    }


    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.iv_back, R.id.btn_ok, R.id.ll_coin})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        // An id not listed in the switch falls through with no action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                showActivity(ZuanCoinActivity.class);
                break;
            case R.id.ll_coin:
                showActivity(MyCoinActivity.class);
                break;
        }
    }

    public void getInfo() {
        showLoading();
        final Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        // The request is tagged with this activity so it can be found by that tag, for example to
        // cancel it.
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.gpdn)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network error the indicator is hidden and no message is shown.
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        hiddenLoading();
                        getBaseJson(s);
                        int apiCode = HuaCoinActivity.this.apiCode;
                        showToast(apiMsg);
                    }
                });
    }
}
