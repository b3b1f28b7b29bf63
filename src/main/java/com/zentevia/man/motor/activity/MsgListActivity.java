/*
 * Lists messages in two modes chosen by the from extra. With from empty, it pages system messages
 * from UriApi.system_push: page 1 reloads on each onStart and pull-to-refresh, and load-more adds
 * the next page. With from set, it shows notices, either parsed from the data extra (from =
 * "md_note") or fetched from UriApi.carousel_notice, and load-more only reports no more data. Both
 * modes fill the shared list, create MsgListAdapter once and then only notify it, and finish the
 * refresh layout through refreshSuccess and refreshFail, which pick header or footer by the page
 * field. Tapping a system message, or a notice of type "2" or "3", opens MsgDetailActivity.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.MsgListAdapter;
import com.zentevia.man.motor.entity.MsgBean;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgListActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    /**
     * Shared by every load: page-1 and notice loads clear it, and later pages append to it.
     * ListView positions index straight into it.
     */
    private List<MsgBean> list = new ArrayList<>();
    /**
     * Created on the first load that returns items, with mode "sys" or "note" from whichever
     * loader ran; later loads only call notifyDataSetChanged.
     */
    private MsgListAdapter adapter;
    //uid : 用户id
    //token :用户的登录令牌
    //page_num : 页码

    @Bind(R.id.listView)
    ListView listView;//消息列表
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;

    /**
     * Current system-message page, starting at 1. Load-more increments it before requesting, and a
     * failed request rolls it back. In notice mode it stays 1, so refreshSuccess and refreshFail
     * always finish the refresh header there.
     */
    private int page = 1;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;

    /**
     * Starts as the empty string and is replaced in initView by the intent extra, which may be
     * null. TextUtils.isEmpty treats null and empty alike as system-message mode.
     */
    private String from="";//来源，为空时是系统消息

    /**
     * Stays empty unless from is "md_note", in which case it holds the data extra. An empty value
     * makes getNoteList fetch from the server instead.
     */
    private String noteData="";//公文数据

    @Override
    protected void onStart() {
        super.onStart();
      // Runs each time the activity becomes visible, for example after returning from
      // MsgDetailActivity. page is reset first so that getList's page-1 branch clears the old
      // list.
      if (TextUtils.isEmpty(from)) {
          page = 1;
          getList(page);
      }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("系统消息");
        from = getIntent().getStringExtra("from");
        page = 1;

        // Example: from = "md_note" with a data extra parses that JSON locally. from = "md_note"
        // without data, or any other non-empty from, leaves noteData empty, so getNoteList fetches
        // notices from the server.
        if (!TextUtils.isEmpty(from)) {
            if (from.equals("md_note")) {
                noteData = getIntent().getStringExtra("data");
            }

            getNoteList(noteData);
            tv_all_title.setText("滚动消息");
            // setDivider resets the divider height to the drawable's own, so the dimension-based
            // height must be applied after it. ColorDrawable(0) makes the gap transparent.
            listView.setDivider(new ColorDrawable(0));

            listView.setDividerHeight((int) getResources().getDimension(R.dimen.main_pading));
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_agin})
    public void onViewClicked(View view) {
        // A true result from util.check drops the click before the id switch.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_agin:
                // Retry reloads system messages from page 1, or the notices for a notice list.
                page = 1;
                if (TextUtils.isEmpty(from)) {
                    getList(page);
                } else {
                    getNoteList(noteData);
                }
                break;
        }
    }

    @Override
    protected void setListener() {
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh: system mode resets page to 1 and reloads. Notice mode re-parses
                // noteData for "md_note" and refetches with an empty json for any other source.
                if (TextUtils.isEmpty(from)) {
                    page = 1;
                    getList(page);
                }else{
                    if (from.equals("md_note")) {
                        getNoteList(noteData);
                    }else{
                        getNoteList("");
                    }

                }
            }
        });

        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more only pages system messages. page is incremented before the request,
                // e.g. from 2 to 3, and getList rolls it back if the request fails.
                if (TextUtils.isEmpty(from)) {
                    page++;
                    getList(page);
                }else{
                    mLayoutBase.finishLoadMoreWithNoMoreData();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In system mode every item opens the detail with only its id, which
                // MsgDetailActivity loads through getInfo. In notice mode only msg_type "2" or "3"
                // opens it, with from = "note" so the detail uses getNoteInfo; taps on other types
                // do nothing.
                if (TextUtils.isEmpty(from)) {
                    Intent intent = new Intent(MsgListActivity.this, MsgDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                }else{
                    if (list.get(position).getMsg_type().equals("2") || list.get(position).getMsg_type().equals("3")) {
                        Intent intent = new Intent(MsgListActivity.this, MsgDetailActivity.class);
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("from", "note");
                        startActivity(intent);
                    }

                }

            }
        });
    }

    @Override
    protected void setData() {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    //消息列表
    public void getList(final int page) {
        // The callback captures the page parameter, which can differ from the field if another
        // load starts meanwhile. refreshFail and refreshSuccess read the field.
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.system_push)
                .addParams("page_num", page + "")
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        re_no_net.setVisibility(View.VISIBLE);
                        mLayoutBase.setVisibility(View.VISIBLE);
                        // refreshFail runs before the rollback, so a failed page 2 still finishes
                        // the load-more footer; reversing the order would finish the refresh
                        // header instead. The rollback lets the next load-more retry the same
                        // page: a failed page 3 sets page back to 2, and the next load-more asks
                        // for 3 again.
                        refreshFail();
                        if (page > 1) {
                            MsgListActivity.this.page = page - 1;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // getBaseJson runs before apiCode is checked. Any reply that reaches this
                        // callback hides the no-network panel, whatever its code.
                        String json = getBaseJson(response);
                        mLayoutBase.setVisibility(View.VISIBLE);
                        re_no_net.setVisibility(View.GONE);
                        // A non-200 code fails the refresh only on page 1, and in every case marks
                        // the footer as having no more data.
                        if (apiCode != 200) {
                            if (page == 1) {
                                refreshFail();
                            }
                            mLayoutBase.finishLoadMoreWithNoMoreData();
                        } else {
                            // Page 1 replaces the list: it is cleared and the adapter notified
                            // before parsing, so stale rows go even if the reply holds no items.
                            if (page == 1) {
                                list.clear();
                                if (adapter != null){
                                    adapter.notifyDataSetChanged();
                                }

                            }
                            refreshSuccess();

                            try {
                                JSONArray array = new JSONArray(json);
                                if (array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        // getString throws JSONException on a missing key, which
                                        // stops the loop. Items added before that stay in list,
                                        // but the adapter is neither notified nor created for
                                        // them.
                                        JSONObject object = array.getJSONObject(i);
                                        String msgId = object.getString("id");
                                        String title = object.getString("title");
                                        String content = object.getString("content");
                                        String time = object.getString("time");
                                        String is_browse = object.getString("is_browse");
                                        MsgBean bean = new MsgBean();
                                        bean.setId(msgId);
                                        bean.setTitle(title);
                                        bean.setContent(content);
                                        bean.setTime(time);
                                        bean.setIs_browse(is_browse);
                                        list.add(bean);
                                    }

                                    if (adapter == null) {
                                        adapter = new MsgListAdapter(list, MsgListActivity.this,"sys");
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty page 1 shows a toast and calls refreshFail after
                                    // refreshSuccess has already run; an empty later page only
                                    // stops load-more.
                                    if (page == 1) {
                                        showToast("暂无消息");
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

    //跑马灯数据，json 为空时从服务器获取
    public void getNoteList(String json) {
        // An empty or null json means no local data, so the notices come from
        // UriApi.carousel_notice with type "2". Otherwise json is parsed as a JSON array straight
        // away.
        if (TextUtils.isEmpty(json)) {
            OkHttpUtils.post()
                    .tag(this)
                    .url(UriApi.carousel_notice)
                    .addParams("uid", getUid())
                    .addParams("token", getAccessToken())
                    .addParams("type", "2")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            re_no_net.setVisibility(View.VISIBLE);
                            mLayoutBase.setVisibility(View.VISIBLE);
                            refreshFail();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            String json = getBaseJson(response);
                            mLayoutBase.setVisibility(View.VISIBLE);
                            re_no_net.setVisibility(View.GONE);
                            if (apiCode != 200) {
                                refreshFail();
                            } else {

                                refreshSuccess();
                                // Each successful fetch replaces the whole list, since notices are
                                // not paged.
                                list.clear();
                                if (adapter != null){
                                    adapter.notifyDataSetChanged();
                                }

                                try {
                                    JSONArray array = new JSONArray(json);
                                    if (array.length() > 0) {
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object = array.getJSONObject(i);
                                            String msgId = object.getString("id");
                                            String title = object.getString("title");
                                            String content = object.getString("content");
                                            String time = object.getString("addtime");
                                            String type = object.getString("type");
                                            MsgBean bean = new MsgBean();
                                            bean.setId(msgId);
                                            bean.setTitle(title);
                                            bean.setContent(content);
                                            bean.setTime(time);
                                            bean.setMsg_type(type);
                                            // is_browse is not read from the reply; every notice
                                            // is given "1".
                                            bean.setIs_browse("1");
                                            list.add(bean);
                                        }

                                        if (adapter == null) {
                                            adapter = new MsgListAdapter(list, MsgListActivity.this,"note");
                                            listView.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        showToast("暂无信息");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                    });
        }else{
            // Local data: the id comes from the xq_id key rather than id. The list is cleared
            // before parsing, but the adapter is only notified or created if items follow.
            list.clear();
            refreshSuccess();
            try {
                JSONArray array = new JSONArray(json);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String id = object.getString("xq_id");
                        String title = object.getString("title");
                        String content = object.getString("content");
                        String time = object.getString("addtime");
                        String type = object.getString("type");
                        MsgBean bean = new MsgBean();
                        bean.setId(id);
                        bean.setTitle(title);
                        bean.setContent(content);
                        bean.setTime(time);
                        bean.setMsg_type(type);
                        bean.setIs_browse("1");
                        list.add(bean);
                    }

                    if (adapter == null) {
                        adapter = new MsgListAdapter(list, MsgListActivity.this,"note");
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast("暂无信息");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新失败
     */
    public void refreshFail() {
        // The null check covers a callback that arrives after the view binder's unbind has cleared
        // mLayoutBase. Page 1 ends the pull-to-refresh header and other pages end the load-more
        // footer, both flagged as failed.
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishLoadMore(false);
            }
        }
    }

    /**
     * 刷新成功
     */
    public void refreshSuccess() {
        // Mirror of refreshFail for success: page 1 finishes the refresh header, and later pages
        // finish load-more.
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh();
            } else {
                mLayoutBase.finishLoadMore();
            }
        }
    }

}
