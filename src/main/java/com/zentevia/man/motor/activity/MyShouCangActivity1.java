/*
 * Lists the user's saved vehicles in a paged, pull-to-refresh list loaded from a server endpoint,
 * and opens a detail screen for entries whose status is not 3 or 4. getList posts the uid, token
 * and page number. Its callback rebuilds or extends list and the adapter, toggles the empty and
 * no-network views, and finishes the refresh or load-more animation through refreshSuccess or
 * refreshFail. The page field is shared by the onStart, refresh, load-more and retry paths:
 * resetting it to 1 replaces the list, incrementing it appends, and a failed load-more steps it
 * back. TipUp and UpList confirm and send a cancellation for one id, then reload from page 1.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.ShouCangMotorAdapter;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyShouCangActivity1 extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;

    /**
     * Holds the page number last requested, starting at 1. refreshFail and refreshSuccess read it
     * to decide whether a refresh or a load-more is finishing.
     */
    private int page = 1;
    /**
     * Holds the parsed entries from every page loaded since the last successful page-1 response.
     * Item clicks index into it by list position.
     */
    private List<Motor> list = new ArrayList<>();
    private ShouCangMotorAdapter adapter;

    @Override
    protected void onStart() {
        // Reloads the list from page 1 each time the screen becomes visible, including returning
        // from a detail screen.
        super.onStart();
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
        setContentView(R.layout.activity_my_sc);

    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("我的收藏");

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down restarts at page 1, so the response clears list before adding
                // entries.
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request. If that request fails, refreshFail steps
                // it back, so the next pull-up asks for the same page. For example, page 2 fails,
                // page returns to 1, and the next pull-up requests 2 again.
                page++;
                getList(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The status comes from the item's car_status. Values 3 and 4 block the detail
                // screen and show a toast instead.
                if (list.get(position).getStatus().equals("3") || list.get(position).getStatus().equals("4")) {
                    showToast("车辆已下架或已删除");
                } else {
                    // The detail screen receives the entry's order_id under the key id, along with
                    // its distance, browsing time, bvolume, status, add time and cover photo.
                    Intent intent = new Intent(MyShouCangActivity1.this, CuZuDetailActivity.class);
                    intent.putExtra("id", list.get(position).getOrder_id());
                    intent.putExtra("juli", list.get(position).getKilometers());
                    intent.putExtra("browsing_time", list.get(position).getBrowsing_time());
                    intent.putExtra("bvolume", list.get(position).getBvolume());
                    intent.putExtra("status",list.get(position).getStatus());
                    intent.putExtra("addtime",list.get(position).getAddtime());
                    intent.putExtra("cover_photo",list.get(position).getCover_photo());
                    startActivity(intent);
                }

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_agin})
    public void onViewClicked(View view) {
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_agin:
                // Retry from the no-network panel reloads from page 1. A successful response then
                // hides the panel again.
                page = 1;
                getList(page);
                break;
        }
    }

    /**
     * The page parameter shadows the field. Checks inside the callback use the page this request
     * was sent with, while refreshFail and refreshSuccess read the field.
     */
    public void getList(final int page) {
        showLoading();
        String cancel_pn = UriApi.collection_list;
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("page_num", page + "");
        // The request is tagged with the activity. Both callbacks hide the loading indicator
        // before doing anything else.
        OkHttpUtils.post().url(cancel_pn).tag(this).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
                refreshFail();
                // A network failure swaps the refresh layout for the no-network panel, whose retry
                // button starts again from page 1.
                re_no_net.setVisibility(View.VISIBLE);
                mLayoutBase.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                String jsonStr = getBaseJson(response);
                re_no_net.setVisibility(View.GONE);
                mLayoutBase.setVisibility(View.VISIBLE);
                // apiCode and apiMsg are read only after getBaseJson has handled the response.
                // jsonStr is parsed below as the item array.
                if (apiCode == 200) {
                    if (page == 1) {
                        // Page 1 clears earlier entries before parsing, so a refresh replaces the
                        // list rather than appending to it.
                        list.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    try {
                        JSONArray jarr = new JSONArray(jsonStr);
                        if (jarr.length() > 0) {
                            tv_no_data.setVisibility(View.GONE);
                            refreshSuccess();
                            for (int i = 0; i < jarr.length(); i++) {
                                Motor italkBussEntity = new Motor();
                                JSONObject org;
                                org = jarr.getJSONObject(i);
                            // identity_type falls back to "-1" when it is absent or empty, and
                            // kilometers falls back to an empty string when absent. Every other
                            // key is read with getString, which throws JSONException for a missing
                            // key and ends parsing in the catch below.
                            if (org.has("identity_type")) {
                                if (!TextUtils.isEmpty(org.getString("identity_type"))) {
                                    italkBussEntity.setIdentity_type(org.getString("identity_type"));
                                } else {
                                    italkBussEntity.setIdentity_type("-1");
                                }
                            } else {
                                italkBussEntity.setIdentity_type("-1");
                            }
                            if (org.has("kilometers")) {
                                italkBussEntity.setKilometers(org.getString("kilometers"));
                            } else {
                                italkBussEntity.setKilometers("");
                            }
                                italkBussEntity.setAddtime(org.getString("addtime"));
                                italkBussEntity.setId(org.getString("id"));
                                italkBussEntity.setUid(org.getString("uid"));
                                italkBussEntity.setMygarage_id(org.getString("mygarage_id"));
                                italkBussEntity.setUsername(org.getString("username"));
                                italkBussEntity.setOrder_id(org.getString("order_id"));
                                italkBussEntity.setAvatar_path(org.getString("avatar_path"));
                                italkBussEntity.setCover_photo(org.getString("cover_photo"));
                                italkBussEntity.setDy_price(org.getString("dy_price"));
                                // The server's car_status becomes the entry's status, which the
                                // item click checks.
                                italkBussEntity.setStatus(org.getString("car_status"));
                                italkBussEntity.setDeposit(org.getString("deposit"));
                                italkBussEntity.setCar_information(org.getString("car_information"));
                                italkBussEntity.setCz_identification(org.getString("cz_identification"));
                                list.add(italkBussEntity);
                            }
                            // A new adapter is created for page 1, or for a later page when no
                            // earlier response created one.
                            if (page == 1 || adapter == null) {
                                adapter = new ShouCangMotorAdapter(list, MyShouCangActivity1.this);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty array on page 1 shows the no-data text and ends the refresh
                            // as failed. On any page it then marks load-more as having no more
                            // data. For example, if page 3 returns [], page stays 3 and pull-up
                            // stops loading.
                            if (page == 1) {
                                tv_no_data.setVisibility(View.VISIBLE);
                                refreshFail();
                            }
                            mLayoutBase.finishLoadMoreWithNoMoreData();
                        }
                    } catch (JSONException e) {
                        // A parse failure is only logged, and any entries added before it stay in
                        // list.
                        e.printStackTrace();
                    }
                } else {
                    // A non-200 code shows the server message and ends the pending animation as
                    // failed. On a load-more it also steps page back.
                    showToast(apiMsg);
                    refreshFail();
                }
            }
        });
    }

    /**
     * Asks for confirmation in a TipsPop. Only the OK button sends the cancellation, and the popup
     * is dismissed after it is sent.
     */
    public void TipUp(final String id) {
        final TipsPop pop = new TipsPop(MyShouCangActivity1.this, "确认取消收藏?", "取消", "确定");
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpList(id);
                pop.dismiss();
            }
        });
    }

    public void UpList(String id) {
        String cancel_pn = UriApi.cancel_pn;
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("id", id);
        map.put("token", getAccessToken());
        // type is sent as the fixed value "2" alongside the entry id.
        map.put("type", "2");
        OkHttpUtils.post().url(cancel_pn).tag(this).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                showToastError();
            }

            @Override
            public void onResponse(String response, int i) {
                getBaseJson(response);
                if (apiCode == 200) {
                    showToast(apiMsg);
                    // A successful cancellation reloads from page 1, replacing list with the
                    // server's current entries.
                    page = 1;
                    getList(page);
                } else {
                    showToast(apiMsg);
                }
            }
        });
    }


    /**
     * The page field decides which animation ends: 1 means a pull-down refresh, and anything
     * higher means a load-more, which is also undone by decrementing page. The null check covers
     * calls made after the views are unbound.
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
     * Uses the same page test as refreshFail but leaves page unchanged, since the requested page
     * loaded.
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
