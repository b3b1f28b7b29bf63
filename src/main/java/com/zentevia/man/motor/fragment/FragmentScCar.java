/*
 * Lists the collection_list entries for the current uid as a paged ListView of Motor rows, and
 * removes one after confirmation. The list reloads from page 1 in onStart, on pull-to-refresh, on
 * retry and after a successful removal, while load-more raises the page field by one. getList
 * shows the loading indicator and posts uid, token and page number. Its callback clears the shared
 * list on page 1, appends parsed rows and builds or notifies the adapter. Tapping a row opens the
 * detail screen unless the row's status rules that out.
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

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.CuZuDetailActivity;
import com.zentevia.man.motor.adapter.ShouCangMotorAdapter;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseFragment;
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

/**
 * 骑车人收藏
 */
public class FragmentScCar extends BaseFragment {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Rows loaded so far. The adapter and the item-click handler share this list, and the handler
     * reads the tapped row by position.
     */
    private List<Motor> list = new ArrayList<>();
    private ShouCangMotorAdapter adapter;
    /**
     * The page requested last. refreshFail and refreshSuccess read it to choose between the
     * refresh header and the load-more footer.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the framework attaches the returned view.
        return inflater.inflate(R.layout.activity_my_sc, container, false);
    }

    @Override
    protected void initView(View view) {
        // Nothing loads here; the first request comes from onStart.
        super.initView(view);

    }

    @Override
    protected void setListener() {
        super.setListener();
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
                // The page rises before the request, so after page 1 a pull-up asks for page 2.
                page++;
                getList(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The status comes from the car_status key. Rows with status "3" or "4" only get a
                // toast, and any other value, such as "1", opens the detail screen.
                if (!list.get(position).getStatus().equals("3")&&
                        !list.get(position).getStatus().equals("4")) {
                    Intent intent = new Intent(getMyActivity(), CuZuDetailActivity.class);
                    // The detail screen gets order_id under the key "id", not the row's own id,
                    // along with the row's distance, browsing time, volume, status, add time and
                    // cover photo.
                    intent.putExtra("id", list.get(position).getOrder_id());
                    intent.putExtra("juli", list.get(position).getKilometers());
                    intent.putExtra("browsing_time", list.get(position).getBrowsing_time());
                    intent.putExtra("bvolume", list.get(position).getBvolume());
                    intent.putExtra("status",list.get(position).getStatus());
                    intent.putExtra("addtime",list.get(position).getAddtime());
                    intent.putExtra("cover_photo",list.get(position).getCover_photo());

                    startActivity(intent);
                } else {
                    showToast("车辆已下架或已删除");
                }
            }
        });
    }

    @OnClick(R.id.btn_agin)
    public void onViewClicked(View v) {
        if (util.check(v)) {
            return;
        }
        if (v.getId() == R.id.btn_agin) {
            // Resetting to page 1 makes the response replace the list and bring it back from the
            // no-network panel.
            page = 1;
            getList(page);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is refetched every time the fragment starts. Page is reset here, so it always
        // reloads from page 1.
        page = 1;
        getList(page);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setData() {
        super.setData();

    }


    /**
     * Page 1 closes the pull-to-refresh header and later pages close the load-more footer, each
     * marked as failed. Nothing happens once unbind has nulled mLayoutBase.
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

    public void refreshSuccess() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh();
            } else {
                mLayoutBase.finishLoadMore();
            }
        }
    }

    /**
     * Inside the callbacks, page is this parameter, fixed when the request was sent, while
     * refreshFail and refreshSuccess read the field. Every caller here passes the field, so both
     * agree unless it changes while a request is pending. showLoading is matched by hiddenLoading
     * in both callbacks.
     */
    public void getList(int page) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("page_num", "" + page);
        String url = UriApi.collection_list;//地址
        OkHttpUtils
                .post()
                .tag(this)
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                        refreshFail();
                        // A transport failure swaps the list for the no-network panel, whose retry
                        // button calls onViewClicked.
                        re_no_net.setVisibility(View.VISIBLE);
                        mLayoutBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        String datas = getBaseJson(response);
                        re_no_net.setVisibility(View.GONE);
                        mLayoutBase.setVisibility(View.VISIBLE);
                        // apiCode is checked after getBaseJson has handled the response. A code
                        // other than 200 shows apiMsg and closes the animation as failed, and the
                        // rows already in list stay as they were.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            refreshFail();
                        } else {
                            if (page == 1) {
                                // Page 1 clears list before parsing so the new page replaces the
                                // old rows. The notify keeps the ListView from drawing removed
                                // rows in the meantime.
                                list.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            try {
                                JSONArray jsonArray = new JSONArray(datas);
                                if (jsonArray.length() > 0) {
                                    tv_no_data.setVisibility(View.GONE);
                                    refreshSuccess();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Motor motor = new Motor();
                                        JSONObject jobj = jsonArray.getJSONObject(i);
                                        // identity_type falls back to "-1" when the key is absent
                                        // or its value is empty, so a row sending "" ends up with
                                        // "-1".
                                        if (jobj.has("identity_type")) {
                                            if(!TextUtils.isEmpty(jobj.getString("identity_type"))){

                                                motor.setIdentity_type(jobj.getString("identity_type"));//  骑车人身份
                                            }else{
                                                motor.setIdentity_type("-1");
                                            }

                                        } else {
                                            motor.setIdentity_type("-1");
                                        }


                                        // kilometers is optional and becomes an empty string when
                                        // absent. That value later travels as the "juli" extra.
                                        if (jobj.has("kilometers")) {
                                            motor.setKilometers(jobj.getString("kilometers"));// 里程数
                                        } else {
                                            motor.setKilometers("");// 里程数
                                        }
                                        // From here on every key is read with getString, which
                                        // throws JSONException when the key is missing. The loop
                                        // then stops in the catch, and the rows already added stay
                                        // in list.
                                        motor.setAddtime(jobj.getString("addtime"));//车租电时间
                                        motor.setId(jobj.getString("id"));//收藏id
                                        motor.setUid(jobj.getString("uid"));
                                        motor.setMygarage_id(jobj.getString("mygarage_id"));
                                        motor.setUsername(jobj.getString("username"));
                                        motor.setOrder_id(jobj.getString("order_id"));
                                        motor.setAvatar_path(jobj.getString("avatar_path"));
                                        motor.setCover_photo(jobj.getString("cover_photo"));
                                        motor.setDy_price(jobj.getString("dy_price"));
                                        // The car_status key fills the status that the item-click
                                        // handler compares with "3" and "4".
                                        motor.setStatus(jobj.getString("car_status"));
                                        motor.setDeposit(jobj.getString("deposit"));//押金价格
                                        motor.setCar_information(jobj.getString("car_information"));
                                        motor.setCz_identification(jobj.getString("cz_identification"));
                                        list.add(motor);
                                    }
                                    // Page 1 builds a new adapter over the same list. A later page
                                    // only notifies, and only when an adapter already exists.
                                    if (page == 1) {
                                        adapter = new ShouCangMotorAdapter(list, getMyActivity());
                                        listView.setAdapter(adapter);
                                    } else {
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    if (page == 1) {
                                        tv_no_data.setVisibility(View.VISIBLE);
                                        refreshFail();
                                    }
                                    // An empty array puts the footer into its no-more-data state.
                                    // On page 1 the empty-data text also shows and the header
                                    // closes as failed.
                                    mLayoutBase.finishLoadMoreWithNoMoreData();
                                }
                            } catch (JSONException e) {
                                // The exception is only logged, with no adapter or animation call
                                // made here.
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * 取消收藏
     */
    public void TipUp(final String id) {
        // The confirmation popup calls UpList only from its OK button, and dismisses itself after
        // the request is queued.
        final TipsPop pop = new TipsPop(getMyActivity(), "确认取消收藏?", "取消", "确定");
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpList(id);
                pop.dismiss();
            }
        });
    }

    /**
     * Posts uid, id, token and a type value to cancel_pn. A 200 code shows apiMsg and reloads page
     * 1, so the removed row leaves the list.
     */
    public void UpList(String id) {
        Map<String, String> params = new HashMap();
        params.put("uid", getUid());
        params.put("id", id);
        params.put("token", getAccessToken());
        params.put("type", "2");
        String url = UriApi.cancel_pn;
        OkHttpUtils
                .post()
                .tag(this)
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure only shows a generic error toast, and list and page
                        // stay unchanged.
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);
                            // Resets the page field and requests page 1, so refreshFail and
                            // refreshSuccess judge by page 1.
                            page = 1;
                            getList(page);
                        }
                    }
                });

    }


}
