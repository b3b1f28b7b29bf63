/*
 * Shows, in a grid, the motorbikes listed by another user whose id arrives in the "uid" extra,
 * with a title built from the "name" and "identity_type" extras. initView loads page 1, and the
 * refresh layout's pull and load-more listeners reset or advance the page field and call getList
 * again. getList posts the request, parses the returned JSON array into Motor objects appended to
 * the shared list that FujinMotorGvAdapter displays, and tapping a cell opens CuZuDetailActivity
 * with that item's fields. refreshFail steps the page back after a failed load so the same page is
 * asked for next time.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.FujinMotorGvAdapter;
import com.zentevia.man.motor.entity.Motor;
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

public class HisCarActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.grid_view)
    GridView grid_view;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;
    /**
     * Shared with the adapter: page 1 builds the adapter around this same list, so later pages
     * only append here and notify.
     */
    private List<Motor> list = new ArrayList<Motor>();
    /**
     * Page field read by refreshSuccess and refreshFail; getList receives its own copy as a
     * parameter.
     */
    private int page = 1;
    /**
     * The profile being viewed, sent as "id"; the "uid" parameter carries the logged-in user
     * instead.
     */
    private String uid;
    private String identity_type;
    private String name;
    private FujinMotorGvAdapter adapter;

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
        setContentView(R.layout.activity_his_car);
    }


    @Override
    protected void setData() {

    }

    @Override
    protected void initView(View view) {
        uid = getIntent().getStringExtra("uid");
        identity_type = getIntent().getStringExtra("identity_type");
        name = getIntent().getStringExtra("name");
        // With no identity_type the title is left as the layout has it; "1" titles the screen as
        // the person's motorbikes, any other value as their shop.
        if (!TextUtils.isEmpty(identity_type)) {
            if (identity_type.equals("1")) {
                tv_all_title.setText(name + "的摩托");
            } else {
                tv_all_title.setText(name + "的店铺");
            }
        }
        getList(page);
    }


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
                page = page + 1;
                getList(page);
            }
        });
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Every extra is read from list at the tapped position, which matches the adapter
                // because both use the same list; "juli" carries the kilometers value.
                Intent intent = new Intent(HisCarActivity.this, CuZuDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("juli", list.get(position).getKilometers());
                intent.putExtra("browsing_time", list.get(position).getBrowsing_time());
                intent.putExtra("bvolume", list.get(position).getBvolume());
                intent.putExtra("status", list.get(position).getStatus());
                intent.putExtra("addtime", list.get(position).getAddtime());
                intent.putExtra("cover_photo", list.get(position).getCover_photo());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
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
     * The parameter shadows the field: the callback tests the page this request was made for,
     * while refreshSuccess and refreshFail read the field, which may have moved if another pull or
     * load-more ran meanwhile.
     */
    public void getList(final int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", getUid());
        params.put("id", uid);
        params.put("token", getAccessToken());
        params.put("page_num", page + "");
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.check_othervs)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error swaps the grid for the no-network view; any later
                        // response swaps them back.
                        refreshFail();
                        re_no_net.setVisibility(View.VISIBLE);
                        mLayoutBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The returned string is parsed below as the JSON array of items; apiCode
                        // and apiMsg are read only after this call on the same response.
                        String json = getBaseJson(response);
                        re_no_net.setVisibility(View.GONE);
                        mLayoutBase.setVisibility(View.VISIBLE);
                        if (apiCode == 200) {
                            // A successful page 1 empties the list and notifies any existing
                            // adapter before parsing, so old rows disappear even if parsing then
                            // fails.
                            if (page == 1) {
                                list.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // A missing required key (addtime, id, cover_photo, dy_price, deposit,
                            // car_information) makes getString throw; the catch sits outside the
                            // loop, so rows parsed before it stay in list but the adapter step
                            // after the loop is skipped.
                            try {
                                JSONArray array = new JSONArray(json);
                                if (array.length() > 0) {
                                    refreshSuccess();
                                    for (int i = 0; i < array.length(); i++) {
                                        Motor item = new Motor();
                                        JSONObject json2 = array.getJSONObject(i);
                                        item.setAddtime(json2.getString("addtime"));
                                        // Optional keys get fallbacks: identity_type "-1", status
                                        // "2", the rest an empty string.
                                        if (json2.has("identity_type")) {
                                            item.setIdentity_type(json2.getString("identity_type"));
                                        } else {
                                            item.setIdentity_type("-1");
                                        }
                                        if (json2.has("kilometers")) {
                                            item.setKilometers(json2.getString("kilometers"));
                                        } else {
                                            item.setKilometers("");
                                        }
                                        item.setId(json2.getString("id"));
                                        if (json2.has("uid")) {
                                            item.setUid(json2.getString("uid"));
                                        } else {
                                            item.setUid("");
                                        }
                                        if (json2.has("username")) {
                                            item.setUsername(json2.getString("username"));
                                        } else {
                                            item.setUsername("");
                                        }
                                        if (json2.has("avatar_path")) {
                                            item.setAvatar_path(json2.getString("avatar_path"));
                                        } else {
                                            item.setAvatar_path("");
                                        }

                                        item.setCover_photo(json2.getString("cover_photo"));
                                        item.setDy_price(json2.getString("dy_price"));
                                        if (json2.has("status")) {
                                            item.setStatus(json2.getString("status"));
                                        } else {
                                            item.setStatus("2");
                                        }

                                        if (json2.has("specific_location")) {
                                            item.setSpecific_location(json2.getString("specific_location"));
                                        } else {
                                            item.setSpecific_location("");
                                        }
                                        item.setDeposit(json2.getString("deposit"));
                                        if (json2.has("bvolume")) {
                                            item.setBvolume(json2.getString("bvolume"));
                                        } else {
                                            item.setBvolume("");
                                        }
                                        // The server's city value is stored through setPermanent.
                                        if (json2.has("city")) {
                                            item.setPermanent(json2.getString("city"));
                                        } else {
                                            item.setPermanent("");
                                        }
                                        if (json2.has("zl_identification")) {
                                            item.setZl_identification(json2.getString("zl_identification"));
                                        } else {
                                            item.setZl_identification("");
                                        }
                                        if (json2.has("cz_identification")) {
                                            item.setCz_identification(json2.getString("cz_identification"));
                                        } else {
                                            item.setCz_identification("");
                                        }

                                        if (json2.has("browsing_time")) {
                                            item.setBrowsing_time(json2.getString("browsing_time"));
                                        } else {
                                            item.setBrowsing_time("");
                                        }
                                        item.setCar_information(json2.getString("car_information"));
                                        list.add(item);
                                    }
                                    // Page 1 installs a new adapter over list; later pages reuse
                                    // it and only notify.
                                    if (page == 1) {
                                        adapter = new FujinMotorGvAdapter(list, HisCarActivity.this);
                                        grid_view.setAdapter(adapter);
                                    } else {
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // An empty array on page 1 shows a no-data toast and ends the
                                    // refresh as failed; on any page the footer is then marked as
                                    // having no more data.
                                    if (page == 1) {
                                        showToast("暂无数据");
                                        refreshFail();
                                    }
                                    mLayoutBase.finishLoadMoreWithNoMoreData();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A non-200 code shows the server's message and is treated like a
                            // failed load, including the page rollback.
                            showToast(apiMsg);
                            refreshFail();
                        }
                    }
                });
    }

    public void refreshFail() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishLoadMore(false);
            }
        }
        // Rolls back the advanced page, e.g. a failed load of page 3 sets page to 2, so the next
        // load-more asks for 3 again; page 1 is never decremented.
        if (page > 1) {
            page = page - 1;
        }
    }

    /**
     * Ends the animation matching the page, pull-refresh for 1 and load-more otherwise; unlike
     * refreshFail it leaves page unchanged.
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
