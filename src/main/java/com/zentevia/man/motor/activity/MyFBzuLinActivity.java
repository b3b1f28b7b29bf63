/*
 * Shows the user's own lease requests as a paged list inside a pull-to-refresh layout. onStart,
 * pull-down and pull-up all go through getList, which posts uid, token and page_num. Its reply
 * replaces the list (page 1) or appends to it, and toggles the no-data and no-network views. The
 * page field is shared by those listeners and by refreshSuccess and refreshFail, which read it to
 * decide whether to close a refresh or a load-more, and to step the page back after a failed
 * load-more. TipUp asks for confirmation before UpList cancels or deletes a request and reloads
 * from page 1.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.MyZulinAdapter;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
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

public class MyFBzuLinActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;

    /**
     * Rows parsed from each reply are appended here. The adapter is constructed with this list,
     * and item clicks index into it by position.
     */
    private List<Motor> list = new ArrayList<>();
    private MyZulinAdapter adapter;
    /**
     * Page last requested, starting at 1. Load-more raises it before the request, and refreshFail
     * lowers it when that load fails, so the next pull-up asks for the same page again.
     */
    private int page = 1;

    @Override
    protected void setData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every onStart from page 1, so returning after a load-more replaces the list
        // rather than appending a later page again.
        page = 1;
        getList(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fbzl);
    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("我发布的租赁需求");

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
                // The page is raised before the call. Example: while on page 2, a pull-up requests
                // page 3; if that fails, refreshFail brings the field back to 2.
                page++;
                getList(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyFBzuLinActivity.this, ZulinDetailActivity.class);
                // The click position is used directly as the index into list. The next screen gets
                // the row's id, an empty juli extra and from set to my.
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("juli", "");
                intent.putExtra("from", "my");
                startActivity(intent);
            }
        });
    }

    @OnClick({
            R.id.iv_back
    })
    public void onViewClicked(View view) {
        // When util.check returns true for the view, the click is dropped before any action.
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
     * The page parameter shadows the field. The callbacks test this captured value to choose
     * between replacing and appending, while refreshFail and refreshSuccess read the field
     * instead.
     */
    public void getList(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("page_num", page + "");
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.myzlist)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error closes the active gesture as failed, stepping page
                        // back after a load-more. It then swaps the list area for the no-network
                        // view.
                        refreshFail();
                        re_no_net.setVisibility(View.VISIBLE);
                        mLayoutBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // getBaseJson returns the payload string. apiCode and apiMsg are checked
                        // only after it has processed the response.
                        String json = getBaseJson(response);
                        re_no_net.setVisibility(View.GONE);
                        mLayoutBase.setVisibility(View.VISIBLE);
                        // Any code other than 200 shows apiMsg and is treated as a failed refresh.
                        // Rows already shown are kept.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            refreshFail();
                        } else {
                            // Page 1 starts over. Old rows are dropped and the adapter is notified
                            // at once, so the screen does not keep showing them while the new page
                            // is parsed.
                            if (page == 1) {
                                list.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            try {
                                // The payload must be a JSON array. getString throws for any
                                // missing key, and the catch only prints the trace. Rows added
                                // before the bad element stay in list, but no new adapter is set
                                // and no notify runs.
                                JSONArray array = new JSONArray(json);
                                if (array.length() > 0) {
                                    tv_no_data.setVisibility(View.GONE);
                                    // The pull gesture is closed as successful before the rows are
                                    // parsed.
                                    refreshSuccess();
                                    for (int i = 0; i < array.length(); i++) {
                                        Motor motor = new Motor();
                                        JSONObject js = array.getJSONObject(i);
                                        motor.setAddtime(js.getString("addtime"));
                                        motor.setId(js.getString("id"));
                                        motor.setBrand_displacement(js.getString("brand_displacement"));
                                        motor.setRequirement(js.getString("requirement"));
                                        motor.setOrder_number(js.getString("order_number"));
                                        motor.setExpected_price(js.getString("expected_price"));
                                        motor.setExpected_days(js.getString("expected_days"));
                                        motor.setBvolume(js.getString("bvolume"));
                                        list.add(motor);
                                    }

                                    if (page == 1 || adapter == null) {
                                        // A new adapter is built on page 1, or on a later page
                                        // when no earlier load created one.
                                        adapter = new MyZulinAdapter(list, MyFBzuLinActivity.this);
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    // An empty first page shows the no-data text and closes the
                                    // pull-down as failed. For any empty page the footer switches
                                    // to no more data and page is not rolled back. Example: if
                                    // page 3 comes back as [] after a pull-up, the field stays 3.
                                    if (page == 1) {
                                        tv_no_data.setVisibility(View.VISIBLE);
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
     * type qx builds a cancel prompt and del builds a delete prompt; any other type shows the
     * popup with empty prompt and confirm texts. Only the OK button calls UpList, and the popup is
     * dismissed right after the request is sent.
     */
    public void TipUp(final String type, final String id) {
        String content = "";
        String sure = "";
        switch (type) {
            case "qx":
                content = "确认取消?";
                sure = "确定";
                break;
            case "del":
                content = "确认删除?";
                sure = "确定";
                break;
        }

        final TipsPop tipsPop = new TipsPop(MyFBzuLinActivity.this, content, "取消", sure);
        tipsPop.showPopupWindow();
        tipsPop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpList(type, id);
                tipsPop.dismiss();
            }
        });

    }

    /**
     * Picks the endpoint from type, cancel_lease for qx and delete_zlxq for del, and posts uid, id
     * and token to it.
     */
    public void UpList(final String type, String id) {
        String url = "";
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("id", id);
        map.put("token", getAccessToken());
        switch (type) {
            case "qx":
                url = UriApi.cancel_lease;
                break;
            case "del":
                url = UriApi.delete_zlxq;
                break;
        }
        OkHttpUtils.post()
                .tag(this)
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error only shows a generic toast, and the list is not
                        // reloaded.
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                        // apiMsg is toasted on both outcomes. Only a 200 resets page and reloads
                        // the first page so the changed request shows its new state.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);
                            page = 1;
                            if (type.equals("del")) {
                                // Both branches reload page 1 with the page field reset to match,
                                // so the finish callbacks close the refresh state.
                                getList(page);
                            } else {
                                getList(page);
                            }
                        }
                    }
                });

    }

    /**
     * The page field decides which gesture to close as failed: 1 means pull-down, anything higher
     * means load-more. The load-more branch also steps page back by one so a retry requests the
     * same page. The null check covers calls that arrive after unbind.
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

    //刷新成功
    public void refreshSuccess() {
        // Counterpart of refreshFail for a page that returned rows. The page field is left
        // unchanged.
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh();
            } else {
                mLayoutBase.finishLoadMore();
            }
        }
    }
}
