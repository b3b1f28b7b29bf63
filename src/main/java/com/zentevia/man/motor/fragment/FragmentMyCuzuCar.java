/*
 * Shows the signed-in user's motorcycles as a paged list inside a pull-to-refresh layout, and lets
 * the user open one or go on to add one. Every load goes through getList, which posts uid, token
 * and page number, then either replaces the list for page 1 or appends to it. The field page is
 * shared by the refresh, load-more, retry and onStart paths, and refreshSuccess and refreshFail
 * read it to decide whether a refresh or a load-more is being finished. TipUp asks for
 * confirmation and UpList sends the matching request, reloading page 1 when it succeeds.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.MyCarDetailActivity;
import com.zentevia.man.motor.activity.PasswordActivity;
import com.zentevia.man.motor.activity.ReleaseMymotorActivity;
import com.zentevia.man.motor.adapter.MyMotorAdapter;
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
 * @描述 租赁车
 */
public class FragmentMyCuzuCar extends BaseFragment {

    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.btn_ok)
    Button btn_ok;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;
    /**
     * Backing list handed to MyMotorAdapter; it is cleared and refilled in place, and item clicks
     * index into it by position.
     */
    private List<Motor> list = new ArrayList<>();
    private MyMotorAdapter adapter;
    /**
     * Page last requested; 1 marks a fresh refresh and larger values a load-more.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh_listview_yy_cars, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The button from the shared layout is relabelled here as the add-motorcycle action.
        btn_ok.setText("添加摩托车");
    }

    @Override
    protected void setListener() {
        super.setListener();
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-down always restarts at page 1, so the response handler clears the list
                // before adding rows.
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is advanced before the request, so getList receives the new value, e.g. 2
                // after the first load.
                page++;
                getList(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getMyActivity(), MyCarDetailActivity.class);
                // position indexes list directly, because the adapter is built over this same
                // list.
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.btn_ok, R.id.btn_agin})
    public void onViewClicked(View view) {
        // Returns early when util.check(view) is true, before either branch runs.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.btn_ok://添加车辆
                isRz();
                // A user without a bound phone number is sent to PasswordActivity, with from set
                // to the phone-binding label, instead of the release screen.
                if (TextUtils.isEmpty(getUphone())) {
                    showToast("请先绑定手机号");
                    Intent intent = new Intent(getMyActivity(), PasswordActivity.class);
                    intent.putExtra("from", "绑定手机号");
                    startActivity(intent);
                    return;
                }
                showActivity(ReleaseMymotorActivity.class);
                break;
            case R.id.btn_agin:
                // Retry from the no-network view reloads from page 1.
                page = 1;
                getList(page);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart and restarts from page 1, so returning to the fragment replaces
        // the list.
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
     * Reads the field page, not getList's argument: 1 ends a pull-down refresh as failed, any
     * other value ends a load-more as failed. The null check skips this once the view is gone.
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

    /**
     * Same choice as refreshFail, but ends the refresh or load-more as successful.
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

    /**
     * The page parameter shadows the field, so the response handler below branches on this
     * argument while refreshSuccess and refreshFail read the field. For example, page 3 posts
     * page_num "3" and appends its rows to list. Requests are tagged with this fragment.
     */
    public void getList(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("page_num", page + "");

        OkHttpUtils.post().tag(this).url(UriApi.access_my_garage)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error hides the list and shows the no-network view, whose
                        // retry button calls back into onViewClicked.
                        refreshFail();
                        re_no_net.setVisibility(View.VISIBLE);
                        mLayoutBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // apiCode and apiMsg are checked after getBaseJson returns, and the string
                        // it returns is parsed as a JSON array.
                        String data = getBaseJson(response);
                        re_no_net.setVisibility(View.GONE);
                        mLayoutBase.setVisibility(View.VISIBLE);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            refreshFail();
                        } else {
                            if (page == 1) {
                                // Page 1 clears the list before parsing and notifies the existing
                                // adapter at once, so the ListView does not keep showing rows that
                                // were removed.
                                list.clear();
                                if (adapter != null)
                                    adapter.notifyDataSetChanged();
                            }
                            try {
                                JSONArray array = new JSONArray(data);
                                if (array.length() > 0) {
                                    tv_no_data.setVisibility(View.GONE);
                                    refreshSuccess();
                                    for (int i = 0; i < array.length(); i++) {
                                        Motor motor = new Motor();
                                        JSONObject object = array.getJSONObject(i);
                                        // identity_type is optional and becomes "-1" when absent.
                                        // The other keys are read with getString, so a missing one
                                        // throws JSONException and ends the loop in the catch
                                        // below, with the earlier rows of this page already in
                                        // list.
                                        if (object.has("identity_type")) {
                                            motor.setIdentity_type(object.getString("identity_type"));
                                        } else {
                                            motor.setIdentity_type("-1");
                                        }
                                        motor.setAddtime(object.getString("addtime"));
                                        motor.setId(object.getString("id"));
                                        motor.setCover_photo(object.getString("cover_photo"));
                                        motor.setDy_price(object.getString("dy_price"));
                                        motor.setStatus(object.getString("status"));
                                        motor.setDeposit(object.getString("deposit"));
                                        motor.setCar_information(object.getString("car_information"));
                                        motor.setCar_number(object.getString("car_number"));
                                        motor.setVehicle_number(object.getString("vehicle_number"));
                                        list.add(motor);
                                    }
                                    // Page 1 builds a new adapter over the same list; later pages
                                    // only notify, or build one if no earlier page 1 did.
                                    if (page == 1 || adapter == null) {
                                        adapter = new MyMotorAdapter(list, getMyActivity());
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty array on page 1 shows the no-data text and ends the
                                    // refresh as failed. Any empty page marks load-more as having
                                    // no more data; for example, page 4 returning [] stops further
                                    // load-more without touching tv_no_data.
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
     * Each of "fb", "xj" and "del" picks its own prompt text and confirm label. The confirm button
     * passes the same type and id on to UpList and then closes the popup.
     */
    public void TipUp(final String type, final String id) {
        String content = "";
        String btnName = "";
        switch (type) {
            case "fb":
                content = "确认发布?";
                btnName = "发布";
                break;
            case "xj":
                content = "确认下架?";
                btnName = "下架";
                break;
            case "del":
                content = "确认删除?";
                btnName = "删除";
                break;
        }
        final TipsPop pop = new TipsPop(getMyActivity(), content, "取消", btnName);
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpList(type, id);
                pop.dismiss();
            }
        });
    }

    /**
     * "fb" and "xj" both post to release_remove and differ only in type 1 or 2. "del" posts to
     * delete_my_car without a type.
     */
    public void UpList(String type, String id) {
        String uri = "";
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("id", id);
        map.put("token", getAccessToken());
        switch (type) {
            case "fb":
                uri = UriApi.release_remove;
                map.put("type", "1");
                break;
            case "xj":
                uri = UriApi.release_remove;
                map.put("type", "2");
                break;
            case "del":
                uri = UriApi.delete_my_car;
                break;

        }

        OkHttpUtils.post().tag(this).url(uri)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors only show a generic toast; the list is not reloaded.
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            // The server message is shown in both branches, but only a 200 reloads
                            // page 1 so the list reflects the change.
                            showToast(apiMsg);
                            page = 1;
                            getList(page);
                        }

                    }

                });
    }
}
