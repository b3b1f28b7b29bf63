/*
 * Shows a paged, pull-to-refresh list of nearby posts fetched from nearby_motorcycle with the
 * stored position. The field page tracks the last requested page: refresh and setData reset it to
 * 1, and load-more increments it. getList clears the shared list only for page 1 and appends
 * otherwise. refreshFail and refreshSuccess close either the refresh spinner or the load-more
 * spinner depending on that field. A delete confirmed through TipUp calls delete_motorcycle and,
 * on success, reloads from page 1.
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
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.MolvDetailActivity;
import com.zentevia.man.motor.adapter.MolvListAdapter;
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

/**
 * 摩旅: paged list of moto-travel posts, the third page of FragmentZuche (its field molv).
 * MolvListAdapter deletes my own posts through TipUp("del", id).
 */
public class FragmentMolv extends BaseFragment {
    private SmartRefreshLayout mLayoutBase;
    private ListView listView;
    private TextView tv_no_data;
    private MolvListAdapter adapter;
    /**
     * This single list instance is the one the adapter is built over; it is cleared and appended
     * to in place and must not be replaced, or the adapter would keep showing the old one.
     */
    private List<Motor> list = new ArrayList<>();
    /**
     * 1-based page of the last request; it also decides which spinner refreshFail and
     * refreshSuccess finish.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_molv, container, false);
    }

    @Override
    protected void initView(View view) {
        mLayoutBase = (SmartRefreshLayout) view.findViewById(R.id.mLayoutBase);
        listView = (ListView) view.findViewById(R.id.listView);
        tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);
    }

    @Override
    protected void setListener() {
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-down restarts at page 1, which makes getList clear the list before adding.
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request, and onError steps it back if the load
                // fails.
                page++;
                getList(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getMyActivity(), MolvDetailActivity.class);
                // Position i indexes list directly, since the adapter shows this same list.
                intent.putExtra("id", list.get(i).getId());
                intent.putExtra("from", "fujin");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setData() {
        // The first load also starts at page 1.
        page = 1;
        getList(page);
    }

    /**
     * The parameter page shadows the field: it is the page this request asked for, while
     * FragmentMolv.this.page may have moved on by the time the reply arrives.
     */
    public void getList(final int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("page_num", page + "");
        params.put("lng", getMyLng());
        params.put("lat", getMyLat());
        OkHttpUtils.post().tag(this).url(UriApi.nearby_motorcycle).params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshFail();
                        // A failed load-more takes its page step back, so the next pull retries it.
                        if (page > 1 && FragmentMolv.this.page == page) {
                            // Example: the field is at 3 and the load of page 3 fails, so the
                            // field drops to 2 and the next load-more asks for 3 again. If a
                            // refresh reset the field to 1 in the meantime, the equality check
                            // leaves it alone.
                            FragmentMolv.this.page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String baseJson = getBaseJson(response);
                        // A non-200 apiCode shows the server message and stops the spinner without
                        // touching the list.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            refreshFail();
                            return;
                        }
                        // Only the first page replaces the list; later pages append to it.
                        if (page == 1) {
                            list.clear();
                        }
                        try {
                            JSONArray jsonArray = new JSONArray(baseJson);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Motor motor = new Motor();
                                List<String> imgs = new ArrayList<>();
                                // mo_photo must be an array; a missing one throws and aborts the
                                // rest of this page, though items already added stay in the list.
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
                                motor.setStatus_content(jsonObject.getString("differ_day"));
                                motor.setStart_locatoon(jsonObject.getString("start_locatoon"));
                                motor.setTerminal_location(jsonObject.getString("terminal_location"));
                                motor.setDe_time(jsonObject.getString("de_time"));
                                // optString gives an empty string when cz_identification is
                                // absent, so this is the one field that may be missing without
                                // aborting the parse.
                                motor.setCz_identification(jsonObject.optString("cz_identification"));
                                motor.setList(imgs);
                                list.add(motor);
                            }
                            refreshSuccess();
                            // An empty page tells the layout there is no more data to load.
                            if (jsonArray.length() == 0) {
                                mLayoutBase.finishLoadMoreWithNoMoreData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            refreshFail();
                        }
                        // The empty-state text follows the list after every reply that passed the
                        // apiCode check, including one whose parse failed.
                        tv_no_data.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        // The adapter is created on the first reply and only notified on later
                        // ones.
                        if (adapter == null) {
                            adapter = new MolvListAdapter(list, getMyActivity());
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Confirmation before deleting one of my posts; type "del" is the only one the list sends.
     */
    public void TipUp(final String type, final String id) {
        // Only the OK button is wired here; what the other button does is left to TipsPop.
        final TipsPop tipsPop = new TipsPop(getMyActivity(), "确认删除?", "取消", "确定");
        tipsPop.showPopupWindow();
        tipsPop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any type other than del just closes the popup.
                if (type.equals("del")) {
                    delete(id);
                }
                tipsPop.dismiss();
            }
        });
    }

    private void delete(String id) {
        OkHttpUtils.post().tag(this).url(UriApi.delete_motorcycle)
                .addParams("uid", getUid())
                .addParams("id", id)
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                        showToast(apiMsg);
                        // The server message is shown either way, and on success the list reloads
                        // from page 1, which clears it first.
                        if (apiCode == 200) {
                            page = 1;
                            getList(page);
                        }
                    }
                });
    }

    private void refreshFail() {
        // Chooses by the field page, so a reply while page is above 1 closes the load-more spinner
        // and a page-1 reply closes the refresh spinner.
        if (page == 1) {
            mLayoutBase.finishRefresh(false);
        } else {
            mLayoutBase.finishLoadMore(false);
        }
    }

    private void refreshSuccess() {
        if (page == 1) {
            mLayoutBase.finishRefresh();
        } else {
            mLayoutBase.finishLoadMore();
        }
    }
}
