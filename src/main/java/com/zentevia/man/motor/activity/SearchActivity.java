/*
 * Runs a keyword search for motor listings and shows the results in a list or a grid, with both
 * views backed by one shared list of Motor entries. A keyboard search action or the search button
 * sets page back to 1, stores the trimmed text in content and calls getList. Pull-to-refresh and
 * load-more reuse that stored text, with page reset or advanced. getList posts the page, keyword,
 * user credentials and location to the search endpoint. Its callback parses the JSON array into
 * Motor objects, replacing the list on page 1 or appending to it, and ends the refresh layout's
 * refresh or load-more state.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.FujinMotorAdapter;
import com.zentevia.man.motor.adapter.FujinMotorGvAdapter;
import com.zentevia.man.motor.entity.Motor;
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
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {


    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.ll_pl)
    LinearLayout ll_pl;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.grid_view)
    GridView grid_view;
    @Bind(R.id.iv_pl)
    ImageView iv_pl;
    @Bind(R.id.et_search)
    EditText et_search;
    private FujinMotorAdapter adapter;
    private FujinMotorGvAdapter gv_adapter;
    /**
     * Next page to request, where 1 means a fresh search; refreshFail and refreshSuccess also read
     * it to choose between ending a refresh and ending a load-more.
     */
    private int page = 1;
    /**
     * True while the list view is showing and false for the grid; it starts false, so the first
     * tap on ll_pl switches to the list.
     */
    private boolean isList = false;
    /**
     * Both adapters are built over this same instance, so clearing or appending here changes both
     * views once they are notified.
     */
    private List<Motor> list = new ArrayList<>();
    /**
     * Last submitted search text; refresh and load-more reuse it instead of reading et_search, so
     * typed but unsubmitted text does not change paging.
     */
    private String content = "";

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onStart() {
        super.onStart();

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
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void setListener() {
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh starts over from page 1 with the stored keyword, which
                // replaces the whole result list.
                page = 1;
                getList(page, content);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request and rolled back if the request fails; an empty
                // page leaves page one past the last loaded page.
                page++;
                getList(page, content);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, which holds because both adapters are built over
                // list; the grid handler below passes the same extras.
                Intent intent = new Intent(SearchActivity.this, CuZuDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("juli", list.get(position).getKilometers());
                intent.putExtra("browsing_time", list.get(position).getBrowsing_time());
                intent.putExtra("bvolume", list.get(position).getBvolume());
                intent.putExtra("status", list.get(position).getStatus());
                intent.putExtra("addtime", list.get(position).getAddtime());
                intent.putExtra("cover_photo", list.get(position).getCover_photo());
                startActivity(intent);
            }
        });

        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this, CuZuDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("juli", list.get(position).getKilometers());
                intent.putExtra("browsing_time", list.get(position).getBrowsing_time());
                intent.putExtra("bvolume", list.get(position).getBvolume());
                intent.putExtra("status", list.get(position).getStatus());
                intent.putExtra("addtime", list.get(position).getAddtime());
                intent.putExtra("cover_photo", list.get(position).getCover_photo());
                startActivity(intent);
            }
        });
        ll_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with isList false, a tap sets it true, shows pl_gv, makes the list
                // visible and hides the grid; the next tap reverses each step.
                if (isList) {
                    isList = false;
                    iv_pl.setImageDrawable(getResources().getDrawable(R.drawable.pl_list));
                    listView.setVisibility(View.GONE);
                    grid_view.setVisibility(View.VISIBLE);
                } else {
                    isList = true;
                    iv_pl.setImageDrawable(getResources().getDrawable(R.drawable.pl_gv));
                    listView.setVisibility(View.VISIBLE);
                    grid_view.setVisibility(View.GONE);
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false leaves every other
                // action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    BaseUtils.closeInputMethod(SearchActivity.this, et_search);
                    page = 1;
                    content = et_search.getText().toString().trim();
                    getList(page, content);
                    return true;
                }
                return false;
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_serach})
    public void onViewClicked(View view) {
        // When util.check(view) returns true, the click is ignored entirely.
        if (util.check(view))
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_serach:
                // Same sequence as the keyboard search action: hide the keyboard, reset page and
                // store the trimmed text before requesting.
                BaseUtils.closeInputMethod(SearchActivity.this, et_search);
                page = 1;
                content = et_search.getText().toString().trim();
                getList(page, content);
                break;
        }
    }

    /**
     * The page parameter shadows the field; the callbacks compare the two so they can tell whether
     * this request is still the latest page.
     */
    public void getList(final int page, String searchText) {
        // With empty text nothing is sent, and refreshFail ends whichever indicator the current
        // page field selects, so a refresh before any search just stops.
        if (TextUtils.isEmpty(searchText)) {
            refreshFail();
            showToast("搜索内容不能为空");
            return;
        }
        // Every parameter is sent as a string; for example, page 3 becomes "3" by concatenation.
        OkHttpUtils.post().tag(this)
                .url(UriApi.search_moto)
                .addParams("page_num", "" + page)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("keyword", searchText)
                .addParams("lng", getMyLng())
                .addParams("lat", getMyLat())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshFail();
                // Rolls back only if no other request has moved the field. Example: load-more
                // moves page from 2 to 3 and the request fails, so page goes back to 2; if a new
                // search had reset page to 1 meanwhile, 1 differs from 3 and page is left alone.
                if (page > 1 && SearchActivity.this.page == page) SearchActivity.this.page = page - 1;
            }

            @Override
            public void onResponse(String response, int id) {
                // The value returned here is parsed as a JSON array below; any apiCode other than
                // 200 counts as failure and uses the same rollback as onError.
                String resultJson = getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                    refreshFail();
                    if (page > 1 && SearchActivity.this.page == page) SearchActivity.this.page = page - 1;
                    return;
                }
                // Page 1 empties the list before parsing, so a new search never appends to old
                // results. The adapters are notified at once, so the views show the empty list
                // even if the response turns out empty. adapter and gv_adapter are always assigned
                // together, so checking one covers both.
                if (page == 1) {
                    list.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        gv_adapter.notifyDataSetChanged();
                    }
                }
                try {
                    JSONArray jsonArray = new JSONArray(resultJson);
                    if (jsonArray.length() > 0) {
                        // The indicator is ended before the entries are parsed, so a parse error
                        // inside the loop does not leave it spinning.
                        refreshSuccess();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Motor entity = new Motor();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // identity_type, status, permanent, zl_identification and
                            // cz_identification are optional and default to "-1", "2", "" and "".
                            // Every other key is read with getString, which throws JSONException
                            // when it is missing. That stops the loop with the earlier entries
                            // already in list, and the adapters are neither rebuilt nor notified.
                            if (jsonObject.has("identity_type")) {
                                entity.setIdentity_type(jsonObject.getString("identity_type"));
                            } else {
                                entity.setIdentity_type("-1");
                            }
                            entity.setAddtime(jsonObject.getString("addtime"));
                            entity.setKilometers(jsonObject.getString("kilometers"));
                            entity.setId(jsonObject.getString("id"));
                            entity.setUid(jsonObject.getString("uid"));
                            entity.setUsername(jsonObject.getString("username"));
                            entity.setAvatar_path(jsonObject.getString("avatar_path"));
                            entity.setCover_photo(jsonObject.getString("cover_photo"));
                            entity.setDy_price(jsonObject.getString("dy_price"));
                            if (jsonObject.has("status")) {
                                entity.setStatus(jsonObject.getString("status"));
                            } else {
                                entity.setStatus("2");
                            }
                            entity.setSpecific_location(jsonObject.getString("specific_location"));
                            entity.setDeposit(jsonObject.getString("deposit"));
                            entity.setBvolume(jsonObject.getString("bvolume"));
                            entity.setLng(jsonObject.getString("lng"));
                            entity.setLat(jsonObject.getString("lat"));
                            if (jsonObject.has("permanent")) {
                                entity.setPermanent(jsonObject.getString("permanent"));
                            } else {
                                entity.setPermanent("");
                            }
                            if (jsonObject.has("zl_identification")) {
                                entity.setZl_identification(jsonObject.getString("zl_identification"));
                            } else {
                                entity.setZl_identification("");
                            }
                            if (jsonObject.has("cz_identification")) {
                                entity.setCz_identification(jsonObject.getString("cz_identification"));
                            } else {
                                entity.setCz_identification("");
                            }
                            entity.setBrowsing_time(jsonObject.getString("browsing_time"));
                            entity.setCar_information(jsonObject.getString("car_information"));
                            list.add(entity);
                        }
                        // Page 1, or any page arriving before adapters exist, builds new adapters
                        // over the list; later pages otherwise only notify.
                        if (page == 1 || adapter == null) {
                            adapter = new FujinMotorAdapter(list, SearchActivity.this);
                            listView.setAdapter(adapter);
                            gv_adapter = new FujinMotorGvAdapter(list, SearchActivity.this);
                            grid_view.setAdapter(gv_adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                            gv_adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty array ends paging on any page. On page 1 it also shows a toast
                        // and ends the refresh as failed.
                        if (page == 1) {
                            showToast("暂无数据");
                            refreshFail();
                        }
                        mLayoutBase.finishLoadMoreWithNoMoreData();
                    }
                } catch (JSONException e) {
                    // The exception is only printed; no refresh-state call is made on this path.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the field, not the request's page. Example: a failed request for page 3 while the
     * field is 3 calls finishLoadMore(false). The null check covers calls made before the views
     * are bound.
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
     * Same choice as refreshFail: page 1 ends the refresh, and any later page ends the load-more,
     * both reported as successful.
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
