/*
 * Shows a paged list of either the users someone follows or that user's followers, chosen by the
 * "from" extra, for the id passed in "user_id". initView sets the title and empty tip, builds
 * FansListAdapter and loads page 1 through getInfo; the refresh layout's pull and load-more
 * callbacks reset or advance the shared page counter and call getInfo again. Each row's follow
 * button goes through setGz, which posts a follow or unfollow request and flips that row's is_gz
 * flag on success. refreshSuccess and refreshFail end the refresh or load-more animation according
 * to the current page.
 */
package com.zentevia.man.motor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.FansListAdapter;
import com.zentevia.man.motor.base.bean.FansBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("NonConstantResourceId")
public class FansListActivity extends BaseActivity{
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;

    /**
     * The activity keeps no copy of the rows; clicks and follow buttons read them back from the
     * adapter by position.
     */
    private FansListAdapter adapter;
    /**
     * "gz" selects the following list; initView, the item click and setGz treat any other value as
     * the followers list, while getInfo tests for "fans" instead.
     */
    private String from = "";
    private String user_id = "";
    /**
     * 1-based page sent as page_num; a value of 1 also means "replace the rows" in getInfo's
     * callback and "pull-refresh" rather than "load-more" in refreshSuccess and refreshFail.
     */
    private int page = 1;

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
        setContentView(R.layout.activity_fans_and_gz);
    }


    @Override
    protected void setData() {

    }

    @Override
    protected void initView(View view) {
        // Both extras are dereferenced with equals below, so the starting intent has to supply
        // them.
        from = getIntent().getStringExtra("from");
        user_id = getIntent().getStringExtra("user_id");
        if (from.equals("gz")) {
            if (user_id.equals(getUid())) {
                tv_tip.setText("您还没有关注过其他用户");
                tv_all_title.setText("关注");
            } else {
                tv_tip.setText("他/她还没有关注过其他用户");
                tv_all_title.setText("他/她的关注");
            }
        } else {
            if (user_id.equals(getUid())) {
                tv_tip.setText("您还没有粉丝哦");
                tv_all_title.setText("粉丝");
            } else {
                tv_tip.setText("他/她还没有粉丝哦");
                tv_all_title.setText("他/她的粉丝");
            }
        }
        adapter = new FansListAdapter(this);
        adapter.setType(from);
        // The adapter is told it shows the viewer's own list only when user_id matches the
        // logged-in uid; otherwise it keeps its default.
        if (user_id.equals(getUid())) {
            adapter.setMe(true);
        }
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                String uid = "";
                // In the following list the other party is the followed user (to_uid); in the
                // followers list it is the follower (from_uid).
                if (from.equals("gz")) {
                    uid = adapter.getItem(position).to_uid;
                } else {
                    uid = adapter.getItem(position).from_uid;
                }
                // Tapping your own row opens the own-profile screen with no extras; anyone else
                // opens UserDetailActivity with their id as "uid".
                if (uid.equals(getUid())) {
                    startActivity(new Intent(FansListActivity.this, PersonMsgActivity.class));
                } else {
                    startActivity(new Intent(FansListActivity.this, UserDetailActivity.class).putExtra("uid", uid));
                }
            }
        });

        adapter.setGetListener(new FansListAdapter.GetListener() {
            @Override
            public void onClick(int position) {
                // The row object itself is passed so setGz can flip its is_gz flag in place and
                // redraw only this position.
                setGz(adapter.getItem(position), position);
            }
        });
        rv_all.setAdapter(adapter);
        getInfo();
    }


    @Override
    protected void setListener() {
        mLayoutBase.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves before getInfo reads it, e.g. after page 1 the next load-more
                // sends page_num 2.
                page = page + 1;
                getInfo();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the adapter's rows instead of
                // appending.
                page = 1;
                getInfo();
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // When util.check reports true for this view the click is dropped.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void getInfo() {
        showLoading();
        String ip = "";
        Map<String, String> params = new HashMap<String, String>();
        // "fans" asks for users whose follow target (to_uid) is user_id; any other value asks for
        // the users that user_id follows (from_uid).
        if (from.equals("fans")) {
            ip = UriApi.qsfollowtos_list;
            params.put("to_uid", user_id);
        } else {
            ip = UriApi.followtos_list;
            params.put("from_uid", user_id);
        }
        params.put("uid", getUid());
        params.put("page_num", page + "");
        params.put("token", getAccessToken());
        OkHttpUtils
                .post()
                .tag(this)
                .url(ip)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshFail();
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        // apiCode and apiMsg are read only after getBaseJson has run on this same
                        // response, so this call has to come first.
                        getBaseJson(response);
                        // The rows are emptied on page 1 before apiCode is checked, so a failed
                        // refresh leaves an empty list and the tip visibility below decides what
                        // the user sees.
                        if (page == 1) {
                            adapter.clearData();
                        }
                        if (apiCode == 200) {
                            refreshSuccess();
                            FansBean bean = getBaseJsonResult(response, FansBean.class);
                            // A null result leaves the adapter as set above: cleared on page 1,
                            // untouched on later pages.
                            if (bean != null) {
                                if (page == 1) {
                                    tv_tip.setVisibility(View.GONE);
                                    adapter.setData(bean.data);
                                } else {
                                    adapter.addData(bean.data);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A failed first page shows the empty tip over the cleared list; a
                            // failed later page hides it because the earlier rows are still there.
                            if (page == 1) {
                                tv_tip.setVisibility(View.VISIBLE);
                            } else {
                                tv_tip.setVisibility(View.GONE);
                            }
                            refreshFail();
                        }
                    }
                });

    }

    /**
     * is_gz "2" means the row is not followed: the request follows the user and also sends avatar
     * and name; any other value sends an unfollow with only the target uid. Which side (to_ or
     * from_ fields) is the target follows the same gz/fans split as the item click.
     */
    private void setGz(final FansBean.data bean, final int index) {
        String ip = "";
        Map<String, String> params = new HashMap<String, String>();
        if (bean.is_gz.equals("2")) {
            ip = UriApi.followtos;
            params.put("uid", getUid());
            params.put("token", getAccessToken());
            if (from.equals("gz")) {
                params.put("to_avatar", bean.to_avatar);
                params.put("to_username", bean.to_username);
                params.put("to_uid", bean.to_uid);
            } else {
                params.put("to_avatar", bean.from_avatar);
                params.put("to_username", bean.from_username);
                params.put("to_uid", bean.from_uid);
            }
        } else {
            ip = UriApi.qx_followtos;
            params.put("uid", getUid());
            params.put("token", getAccessToken());
            if (from.equals("gz")) {
                params.put("to_uid", bean.to_uid);
            } else {
                params.put("to_uid", bean.from_uid);
            }
        }
        OkHttpUtils
                .post()
                .tag(this)
                .url(ip)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        getBaseJson(response);
                        // Only a 200 flips the flag, e.g. "2" becomes "1" after a follow, and
                        // notifyItemChanged redraws just that row; the server message is toasted
                        // either way.
                        if (apiCode == 200) {
                            if (bean.is_gz.equals("2")) {
                                bean.is_gz = "1";
                            } else {
                                bean.is_gz = "2";
                            }
                            adapter.notifyItemChanged(index);
                        }
                        showToast(apiMsg);
                    }
                });
    }

    /**
     * On page 1 the pull-refresh ends as failed; on a later page the footer is instead marked as
     * having no more data.
     */
    public void refreshFail() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Ends whichever animation matches the page: pull-refresh for page 1, load-more otherwise.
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
