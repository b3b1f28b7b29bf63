/*
 * Shows the user's coin balance and a paged list of balance records, loaded from the mybslist
 * endpoint with uid, token and page number. A SmartRefreshLayout drives paging: pull-to-refresh
 * and onStart load page 1, which replaces the list, while load-more appends the next page. The
 * page field is shared between the listeners, getList's callback and refreshFail/refreshSuccess.
 * Those two methods read it, not the requested page, to decide whether to close a refresh or a
 * load-more. Each successful response shows the balance in tv_yue and saves it to LocalData.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.CoinMxAdapter;
import com.zentevia.man.motor.entity.Balance;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.LocalData;
import com.zentevia.man.motor.util.UriApi;
import com.zentevia.man.motor.util.UtilsStyle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCoinActivity extends BaseActivity {


    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.tv_yue)
    TextView tv_yue;
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    private CoinMxAdapter adapter;


    /**
     * Holds the page most recently requested, starting at 1. refreshFail lowers it by one when a
     * later page fails, so a failed page is not counted as loaded.
     */
    private int page = 1;
    /**
     * This is the backing list handed to CoinMxAdapter. A page-1 response clears it and every page
     * appends to it, and the field is never reassigned, so the adapter always works on this same
     * list.
     */
    private List<Balance> list = new ArrayList<>();


    @Override
    protected void onStart() {
        super.onStart();


        // Each return to the foreground resets paging and reloads page 1, which clears the earlier
        // records once the response arrives.
        page = 1;
        getList(1);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //    加载布局文件
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coin);
    }

    //    初始化视图
    @Override
    protected void initView(View view) {
        tv_all_title.setText("我的摩托币");
        StatusBarUtil.setColor(this, getResources().getColor(R.color.coin_text), 0);
        UtilsStyle.statusBarLightMode_white(this);
    }

    //    设置点击监听事件
    @Override
    protected void setListener() {

        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList(page);
            }
        });

        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent and is rolled back when the
                // request fails, so a failed load-more asks for that page again on the next try.
                page++;
                getList(page);

            }
        });

    }

    //    设置资源数据
    @Override
    protected void setData() {


    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // When util.check reports true for the clicked view, the click is dropped.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * The pages parameter sets what the request asks for and decides the clearing and adapter
     * handling. The refresh indicator is closed by refreshFail/refreshSuccess based on the page
     * field instead, which every caller sets to the same value before calling.
     */
    public void getList(final int pages) {


        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("page_num", pages + "");


        OkHttpUtils.post().tag(this).url(UriApi.mybslist)
                .params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        refreshFail();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The text returned by getBaseJson is parsed below as an object holding
                        // myb_balance and myb_list, and apiCode is checked against 200 after this
                        // call.
                        s = getBaseJson(s);
                        mLayoutBase.setVisibility(View.VISIBLE);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            refreshFail();
                        } else {
                            // The list is cleared before parsing, so a page-1 response with an
                            // empty myb_list leaves the list empty.
                            if (pages == 1) {
                                list.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                LocalData.getInstance().setMyMtb(jsonObject.getString("myb_balance"));
                                tv_yue.setText("฿" + jsonObject.getString("myb_balance"));
                                JSONArray jsonArray = jsonObject.getJSONArray("myb_list");
                                if (jsonArray.length() > 0) {

                                    refreshSuccess();

                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        Balance balance = new Balance();
                                        JSONObject object = jsonArray.getJSONObject(j);
                                        // id and uid must be present, and a missing one throws
                                        // JSONException, which is caught below and stops the loop.
                                        // A missing addtime, content or sy_myb becomes an empty
                                        // string instead.
                                        balance.setId(object.getString("id"));
                                        balance.setUid(object.getString("uid"));
                                        if (object.has("addtime")) {
                                            balance.setTransaction_time(object.getString("addtime"));
                                        } else {
                                            balance.setTransaction_time("");
                                        }


                                        if (object.has("content")) {
                                            balance.setTransaction_type(object.getString("content"));
                                        } else {
                                            balance.setTransaction_type("");
                                        }
                                        if (object.has("sy_myb")) {
                                            balance.setTransaction_amount(object.getString("sy_myb"));
                                        } else {
                                            balance.setTransaction_amount("");
                                        }

                                        list.add(balance);
                                    }


                                    // Page 1 builds a new adapter, as does any page that arrives
                                    // before one exists. Later pages reuse it once it has been
                                    // created.
                                    if (pages == 1 || adapter == null) {
                                        adapter = new CoinMxAdapter(list, MyCoinActivity.this);
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {

                                    // An empty page 1 shows a no-records toast and closes the
                                    // refresh as failed. For any page the layout then finishes
                                    // loading with the no-more-data state, and page is not lowered
                                    // in that case.
                                    if (pages == 1) {
                                        showToast("暂无交易记录");
                                        refreshFail();
                                    }
                                    mLayoutBase.finishLoadMoreWithNoMoreData();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                    }
                });
    }


    /**
     * Example: with page at 2, a load-more raises it to 3. If that request errors, page is not 1,
     * so the load-more closes as failed and page drops back to 2. On page 1 only the refresh is
     * closed and page stays at 1.
     */
    public void refreshFail() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishLoadMore(false);
                page--;
            }
        }
    }

    /**
     * Chooses between closing a refresh and a load-more by the page field, so it must run while
     * page still holds the requested page.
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
