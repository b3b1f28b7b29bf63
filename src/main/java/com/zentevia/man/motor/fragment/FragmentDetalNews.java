/*
 * Shows a paged list of car circle posts for one model, fetched from the carcirclelist endpoint,
 * and stops any playing videos when the fragment pauses. initView creates the adapter and asks for
 * page 1, and the load-more listener raises page and asks again. getMyqData's callback replaces
 * the list on page 1, appends on later pages and closes the load-more footer. The request needs a
 * login, and without one no call is made. page and model_id are the state shared by the listener,
 * the request and the callback.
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

import cn.jzvd.JZVideoPlayer;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.MoYouQdetailActivity_car;
import com.zentevia.man.motor.base.adapter.CarMyqAdapter;
import com.zentevia.man.motor.base.bean.CarYqBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FragmentDetalNews extends BaseFragment {


    private View view;

    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;

    @Bind(R.id.tv_tip)
    TextView tv_tip;


    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;

    /**
     * Rows here are CarYqBean.data items, and the click handler casts to that type.
     */
    private CarMyqAdapter myqAdapter;

    private String model_id = "";

    private int page = 1;

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_deta_news, container, false);
        return view;
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);
        myqAdapter = new CarMyqAdapter(getMyActivity());
        // A tap opens MoYouQdetailActivity_car with the post's id and the whole item under bean;
        // the item must be Serializable for the cast to succeed.
        myqAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(getMyActivity(), MoYouQdetailActivity_car.class);
                intent.putExtra("id", ((CarYqBean.data) myqAdapter.getItem(position)).id);
                intent.putExtra("bean", (Serializable) myqAdapter.getItem(position));
                startActivity(intent);
            }
        });
        rv_all.setAdapter(myqAdapter);
        getMyqData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                getMyqData();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every video player, so no clip keeps playing after the fragment
        // leaves the screen.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void setData() {
        super.setData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public FragmentDetalNews() {
        // Required empty public constructor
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

    public void getMyqData() {
        // With no login no request is sent. A load-more started here is ended and its page step
        // is taken back.
        if (!isLogin()) {
            showToast("请先登录");
            // The refresh indicator is closed here in every case.
            mLayoutBase.finishRefresh();
            if (page > 1) {
                page--;
                mLayoutBase.finishLoadMore(false);
            }
            return;
        }
        Map<String, String> map = new HashMap<>();

        map.put("uid", getUid());
        map.put("token", getAccessToken());

        map.put("page_num", "" + page);
        map.put("model_id", model_id);


        String url = UriApi.carcirclelist;

        OkHttpUtils.post().tag(this).url(url).params(map).build().execute(new StringCallback() {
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
                // The value returned by getBaseJson is dropped, and the bean is parsed from the
                // raw response; apiCode and apiMsg are read below.
                getBaseJson(response);
                final CarYqBean infoBean = getBaseJsonResult(response, CarYqBean.class);

                // A non-200 code shows apiMsg and leaves the list as it is, and a null bean with
                // code 200 changes nothing either.
                if (apiCode == 200) {
                    if (infoBean != null) {
                        if (page == 1) {
                            myqAdapter.clearData();
                            myqAdapter.setData(infoBean.data);

                            // The empty tip appears only after a first-page load with no rows,
                            // whether data is null or empty.
                            if (infoBean.data==null||infoBean.data.size()==0) {
                                tv_tip.setVisibility(View.VISIBLE);
                            } else {
                                tv_tip.setVisibility(View.GONE);
                            }

                        } else {
                            myqAdapter.addData(infoBean.data);
                            myqAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    showToast(apiMsg);
                }
                // Only load-more pages close the footer here. A null bean or null data marks it as
                // having no more data. An empty but non-null list, say page 3 returning zero rows,
                // closes it normally, so further load-more is still possible.
                if (page != 1) {
                    if (infoBean == null || infoBean.data == null) {
                        mLayoutBase.finishLoadMoreWithNoMoreData();

                    } else {
                        mLayoutBase.finishLoadMore();
                    }
                }

            }
        });
    }

}
