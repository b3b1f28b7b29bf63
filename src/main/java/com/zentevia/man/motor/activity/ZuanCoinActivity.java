/*
 * Shows a user's coin-earning tasks in two lists: daily tasks and new-user tasks. initView creates
 * both adapters, attaches them, and calls getInfo; pull-to-refresh on mLayoutBase calls getInfo
 * again. getInfo posts uid and token, and on a 200 response fills both adapters and the
 * today-earned label from the parsed TaskListBean. The total coin label and the avatar are set
 * once from locally held data, so a refresh leaves them unchanged.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.CoinZAdapter;
import com.zentevia.man.motor.base.adapter.CoinZAdapter1;
import com.zentevia.man.motor.base.bean.TaskListBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.mydialog.TiaoKuanTipsPop;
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

/**
 * 赚币
 */
public class ZuanCoinActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_coin)
    TextView tv_coin;
    @Bind(R.id.tv_today_coin)
    TextView tv_today_coin;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    /**
     * list_view_days receives the daily tasks and list_view_news the new-user tasks, through
     * adapter1 and adapter2 respectively.
     */
    @Bind(R.id.list_view_days)
    WrapRecyclerView list_view_days;
    @Bind(R.id.list_view_news)
    WrapRecyclerView list_view_news;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;

    private CoinZAdapter adapter1;
    private CoinZAdapter1 adapter2;

    @Override
    protected void setListener() {
        // A pull re-runs the same request as the first load. The callbacks below end the refresh
        // animation either way.
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getInfo();

            }
        });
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_z_coin);
    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("赚摩托币");
        // Both adapters are created and attached before getInfo is called, because its success
        // callback writes straight into them.
        adapter1 = new CoinZAdapter(this);
        adapter2 = new CoinZAdapter1(this);
        adapter1.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {

            }
        });
        adapter2.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {

            }
        });
        list_view_days.setAdapter(adapter1);
        list_view_news.setAdapter(adapter2);
        getInfo();
        // Read from LocalData rather than from the task response, so getInfo never updates this
        // value.
        tv_coin.setText(LocalData.getInstance().getMyMtb());
        BaseUtils.setAvatarPic(getAvatar(), this, iv_avatar);
    }

    @Override
    protected void setData() {
    }

    @OnClick({R.id.iv_back, R.id.tv_tip, R.id.ll_coin})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tip:
                // The tip opens an informational popup whose OK button only dismisses it.
                final TiaoKuanTipsPop pop2 = new TiaoKuanTipsPop(ZuanCoinActivity.this, "摩托币使用说明", "", "确定");
                pop2.showPopupWindow();
                pop2.setCancleGone();
                pop2.setOkClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop2.dismiss();
                    }
                });
                break;
            case R.id.ll_coin:

                // Tapping the coin area opens MyCoinActivity without finishing this screen.
                showActivity(MyCoinActivity.class);
                break;
        }
    }

    /**
     * Every call shows loading and sends a fresh request. Results replace the adapters' data
     * rather than appending to it.
     */
    public void getInfo() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        OkHttpUtils.post().tag(this).url(UriApi.tasks_list)
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // finishRefresh(false) ends the pull animation as a failure, while the success
                // path calls finishRefresh() with no argument. Both are called even when the
                // request came from initView rather than from a pull.
                mLayoutBase.finishRefresh(false);
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                mLayoutBase.finishRefresh();
                hiddenLoading();
                getBaseJson(response);
                if (apiCode == 200) {
                    // The body is parsed a second time into TaskListBean; dialy_tasks goes to the
                    // first list and new_user_tasks to the second.
                    TaskListBean bean = getJsonResult(response, TaskListBean.class);
                    adapter1.setData(bean.dialy_tasks);
                    adapter2.setData(bean.new_user_tasks);
                    // odtoady_myb is concatenated with a unit suffix, so whatever the server sends
                    // is shown as is.
                    tv_today_coin.setText(bean.odtoady_myb + "摩托币");

                } else {
                    // Unlike the certification screen, the server message appears only when
                    // apiCode is not 200.
                    showToast(apiMsg);
                }
            }
        });
    }


}
