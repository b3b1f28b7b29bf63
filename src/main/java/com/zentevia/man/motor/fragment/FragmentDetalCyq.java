/*
 * Lists car-circle posts for one model page by page, fetching each page with a form POST that
 * carries the user's uid, token, page number and model id. initView builds the list and loads page
 * 1. A load-more pull advances page and fetches again, so page is state shared by the listener,
 * the login check and both response callbacks. Page 1 results replace the list and toggle an
 * empty-state tip, later pages are appended, and tapping a post opens its detail activity with the
 * id and the whole item.
 */
package com.zentevia.man.motor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.MoYouQdetailActivity_car;
import com.zentevia.man.motor.base.adapter.CarMyqAdapter;
import com.zentevia.man.motor.base.bean.CarYqBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FragmentDetalCyq extends BaseFragment {

    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;


    private View view;
    /**
     * Holds the 1-based page number sent as page_num; 1 means replace the list, and anything
     * higher means append to it.
     */
    private int page=1;
    private CarMyqAdapter myqAdapter;
    /**
     * Sent as the model_id filter; it stays an empty string unless setModel_id is called before
     * initView triggers the first request.
     */
    private String model_id="";
    public FragmentDetalCyq() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_deta_cyq, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        myqAdapter = new CarMyqAdapter(getMyActivity());
        //点击事件
        myqAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                Intent intent = new Intent(getMyActivity(), MoYouQdetailActivity_car.class);
                intent.putExtra("id", myqAdapter.getItem(position).id);
                // The item is cast to Serializable so it can travel in the intent, so the
                // adapter's item type must implement it or the cast throws ClassCastException.
                intent.putExtra("bean", (Serializable) myqAdapter.getItem(position));

                startActivity(intent);
            }
        });
        rv_all.setAdapter(myqAdapter);
        // Loads page 1 as soon as the list and its adapter are in place.
        getMyqData();


    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    @Override
    protected void setListener() {
        super.setListener();
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number is incremented before the request and is rolled back when the
                // request fails.
                page++;
                getMyqData();

            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any videos playing in the list when the fragment leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void setData() {
        super.setData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({})
    public void onViewClicked(View view) {
        if (util.check(view)) {
            return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void getMyqData() {
        if (!isLogin()) {
            showToast("请先登录");
            // Ends the refresh and any load-more so no spinner hangs, and restores the page
            // number a load-more advanced.
            mLayoutBase.finishRefresh();
            mLayoutBase.finishLoadMore(false);
            if (page > 1) {
                page--;
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("page_num", page + "");
        params.put("model_id", model_id);


        PostFormBuilder postFormBuilder = OkHttpUtils.post().tag(this).url(UriApi.carcirclelist);
        postFormBuilder.params(params);
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
                // Undoes the load-more increment so that a retry asks for the same page; page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
                // Passing false marks the load-more as failed, so the footer stops spinning.
                mLayoutBase.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();

                getBaseJson(response);
                CarYqBean baseJsonResult = getBaseJsonResult(response, CarYqBean.class);
                if (apiCode == 200) {

                    if (baseJsonResult != null) {

                        // For the first page the list is cleared and then set, and tv_tip shows
                        // when the data is null or empty. For example, an empty list makes the tip
                        // visible, while ten posts hide it.
                        if (page == 1) {
                            myqAdapter.clearData();

                            myqAdapter.setData(baseJsonResult.data);

                            if (baseJsonResult.data == null || baseJsonResult.data.size() == 0) {
                                tv_tip.setVisibility(View.VISIBLE);
                            } else {
                                tv_tip.setVisibility(View.GONE);
                            }
                        } else {
                            // Later pages append to the posts already listed.
                            myqAdapter.addData(baseJsonResult.data);
                            myqAdapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    showToast(apiMsg);
                }


                // Only load-more requests close the footer. A null result or null data ends paging
                // with no more data; otherwise the load is marked finished so another pull can
                // follow.
                if (page != 1) {

                    if (baseJsonResult == null || baseJsonResult.data == null) {
                        mLayoutBase.finishLoadMoreWithNoMoreData();
                    } else {
                        mLayoutBase.finishLoadMore();
                    }

                }

            }
        });

    }
}
