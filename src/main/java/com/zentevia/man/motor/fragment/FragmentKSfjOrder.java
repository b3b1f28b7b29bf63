/*
 * Shows a paged, pull-to-refresh list of nearby orders fetched from the server, with three sort
 * tabs. selecSort highlights the chosen tab, stores type and reloads page 1. getList posts uid,
 * token, page, type and the current coordinates, then replaces the list on page 1 or appends on
 * later pages, and toggles the no-network and empty views. The page and list fields are shared by
 * the refresh and load-more listeners, the click handler and the response callback, so each
 * request uses the page value set just before it. Tapping an item opens the order detail after
 * driver and ownership checks, and TipUp then UpList accept an order through a web terms popup.
 */
package com.zentevia.man.motor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.InfoRenZActivity;
import com.zentevia.man.motor.activity.KSOrderDetailAct;
import com.zentevia.man.motor.adapter.KSFujinAdapter;
import com.zentevia.man.motor.entity.Modi;
import com.zentevia.man.motor.mydialog.RegDriverPop;
import com.zentevia.man.motor.mydialog.WebTipsPop;
import com.zentevia.man.motor.util.BaseFragment;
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

public class FragmentKSfjOrder extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ks_fujin, container, false);
    }

    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;

    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_3)
    TextView tv_3;

    @Bind(R.id.tv_no_order)
    TextView tv_no_order;


    private KSFujinAdapter adapter;
    /**
     * 1-based page index sent as page_num. Refresh, sort change and retry reset it to 1, and
     * load-more increments it; refreshFail and refreshSuccess read this field to decide which
     * indicator to finish.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter by reference; it is cleared only when a page-1 response
     * with code 200 arrives.
     */
    private List<Modi> list = new ArrayList<>();
    private String order_id = "";
    /**
     * Null until TipUp creates it; kept so onResume, onPause and onDestroy can be forwarded to the
     * popup.
     */
    private WebTipsPop web_pop;
    /**
     * Sort mode 1 to 3, matching tabs ll_1/tv_1 through ll_3/tv_3, and sent to the server as the
     * type parameter.
     */
    private int type = 1;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // The first load goes through selecSort, which needs tv_1 to tv_3 to be bound already and
        // also fires getList for page 1.
        selecSort(type);

    }


    @Override
    protected void setListener() {
        super.setListener();

        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response handler clear the list before adding
                // rows.
                page = 1;
                getList(page);
            }
        });

        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment comes before the request, so refreshFail and refreshSuccess see
                // page > 1 and finish the load-more state, not the refresh state.
                page = page + 1;
                getList(page);
            }
        });



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Non-drivers get the registration popup instead of the detail screen.
                if (!isMdDriver()) {
                    showRegDriverPop();
                    return;
                }
                // Orders whose uid equals the current user's uid are blocked with a toast.
                if (getUid().equals(list.get(position).getUid())){
                    showToast("不能操作自己的订单");
                    return;
                }
                Intent intent = new Intent(getMyActivity(), KSOrderDetailAct.class);
                intent.putExtra("id", list.get(position).getId());
                // Marks the entry path for the detail screen; UpList passes "jd" instead.
                intent.putExtra("from", "fj");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (web_pop != null) {
            web_pop.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (web_pop != null) {
            web_pop.onDestroy();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        if (web_pop != null) {
            web_pop.onPause();
        }
    }



    @Override
    protected void setData() {
        super.setData();

    }


    @OnClick({R.id.btn_agin, R.id.ll_1, R.id.ll_2, R.id.ll_3})
    public void onViewClicked(View view) {
        // When util.check reports true, the click is ignored.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_1:
                // Tapping the already active tab does nothing, so no redundant reload is sent.
                if (type != 1) {
                    selecSort(1);
                }

                break;

            case R.id.ll_2:
                if (type != 2) {
                    selecSort(2);
                }
                break;

            case R.id.ll_3:
                if (type != 3) {
                    selecSort(3);
                }
                break;

            case R.id.btn_agin:
                // Retry reloads from page 1 with the current sort type.
                page = 1;
                getList(page);
                break;
        }
    }


    /**
     * 刷新列表
     */
    public void refreshList() {
        // No request is made without an activity or without a positive latitude. For example, a
        // latitude of "" or "0" returns early, while "31.2" proceeds.
        if (getMyActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(getMyLat()) || (Double.valueOf(getMyLat()) <= 0)) {
            return;
        }
        page = 1;
        getList(page);
    }


    /**
     * The parameter page shadows the field. The callbacks compare the parameter, while refreshFail
     * and refreshSuccess read the field, and every caller sets the field to the same value first.
     */
    public void getList(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("page_num", page + "");
        params.put("type", type + "");
        params.put("lng", getMyLng());
        params.put("lat", getMyLat());
        // tag(this) groups these requests under this fragment, so they can be cancelled by tag.
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.nearby_motocourier)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure the refresh or load-more finishes as failed, the
                        // no-network view appears and the list is hidden.
                        refreshFail();
                        re_no_net.setVisibility(View.VISIBLE);
                        mLayoutBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // apiCode and apiMsg are read right after this call, so it must run first;
                        // the returned string is the payload parsed below as an array.
                        String data = getBaseJson(response);

                        re_no_net.setVisibility(View.GONE);
                        mLayoutBase.setVisibility(View.VISIBLE);
                        // A non-200 code shows the server message and the fail state, and shows
                        // the empty hint only for the first page.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            refreshFail();
                            if (page == 1) {
                                tv_no_order.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (page == 1) {
                                // The list is cleared and the adapter notified at once, so stale
                                // rows vanish even if the array turns out empty.
                                list.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            try {
                                JSONArray jsonArray = new JSONArray(data);

                                // The spinner is finished as successful before parsing begins.
                                if (jsonArray.length() > 0) {
                                    tv_no_order.setVisibility(View.GONE);
                                    refreshSuccess();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Modi item = new Modi();
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        // getString throws JSONException when a key is missing,
                                        // which stops the loop; items added before that stay in
                                        // list.
                                        item.setId(object.getString("id"));
                                        item.setUid(object.getString("uid"));
                                        item.setDistance(object.getString("distance"));
                                        item.setKilometers(object.getString("kilometers"));
                                        item.setUsername(object.getString("username"));
                                        item.setAvatar_path(object.getString("avatar_path"));
                                        item.setCz_identification(object.getString("cz_identification"));
                                        item.setSesame_credit(object.getString("sesame_credit"));
                                        item.setSend_address(object.getString("send_address"));
                                        item.setConsignee_address(object.getString("consignee_address"));
                                        item.setDelivery_time(object.getString("delivery_time"));
                                        item.setItem_information(object.getString("item_information"));
                                        item.setOrder_remark(object.getString("order_remark"));
                                        item.setPrice(object.getString("price"));
                                        item.setStatus(object.getString("status"));
                                        item.setOaes_price(object.getString("oaes_price"));
                                        item.setBounty(object.getString("bounty"));
                                        item.setAddtime(object.getString("addtime"));
                                        list.add(item);
                                    }
                                    // Page 1, or a first load with no adapter yet, builds a new
                                    // adapter. Later pages only notify, because the adapter holds
                                    // the same list object.
                                    if (page == 1 || adapter == null) {
                                        adapter = new KSFujinAdapter(list, getMyActivity());
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty array on page 1 shows the empty hint and fails the
                                    // refresh. On any page, load-more is marked as having no more
                                    // data; for example, page 3 returning [] shows the no-more
                                    // footer.
                                    if (page == 1) {
                                        tv_no_order.setVisibility(View.VISIBLE);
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
     * 获取距离
     */
    public float getJuli(LatLng name) {
        // AMapUtils returns the straight-line distance in metres from the current position, which
        // is converted to kilometres and rounded to 2 decimals. For example, 1234.5 m becomes
        // 1.2345 and then 1.23.
        double size = AMapUtils.calculateLineDistance(new LatLng(Double.valueOf(getMyLat()), Double.valueOf(getMyLng())), name);
        return round(((float) size / 1000f), 2);
    }


    public static float round(float value, int scale) {
        if (!(scale >= 0)) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Float.toString passes the value through its printed decimal form, so BigDecimal rounds
        // what is displayed rather than the binary expansion. Dividing by 1 at the given scale
        // applies HALF_UP; for example, 2.345f gives "2.345", which rounds to 2.35.
        BigDecimal b = new BigDecimal(Float.toString(value));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    public void selecSort(int type) {
        // All three tabs are reset to the default colour before one is highlighted. A type outside
        // 1 to 3 leaves every tab grey but is still stored and requested.
        clearAll();
        switch (type) {
            case 1:
                tv_1.setTextColor(getResources().getColor(R.color.main_green));
                break;
            case 2:
                tv_2.setTextColor(getResources().getColor(R.color.main_green));
                break;
            case 3:
                tv_3.setTextColor(getResources().getColor(R.color.main_green));
                break;
        }
        // type is stored before getList because getList reads the field, not the argument.
        this.type = type;
        page = 1;
        getList(page);


    }

    public void clearAll() {
        tv_1.setTextColor(getResources().getColor(R.color.text_33));
        tv_2.setTextColor(getResources().getColor(R.color.text_33));
        tv_3.setTextColor(getResources().getColor(R.color.text_33));
    }


    public void refreshFail() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishLoadMore(false);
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


    public void showRegDriverPop() {
        // pop is final so the OK listener can dismiss it before opening InfoRenZActivity.
        final RegDriverPop pop = new RegDriverPop(getMyActivity());
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                showActivity(InfoRenZActivity.class);
            }
        });
    }

    public void TipUp(final String status, final String id) {
        // Non-drivers get a toast and no popup.
        if (!isMdDriver()) {
            showToast("您还不是司机，请注册司机才可接单");
            return;
        }

        // The popup is kept in web_pop for lifecycle forwarding. Its right-hand button dismisses
        // it and then calls UpList with the same status and id.
        web_pop = new WebTipsPop(getMyActivity(), "取消", "同意并确认", "http://www.motoapp.example/motocourier_jd.html");
        web_pop.showPopupWindow();
        web_pop.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                web_pop.dismiss();
                UpList(status, id);
            }
        });
    }

    public void UpList(String statuss, final String orderId) {
        String url = "";
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("order_id", orderId);
        // Only the status string 接单 selects an endpoint, confirm_torder.
        switch (statuss) {
            case "接单":
                url = UriApi.confirm_torder;
                break;
        }
        OkHttpUtils
                .post()
                .tag(this)
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // On success, the payload string is passed as the order id to the detail
                        // screen, with from set to "jd".
                        String msg = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);
                            Intent intent = new Intent(getMyActivity(), KSOrderDetailAct.class);
                            intent.putExtra("id", msg);
                            intent.putExtra("from", "jd");
                            startActivity(intent);
                        }
                    }
                });
    }


}
