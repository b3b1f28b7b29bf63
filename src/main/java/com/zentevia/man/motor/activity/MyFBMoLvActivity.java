/*
 * Shows a paged list of Motor items fetched for the current user from
 * UriApi.access_mymotorcyclelist in a ListView, and lets a row be cancelled or deleted. onStart
 * and pull-to-refresh load page 1, and load-more advances page. getList parses each JSON item into
 * a Motor and appends it to the shared list, which the adapter displays. A network failure swaps
 * the refresh layout for the re_no_net view, and refreshFail and refreshSuccess close the matching
 * indicator based on the page field. TipUp asks for confirmation, and UpList posts the cancel or
 * delete and then reloads page 1.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.myMolvListAdapter;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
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

/*
*   我发布的摩旅
* */

public class MyFBMoLvActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;

    /**
     * Built by the callback on page 1, or whenever it is still null, over list; the adapter and
     * the row clicks both read list.
     */
    private myMolvListAdapter adapter;
    /**
     * Holds every loaded row across pages: page 1 clears it and later pages append. The same
     * instance is handed to each new adapter.
     */
    private List<Motor> list= new ArrayList<>();

    /**
     * One-based page that the listeners advance or reset; refreshFail steps it back after a failed
     * later page.
     */
    private int page=1;


    @Override
    protected void onStart() {
        super.onStart();
        // The list is reloaded each time the activity becomes visible. After returning from a
        // detail screen the list is reloaded from page 1.
        page = 1;
        getList(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fbzl);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("我发布的摩旅");

    }


    @Override
    protected void setListener() {
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                // A refresh restarts from page 1, which clears list in the callback before the new
                // rows are added.
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request and is rolled back on failure.
                page++;
                getList(page);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the row position and indexes list directly, because the adapter is built
                // over list.
                Intent intent=new Intent(MyFBMoLvActivity.this,MolvDetailActivity.class);
                intent.putExtra("id",list.get(i).getId());
                intent.putExtra("from","my");
                startActivity(intent);
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // A true result from util.check drops the click.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    /**
     * Inside the callbacks, page means this parameter, captured when the request is made, while
     * refreshFail and refreshSuccess read the page field; every caller here passes the field's
     * current value.
     */
    public void getList(int page){
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        // page_num is the parameter as decimal text; page 3 is sent as "3".
        params.put("page_num", page + "");

        ((PostFormBuilder) OkHttpUtils.post().tag(this).url(UriApi.access_mymotorcyclelist)).params(params).build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, final Exception e, int id) {
                                 // refreshFail closes the open indicator as failed and, after a
                                 // later page, moves the page field back by one.
                                 refreshFail();
                                 // The no-network view replaces the whole refresh layout until a
                                 // later reply swaps them back.
                                 re_no_net.setVisibility(View.VISIBLE);
                                 mLayoutBase.setVisibility(View.GONE);
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 // The returned string is the payload parsed as a JSON array
                                 // below; apiCode and apiMsg are read after this call.
                                 String baseJson = getBaseJson(response);
                                 re_no_net.setVisibility(View.GONE);
                                 mLayoutBase.setVisibility(View.VISIBLE);
                                 // A non-200 reply shows apiMsg and fails the indicator, and list
                                 // stays as it was.
                                 if (apiCode != 200) {
                                     showToast(apiMsg);
                                     refreshFail();
                                 } else {

                                     // Page 1 empties list and tells the current adapter at once,
                                     // so the old rows are gone even if parsing then fails.
                                     if (page == 1) {
                                         list.clear();
                                         if (adapter != null) {
                                             adapter.notifyDataSetChanged();
                                         }
                                     }

                                     try {
                                         JSONArray jsonArray = new JSONArray(baseJson);
                                         // refreshSuccess runs before the rows are added; it only
                                         // closes the indicator.
                                         if (jsonArray.length() > 0) {
                                             tv_no_data.setVisibility(View.GONE);
                                             refreshSuccess();
                                             for (int i = 0; i < jsonArray.length(); i++) {
                                                 Motor motor = new Motor();
                                                 JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                 List<String> imgs = new ArrayList<>();
                                                 // getJSONArray and getString throw JSONException on
                                                 // a missing key, which ends the whole loop in the
                                                 // catch below. Items parsed before it stay in list,
                                                 // but the adapter update below is skipped.
                                                 JSONArray mo_photo = jsonObject.getJSONArray("mo_photo");
                                                 for (int j = 0; j < mo_photo.length(); j++) {
                                                     imgs.add(mo_photo.getString(j));
                                                 }
                                                 motor.setOrder_number(jsonObject.getString("order_number"));
                                                 motor.setUsername(jsonObject.getString("username"));
                                                 motor.setId(jsonObject.getString("id"));
                                                 motor.setUid(jsonObject.getString("uid"));
                                                 motor.setAvatar_path(jsonObject.getString("avatar_path"));
                                                 motor.setRequirement(jsonObject.getString("requirement"));
                                                 motor.setStatus(jsonObject.getString("status"));
                                                 // The status_content field is filled from the
                                                 // reply's differ_day key.
                                                 motor.setStatus_content(jsonObject.getString("differ_day"));
                                                 motor.setStart_locatoon(jsonObject.getString("start_locatoon"));
                                                 motor.setTerminal_location(jsonObject.getString("terminal_location"));
                                                 motor.setAddtime(jsonObject.getString("addtime"));
                                                 motor.setDe_time(jsonObject.getString("de_time"));

                                                 motor.setList(imgs);
                                                 list.add(motor);
                                             }
                                             if (page == 1 || adapter == null) {
                                                 // On page 1 a new adapter is built over the same
                                                 // list; later pages reuse it. A later page arriving
                                                 // while adapter is still null also builds it.
                                                 adapter = new myMolvListAdapter(list, MyFBMoLvActivity.this);
                                                 listView.setAdapter(adapter);
                                             } else {
                                                 adapter.notifyDataSetChanged();
                                             }
                                         } else {
                                             // An empty array on page 1 shows the empty-state text
                                             // and fails the refresh without moving page. On any
                                             // page, load-more is then marked as having no more
                                             // data. An empty later page keeps the advanced value,
                                             // so page stays at 3.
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

                         }
                );
    }

    /**
     * Opens a confirmation popup whose header text depends on type, "qx" or "del". Confirming
     * calls UpList with the same type and id and then dismisses the popup. Any other type leaves
     * the header and button label at their initial values.
     */
    public void TipUp(final String type, final String id){
        String head="";
        String btn_ok="";
        switch (type){
            case "qx":
                head="确认取消?";
                btn_ok="确定";
                break;
            case "del":
                head="确认删除?";
                btn_ok="确定";
                break;
        }

        final TipsPop tipsPop= new TipsPop(this,head,"取消",btn_ok);
        tipsPop.showPopupWindow();
        tipsPop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // UpList runs first, so its request is already sent when the popup closes.
                UpList(type,id);
                tipsPop.dismiss();
            }
        });


    }

    /**
     * Posts uid, id and token to the cancel or delete endpoint chosen by type. Errors show a
     * generic toast; any reply shows apiMsg, and only a 200 reply reloads the list.
     */
    public void UpList(final String type, String id){
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", getUid());
        params.put("id", id);
        params.put("token", getAccessToken());
        String url="";
        switch (type){
            case "qx":
                url= UriApi.cancel_lease;
                break;
            case "del":
                url=UriApi.delete_motorcycle;
                break;
        }

        ((PostFormBuilder) OkHttpUtils.post().tag(this).url(url)).params(params).build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, final Exception e, int id) {
                                 showToastError();
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 getBaseJson(response);
                                 if (apiCode != 200) {
                                     showToast(apiMsg);
                                 } else {
                                     showToast(apiMsg);
                                     // Both branches reset the page field and reload page 1.
                                     page = 1;
                                     if(type.equals("del")){
                                         getList(1);
                                     }else{
                                         getList(1);
                                     }
                                 }
                             }

                         }
                );
    }

    /**
     * Closes the refresh as failed on page 1. Otherwise it fails load-more and decrements page, so
     * a failed page 4 leaves page at 3 and the next load-more requests 4 again.
     */
    public void refreshFail() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishLoadMore(false);
                page--;
            }
        }
    }

    /**
     * Closes the refresh on page 1 and load-more otherwise, without changing page.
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
}
