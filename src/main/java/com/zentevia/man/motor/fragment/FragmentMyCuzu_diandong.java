/*
 * Shows a paged list of orders loaded from UriApi.myczdcrlist, with pull-to-refresh, load-more, a
 * no-data label and a retry screen for network errors. The page field sets the page number sent in
 * each request and decides which animation refreshSuccess and refreshFail close. Page 1 clears and
 * rebuilds the list, and higher pages append to it. The parser, the adapter and the item click
 * handler all share list, so a row position indexes it directly. TipUp asks the user to confirm,
 * then UpList posts a cancel or delete and reloads page 1.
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
import com.zentevia.man.motor.activity.MyCzDetailActivity_diandong;
import com.zentevia.man.motor.adapter.MyCzOrderAdapter_diandong;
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

public class FragmentMyCuzu_diandong extends BaseFragment {
    /**
     * The generated binder fills these fields. refreshSuccess and refreshFail null-check
     * mLayoutBase, but the network callbacks use the bound views directly.
     */
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    /**
     * Current page, counted from 1. It resets to 1 on refresh, retry, onStart and after a
     * successful UpList, and goes up by one on each load-more.
     */
    private int page = 1;
    @Bind(R.id.listView)
    ListView listView;
    private MyCzOrderAdapter_diandong adapter;
    /**
     * The adapter is built over this same list object, so a clear or append here shows in the
     * ListView once the adapter is notified or replaced.
     */
    private List<Motor> list = new ArrayList<>();
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every id the view binder requires, or binding throws.
        return inflater.inflate(R.layout.layout_refresh_listview_yy, container, false);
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
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with pages 1 and 2 loaded, page is 2, so this requests page_num "3".
                page = page + 1;
                getList(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the ListView and indexes list, the list the adapter was
                // built over, so the id and flags belong to the tapped row.
                Intent dcr = new Intent(getMyActivity(), MyCzDetailActivity_diandong.class);
                dcr.putExtra("id", list.get(position).getId());
                dcr.putExtra("is_refund", list.get(position).getIs_refund());
                dcr.putExtra("status_content", list.get(position).getStatus_content());
                startActivity(dcr);
            }
        });
    }

    @OnClick({R.id.btn_agin})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        switch (view.getId()) {//获取触发事件的元素id
            case R.id.btn_agin: {
                // Retry from the network-error screen starts over at page 1, so the list is
                // rebuilt rather than appended to.
                page = 1;
                getList(page);
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen reloads from the first page.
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
     * 刷新失败
     */
    public void refreshFail() {
        // The binder's unbind sets mLayoutBase to null, so a reply that arrives after that closes
        // no animation. Page 1 means a refresh or reload is running, any other page a load-more,
        // and the matching animation is closed as failed.
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishLoadMore(false);
            }
        }
    }

    /**
     * Same choice as refreshFail, but the animation closes as successful. getList calls this only
     * when a page returned at least one item.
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
     * The parameter page shadows the field: the request and the clear-and-rebuild choice use the
     * argument, while refreshSuccess and refreshFail read the field. UpList sets the field to 1
     * before it calls getList(1), so the two match.
     */
    public void getList(final int page) {
        // uid and token identify the user, and page_num carries the page as text, so page 2 is
        // sent as "2".
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("page_num", page + "");
        OkHttpUtils.post().url(UriApi.myczdcrlist).tag(this).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                /**
                 * 网络异常显示网络断开界面
                 */
                refreshFail();
                // Shows the network-error view and hides the refresh container. The next
                // successful reply reverses this.
                re_no_net.setVisibility(View.VISIBLE);
                mLayoutBase.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                String json = getBaseJson(response);
                // Any reply, even one with an apiCode other than 200, restores the list container
                // and hides the network-error view.
                re_no_net.setVisibility(View.GONE);
                mLayoutBase.setVisibility(View.VISIBLE);
                // Only apiCode 200 counts as success. Otherwise apiMsg is shown, the animation
                // closes as failed and the list stays as it was.
                if (apiCode != 200) {
                    showToast(apiMsg);
                    refreshFail();//关闭刷新动画
                } else {
                    if (page == 1) {//第一页时清空旧数据
                        list.clear();
                        // Notifying straight after clear keeps the adapter's count in step with
                        // the now-empty list while the new array is parsed.
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                    /*设置数据*/
                    try {
                        JSONArray array = new JSONArray(json);
                        // A non-empty array hides the no-data label and closes the animation as
                        // successful before parsing, then appends one Motor per object.
                        if (array.length() > 0) {
                            tv_no_data.setVisibility(View.GONE);
                            refreshSuccess();
                            for (int i = 0; i < array.length(); i++) {
                                Motor motor = new Motor();
                                JSONObject obj = array.getJSONObject(i);
                                // identity_type, cs_time, is_refund and status_content are
                                // optional and fall back to "-1" or "". Every other key goes
                                // through getString, which throws JSONException when the key is
                                // missing. That ends the loop at that object and skips the adapter
                                // step below.
                                if (obj.has("identity_type"))
                                    motor.setIdentity_type(obj.getString("identity_type"));
                                else
                                    motor.setIdentity_type("-1");
                                //订单日期 addtime
                                motor.setAddtime(obj.getString("addtime"));
                                //商品id  id
                                motor.setId(obj.getString("id"));
                                //cover_photo
                                motor.setCover_photo(obj.getString("cover_photo"));
                                ///价格  dy_price
                                motor.setDy_price(obj.getString("dy_price"));
                                //订单状态  status
                                motor.setStatus(obj.getString("status"));
                                //订单押金  deposit
                                motor.setDeposit(obj.getString("deposit"));
                                //车型车辆信息  car_information
                                motor.setCar_information(obj.getString("car_information"));
                                //车牌号 car_number
                                motor.setCar_number(obj.getString("vehicle_number"));
                                //车辆identification zl_identification
                                motor.setZl_identification(obj.getString("cz_identification"));
                                //renter_username  username
                                motor.setUsername(obj.getString("renter_username"));
                                //租客头像 renter_avatar
                                motor.setAvatar_path(obj.getString("renter_avatar"));
                                motor.setRenter_id(obj.getString("renter_id"));
                                motor.setRent_days(obj.getString("rent_days"));
                                //剩余时间 remaining_time
                                motor.setRemaining_time(obj.getString("remaining_time"));
                                motor.setTotal_money(obj.getString("total_money"));
                                if (obj.has("cs_time"))
                                    motor.setCs_time(obj.getString("cs_time"));
                                else
                                    motor.setCs_time("");
                                motor.setTotal_days(obj.getString("total_days"));
                                if (obj.has("is_refund"))
                                    motor.setIs_refund(obj.getString("is_refund"));
                                else
                                    motor.setIs_refund("");
                                if (obj.has("status_content"))
                                    motor.setStatus_content(obj.getString("status_content"));
                                else
                                    motor.setStatus_content("");
                                list.add(motor);
                            }
                            // On page one, or when no adapter exists yet, a new adapter is built
                            // over the same list. Later pages otherwise only notify it.
                            if (page == 1 || adapter == null) {
                                adapter = new MyCzOrderAdapter_diandong(list, getMyActivity());
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty array on page 1 means there are no orders at all, so the
                            // no-data label shows and the refresh closes as failed. On every page,
                            // load-more is then marked as having no more data.
                            if (page == 1) {
                                tv_no_data.setVisibility(View.VISIBLE);
                                refreshFail();
                            }
                            mLayoutBase.finishLoadMoreWithNoMoreData();
                        }
                    } catch (JSONException e) {
                        // A parse failure is only printed. Objects added before it stay in list.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds a confirmation popup for code "qx" (cancel) or "del" (delete). The cancel label is
     * fixed, while the title and confirm label come from the code, and any other code leaves both
     * empty. The OK button runs UpList with the same code and id, then dismisses the popup.
     */
    public void TipUp(final String code, final String id) {
        String title = "";
        String confrim = ""; //确定按钮
        switch (code) {
            case "qx": {
                title = "确认取消?";
                confrim = "确定";
                break;
            }
            case "del": {
                title = "确认删除?";
                confrim = "确定";
                break;
            }
        }

        final TipsPop pop = new TipsPop(getMyActivity(), title, "取消", confrim);
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpList(code, id);
                pop.dismiss();
            }
        });
    }

    /**
     * "qx" posts to canceldcrorder, and "del" posts to delete_dcrorders with the extra parameter
     * type=1. Both send uid, id and token.
     */
    public void UpList(final String code, final String id) {
        String url = "";
        final Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("id", id);
        map.put("token", getAccessToken());
        switch (code) {
            case "qx": {
                url = UriApi.canceldcrorder;
                break;
            }
            case "del": {
                map.put("type", "1");
                url = UriApi.delete_dcrorders;
                break;
            }
        }
        OkHttpUtils.post().url(url).tag(this).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // After a failed request nothing reloads and the list stays unchanged.
                showToastError();
            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                // apiMsg is shown either way. Only apiCode 200 resets page and reloads page 1, so
                // the changed order shows up in the list.
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    showToast(apiMsg);
                    page = 1;
                    if (code.equals("del")) {
                        getList(1);
                    } else {
                        getList(1);
                    }
                }
            }
        });
    }
}
