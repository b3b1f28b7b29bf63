/*
 * Shows a screen with a fixed title and, once the view is set up, posts the user's uid and token
 * to one endpoint, then shows the server message as a toast. initView sets the title and starts
 * the request. getInfo shows a loading indicator that both callbacks hide, and the response shows
 * apiMsg whether or not apiCode is 200. No field keeps the response, so the toast is the only
 * visible result. The back icon finishes the activity.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CopyActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(View parentView) {
        tv_all_title.setText("标题");
        getInfo();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setData() {

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void getInfo() {
        showLoading();
        // The parameters go in through a map here rather than chained addParams, and carry the
        // same uid and token fields.
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        OkHttpUtils.post().tag(this)
                .url(UriApi.gpdn)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Hiding the loading indicator here as well as in onResponse keeps it from
                        // staying up after a network error.
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String strJson, int i) {
                        hiddenLoading();
                        getBaseJson(strJson);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);
                        }
                    }
                });
    }
}
