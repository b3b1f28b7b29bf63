/*
 * Shows car search results in a recycler view. initView finds the WrapRecyclerView, attaches a
 * HotCarAdapter and calls getInfo. getInfo posts the user id, token and a fixed keyword to the
 * search endpoint while a loading indicator shows. The response is parsed into ppCarBean: code 200
 * fills the adapter, and any other result clears it and shows the server message or a fallback
 * toast.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.HotCarAdapter;
import com.zentevia.man.motor.base.bean.ppCarBean;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class BarLayoutActivity extends BaseActivity {

    WrapRecyclerView mRecyclerView;

    private HotCarAdapter mAdapter;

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
        setContentView(R.layout.activity_bar_ltout);
    }

    @Override
    protected void initView(View v) {
        // The binder for this class binds nothing, so the list is looked up here by findViewById.
        mRecyclerView = (WrapRecyclerView)findViewById(R.id.recyclerView);

        mAdapter = new HotCarAdapter(this);

        // The adapter is attached before the request starts, so onResponse always has mAdapter to
        // fill or clear.
        mRecyclerView.setAdapter(mAdapter);
        getInfo();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setData() {


    }

    @OnClick({})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    public void getInfo() {
        showLoading();
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("uid", getUid());
        mapHeader.put("token", getAccessToken());
        mapHeader.put("keyword", "宝马");
        // Although the map is named mapHeader, its values go out as POST parameters through
        // params, not as HTTP headers; tag(this) marks the request with this activity.
        OkHttpUtils.post().tag(this).url(UriApi.search_comodel)
                .params(mapHeader)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only the indicator is hidden; the list keeps whatever data it
                // already had.
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();

                // When parsing gives null or a code other than 200, the list is cleared. A null
                // result shows the fallback toast, and any other result shows the server's msg.
                ppCarBean baseJsonResult = getBaseJsonResult(response,ppCarBean.class);
                if (baseJsonResult != null && baseJsonResult.code == 200) {
                    mAdapter.setData(baseJsonResult.data);
                } else {
                    mAdapter.clearData();
                    if (baseJsonResult != null) {
                        showToast(baseJsonResult.msg);
                    } else {
                        showToast("暂无内容");
                    }
                }
            }
        });
    }

}
