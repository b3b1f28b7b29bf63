/*
 * Shows a paged list of comment notifications from the server: pull-to-refresh loads page 1 and
 * load-more loads the next page. initView asks for page 1, and setListener wires refresh,
 * load-more, tap and long-press. getList posts the request, and its callback fills the shared list
 * and adapter, then ends the animation through refreshFail or refreshSuccess. Those two choose
 * between refresh and load-more from the page field, which the listeners, the retry button and the
 * callbacks all share. A long press asks for confirmation, then deletes the item on the server and
 * from the list.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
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
import com.zentevia.man.motor.adapter.commentNoteAdapter;
import com.zentevia.man.motor.entity.MsgBean;
import com.zentevia.man.motor.mydialog.TipsPop;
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

public class CommentNoteListActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Backing rows for the adapter: a page-1 result replaces them and later pages append, so a
     * list index matches the row used by tap, long-press and delete.
     */
    private List<MsgBean> list = new ArrayList<>();
    /**
     * Page last asked for, starting at 1; refreshFail and refreshSuccess read it to decide whether
     * a refresh or a load-more is being closed.
     */
    private int page = 1;
    /**
     * Stays null until the first non-empty response creates it.
     */
    private commentNoteAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentnote_list);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {

        // A non-empty push_type extra makes back open MainActivity; otherwise the activity just
        // finishes. The back icon in onViewClicked makes the same check.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
            showActivity(MainActivity.class);
        } else {
            finish();
        }

    }

    @Override
    protected void initView(View parentView) {
        tv_all_title.setText("留言通知");
        getList(page);
    }

    @Override
    protected void setListener() {
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page first makes the callback clear the list and close the refresh
                // rather than a load-more.
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed load-more steps it back so the
                // same page is requested again.
                page++;
                getList(page);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the car id and cover photo come from the tapped item; the other extras are
                // sent as empty strings.
                Intent intent = new Intent(CommentNoteListActivity.this, CuZuDetailActivity.class);
                intent.putExtra("id", list.get(position).getCar_id());
                intent.putExtra("juli", "");
                intent.putExtra("browsing_time", "");
                intent.putExtra("bvolume", "");
                intent.putExtra("status", "");
                intent.putExtra("addtime", "");
                intent.putExtra("cover_photo", list.get(position).getCover_photo());
                startActivity(intent);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the ordinary item click does not fire
                // as well.
                setDel(list.get(position).getId(), position);
                return true;
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.btn_agin})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                if (!TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
                    showActivity(MainActivity.class);
                } else {
                    finish();
                }
                break;
            case R.id.btn_agin:
                // Retry starts over from page 1, the same path as pull-to-refresh.
                page = 1;
                getList(page);
                break;

        }
    }

    /**
     * The parameter hides the page field: the callbacks test the requested page, while refreshFail
     * and refreshSuccess read the field, which the caller has already set to the same value.
     */
    public void getList(final int page) {
        OkHttpUtils.post().tag(this)
                .url(UriApi.access_mycommentlist)
                .addParams("page_num", page + "")
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network error the no-network panel is shown over a visible layout,
                        // whatever page was asked for.
                        re_no_net.setVisibility(View.VISIBLE);
                        mLayoutBase.setVisibility(View.VISIBLE);
                        refreshFail();
                        // A failed later page steps the field back. For example, a failed page 3
                        // sets it to 2, so the next load-more asks for page 3 again. Page 1 stays
                        // as it is.
                        if (page > 1) {
                            CommentNoteListActivity.this.page = page - 1;
                        }
                    }

                    @Override
                    public void onResponse(String strJson, int i) {
                        // The returned string is parsed below as the JSON array of notifications;
                        // apiCode and apiMsg are read after this call.
                        String resultJson = getBaseJson(strJson);
                        mLayoutBase.setVisibility(View.VISIBLE);
                        re_no_net.setVisibility(View.GONE);
                        // A non-200 code shows the server message, fails a pending refresh and
                        // ends paging.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            // Only a page-1 request closes the refresh here;
                            // finishLoadMoreWithNoMoreData below ends a load-more in either case.
                            if (page == 1) {
                                refreshFail();
                            }
                            mLayoutBase.finishLoadMoreWithNoMoreData();
                        } else {
                            if (page == 1) {
                                // A page-1 response replaces the old rows rather than adding to
                                // them, and the adapter is told at once in case the new page is
                                // empty.
                                list.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            refreshSuccess();
                            try {
                                JSONArray jsonArray = new JSONArray(resultJson);
                                if (jsonArray.length() > 0) {
                                    tv_no_data.setVisibility(View.GONE);
                                    // Each object needs all ten keys, because getString throws on
                                    // a missing one; the JSONException skips the rest of the array
                                    // and is only printed.
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                                        MsgBean bean = new MsgBean();
                                        bean.setId(jsonObject.getString("id"));
                                        bean.setFrom_uid(jsonObject.getString("from_uid"));
                                        bean.setUsername(jsonObject.getString("username"));
                                        bean.setAvatar_path(jsonObject.getString("avatar_path"));
                                        bean.setContent(jsonObject.getString("content"));
                                        bean.setAddtime(jsonObject.getString("addtime"));
                                        bean.setC_type(jsonObject.getString("c_type"));
                                        bean.setComment_id(jsonObject.getString("comment_id"));
                                        bean.setCar_id(jsonObject.getString("car_id"));
                                        bean.setCover_photo(jsonObject.getString("cover_photo"));

                                        list.add(bean);
                                    }
                                    // The adapter is built around this list on the first non-empty
                                    // page; later pages only notify it.
                                    if (adapter == null) {
                                        adapter = new commentNoteAdapter(list, CommentNoteListActivity.this);
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty page 1 shows the no-data text, while an empty later
                                    // page only means paging has reached its end.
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
                });

    }

    /**
     * The confirmation popup continues to postDel only from its OK button, passing the item's
     * server id and its list position.
     */
    public void setDel(final String id, final int pos) {
        final TipsPop pop = new TipsPop(CommentNoteListActivity.this, "确认删除这条通知？", "取消", "确定");
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                postDel(id, pos);
            }
        });
    }


    /**
     * The row to remove is found by pos, the position captured at long-press time, so it must
     * still point at the same row when the response arrives.
     */
    public void postDel(final String id, final int pos) {
        OkHttpUtils.post().tag(this)
                .url(UriApi.delete_comment_tz)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String strJson, int id) {
                        getBaseJson(strJson);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);
                            // The adapter exists here because the long-pressed row came from a
                            // filled list.
                            list.remove(pos);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Marks as failed whichever animation the page field implies, refresh for page 1 and load-more
     * otherwise; nothing happens when the layout field is null.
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
     * Same choice as refreshFail, but closes the animation as successful.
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

    @Override
    protected void setData() {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
