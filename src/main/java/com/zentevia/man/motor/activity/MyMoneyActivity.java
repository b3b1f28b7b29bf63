/*
 * Shows the user's wallet: the balance at the top and a paged list of transactions in a
 * pull-to-refresh layout. getList is reached from onStart, pull-down and pull-up. Its reply
 * updates the balance text, stores the balance through SharedPut and LocalData, and replaces or
 * extends the transaction list depending on the requested page. The page field is raised before a
 * load-more and rolled back inside getList's callbacks when that load fails, while refreshFail and
 * refreshSuccess read it to close the matching gesture. Withdrawal is allowed only when isRz
 * returns true.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.BalanceAdapter;
import com.zentevia.man.motor.entity.Balance;
import com.zentevia.man.motor.myView.MyListView;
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

public class MyMoneyActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_yue)
    TextView tv_yue;

    /**
     * Page last requested. A pull-up raises it, and a failed load-more steps it back in getList's
     * callbacks, not in refreshFail.
     */
    private int page = 1;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.listView)
    MyListView listView;
    private List<Balance> list = new ArrayList<>();
    private BalanceAdapter adapter;

    @Override
    protected void setData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resetting to page 1 on every onStart means that returning from another screen reloads
        // the balance and the first page of transactions.
        page = 1;
        getList(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money1);

    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("我的钱包");
        StatusBarUtil.setColor(this, getResources().getColor(R.color.coin_text), 0);
        UtilsStyle.statusBarLightMode_white(this);
    }

    @Override
    protected void setListener() {
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                getList(page);
            }
        });
    }

    @OnClick({
            R.id.iv_back,
            R.id.tv_cz,
            R.id.tv_tx
    })
    public void onViewClicked(View view) {
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cz:
                showActivity(ChongZhiActivity.class);
                break;
            case R.id.tv_tx:
                // Withdrawal requires isRz to be true. Otherwise a toast is shown,
                // InfoRenZActivity opens, and TixianActivity is not started.
                if (!isRz()) {
                    showToast("请先进行实名认证");
                    showActivity(InfoRenZActivity.class);
                    return;
                }
                showActivity(TixianActivity.class);
                break;
        }
    }

    /**
     * The captured page is the one requested. Each rollback first checks that the field still
     * equals it, so a newer request that already changed the field is not undone. Example: field
     * 3, page 3 fails, field becomes 2; but if a refresh had already set it to 1, it stays 1.
     */
    public void getList(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("page_num", page + "");
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.get_my_balance)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // refreshFail runs before the rollback, while the field still holds the
                        // failed page number, so it closes the load-more rather than the
                        // pull-down.
                        refreshFail();
                        if (page > 1 && MyMoneyActivity.this.page == page) {
                            MyMoneyActivity.this.page = page - 1;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String json = getBaseJson(response);
                        // Only the layout is made visible. On an error the old rows and balance
                        // stay on screen.
                        mLayoutBase.setVisibility(View.VISIBLE);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            refreshFail();
                            if (page > 1 && MyMoneyActivity.this.page == page) {
                                MyMoneyActivity.this.page = page - 1;
                            }
                        } else {
                            if (page == 1) {
                                list.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            try {
                                // The payload is an object holding balance and a transaction
                                // array. The balance is written to the label, to SharedPut and to
                                // LocalData before the array is read, so it updates even when the
                                // page has no rows.
                                JSONObject jsons = new JSONObject(json);

                                tv_yue.setText("￥" + jsons.getString("balance"));
                                SharedPut("balance", jsons.getString("balance"));
                                LocalData.getInstance().setMyBalance(jsons.getString("balance"));

                                // getJSONArray throws if transaction is absent, so the list update
                                // is skipped while the balance has already been stored.
                                JSONArray array = jsons.getJSONArray("transaction");
                                if (array.length() > 0) {
                                    refreshSuccess();
                                    for (int i = 0; i < array.length(); i++) {
                                        Balance balance = new Balance();
                                        JSONObject js = array.getJSONObject(i);
                                        balance.setId(js.getString("id"));
                                        balance.setUid(js.getString("uid"));

                                        // id and uid are read with getString and are required. The
                                        // four optional fields default to an empty string when
                                        // their key is absent, so only a missing id or uid aborts
                                        // the parse.
                                        if (js.has("order_number")) {
                                            balance.setOrder_number(js.getString("order_number"));
                                        } else {
                                            balance.setOrder_number("");
                                        }

                                        if (js.has("transaction_time")) {
                                            balance.setTransaction_time(js.getString("transaction_time"));
                                        } else {
                                            balance.setTransaction_time("");
                                        }

                                        if (js.has("transaction_type")) {
                                            balance.setTransaction_type(js.getString("transaction_type"));
                                        } else {
                                            balance.setTransaction_type("");
                                        }

                                        if (js.has("transaction_amount")) {
                                            balance.setTransaction_amount(js.getString("transaction_amount"));
                                        } else {
                                            balance.setTransaction_amount("");
                                        }


                                        list.add(balance);
                                    }

                                    // Page 1 sets a new adapter over the cleared list; later pages
                                    // only notify the existing adapter.
                                    if (page == 1 || adapter == null) {
                                        adapter = new BalanceAdapter(list, MyMoneyActivity.this);
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    // An empty first page shows a toast and closes the pull-down
                                    // as failed. Any empty page marks no more data, and the field
                                    // keeps that empty page's number.
                                    if (page == 1) {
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
     * Picks pull-down or load-more to close from the page field. Unlike the same method in
     * MyFBzuLinActivity it leaves page unchanged, because getList's callbacks do the rollback.
     */
    public void refreshFail() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishLoadMore(false);
            }
        }
    }

    //刷新成功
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
