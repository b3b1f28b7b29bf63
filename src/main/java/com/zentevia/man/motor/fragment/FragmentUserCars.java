/*
 * Shows one user's cars as a paged list, identified by the uid handed in through setUid, and opens
 * a car's detail screen when a row is tapped. initView builds the adapter and loads page 1.
 * Pulling up raises page and calls getList again. Every response either replaces the list (page 1)
 * or appends to it (later pages). The page field is shared by the load-more listener and both
 * request callbacks, which keep it in step with what the adapter holds.
 */
package com.zentevia.man.motor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.CuZuDetailActivity;
import com.zentevia.man.motor.base.adapter.CuZuCarAdapter;
import com.zentevia.man.motor.base.bean.CuzuCarBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FragmentUserCars extends BaseFragment {
    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;

    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    /**
     * Page number sent as page_num. It starts at 1 and never drops below 1, because the error path
     * only decrements above 1.
     */
    private int page = 1;
    private CuZuCarAdapter myqAdapter;
    private View view;
    /**
     * Id of the user whose cars are listed, sent as "id". It stays empty unless setUid is called
     * before initView triggers the first getList.
     */
    private String uid = "";

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_car, container, false);
        return view;

    }

    @Override
    protected void initView(View view) {
        super.initView(view);



        // The adapter is created here and then read by the click listener and by both response
        // paths. Those later calls therefore depend on initView having run first.
        myqAdapter = new CuZuCarAdapter(getMyActivity());
        myqAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                Intent intent = new Intent(getMyActivity(), CuZuDetailActivity.class);
                // Only the item id carries data. The other extras are empty strings, so the detail
                // screen receives the keys without values.
                intent.putExtra("id", myqAdapter.getItem(position).id);
                intent.putExtra("juli", "");
                intent.putExtra("browsing_time", "");
                intent.putExtra("bvolume", "");
                intent.putExtra("status", "");
                intent.putExtra("addtime", "");
                intent.putExtra("cover_photo", "");
                startActivity(intent);
            }
        });


        rv_all.setAdapter(myqAdapter);

        // The first load runs with page still 1, so its response takes the replace branch.
        getList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is bumped before the request and rolled back in onError, so a failed
                // load-more retries that page on the next pull.
                page++;
                getList();

            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void setData() {
        super.setData();


    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({})
    public void onViewClicked(View view) {
        if (util.check(view)) {
            return;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * Posts the current page and the viewed user's id, with the caller's uid and token. The
     * request is tagged with this fragment, so OkHttpUtils can cancel it by tag. Both callbacks
     * rely on page still holding the value that was sent.
     */
    public void getList() {
        Map<String, String> map = new HashMap<>();

        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("page_num", "" + page);
        map.put("id", uid);
        PostFormBuilder post = OkHttpUtils.post();

        RequestCall build = post.tag(this)
                .url(UriApi.check_othervs)
                .params(map)
                .build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
                if (page > 1) {
                    page--;
                }
                mLayoutBase.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                // Called on the raw response before apiCode is tested below. apiCode is inherited
                // state.
                getBaseJson(response);
                CuzuCarBean baseJsonResult = getBaseJsonResult(response, CuzuCarBean.class);

                // The tip is decided here only from whether parsing succeeded. It is set again
                // below from the list size when the code is 200.
                if (page == 1) {
                    if (baseJsonResult == null) {
                        tv_tip.setVisibility(View.VISIBLE);
                    } else {
                        tv_tip.setVisibility(View.GONE);
                    }
                }

                if (apiCode == 200) {
                    if (baseJsonResult != null) {
                        if (page == 1) {
                            // Page 1 clears the adapter before filling it, so a reload never
                            // leaves rows from an earlier first page.
                            myqAdapter.clearData();
                            myqAdapter.setData(baseJsonResult.data);
                            if (baseJsonResult.data == null || baseJsonResult.data.size() == 0) {
                                tv_tip.setVisibility(View.VISIBLE);
                            } else {
                                tv_tip.setVisibility(View.GONE);
                            }
                        } else {
                            // Later pages append. Rows already shown stay, and the whole list is
                            // redrawn.
                            myqAdapter.addData(baseJsonResult.data);
                            myqAdapter.notifyDataSetChanged();
                        }
                    }
                }


                // The load-more indicator is only finished for pages after the first. A missing
                // result or missing data list is treated as the end, so further pull-ups stop.
                if (page != 1) {
                    if (baseJsonResult != null && baseJsonResult.data != null) {
                        mLayoutBase.finishLoadMore();
                    } else {
                        mLayoutBase.finishLoadMoreWithNoMoreData();
                    }
                }

            }
        });
    }
}
