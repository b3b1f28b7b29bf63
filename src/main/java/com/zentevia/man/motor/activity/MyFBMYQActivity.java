/*
 * Shows a paged list of posts fetched for the current user in a RecyclerView inside a
 * SmartRefreshLayout. initView sets up the list and adapter and sends the first request.
 * Pull-to-refresh and the retry button reset page to 1, and load-more advances it. getMyqData
 * posts uid, token and page to UriApi.mydnlist. Its callback uses the shared page field to choose
 * between replacing and appending the adapter data, and between closing the refresh and the
 * load-more indicator. Tapping a row opens MoYouQdetailActivitySc with that item.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.ScMyqAdapter;
import com.zentevia.man.motor.base.bean.CarYqBean;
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

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/*
*  在 我发布的摩友圈
* */

public class MyFBMYQActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.recyclerView_myq)
    WrapRecyclerView recyclerView_myq;

    /**
     * One-based page number shared by the listeners and the request callback; it is what
     * getMyqData sends as page_num.
     */
    private int page=1;
    /**
     * Created in initView; the request callback clears, sets or appends its data.
     */
    private ScMyqAdapter myqAdapter;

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
        setContentView(R.layout.activity_my_fbmyq);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("我发布的车友圈");

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerView_myq.setLayoutManager(linearLayoutManager);
        // setHasFixedSize(true) tells RecyclerView that content changes do not change its own
        // size, and nested scrolling is turned off for the list.
        recyclerView_myq.setHasFixedSize(true);
        recyclerView_myq.setNestedScrollingEnabled(false);

        myqAdapter=new ScMyqAdapter(this);
        // position indexes the adapter's current data, which the callback replaces on page 1 and
        // extends on later pages.
        myqAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(MyFBMYQActivity.this, MoYouQdetailActivitySc.class);
                // The detail screen gets both the id and the whole item, and the item is cast to
                // Serializable. This cast only works while CarYqBean's element type implements
                // Serializable; otherwise it throws here on tap.
                intent.putExtra("id",myqAdapter.getItem(position).id);
                intent.putExtra("bean", (Serializable) myqAdapter.getItem(position));
                startActivity(intent);

            }
        });
        recyclerView_myq.setAdapter(myqAdapter);

        // The first request goes out here with page still at its initial value of 1.
        getMyqData();
        myqAdapter.setMe(true);
    }


    @Override
    protected void setListener() {
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, so the callback clears the adapter before
                // setting the new data.
                page = 1;
                getMyqData();
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request and is stepped back on error. After a
                // failed page 3, the next load-more asks for page 3 again.
                page++;
                getMyqData();
            }
        });
    }


    @OnClick({R.id.iv_back,R.id.btn_agin})
    public void onViewClicked(View view) {
        // When util.check returns true for the view, the click is dropped without any action.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.btn_agin:
                // Retry reloads from page 1, the same as a pull-to-refresh.
                page=1;
                getMyqData();
                break;
        }
    }

    /**
     * Requests the current page and applies the reply to the adapter and the indicators. Without a
     * login it only shows a toast and closes the refresh indicator, and no request is sent.
     */
    public void getMyqData(){
        if(!isLogin()){
            showToast("请先登录");
            mLayoutBase.finishRefresh();
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        // page_num is the decimal text of page; page 2 is sent as "2".
        params.put("page_num", page + "");

        ((PostFormBuilder) OkHttpUtils.post().tag(this).url(UriApi.mydnlist)).params(params).build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, final Exception e, int id) {
                                 // On page 1 the refresh closes as failed. On a later page
                                 // load-more closes as failed and page moves back by one, so 3
                                 // becomes 2.
                                 hiddenLoading();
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
                                 // The return value is not used here; the checks below read
                                 // apiCode.
                                 getBaseJson(response);
                                 CarYqBean myqbean=getBaseJsonResult(response,CarYqBean.class);
                                 // A null bean on page 1 shows the empty-state text, and the block
                                 // below cannot hide it because that block needs a non-null bean.
                                 if(page==1&&myqbean==null){
                                     tv_no_data.setVisibility(View.VISIBLE);
                                 }
                                 if (apiCode == 200) {
                                     if(myqbean!=null&&myqbean.data!=null){
                                         // Reads myqbean.data.size(). A 200 reply whose data is
                                         // null skips this block, so the indicator is still closed.
                                         Log.e("this_",myqbean.data.size()+"size");

                                         tv_no_data.setVisibility(View.GONE);
                                         // Page 1 replaces the adapter contents and any later page
                                         // appends; page 2 adds its rows after those of page 1.
                                         if(page==1){
                                             myqAdapter.clearData();
                                             myqAdapter.setData(myqbean.data);
                                         }else{
                                             myqAdapter.addData(myqbean.data);
                                             myqAdapter.notifyDataSetChanged();
                                         }
                                     }
                                 } else {
                                     // Any code other than 200 shows the empty-state text on every
                                     // page, while the adapter keeps its existing rows.
                                     tv_no_data.setVisibility(View.VISIBLE);
                                 }
                                 // Which indicator closes depends on page, not on apiCode: page 1
                                 // always closes the refresh as successful here.
                                 if (page == 1) {
                                     mLayoutBase.finishRefresh();
                                 } else {
                                     // A missing bean or data list on a later page marks the end
                                     // of paging. An empty but non-null list still closes
                                     // load-more normally.
                                     if (myqbean==null||(myqbean.data)==null){
                                         mLayoutBase.finishLoadMoreWithNoMoreData();
                                     }else{
                                         mLayoutBase.finishLoadMore();
                                     }


                                 }
                             }
                         }
                );
    }

    /**
     * Closes the refresh as failed on page 1. On later pages it calls finishRefreshWithNoMoreData
     * and leaves page unchanged.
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

    /**
     * Closes the indicator that page implies: the refresh on page 1, load-more otherwise.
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
