/*
 * Lists the user's emergency contacts from the emergency_contact_list endpoint and lets one be
 * deleted after a confirmation popup. getList clears the list on every response before refilling
 * it. It is called from onStart, setData, pull-to-refresh and after a successful delete. The
 * contact list is not paged, so load-more closes at once with the no-more-data state. The confirm
 * button opens AddContactActivity.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.ContactAdapter;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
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

public class MyContactActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView listView;

    private ContactAdapter adapter;

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;


    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;

    private List<Motor> list = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();

        // Both onStart and setData call getList. Each response clears the list before refilling
        // it, so two overlapping loads leave one copy of each contact.
        getList();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //    加载布局文件
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contact);
    }

    //    初始化视图
    @Override
    protected void initView(View view) {

        tv_all_title.setText("紧急联系人");
        BaseUtils.setLinearMargin(this, mLayoutBase, 0, 0, 0, 66);

    }

    //    设置点击监听事件
    @Override
    protected void setListener() {


        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList();
            }
        });

        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Contacts arrive in one response, so load-more sends nothing and just ends with
                // the no-more-data state.
                mLayoutBase.finishLoadMoreWithNoMoreData();
            }
        });
    }

    //    设置资源数据
    @Override
    protected void setData() {

        getList();
    }

    @OnClick({R.id.iv_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                showActivity(AddContactActivity.class);
                break;
        }
    }


    public void getList() {

        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        OkHttpUtils.post().tag(this).url(UriApi.emergency_contact_list)
                .params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        refreshFail();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        s = getBaseJson(s);

                        // A non-200 code also empties the list, so stale contacts do not stay on
                        // screen after a failed reload.
                        if (apiCode != 200) {
                            refreshFail();
                            list.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            showToast(apiMsg);
                        } else {
                            refreshSuccess();
                            list.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            try {
                                // On success the body from getBaseJson is parsed as a JSON array.
                                // Each element needs id, urgent_username, urgent_phone and
                                // urgent_relationship, and a missing key throws JSONException,
                                // which is caught below.
                                JSONArray jsonArray = new JSONArray(s);
                                if (jsonArray.length() > 0) {
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        Motor motor = new Motor();
                                        JSONObject object = jsonArray.getJSONObject(j);
                                        motor.setId(object.getString("id"));
                                        motor.setUsername(object.getString("urgent_username"));
                                        motor.setContact(object.getString("urgent_phone"));
                                        motor.setStatus(object.getString("urgent_relationship"));
                                        list.add(motor);
                                    }
                                    // The adapter is created once around the list field and then
                                    // reused, since later loads refill that same list.
                                    if (adapter == null) {
                                        adapter = new ContactAdapter(list, MyContactActivity.this);
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty array leaves the already cleared list empty and
                                    // shows a no-data toast.
                                    showToast("暂无数据");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }


    /**
     * Only the type "del" is handled, and it fills in the confirmation text and button label for a
     * delete prompt. The OK click sends the request through UpList and closes the popup.
     */
    public void TipUp(final String type, final String id) {

        String content = "";
        String content_ok = "";
        switch (type) {
            case "del":
                content = "确认删除?";
                content_ok = "删除";
                break;
        }
        final TipsPop pop = new TipsPop(this, content, "取消", content_ok);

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
     * Posts uid, id and token to the URL chosen by type, with "del" the only case. The server
     * message is shown either way, but only a 200 code triggers getList, so the deleted contact
     * drops out of the reloaded list.
     */
    public void UpList(String type, String id) {

        Map<String, String> map = new HashMap<>();

        map.put("uid", getUid());
        map.put("id", id);
        map.put("token", getAccessToken());
        String url = "";
        switch (type) {
            case "del":
                url = UriApi.delete_emergency_contact;
                break;
        }
        OkHttpUtils.post().tag(this).url(url)
                .params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        s = getBaseJson(s);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);
                            getList();
                        }
                    }
                });
    }




    /**
     * There is no paging here, so only the refresh indicator is closed: as failed here, and as
     * successful in refreshSuccess.
     */
    public void refreshFail() {
        if (mLayoutBase != null) {
            mLayoutBase.finishRefresh(false);
        }
    }

    public void refreshSuccess() {
        if (mLayoutBase != null) {
            mLayoutBase.finishRefresh();
        }
    }

}
