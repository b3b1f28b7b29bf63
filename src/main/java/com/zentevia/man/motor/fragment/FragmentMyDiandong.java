/*
 * Shows the signed-in user's electric vehicles as a paged list and handles publishing, unlisting
 * and deleting them. getList posts uid, token and page_num to the list endpoint, parses the
 * returned JSON array into Motor objects in the shared list, and shows them through a
 * MyMotorAdapter built over that same list. The SmartRefreshLayout drives paging: refresh and
 * onStart reset the page field to 1, and load-more increments it. refreshFail and refreshSuccess
 * read that field to decide whether to end the refresh or the load-more animation. TipUp asks for
 * confirmation, UpList calls the matching endpoint, and a successful reply reloads page 1.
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
import com.zentevia.man.motor.activity.MyCarDetailActivity_diandong;
import com.zentevia.man.motor.activity.PasswordActivity;
import com.zentevia.man.motor.activity.ReleaseDianDongActivity;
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
 * 发布和我的电动车
 */
public class FragmentMyDiandong extends BaseFragment {

    /**
     * Assigned by the view binder and set to null on unbind, which is why the refresh helpers
     * check it for null first.
     */
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.listView)
    ListView listView;
    /**
     * The page being requested, where 1 means a full refresh; refreshFail and refreshSuccess read
     * this field to choose which animation to finish.
     */
    private int page = 1;
    /**
     * Stays null until the first non-empty page arrives; later pages notify it instead of
     * replacing it.
     */
    private MyMotorAdapter adapter;
    @Bind(R.id.btn_ok)
    Button btn_ok;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;

    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place,
     * then the adapter is notified; item clicks index into it by position.
     */
    private List<Motor> list = new ArrayList<Motor>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh_listview_yy_cars, container, false);

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The layout's button gets this screen's label, "add electric vehicle".
        btn_ok.setText("添加电动车");
    }

    @Override
    protected void setListener() {
        super.setListener();
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes getList clear the list and rebuild the adapter, so a
                // pull-to-refresh replaces the rows instead of appending them.
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request, so with pages 1 and 2 loaded the next pull asks
                // for page_num 3.
                page++;
                getList(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getMyActivity(), MyCarDetailActivity_diandong.class);
                // The row position maps straight onto list, because the adapter is built over that
                // same list.
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.btn_ok, R.id.btn_agin})
    public void onViewClicked(View view) {
        // The click is dropped when util.check reports true for this view.
        if (util.check(view)) return;
        switch (view.getId()) {
            // The retry button on the no-network panel reloads from page 1.
            case R.id.btn_agin:
                page = 1;
                getList(page);
                break;
            case R.id.btn_ok:
                isRz();
                if (TextUtils.isEmpty(getUphone())) {// 车主发布电动车，必须先绑定手机号
                    showToast("请先绑定手机号");
                    // Opens the phone-binding screen and returns, so the release screen is reached
                    // only with a bound phone number.
                    Intent intent = new Intent(getMyActivity(), PasswordActivity.class);
                    intent.putExtra("from", "绑定手机号");
                    startActivity(intent);
                    return;
                }
                showActivity(ReleaseDianDongActivity.class);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart and restarts from page 1, so returning to the fragment after
        // load-more reloads the list from the first page.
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
     * Ends the current pull as failed: with page 1 this stops the refresh, and with any later page
     * it stops load-more.
     */
    public void refreshFail() {
        if (mLayoutBase == null) return;
        if (page == 1) {
            mLayoutBase.finishRefresh(false);
        } else {
            mLayoutBase.finishLoadMore(false);
        }
    }

    /**
     * Works like refreshFail but ends the refresh or load-more as successful.
     */
    public void refreshSuccess() {
        if (mLayoutBase == null) return;
        if (page == 1) {
            mLayoutBase.finishRefresh();
        } else {
            mLayoutBase.finishLoadMore();
        }
    }

    /**
     * Inside the callbacks, page is this final parameter, captured when the request was made, not
     * the field. refreshFail and refreshSuccess still read the field.
     */
    public void getList(final int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        // Sent as a decimal string, for example page 2 becomes "2".
        map.put("page_num", page + "");
        OkHttpUtils.post().url(UriApi.mydcrlist)
                .params(map)
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the refresh is ended as failed, and the list area is swapped
                // for the no-network panel that holds the retry button.
                refreshFail();
                re_no_net.setVisibility(View.VISIBLE);
                mLayoutBase.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                // getBaseJson runs before apiCode and apiMsg are read below, and the string it
                // returns is parsed as a JSON array.
                String json = getBaseJson(response);
                re_no_net.setVisibility(View.GONE);
                mLayoutBase.setVisibility(View.VISIBLE);

                // For a non-200 code the server message is shown and the pull ends as failed,
                // leaving the current rows in place.
                if (apiCode != 200) {
                    showToast(apiMsg);
                    refreshFail();
                    return;
                }

                // A first-page reply clears the rows before parsing, and the attached adapter is
                // notified at once so it matches the now-empty list.
                if (page == 1) {
                    list.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                try {
                    JSONArray array = new JSONArray(json);
                    if (array.length() > 0) {
                        tv_no_data.setVisibility(View.GONE);
                        refreshSuccess();
                        Motor motor;
                        for (int i = 0; i < array.length(); i++) {
                            motor = new Motor();
                            JSONObject jsonObject = array.getJSONObject(i);
                            // identity_type is optional and defaults to "-1". Every other key is
                            // read with getString, which throws JSONException when the key is
                            // missing, so parsing then jumps to the catch. Rows added before that
                            // point stay in list.
                            if (jsonObject.has("identity_type")) {
                                motor.setIdentity_type(jsonObject.getString("identity_type"));
                            } else {
                                motor.setIdentity_type("-1");
                            }

                            motor.setAddtime(jsonObject.getString("addtime"));
                            motor.setId(jsonObject.getString("id"));
                            motor.setCover_photo(jsonObject.getString("cover_photo"));
                            motor.setDy_price(jsonObject.getString("dy_price"));
                            motor.setStatus(jsonObject.getString("status"));
                            motor.setDeposit(jsonObject.getString("deposit"));
                            motor.setCar_information(jsonObject.getString("car_information"));
                            // Both car_number and vehicle_number on the Motor are filled from the
                            // response's vehicle_number key.
                            motor.setCar_number(jsonObject.getString("vehicle_number"));
                            motor.setVehicle_number(jsonObject.getString("vehicle_number"));
                            list.add(motor);
                        }
                        // Page 1, or any page arriving before an adapter exists, builds a new
                        // adapter over the same list; later pages notify the existing one.
                        if (page == 1 || adapter == null) {
                            adapter = new MyMotorAdapter(list, getMyActivity());
                            adapter.setDianDong(true);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty array on page 1 shows the no-data text and ends the refresh as
                        // failed. On any page it then marks that there is no more data, so for
                        // example an empty page 3 stops further load-more.
                        if (page == 1) {
                            tv_no_data.setVisibility(View.VISIBLE);
                            refreshFail();
                        }
                        mLayoutBase.finishLoadMoreWithNoMoreData();
                    }
                } catch (JSONException e) {
                    // A malformed reply ends the pull as failed, and the adapter is notified so it
                    // reflects any rows already cleared or added.
                    e.printStackTrace();
                    refreshFail();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 重新发布下架
     */
    public void TipUp(final String type, final String id) {
        // type "fb" confirms publishing, "xj" confirms unlisting and "del" confirms deleting; any
        // other type leaves the message and button text empty.
        String content = "";
        String btn_text = "";
        switch (type) {
            case "fb":
                content = "确认发布?";
                btn_text = "发布";
                break;
            case "xj":
                content = "确认下架?";
                btn_text = "下架";
                break;
            case "del":
                content = "确认删除?";
                btn_text = "删除";
                break;
        }
        // The third and fourth arguments are the cancel and confirm button labels; only the
        // confirm click runs UpList and then dismisses the popup.
        final TipsPop pop = new TipsPop(getMyActivity(), content, "取消", btn_text);
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpList(type, id);
                pop.dismiss();
            }
        });
    }

    public void UpList(final String type, final String dcrId) {
        // The endpoint is picked from the same type codes as TipUp. The vehicle id is sent as
        // dcrid along with the user's uid and token.
        String url = "";
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("dcrid", dcrId);
        map.put("token", getAccessToken());
        switch (type) {
            case "fb":
                url = UriApi.onthedcr;
                break;
            case "xj":
                url = UriApi.offthedcr;
                break;
            case "del":
                url = UriApi.dedcr;
                break;
        }

        OkHttpUtils.post().url(url).tag(this)
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only shows the generic error toast; the list is not reloaded.
                showToastError();
            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                    return;
                }
                // On success the server message is shown and the list reloads from page 1, so the
                // changed status appears in the rows.
                showToast(apiMsg);
                page = 1;
                getList(page);
            }
        });
    }
}
