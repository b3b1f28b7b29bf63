/*
 * Shows a paged list of Motor records fetched by POST, with pull-to-refresh, load-more, a
 * no-network panel with a retry button, and an empty-data label. Every load goes through getList,
 * which replaces the list for page 1 and appends for later pages. The page field tells refreshFail
 * and refreshSuccess whether to finish a refresh or a load-more. onStart, pull-to-refresh, retry
 * and a successful cancel or delete all reload from page 1, while load-more asks for the next
 * page. Tapping a row opens a detail screen, and TipUp asks for confirmation before UpList posts a
 * cancel or delete.
 */
package com.zentevia.man.motor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.zentevia.man.motor.activity.MyZuDaoDetailActivity_diandong;
import com.zentevia.man.motor.adapter.MyZudaoOrderAdapter_diandong;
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

public class FragmentMyZudao_diandong extends BaseFragment {
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;
    /**
     * Backing rows for the ListView. The adapter is built over this same object, so appending here
     * and notifying is enough to show new rows.
     */
    private List<Motor> list = new ArrayList<>();


    private MyZudaoOrderAdapter_diandong adapter;
    /**
     * Last page requested, starting at 1. Refresh, retry, onStart and UpList reset it to 1, and
     * load-more adds one.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached; the fragment framework adds the returned
        // view to container itself.
        return inflater.inflate(R.layout.layout_refresh_listview_yy, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Pull-to-refresh restarts from page 1, which getList treats as replacing the whole list.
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
                // Load-more asks for the next page, for example 2 after the first load, and
                // getList appends those rows.
                page = page + 1;
                getList(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent(getMyActivity(), MyZuDaoDetailActivity_diandong.class);
                // The clicked position indexes list directly, since the adapter shows exactly this
                // list's rows in order.
                intent.putExtra("id", list.get(arg2).getId());
                intent.putExtra("is_refund", list.get(arg2).getIs_refund());
                intent.putExtra("status_content", list.get(arg2).getStatus_content());
                startActivity(intent);
            }
        });
    }


    @OnClick(R.id.btn_agin)
    public void onViewClicked(View view) {
        // A true result from util.check ends the click with no reload.
        if (util.check(view))
            return;
        switch (view.getId()) {
            case R.id.btn_agin:
                page = 1;
                getList(page);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart from page 1, so coming back after a load-more reloads the list
        // instead of appending the current page again.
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
     * Reads the field page, so it reflects the last request: page 1 ends the pull-to-refresh as
     * failed, and any later page ends the load-more as failed. It is skipped while the layout
     * field is null, as it is before binding and after unbind.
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
     * Same choice as refreshFail, but it finishes the refresh or load-more as a success.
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
     * The parameter shadows the field; every caller sets the field first (UpList resets it to 1),
     * so the two match.
     */
    public void getList(final int page) {
        // Posts uid, token and page number, tagged with this fragment. It then builds Motor rows
        // from the response's JSON array into list.
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        // The page number is sent as a decimal string, so page 3 becomes "3".
        map.put("page_num", "" + page);
        OkHttpUtils.post().tag(this).url(UriApi.rent_dcrlist).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure ends the indicator as failed, hides the list area and shows
                // the no-network panel that holds the retry button.
                refreshFail();
                re_no_net.setVisibility(View.VISIBLE);
                mLayoutBase.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                String baseJson = getBaseJson(response);
                // Any response, even one with an error code, means the server was reached, so the
                // no-network panel is hidden and the list area shown again.
                re_no_net.setVisibility(View.GONE);
                mLayoutBase.setVisibility(View.VISIBLE);
                // apiCode and apiMsg are checked right after getBaseJson; a non-200 code shows the
                // message and ends the indicator as failed, leaving the list as it was.
                if (apiCode != 200) {
                    showToast(apiMsg);
                    refreshFail();
                } else {
                    // This reads the parameter, not the field. On page 1 the old rows are dropped
                    // and the adapter is notified at once, so the ListView stops showing rows that
                    // are gone.
                    if (page == 1) {
                        list.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    try {
                        JSONArray array = new JSONArray(baseJson);
                        // A non-empty array hides the empty label and ends the refresh or
                        // load-more as a success before the rows are parsed.
                        if (array.length() > 0) {
                            tv_no_data.setVisibility(View.GONE);
                            refreshSuccess();
                            for (int i = 0; i < array.length(); i++) {
                                Motor motor = new Motor();
                                JSONObject jsonObject = array.getJSONObject(i);
                                // Optional keys get defaults: identity_type becomes "-1", and
                                // is_refund, status_content, permanent and specific_location
                                // become empty strings.
                                if (jsonObject.has("identity_type")) {
                                    motor.setIdentity_type(jsonObject.getString("identity_type"));
                                } else {
                                    motor.setIdentity_type("-1");
                                }
                                // These keys are required. getString throws JSONException when one
                                // is missing, which leaves the loop with the earlier rows already
                                // added and skips the adapter update below.
                                motor.setAddtime(jsonObject.getString("addtime"));
                                motor.setId(jsonObject.getString("id"));
                                motor.setCover_photo(jsonObject.getString("cover_photo"));
                                motor.setDy_price(jsonObject.getString("dy_price"));
                                motor.setStatus(jsonObject.getString("status"));
                                motor.setDeposit(jsonObject.getString("deposit"));
                                motor.setCar_information(jsonObject.getString("car_information"));
                                motor.setCz_identification(jsonObject.getString("cz_identification"));
                                motor.setRent_days(jsonObject.getString("rent_days"));
                                motor.setTotal_days(jsonObject.getString("total_days"));
                                motor.setTotal_money(jsonObject.getString("total_money"));
                                motor.setUsername(jsonObject.getString("username"));
                                motor.setAvatar_path(jsonObject.getString("avatar_path"));
                                if (jsonObject.has("is_refund")) {
                                    motor.setIs_refund(jsonObject.getString("is_refund"));
                                } else {
                                    motor.setIs_refund("");
                                }
                                if (jsonObject.has("status_content")) {
                                    motor.setStatus_content(jsonObject.getString("status_content"));
                                } else {
                                    motor.setStatus_content("");
                                }
                                if (jsonObject.has("permanent")) {
                                    motor.setPermanent(jsonObject.getString("permanent"));
                                } else {
                                    motor.setPermanent("");
                                }
                                if (jsonObject.has("specific_location")) {
                                    motor.setSpecific_location(jsonObject.getString("specific_location"));
                                } else {
                                    motor.setSpecific_location("");
                                }
                                list.add(motor);
                            }
                            // A fresh adapter is set on page 1, or on a later page when no adapter
                            // exists yet.
                            if (page == 1 || adapter == null) {
                                adapter = new MyZudaoOrderAdapter_diandong(list, getMyActivity());
                                listView.setAdapter(adapter);
                            } else {
                                // Later pages were appended to the list object the adapter already
                                // holds, so a notify is enough.
                                adapter.notifyDataSetChanged();
                            }


                        } else {
                            // An empty array on page 1 shows the no-data label and ends the
                            // refresh as failed. On any page, load-more is then marked as having
                            // no more data; for example, page 4 returning [] stops further
                            // load-more.
                            if (page == 1) {
                                tv_no_data.setVisibility(View.VISIBLE);
                                refreshFail();
                            }
                            mLayoutBase.finishLoadMoreWithNoMoreData();
                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed.
                        e.printStackTrace();
                    }


                }
            }
        });
    }


    /**
     * Shows a confirmation popup for type "qx" or "del" on the given id. Its OK button sends that
     * action through UpList and then dismisses the popup.
     */
    public void TipUp(final String type, final String id) {
        String massa = "";
        String ok = "";

        // Both types use the same OK label and differ only in the message; any other type leaves
        // both strings empty.
        switch (type) {
            case "qx":
                massa = "确认取消?";
                ok = "确定";
                break;
            case "del":
                massa = "确认删除?";
                ok = "确定";
                break;
        }
        final TipsPop pop = new TipsPop(getMyActivity(), massa, "取消", ok);
        pop.showPopupWindow();
        // The listener captures type and id, which is why both are declared final for the
        // anonymous class.
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpList(type, id);
                pop.dismiss();
            }
        });

    }


    /**
     * Posts uid, id and token to the endpoint chosen by type, and reloads the list from page 1
     * when the server returns code 200.
     */
    public void UpList(final String type, String id) {
        String url = "";
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("id", id);
        map.put("token", getAccessToken());
        switch (type) {
            case "qx":
                url = UriApi.canceldcrorder;
                break;
            case "del":
                // Only delete adds type "2" to the parameters; cancel sends just uid, id and
                // token.
                map.put("type", "2");
                url = UriApi.delete_dcrorders;
                break;
        }
        OkHttpUtils.post().tag(this).url(url).params(map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                showToastError();
            }

            @Override
            public void onResponse(String response, int id) {
                // The returned payload is not used. apiMsg is shown whether the code is 200 or
                // not, and only 200 triggers the reload.
                getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    showToast(apiMsg);
                    // The field is reset before getList(1) so that refreshFail and refreshSuccess,
                    // which read the field, treat the reload as a pull-to-refresh.
                    page = 1;
                    if (type.equals("del")) {
                        getList(1);
                    } else {
                        getList(1);
                    }
                }
            }
        });
    }


}
