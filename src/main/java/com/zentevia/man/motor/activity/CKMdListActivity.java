/*
 * Shows a paged list of trips fetched for the order_id passed in the launching intent, with
 * pull-to-refresh, load-more and a no-network retry, and lets a driver take a listed trip after
 * face verification. getList posts the page, the user's coordinates and the order id, parses the
 * reply into Modi entries kept in list, and keeps the MdFujinAdapter and the refresh layout in
 * step with the page field. Taking a trip starts at jdTip, passes through the camera and storage
 * permission checks to getRzTonken, then RenZ with the RPSDK verification, and ends in
 * setRzticketId, which reloads page 1 and opens ModiOrderDetailAct.
 */
package com.zentevia.man.motor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.MdFujinAdapter;
import com.zentevia.man.motor.entity.Modi;
import com.zentevia.man.motor.mydialog.WebTipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//他的出行
public class CKMdListActivity extends BaseActivity {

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
     * Set only when jdTip gets past its driver and city checks, and replaced by a new popup on
     * each such call.
     */
    private WebTipsPop web_pop;

    /**
     * Backing rows for the adapter: page 1 results replace them and later pages append to them,
     * and item clicks index into it by list position.
     */
    private List<Modi> list = new ArrayList<>();
    /**
     * The extra from the launching intent, used as the list query filter.
     */
    private String order_id = "";
    /**
     * The tapped order's id, stored by jdTip so the permission callback can resume with that id.
     */
    private String jd_id = "";
    /**
     * The page last asked for, starting at 1; refreshSuccess and refreshFail read this field to
     * choose between ending a refresh (page 1) and ending a load-more (any higher page).
     */
    private int page = 1;
    /**
     * Stays null until the first non-empty page arrives; after that getList replaces it on page 1
     * and only notifies it on later pages.
     */
    private MdFujinAdapter adapter;

    /**
     * Runs on every return to the screen, reloading the list from page 1.
     */
    @Override
    protected void onStart() {
        super.onStart();
        page = 1;
        getList(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Until jdTip has shown a popup, web_pop is null and these lifecycle forwards do nothing.
        if (web_pop != null) {
            web_pop.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (web_pop != null) {
            web_pop.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (web_pop != null) {
            web_pop.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty push_type extra sends the user to MainActivity instead of just closing, the
        // same choice the back icon makes in onViewClicked.
        String push_type = getIntent().getStringExtra("push_type");
        if (!TextUtils.isEmpty(push_type)) {
            showActivity(MainActivity.class);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ck_list_order);
    }

    @Override
    protected void initView(View rootView) {
        tv_all_title.setText("他的出行列表");
        // getStringExtra returns null when the extra is absent, replacing the empty default the
        // field starts with, and getList sends whatever is stored here.
        order_id = getIntent().getStringExtra("order_id");
    }

    @Override
    protected void setListener() {
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-to-refresh always restarts from page 1, so the response handler clears
                // list before adding rows.
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is bumped before the request; a failed load-more steps it back, so the
                // next pull asks for the same page.
                page = page + 1;
                getList(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CKMdListActivity.this, ModiOrderDetailAct.class);
                // The click position is used directly as the index into list, which lines up
                // because the adapter is built from this same list.
                intent.putExtra("id", list.get(position).getId());
                // The detail screen gets from set to fj here, whereas a finished verification in
                // setRzticketId opens it with jd.
                intent.putExtra("from", "fj");
                startActivity(intent);
            }
        });
    }


    @Override
    protected void setData() {

    }

    @OnClick({R.id.iv_back, R.id.btn_agin})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                String push_type = getIntent().getStringExtra("push_type");
                if (!TextUtils.isEmpty(push_type)) {
                    showActivity(MainActivity.class);
                } else {
                    finish();
                }
                break;
            case R.id.btn_agin:
                // Retry restarts at page 1; a reply of any kind then hides re_no_net and shows the
                // list area again.
                page = 1;
                getList(page);
                break;
        }
    }

    /**
     * The page parameter shadows the field, so the callbacks below test the page this request
     * asked for, while refreshSuccess and refreshFail read the field.
     */
    public void getList(final int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("page_num", page + "");
        params.put("order_id", order_id);
        params.put("lng", getMyLng());
        params.put("lat", getMyLat());
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.access_unlist)
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure swaps the list area for the no-network layout, whose
                // btn_agin button retries from page 1.
                refreshFail();
                re_no_net.setVisibility(View.VISIBLE);
                mLayoutBase.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                String json = getBaseJson(response);
                re_no_net.setVisibility(View.GONE);
                mLayoutBase.setVisibility(View.VISIBLE);
                if (apiCode == 200) {
                    // On page 1 the old rows are dropped and the adapter is told at once, before
                    // parsing, so it never draws from an emptied list without notice.
                    if (page == 1) {
                        list.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    try {
                        JSONArray array = new JSONArray(json);
                        // A non-empty array ends the refresh or load-more as a success before any
                        // row is parsed.
                        if (array.length() > 0) {
                            tv_no_data.setVisibility(View.GONE);
                            refreshSuccess();
                            for (int i = 0; i < array.length(); i++) {
                                Modi modi = new Modi();
                                JSONObject object = array.getJSONObject(i);
                                modi.setId(object.getString("id"));
                                modi.setUid(object.getString("uid"));
                                // LatLng takes latitude first; each trip's start and end points
                                // become distances in kilometres from the user's position via
                                // getJuli, stored as strings.
                                LatLng latLng = new LatLng(Double.valueOf(object.getString("starting_lat")), Double.valueOf(object.getString("starting_lng")));
                                LatLng latLng2 = new LatLng(Double.valueOf(object.getString("endpoint_lat")), Double.valueOf(object.getString("endpoint_lng")));
                                modi.setKilometers(getJuli(latLng) + "");
                                modi.setZd_kilometers(getJuli(latLng2) + "");
                                modi.setTake_avatar(object.getString("take_avatar"));
                                modi.setTake_uname(object.getString("take_name"));
                                modi.setStarting_point_position(object.getString("starting_point_position"));
                                modi.setEndpoint_location(object.getString("endpoint_location"));
                                modi.setPrice(object.getString("price"));
                                modi.setZs_price(object.getString("zs_price"));
                                modi.setDeparture_time(object.getString("departure_time"));
                                modi.setType(object.getString("type"));
                                modi.setIs_reward(object.getString("is_reward"));
                                modi.setReward_money(object.getString("reward_money"));
                                modi.setExpect_cartype(object.getString("expect_cartype"));
                                list.add(modi);
                            }
                            // Page 1, or a later page with no adapter yet, installs a fresh
                            // adapter; otherwise the existing one is notified.
                            if (page == 1 || adapter == null) {
                                adapter = new MdFujinAdapter(list, CKMdListActivity.this, "ck");
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty later page leaves tv_no_data hidden and keeps the rows
                            // already shown; any empty page, first or later, turns load-more off
                            // with no more data.
                            if (page == 1) {
                                tv_no_data.setVisibility(View.VISIBLE);
                                refreshFail();
                            }
                            mLayoutBase.finishLoadMoreWithNoMoreData();
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged; elements parsed before the bad one
                        // have already been added to list.
                        e.printStackTrace();
                    }
                } else {
                    // A non-200 reply shows the server message and fails the refresh or load-more,
                    // and tv_no_data appears only when page 1 failed.
                    showToast(apiMsg);
                    refreshFail();
                    if (page == 1) {
                        tv_no_data.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Gives the straight-line distance from the user's stored position to latLng, in kilometres
     * rounded to 2 places. For example, 12345.6 metres becomes 12.3456 and then 12.35.
     */
    public float getJuli(LatLng latLng) {
        LatLng latLng1 = new LatLng(Double.valueOf(getMyLat()), Double.valueOf(getMyLng()));
        float distance = AMapUtils.calculateLineDistance(latLng1, latLng);
        return round((float) distance / 1000, 2);
    }

    /**
     * Rounds half up to scale decimal places, and a negative scale throws
     * IllegalArgumentException. Going through Float.toString rounds the short decimal text such as
     * "2.345", giving 2.35, rather than the float's exact binary value.
     */
    public static float round(float value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Float.toString(value));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one with a fixed scale and rounding mode is what does the rounding; the
        // result is then narrowed back to float.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public void refreshFail() {
        // The layout field is null before bind and after unbind, so a late callback ends nothing.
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
     * Makes the same page-based choice as refreshFail but leaves page unchanged.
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

    public void jdTip(final String id) {
        // jd_id is stored before the driver and open-city checks, so it holds the id even when a
        // check stops the flow.
        jd_id = id;
        if (!isMdDriver()) {
            showToast("您还不是司机");
            return;
        }
        if (!isOpenCity()) {
            showToast("当前城市暂未开放，敬请期待");
            return;
        }
        web_pop = new WebTipsPop(CKMdListActivity.this, "取消",
                "同意并确认", "http://www.ride-tips.example/hc.html");
        web_pop.showPopupWindow();
        web_pop.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                web_pop.dismiss();
                // Only one permission is requested per tap: with camera missing, storage is not
                // asked for yet, and the request code 1001 or 1002 tells the result callback which
                // one was asked.
                if (ContextCompat.checkSelfPermission(CKMdListActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    //申请CAMERA权限
                    ActivityCompat.requestPermissions(CKMdListActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            1001);
                } else if (ContextCompat.checkSelfPermission(CKMdListActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    //申请WRITE_EXTERNAL_STORAGE权限
                    ActivityCompat.requestPermissions(CKMdListActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1002);
                } else {
                    getRzTonken(id);
                }

            }
        });
    }

    /**
     * Verification goes on, with the order id stored by jdTip, once camera and storage are both
     * granted; a denial stops here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (faceCheckPermitted(requestCode, grantResults)) {
            getRzTonken(jd_id);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //获取认证token
    private void getRzTonken(final String id) {
        // The loading indicator stays up through the verification SDK and is hidden by a failed
        // token request, the result request or an SDK failure.
        showLoading();
        // The server returns a token and a ticketId for this order; RenZ uses the token for the
        // SDK, and the ticketId comes back in setRzticketId to ask for the verdict.
        OkHttpUtils.post().tag(this)
                .url(UriApi.md_driver_facern)
                .addParams("uid", getUid())
                .addParams("id", id)
                .addParams("token", getAccessToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                // A JSON error here leaves the loading indicator showing, since the catch does not
                // hide it.
                String json = getBaseJson(response);
                if (apiCode != 200) {
                    hiddenLoading();
                    showToast(apiMsg);
                } else {
                    try {
                        JSONObject object = new JSONObject(json);
                        String token = object.getString("token");
                        String ticketId = object.getString("ticketId");
                        RenZ(token, ticketId, id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Sends the ticket from a completed SDK run together with the order id.
     */
    private void setRzticketId(final String ticketId, final String id) {
        OkHttpUtils.post().tag(this)
                .url(UriApi.md_driver_facern_results)
                .addParams("ticketId", ticketId)
                .addParams("uid", getUid())
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                getBaseJson(response);
                LogData("onResponse---" + response);
                // The loading shown in getRzTonken ends here whatever apiCode turns out to be.
                hiddenLoading();
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    // On success the list reloads from page 1 and the detail screen for this order
                    // opens with from set to jd.
                    page = 1;
                    getList(page);
                    Intent inten = new Intent(CKMdListActivity.this, ModiOrderDetailAct.class);
                    inten.putExtra("id", id);
                    inten.putExtra("from", "jd");
                    startActivity(inten);
                }
            }
        });
    }


    public void RenZ(final String token,
                     final String ticketId, final String id) {
        // The SDK runs its own verification screen and reports back through onAuditResult; only
        // AUDIT_PASS goes on to setRzticketId, which keeps the loading indicator up until that
        // request ends.
        RPSDK.startVerifyByNative(token, CKMdListActivity.this, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String response) {
                if (audit == RPSDK.AUDIT.AUDIT_PASS) { //认证通过 此处仅表示sdk完成了认证动作，最终认证结果需要后端发起查询获得
                    setRzticketId(ticketId, id);
                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {  //认证不通过
                    // A failed audit ends with a toast and hidden loading; no result request is
                    // sent.
                    showToast("认证不通过");
                    hiddenLoading();
                } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {  //未认证，向用户返回错误码，通过错误码可以确定错误原因
                    hiddenLoading();
                    // Response codes not listed here hide the loading but show no toast.
                    switch (response) {
                        case "-1":
                            showToast("取消认证");
                            break;
                        case "3001":
                            showToast("认证token无效或已过期。");
                            break;
                        case "3101":
                            showToast("用户姓名身份证实名校验不匹配。");
                            break;
                        case "3102":
                            showToast("实名校验身份证号不存在。");
                            break;
                        case "3103":
                            showToast("实名校验身份证号不合法。");
                            break;
                        case "3104":
                            showToast("认证已通过，重复提交。");
                            break;
                        case "3204":
                        case "3206":
                            showToast("非本人操作");
                            break;
                        case "3208":
                            showToast("公安网无底照。");
                            break;
                    }
                }
            }
        });
    }

}
