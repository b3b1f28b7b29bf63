/*
 * Shows the list that access_driver_order returns for the current uid as a paged ListView inside a
 * SmartRefreshLayout, and deletes an entry after confirmation. getList posts uid, token and page
 * number. Its callback clears the shared list for page 1, appends the parsed Modi rows, then
 * builds or notifies the adapter and closes the refresh or load-more animation. The page field is
 * the only paging state. Pull-to-refresh, retry, reFresh and a successful delete set it to 1, and
 * load-more raises it by one.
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
import com.zentevia.man.motor.activity.XingchengOrderDetailAct;
import com.zentevia.man.motor.adapter.MdMyfbXcAdapter;
import com.zentevia.man.motor.entity.Modi;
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

public class FragmentSFxingCheng extends BaseFragment {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Holds every row loaded so far. The adapter is built over this same list object, and item
     * clicks index into it by position.
     */
    private List<Modi> list = new ArrayList<>();
    private MdMyfbXcAdapter adapter;
    /**
     * The one-based number of the page requested last. It starts at 1, so the first load from
     * initView replaces the list.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment hands the view back to the framework, which
        // attaches it itself.
        return inflater.inflate(R.layout.layout_refresh_listview_yy, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The first page is fetched here, once each time the view is set up, not in onStart or
        // onResume.
        getList(page);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response clear the list before adding rows, so a pull
                // replaces the content instead of appending to it.
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page rises before the request is sent. For example, after page 2 has loaded,
                // pulling up asks for page 3.
                page++;
                getList(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getMyActivity(), XingchengOrderDetailAct.class);
                // Only the row id goes to the detail screen. position maps straight into list
                // because the adapter shows that list in order.
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });


    }

    public void reFresh() {
        page = 1;
        getList(page);
    }


    @Override
    public void onStart() {
        super.onStart();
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
     * Page 1 closes the pull-to-refresh header and any later page closes the load-more footer,
     * each marked as failed by false. The null check covers calls that arrive after unbind has
     * cleared the field.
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
     * Inside the callbacks below, page means this parameter, captured when the request is sent,
     * while refreshFail and refreshSuccess read the field. Every caller passes the field, so the
     * two agree unless the field changes while a request is pending. With no activity, the method
     * returns before sending anything.
     */
    public void getList(int page) {
        if (getMyActivity() == null) {
            return;
        }
        String url = UriApi.access_driver_order;
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        // Sent as a decimal string, so page 3 becomes "3".
        map.put("page_num", "" + page);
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
                        // A transport failure hides the list and shows the no-network panel, whose
                        // btn_agin button reloads page 1 through onViewClicked.
                        re_no_net.setVisibility(View.VISIBLE);
                        mLayoutBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        String datas = getBaseJson(response);
                        // Any answer from the server, even one with an error code, brings the list
                        // back and hides the no-network panel.
                        re_no_net.setVisibility(View.GONE);
                        mLayoutBase.setVisibility(View.VISIBLE);
                        // apiCode is checked after getBaseJson has handled the response. A code
                        // other than 200 shows apiMsg and closes the animation as failed. On page
                        // 1 it also shows the empty-data text.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            refreshFail();
                            if (page == 1) {
                                tv_no_data.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (page == 1) {
                                // The list is emptied before parsing so the new rows replace the
                                // old ones. The notify stops an existing ListView from drawing
                                // rows that are gone.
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
                                        Modi modi = new Modi();
                                        JSONObject jobj = jsonArray.getJSONObject(i);
                                        // getString throws if a key is missing. The loop then
                                        // stops in the catch, which keeps the rows already added,
                                        // notifies an existing adapter and ends the animation.
                                        modi.setId(jobj.getString("id"));
                                        modi.setStarting_point_position(jobj.getString("starting_point_position"));
                                        modi.setEndpoint_location(jobj.getString("endpoint_location"));

                                        modi.setDeparture_time(jobj.getString("departure_time"));
                                        list.add(modi);
                                    }
                                    // A later page arriving before any page-1 adapter builds
                                    // one as well.
                                    if (page == 1 || adapter == null) {
                                        // The adapter wraps the same list object, so later pages
                                        // only need notifyDataSetChanged after appending.
                                        adapter = new MdMyfbXcAdapter(list, getMyActivity());
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    if (page == 1) {
                                        tv_no_data.setVisibility(View.VISIBLE);
                                        refreshFail();
                                    }
                                    // An empty array puts the footer into its no-more-data state.
                                    // For example, page 4 returning [] stops further load-more,
                                    // and on page 1 the empty-data text shows as well.
                                    mLayoutBase.finishLoadMoreWithNoMoreData();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A parse error is logged and the animation closes as failed. Rows
                                // added before the error stay in list and appear through an
                                // existing adapter.
                                refreshFail();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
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
            // A retry reloads from page 1, and any response then restores the list view.
            page = 1;
            getList(page);
        }
    }

    /**
     * Shows a TipsPop confirmation, and only its OK button sends the delete for id.
     */
    public void TipUp(final String id) {
        final TipsPop pop = new TipsPop(getMyActivity(), "确认删除", "取消", "确定");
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
     * Posts uid, id and token to delete_driver_order. On a 200 code it shows apiMsg and reloads
     * page 1, so the deleted row drops out of the list.
     */
    public void UpList(String id) {
        String url = UriApi.delete_driver_order;
        Map<String, String> params = new HashMap();
        params.put("uid", getUid());
        params.put("id", id);
        params.put("token", getAccessToken());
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
                            page = 1;
                            getList(page);
                        }
                    }
                });

    }


}
