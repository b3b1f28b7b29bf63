/*
 * Shows the user's favourited electric vehicles as a paged list with pull-to-refresh and
 * load-more, and lets the user remove a favourite. Every fetch goes through getList, which posts
 * uid, token and page number, turns the JSON array into Motor rows in the shared list, and then
 * builds a new adapter for page 1 or notifies the existing one for later pages. The page field is
 * shared state: refresh, retry, onStart and a successful removal set it to 1, load-more increments
 * it, and refreshFail and refreshSuccess read it to choose between finishing a refresh and
 * finishing a load-more. TipUp asks for confirmation, then UpList sends the removal and reloads
 * page 1.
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
import com.zentevia.man.motor.activity.CuZuDianDongDetailActivity;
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

/**
 * @Description:  收藏 电动车
 */

public class FragmentScCar_diandong extends BaseFragment {

    /**
     * Filled in by the generated ViewBinder; on a network error this layout is hidden and
     * re_no_net is shown in its place.
     */
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;

    /**
     * Backs the adapter, and its indexes match ListView positions, so the item click reads rows
     * straight from it.
     */
    private List<Motor> list = new ArrayList<>();
    /**
     * One-based page number sent as page_num.
     */
    private int page = 1;
    /**
     * Rebuilt on every page-1 response that has rows; later pages only notify it.
     */
    private ShouCangMotorAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every id the ViewBinder looks up.
        return inflater.inflate(R.layout.activity_my_sc, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void setListener() {
        super.setListener();


        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes getList clear the list before adding rows, so a refresh
                // replaces the rows instead of appending to them.
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The field is advanced before the request, and the response code reads it to pick
                // finishLoadMore.
                page++;
                getList(page);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Status "3" or "4" shows only a toast; any other status opens the detail screen.
                if (list.get(position).getStatus().equals("3") || list.get(position).getStatus().equals("4")) {
                    showToast("车辆已下架或已删除");
                } else {
                    Intent intent = new Intent(getMyActivity(), CuZuDianDongDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    // Distance and volume are sent as empty strings; the remaining extras come
                    // from the tapped row.
                    intent.putExtra("juli", "");
                    intent.putExtra("bvolume", "");
                    intent.putExtra("status", list.get(position).getStatus());
                    intent.putExtra("addtime", list.get(position).getAddtime());
                    intent.putExtra("cover_photo", list.get(position).getCover_photo());
                    startActivity(intent);
                }
            }
        });
    }


    @OnClick({
            R.id.btn_agin
    })
    public void onViewClicked(View view) {
        // When util.check returns true, the click is ignored.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.btn_agin:
                // A successful response hides re_no_net and shows the list again.
                page = 1;
                getList(page);
                break;
            default:
                break;
        }
    }

    /**
     * Runs every time the fragment starts. Coming back after a load-more reloads from page 1,
     * so the list is rebuilt rather than appended to.
     */
    @Override
    public void onStart() {
        super.onStart();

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
     * Ends whichever gesture the page field indicates, marked as failed.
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
     * Same choice as refreshFail, but the gesture is marked as successful.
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
     * The page parameter hides the field. The callback's page == 1 checks use the argument, while
     * refreshFail and refreshSuccess read the field, so callers set the field before calling.
     */
    public void getList(final int page) {
        // Each callback calls hiddenLoading, so the indicator is cleared on both success and
        // error.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        // Sent as a decimal string, for example page 3 becomes "3".
        params.put("page_num", page + "");
        PostFormBuilder post = OkHttpUtils.post().tag(FragmentScCar_diandong.this);
        post.url(UriApi.mydcrcnlist).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
                refreshFail();
                // On a network error the list is swapped for the no-network view, whose btn_agin
                // calls getList again.
                re_no_net.setVisibility(View.VISIBLE);
                mLayoutBase.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                // The returned string is parsed below as a JSON array; apiCode and apiMsg, checked
                // next, are fields of the base class.
                String baseJson = getBaseJson(response);
                re_no_net.setVisibility(View.GONE);
                mLayoutBase.setVisibility(View.VISIBLE);
                if (apiCode != 200) {
                    showToast(apiMsg);
                    refreshFail();
                } else {
                    // Clearing before parsing means page 1 replaces the old rows; the immediate
                    // notify keeps the ListView from showing rows that are gone.
                    if (page == 1) {
                        list.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    try {
                        JSONArray jsonArray = new JSONArray(baseJson);
                        if (jsonArray.length() > 0) {
                            tv_no_data.setVisibility(View.GONE);
                            // Called once the array is known to be non-empty, before any row is
                            // parsed.
                            refreshSuccess();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Motor motor = new Motor();
                                JSONObject object = jsonArray.getJSONObject(i);
                                // A missing or empty identity_type becomes "-1". The other fields
                                // use getString, which throws JSONException when a key is absent;
                                // that jumps to the catch, keeping the rows already added but
                                // skipping the adapter update.
                                if (object.has("identity_type")) {
                                    if (!TextUtils.isEmpty(object.getString("identity_type"))) {
                                        motor.setIdentity_type(object.getString("identity_type"));
                                    } else {
                                        motor.setIdentity_type("-1");
                                    }
                                } else {
                                    motor.setIdentity_type("-1");
                                }
                                motor.setAddtime(object.getString("addtime"));
                                motor.setId(object.getString("id"));
                                motor.setUid(object.getString("uid"));
                                motor.setUsername(object.getString("username"));
                                motor.setAvatar_path(object.getString("avatar_path"));
                                motor.setCover_photo(object.getString("cover_photo"));
                                motor.setDy_price(object.getString("dy_price"));
                                motor.setStatus(object.getString("status"));
                                motor.setDeposit(object.getString("deposit"));
                                motor.setCar_information(object.getString("car_information"));
                                // The JSON key hx_identification is stored through
                                // setCz_identification.
                                motor.setCz_identification(object.getString("hx_identification"));
                                list.add(motor);
                            }

                            // Page 1 wraps the same list in a fresh adapter with the diandong flag
                            // set; later pages rely on the existing adapter seeing the appended
                            // rows.
                            if (page == 1) {
                                adapter = new ShouCangMotorAdapter(list, getMyActivity());
                                adapter.setDiandong(true);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            // Example: page 2 returns [], so the list stays as it is and load-more
                            // is closed with no more data; on page 1 the empty text also appears
                            // and the refresh ends as failed.
                            if (page == 1) {
                                tv_no_data.setVisibility(View.VISIBLE);
                                refreshFail();
                            }
                            mLayoutBase.finishLoadMoreWithNoMoreData();

                        }
                    } catch (JSONException e) {
                        // A parse error is only printed, with no toast and no change to the views.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void TipUp(final String id) {
        // Only the confirm button gets a listener here.
        final TipsPop tipsPop = new TipsPop(getMyActivity(), "确认取消收藏?", "取消", "确定");
        tipsPop.showPopupWindow();
        tipsPop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removal request is sent first, then the popup is closed.
                UpList(id);
                tipsPop.dismiss();
            }
        });
    }

    /**
     * Posts uid, the favourite's id and token. On success it resets page to 1 and calls getList,
     * which clears and rebuilds the list. Both outcomes show apiMsg.
     */
    public void UpList(String id) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("id", id);
        params.put("token", getAccessToken());
        String url = UriApi.qx_dcrcollection;
        PostFormBuilder post = OkHttpUtils.post().tag(this);
        post.url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the list is left unchanged and a generic error toast is
                // shown.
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
