/*
 * Shows a paged list of nearby rental listings with three sort tabs, loading rows from the
 * nearby_rent endpoint by POST. Every load goes through getList: selecSort, pull-to-refresh and
 * the retry button request page 1, while load-more requests the next page. The shared page and
 * sort fields drive both the request and which refresh or load-more animation is finished
 * afterwards. The parsed Motor rows accumulate in list, which the adapter displays and the item
 * click reads by position. The view fields are filled by the ButterKnife binder, so every method
 * that touches them needs that binding in place.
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
import com.zentevia.man.motor.activity.ZulinDetailActivity;
import com.zentevia.man.motor.adapter.FujinZulinAdapter;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.BaseUtils;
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

public class FragmentZulin extends BaseFragment {
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.listView)
    ListView listView;
    private FujinZulinAdapter adapter;
    /**
     * Current 1-based page. Refresh resets it to 1 and load-more raises it by one, and refreshFail
     * and refreshSuccess read it to choose which animation to end.
     */
    private int page = 1;
    /**
     * Active sort tab, 1 to 3, sent as the sort parameter; its starting value 1 is what initView
     * loads first.
     */
    private int sort=1;

    /**
     * Rows of all pages loaded so far. They are handed to the adapter and indexed by position in
     * the item click handler, so their order must match the list rows.
     */
    private List<Motor> list = new ArrayList<>();
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_3)
    TextView tv_3;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zulin, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Highlights the starting tab and fires the first request for page 1; onStart and setData
        // add nothing to this initial load.
        selecSort(sort);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reset before the request so the response clears the old rows and the refresh
                // animation, not load-more, is the one ended.
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before requesting: after page 1, the next load-more asks for
                // page_num 2 and its rows are appended.
                page++;
                getList(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getMyActivity(), ZulinDetailActivity.class);
                // The detail screen receives the row's id, its kilometers string and the origin
                // tag fujin.
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("juli", list.get(position).getKilometers());
                intent.putExtra("from", "fujin");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void setData() {
        super.setData();
    }

    @OnClick({R.id.btn_agin, R.id.ll_1, R.id.ll_2, R.id.ll_3})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        // Runs on every click, even on the tab already selected, so the location prompt can appear
        // before any reload.
        Tishi();
        switch (view.getId()) {
            case R.id.btn_agin://重试
                page = 1;
                getList(page);
                break;
            case R.id.ll_1:
                // Clicking the active tab does not reload; only a change of tab calls selecSort,
                // which starts again from page 1.
                if(sort!=1){
                    selecSort(1);
                }
                break;
            case R.id.ll_2:
                if(sort!=2){
                    selecSort(2);
                }
                break;
            case R.id.ll_3:
                if(sort!=3){
                    selecSort(3);
                }
                break;
        }

    }

    private void Tishi() {
        // Offline, no prompt is shown at all.
        if (!BaseUtils.isNetworkConnected(getMyActivity())) {
            return;
        }
        // An empty or zero latitude means no usable position. The prompt then shows only when the
        // stored has_dw_qx flag equals "2", and Double.valueOf throws on a non-numeric latitude.
        if (TextUtils.isEmpty(getMyLat()) || Double.valueOf(getMyLat()) == 0) {
            if (SharedGet("has_dw_qx", "").equals("2")) {
                //让用户打开定位权
                final TipsPop pop = new TipsPop(getMyActivity(), "请允许打开定位权限 否则无法查看附近数据", "", "确定");
                // Single-button dialog: the cancel side is hidden and the confirm side only
                // dismisses it.
                pop.setCancleGone();
                pop.showPopupWindow();
                pop.setRight(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop.dismiss();
                    }
                });
            }
        }
    }

    public void getList(int page) {
        // Logged-out users get no request; refreshFail just ends the running animation as failed.
        if (!isLogin()) {
            refreshFail();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("page_num", page + "");
        params.put("lng", getMyLng());
        params.put("lat", getMyLat());
        // lng and lat come from the stored position and may be empty, while meters is always sent
        // empty.
        params.put("meters", "");
        params.put("sort",""+sort);
        // Inside the callback, page is this method's parameter, which shadows the field;
        // refreshFail and refreshSuccess still read the field.
        OkHttpUtils.post().tag(this).url(UriApi.nearby_rent).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshFail();
                // A transport error swaps the refresh layout for the no-network panel, and the
                // next response that arrives swaps them back.
                re_no_net.setVisibility(View.VISIBLE);
                mLayoutBase.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                String rs = getBaseJson(response);
                re_no_net.setVisibility(View.GONE);
                mLayoutBase.setVisibility(View.VISIBLE);
                // apiCode, read after getBaseJson has processed the response, must be 200. Any
                // other code ends the animation as failed and leaves the list unchanged.
                if (apiCode != 200) {
                    refreshFail();
                } else {
                    // On page 1 the old rows are dropped and the adapter notified at once, so a
                    // page 1 that fails to parse shows an empty list instead of stale rows.
                    if (page == 1) {
                        list.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // A JSON error mid-array keeps the rows already added and ends the animation.
                    try {
                        JSONArray array = new JSONArray(rs);
                        if (array.length() > 0) {
                            // A non-empty page ends the animation as successful before any row is
                            // parsed.
                            refreshSuccess();
                            for (int i = 0; i < array.length(); i++) {
                                Motor can = new Motor();
                                JSONObject ob = array.getJSONObject(i);
                                // These keys use getString, which throws JSONException when the
                                // key is absent. The four optional keys below fall back to an
                                // empty string instead.
                                can.setAddtime(ob.getString("addtime"));
                                can.setKilometers(ob.getString("kilometers"));
                                can.setId(ob.getString("id"));
                                can.setUid(ob.getString("uid"));
                                can.setUsername(ob.getString("username"));
                                can.setAvatar_path(ob.getString("avatar_path"));
                                can.setDy_price(ob.getString("expected_price"));
                                can.setDay(ob.getString("expected_days"));
                                can.setDeposit(ob.getString("expected_deposit"));
                                can.setBvolume(ob.getString("bvolume"));
                                can.setLng(ob.getString("lng"));
                                can.setLat(ob.getString("lat"));
                                if(ob.has("permanent")){
                                    can.setPermanent(ob.getString("permanent"));
                                }else{
                                    can.setPermanent("");
                                }
                                if(ob.has("specific_location")){
                                    can.setSpecific_location(ob.getString("specific_location"));
                                }else{
                                    can.setSpecific_location("");
                                }
                                if(ob.has("zl_identification")){
                                    can.setZl_identification(ob.getString("zl_identification"));
                                }else{
                                    can.setZl_identification("");
                                }
                                if(ob.has("cz_identification")){
                                    can.setCz_identification(ob.getString("cz_identification"));
                                }else{
                                    can.setCz_identification("");
                                }
                                can.setBrowsing_time(ob.getString("browsing_time"));
                                can.setCar_information(ob.getString("car_information"));
                                list.add(can);
                            }
                            // On page 1, or when no adapter exists yet, a new adapter is set, which
                            // also scrolls the list back to the top. Later pages only notify.
                            if (page == 1 || adapter == null) {
                                adapter = new FujinZulinAdapter(list, getMyActivity());
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty array on page 1 ends the refresh as failed. On any page,
                            // load-more is then finished with no more data, for example when page
                            // 3 comes back empty after two full pages.
                            if (page == 1) {
                                refreshFail();
                            }
                            mLayoutBase.finishLoadMoreWithNoMoreData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        refreshFail();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });
    }

    /**
     * 选择排序方式，高亮对应标签并重新加载第一页
     */
    public void selecSort(int sort){
        // clearAll greys all three tabs first so only the chosen one turns green. A value outside
        // 1 to 3 leaves all grey but is still stored and sent.
        clearAll();
        switch (sort){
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
        // The field is set before getList so the request carries the new sort, and page 1 makes
        // the response replace the list.
        this.sort=sort;
        page=1;
        getList(page);
    }
    public void clearAll(){

        // text_33 is the unselected colour, which selecSort then overrides for one tab.
        tv_1.setTextColor(getResources().getColor(R.color.text_33));
        tv_2.setTextColor(getResources().getColor(R.color.text_33));
        tv_3.setTextColor(getResources().getColor(R.color.text_33));
    }

    public void refreshFail() {
        // Does nothing when the layout field is null, as it is after unbind.
        if (mLayoutBase != null) {
            // Page 1 ends the pull-to-refresh and any higher page ends load-more; false marks the
            // attempt as failed.
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishLoadMore(false);
            }
        }
    }

    public void refreshSuccess() {
        if (mLayoutBase != null) {
            // Same page-based choice as refreshFail, but the animation ends as successful.
            if (page == 1) {
                mLayoutBase.finishRefresh();
            } else {
                mLayoutBase.finishLoadMore();
            }
        }
    }


}
