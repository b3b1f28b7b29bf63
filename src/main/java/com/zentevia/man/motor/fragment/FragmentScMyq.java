/*
 * Lists the user's saved posts from the fpdunamic_list endpoint in a RecyclerView with
 * pull-to-refresh and paging, and opens the detail screen for a tapped item. initView sets up the
 * adapter and loads once; refresh and retry set page to 1 and load-more increments it before
 * calling getMyqData. getMyqData returns early when logged out, and otherwise page 1 replaces the
 * adapter's data while later pages append to it. When a later page fails or is blocked, page is
 * decremented, so the next load-more asks for the same page again.
 */
package com.zentevia.man.motor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.MoYouQdetailActivitySc;
import com.zentevia.man.motor.base.adapter.ScMyqAdapter;
import com.zentevia.man.motor.base.bean.CarYqBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * @Description:  收藏 摩友圈
 */

public class FragmentScMyq extends BaseFragment {

    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.recyclerView_myq)
    WrapRecyclerView recyclerView_myq;

    @Bind(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Holds the data itself, so item clicks read the tapped item from the adapter.
     */
    private ScMyqAdapter myqAdapter;


    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sc_myq, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getMyActivity());
        recyclerView_myq.setLayoutManager(layoutManager);
        // The row views do not change the list's size, and nested scrolling is turned off for this
        // list.
        recyclerView_myq.setHasFixedSize(true);
        recyclerView_myq.setNestedScrollingEnabled(false);
        myqAdapter = new ScMyqAdapter(getMyActivity());
        myqAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(getMyActivity(), MoYouQdetailActivitySc.class);
                intent.putExtra("id", myqAdapter.getItem(position).id);
                // The cast to Serializable throws at runtime unless the item class implements it.
                intent.putExtra("bean", (Serializable) myqAdapter.getItem(position));
                startActivity(intent);
            }
        });
        recyclerView_myq.setAdapter(myqAdapter);
        // The first load happens here, and onStart is empty, so returning to this fragment does
        // not reload it, unlike the electric-vehicle fragment.
        getMyqData();
    }

    @Override
    protected void setListener() {
        super.setListener();


        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getMyqData();
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request, and getMyqData rolls it back when the
                // request fails.
                page++;
                getMyqData();
            }
        });
    }

    @OnClick({
            R.id.btn_agin
    })
    public void onViewClicked(View view) {
        // When util.check returns true, the click is ignored.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.btn_agin:
                page = 1;
                getMyqData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setData() {
        super.setData();
    }

    /**
     * On page 1 this ends the refresh as failed; otherwise it finishes the refresh with the
     * no-more-data state.
     */
    public void refreshFail() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishRefreshWithNoMoreData();
            }
        }
    }

    public void refreshSuccess() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh();
            } else {
                mLayoutBase.finishLoadMore();
            }
        }
    }

    public void getMyqData() {
        // When logged out, no request is sent. A load-more in progress is ended and its page step
        // is taken back.
        if (!isLogin()) {
            showToast("请先登录");
            mLayoutBase.finishRefresh();
            // Example: logged out at page 3, the page goes back to 2 and the load-more ends as
            // failed.
            if (page > 1) {
                page--;
                mLayoutBase.finishLoadMore(false);
            }
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("page_num", page + "");
        PostFormBuilder post = OkHttpUtils.post().tag(FragmentScMyq.this);
        post.url(UriApi.fpdunamic_list).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
                // Example: page 3 fails, page becomes 2, and the next load-more requests 3 again.
                if (page == 1) {
                    mLayoutBase.finishRefresh(false);
                } else {
                    mLayoutBase.finishLoadMore(false);
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {

                hiddenLoading();
                getBaseJson(response);
                // The response is parsed twice: once for apiCode and apiMsg, and once into the
                // bean, which can be null.
                CarYqBean scMyqBean = getBaseJsonResult(response, CarYqBean.class);
                // A null bean on page 1 shows the empty text whatever apiCode is.
                if (page == 1 && scMyqBean == null) {
                    tv_no_data.setVisibility(View.VISIBLE);
                }
                if (apiCode == 200) {//成功

                    if (scMyqBean != null && scMyqBean.data != null) {
                        // Reached only when the bean has a data list.
                        Log.e("this_", scMyqBean.data.size() + "size");
                        tv_no_data.setVisibility(View.GONE);
                        // Page 1 replaces the adapter's data, and later pages append to it.
                        if (page == 1) {
                            myqAdapter.clearData();
                            myqAdapter.setData(scMyqBean.data);
                        } else {
                            myqAdapter.addData(scMyqBean.data);
                            myqAdapter.notifyDataSetChanged();
                        }

                    }


                } else {
                    if (page == 1) {
                        tv_no_data.setVisibility(View.VISIBLE);
                    }
                }

                // Page 1 always ends the refresh as successful, even when apiCode is not 200. A
                // later page with no data list is closed with no more data, but a non-null empty
                // list finishes as a normal load-more.
                if (page == 1) {
                    mLayoutBase.finishRefresh();
                } else {
                    if (scMyqBean != null && scMyqBean.data != null) {
                        mLayoutBase.finishLoadMore();
                    } else {
                        mLayoutBase.finishLoadMoreWithNoMoreData();
                    }
                }

            }
        });
    }
}
