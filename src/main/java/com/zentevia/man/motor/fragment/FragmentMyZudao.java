/*
 * Shows the rental orders for the uid and token that the base fragment supplies, in a
 * pull-to-refresh list that pages through a POST endpoint. The page field is shared state.
 * Pull-to-refresh, the retry button, onStart and a successful cancel or delete reset it to 1, and
 * load-more increments it; each of these then calls getList. getList's callback rebuilds or
 * extends list and switches between the empty, no-network and list views. It ends the refresh or
 * load-more animation through refreshFail or refreshSuccess, which choose between the two by the
 * same page field. TipUp asks for confirmation in a popup before UpList posts a cancel or delete.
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
import com.zentevia.man.motor.activity.MyZuDaoDetailActivity;
import com.zentevia.man.motor.adapter.MyZudaoOrderAdapter;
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
 * 我的租单列表
 */


public class FragmentMyZudao extends BaseFragment {


    /**
     * These four fields are set by FragmentMyZudao$$ViewBinder.bind and set back to null by its
     * unbind.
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
     * The adapter is created when the first page's response arrives, or on a later page if it is
     * still null, and it is built over list.
     */
    private MyZudaoOrderAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.layout_refresh_listview_yy, container, false);
        return v;
    }

    /**
     * list holds the rows now shown, in display order, and item clicks index into it by position.
     * page is the page number last requested, starting at 1.
     */
    private List<Motor> list = new ArrayList<>();
    private int page = 1;
    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from page 1, so the response replaces list rather
                // than adding to it.
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is increased before the fetch so that refreshSuccess and refreshFail see a
                // value above 1 and end the load-more animation. For example, from page 2 this
                // requests page 3.
                page++;
                getList(page);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, so the adapter must show list in the same order.
                // The detail screen receives the order's id, is_refund and status_content as
                // extras.
                Intent intent=new Intent(getMyActivity(), MyZuDaoDetailActivity.class);
                intent.putExtra("id",list.get(position).getId() );
                intent.putExtra("is_refund",list.get(position).getIs_refund() );
                intent.putExtra("status_content",list.get(position).getStatus_content() );

                startActivity(intent);
            }
        });


    }


    @OnClick(R.id.btn_agin)
    public void onViewClicked(View view) {
        // When util.check(view) is true, the method returns without reloading.
        if (util.check(view)) { return; }
        switch (view.getId()) {
            case R.id.btn_agin:
                // Retry reloads from page 1, and any response hides the no-network layout again.
                page = 1;
                getList(page);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen reloads from the first page.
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
     * Ends the running animation as failed, choosing by the page field: page 1 ends the refresh
     * and higher pages end the load-more. The null check covers a callback that arrives after
     * unbind has cleared the view.
     */
    public void refreshFail(){
        if(mLayoutBase !=null){
            if(page == 1){
                mLayoutBase.finishRefresh(false);
            }else{
                mLayoutBase.finishLoadMore(false);
            }
        }
    }

    /**
     * Makes the same choice as refreshFail but ends the animation as successful.
     */
    public void refreshSuccess(){
        if(mLayoutBase !=null){
            if(page == 1){
                mLayoutBase.finishRefresh();
            }else{
                mLayoutBase.finishLoadMore();
            }
        }
    }


    /**
     * The parameter page shadows the field. The callback's page-1 tests read this parameter, while
     * refreshFail and refreshSuccess read the field, which every caller sets to the same number
     * just before the call.
     */
    public void getList(final int page){
        Map<String,String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token",getAccessToken());
        // The page number is sent as decimal text, so page 3 becomes "3".
        map.put("page_num",page+"");

        PostFormBuilder builder = OkHttpUtils.post();
        // Tagging the request with this fragment lets OkHttpUtils cancel it by tag.
        builder.tag(this);
        builder.url(UriApi.rent_list);
        builder.params(map);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshFail();
               // A transport error replaces the list with the no-network layout, whose button
               // retries the load.
               re_no_net.setVisibility(View.VISIBLE);
                mLayoutBase.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                // apiCode and apiMsg are read only after getBaseJson has run on the response, and
                // baseJson is then parsed as the array of orders.
                String baseJson = getBaseJson(response);
                re_no_net.setVisibility(View.GONE);
                mLayoutBase.setVisibility(View.VISIBLE);

                // A code other than 200 leaves list and the adapter unchanged and only ends the
                // animation as failed.
                if (apiCode != 200){
                    showToast(apiMsg);
                    // 失败展示状态
                    refreshFail();

                }else {
                    // A first-page response replaces the rows. Clearing before parsing keeps old
                    // orders from appearing twice, and the notify keeps an existing adapter in
                    // step with the emptied list.
                    if(page == 1){
                        list.clear();
                        if(adapter !=null){
                            adapter.notifyDataSetChanged();
                        }
                    }
                    try {
                        // JSONException is thrown if baseJson is not an array, and getString below
                        // throws it for any missing required key. Either case goes to the catch,
                        // which only prints the stack trace.
                        JSONArray jsonArray = new JSONArray(baseJson);

                        // The page has rows, so the empty text is hidden and the animation is
                        // ended before the rows are added.
                        if(jsonArray !=null && jsonArray.length()>0 ){

                            tv_no_data.setVisibility(View.GONE);
                            // 成功时展示状态
                            refreshSuccess();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                Motor motor = new Motor();
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // Optional keys get defaults: a missing identity_type becomes
                                // "-1", and a missing is_refund, status_content, permanent or
                                // specific_location becomes an empty string.
                                if(jsonObject1.has("identity_type")){
                                    motor.setIdentity_type(jsonObject1.getString("identity_type"));
                                }else{
                                    motor.setIdentity_type("-1");
                                }
                                motor.setAddtime(jsonObject1.getString("addtime"));
                                motor.setId(jsonObject1.getString("id"));
                                motor.setCover_photo(jsonObject1.getString("cover_photo"));
                                motor.setDy_price(jsonObject1.getString("dy_price"));
                                motor.setStatus(jsonObject1.getString("status"));
                                motor.setDeposit(jsonObject1.getString("deposit"));
                                motor.setCar_information(jsonObject1.getString("car_information"));
                                motor.setCz_identification(jsonObject1.getString("cz_identification"));
                                motor.setRent_days(jsonObject1.getString("rent_days"));
                                motor.setTotal_days(jsonObject1.getString("total_days"));
                                motor.setTotal_money(jsonObject1.getString("total_money"));
                                motor.setUsername(jsonObject1.getString("username"));
                                motor.setAvatar_path(jsonObject1.getString("avatar_path"));

                                if(jsonObject1.has("is_refund")){
                                    motor.setIs_refund(jsonObject1.getString("is_refund"));
                                }else{
                                    motor.setIs_refund("");
                                }

                                if(jsonObject1.has("status_content")){
                                    motor.setStatus_content(jsonObject1.getString("status_content"));
                                }else{
                                    motor.setStatus_content("");
                                }
                                if(jsonObject1.has("permanent")){
                                    motor.setPermanent(jsonObject1.getString("permanent"));
                                }else{
                                    motor.setPermanent("");
                                }

                                if (jsonObject1.has("specific_location")){
                                    motor.setSpecific_location(jsonObject1.getString("specific_location"));
                                }else {
                                    motor.setSpecific_location("");

                                }
                                list.add(motor);
                            }
                            // The adapter is made on page 1, or on a later page if none exists
                            // yet, and then only notified.
                            if (page == 1 || adapter == null){
                                adapter = new MyZudaoOrderAdapter(list, getMyActivity());
                                listView.setAdapter(adapter);
                            }else {
                                adapter.notifyDataSetChanged();
                            }

                        }else {

                            // An empty reply on page 1 means there are no orders, so the empty
                            // text is shown and the refresh ends. On any page the load-more footer
                            // then switches to no more data, and on later pages this is the only
                            // call that ends the load-more.
                            if(page ==1){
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
     * Type "qx" asks the user to confirm a cancel and "del" asks to confirm a delete; any other
     * type leaves both labels at their initial values. Tapping OK calls UpList with the same type
     * and id and then closes the popup.
     */
    public void TipUp(final String type, final String id){

        String text ="";
        String sure ="";
        switch (type){
            case "qx": //取消
                text="确认取消?";
                sure ="确定";
                break;
            case "del": //删除
                text="确认删除?";
                sure ="确定";
                break;

        }

        final TipsPop pop = new TipsPop(getMyActivity(),text,"取消",sure );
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
     * type picks the endpoint: "qx" posts to cancel_zlmoto and "del" posts to delete_myzlist, each
     * with uid, token and the order id.
     */
    public void UpList(final String type, String id){
        String url ="";
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("id", id);
        map.put("token", getAccessToken());
        switch (type){
            case "qx": //取消
                url= UriApi.cancel_zlmoto;
                break;
            case "del": //删除
                url= UriApi.delete_myzlist;
                break;

        }


        PostFormBuilder builder = OkHttpUtils.post();
        builder.tag(this);
        builder.url(url );
        builder.params(map);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport error shows only a generic error toast and leaves the list
                // unchanged.
                showToastError();
            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                // The server's message is shown on both failure and success. On success, both
                // types reload from page 1 so the list shows the order's new state or its removal.
                if (apiCode != 200){
                    showToast(apiMsg);
                }else {
                    showToast(apiMsg);

                    if (type.equals("del")){
                        page = 1;
                        getList(page);
                    }else {
                        page = 1;
                        getList(page);
                    }
                }
            }
        });

    }




}
