/*
 * Shows the user's saved addresses as a paged list fetched from the server and returns the tapped
 * one to the calling screen. The page field is shared by every path: pull-to-refresh and the retry
 * button reset it to 1, load-more increments it, and getMyqData sends it as page_num. The response
 * handler replaces the list on page 1 and appends on later pages. refreshFail rolls page back
 * after a failed load-more, so page keeps matching the last page actually loaded.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.MyAdsAdapter;
import com.zentevia.man.motor.base.bean.MyAdsBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

//常用地址选择
public class AdsListActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.recyclerView_myq)
    WrapRecyclerView recyclerView_myq;
    private MyAdsAdapter myqAdapter;

    private int page = 1;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set from the type intent extra in onCreate. The value start selects start_ result keys; any
     * other value selects end_ keys.
     */
    private String type = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fbmyq);
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void setListener() {
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getMyqData();
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page = page + 1;
                getMyqData();
            }
        });
    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("常用地址");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView_myq.setLayoutManager(manager);
        recyclerView_myq.setHasFixedSize(true);
        recyclerView_myq.setNestedScrollingEnabled(false);
        myqAdapter = new MyAdsAdapter(this);
        myqAdapter.setType("1");
        myqAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("type", type);
                // Result code 102 carries seven extras: type plus six fields of the tapped
                // address. They are prefixed start_ when type is start and end_ for any other
                // value, for example end_lat, end_lng and end_location.
                if (type.equals("start")) {
                    intent.putExtra("start_lat", myqAdapter.getItem(position).common_address_lat);
                    intent.putExtra("start_lng", myqAdapter.getItem(position).common_address_lng);
                    intent.putExtra("start_location", myqAdapter.getItem(position).common_address);
                    intent.putExtra("start_xx_ads", myqAdapter.getItem(position).common_specific_address);
                    intent.putExtra("start_name", myqAdapter.getItem(position).common_name);
                    intent.putExtra("start_phone", myqAdapter.getItem(position).common_phone);
                } else {
                    intent.putExtra("end_lat", myqAdapter.getItem(position).common_address_lat);
                    intent.putExtra("end_lng", myqAdapter.getItem(position).common_address_lng);
                    intent.putExtra("end_location", myqAdapter.getItem(position).common_address);
                    intent.putExtra("end_xx_ads", myqAdapter.getItem(position).common_specific_address);
                    intent.putExtra("end_name", myqAdapter.getItem(position).common_name);
                    intent.putExtra("end_phone", myqAdapter.getItem(position).common_phone);
                }
                setResult(102, intent);
                finish();
            }
        });
        recyclerView_myq.setAdapter(myqAdapter);
        // The first page is requested as soon as the list is set up, without waiting for a pull.
        getMyqData();
    }

    @Override
    protected void setData() {

    }

    @OnClick({R.id.iv_back, R.id.btn_agin})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_agin:
                page = 1;
                getMyqData();
                break;
        }
    }

    public void getMyqData() {
        // Without a login no request is sent, and the refresh indicator is closed so it does not
        // keep spinning.
        if (!isLogin()) {
            showToast("请先登录");
            mLayoutBase.finishRefresh();
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("page_num", page + "");
        PostFormBuilder builder = OkHttpUtils.post().tag(this)
                .url(UriApi.mc_address_list);
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the loading view is hidden and refreshFail undoes any page
                // increment.
                hiddenLoading();
                refreshFail();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                // getBaseJson must run before apiCode is read below. The refresh or load-more
                // indicator is closed before the body is examined, whatever its code.
                getBaseJson(response);
                refreshSuccess();
                MyAdsBean baseBean = getBaseJsonResult(response, MyAdsBean.class);
                // A body that does not parse shows the empty text only on page 1; on later pages
                // the list keeps the rows it already had.
                if (baseBean == null) if (page == 1) tv_no_data.setVisibility(View.VISIBLE);
                if (apiCode == 200) {
                    if (baseBean != null) {
                        tv_no_data.setVisibility(View.GONE);
                        // Page 1 replaces the adapter's data so a refresh drops stale rows; later
                        // pages append to the end.
                        if (page == 1) {
                            myqAdapter.clearData();
                            myqAdapter.setData(baseBean.data);
                        } else {
                            myqAdapter.addData(baseBean.data);
                            myqAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // For a non-200 code, refreshFail runs after refreshSuccess has already closed
                    // the indicator. On page 3, for example, it sets page back to 2 and marks that
                    // no more data follows.
                    if (page == 1) tv_no_data.setVisibility(View.VISIBLE);
                    refreshFail();
                }
            }
        });
    }

    /**
     * On page 1 the refresh ends as failed. On later pages the increment from onLoadMore is
     * undone, so page 4 becomes 3, and load-more is closed as having no more data.
     */
    public void refreshFail() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                page = page - 1;
                mLayoutBase.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Closes whichever indicator the current page implies: refresh for page 1, load-more
     * otherwise. The null check skips this if the view field has been cleared.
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
}
