/*
 * Shows another user's posts as a paged list for the user set through setUid. It opens a post's
 * detail screen with the whole item attached. initView builds the adapter and requests page 1.
 * Pull-up raises page and requests again, and each response replaces or appends rows depending on
 * page. Every request needs a logged-in user. Videos are released whenever the fragment pauses.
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FragmentUserMyq extends BaseFragment {
    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;

    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    /**
     * Current page sent as page_num. It is raised by onLoadMore and lowered only from values above
     * 1, so it stays at 1 or more.
     */
    private int page = 1;
    private CarMyqAdapter myqAdapter;
    private View view;
    /**
     * Id of the user whose posts are listed, sent as to_uid. It must be set before initView,
     * because the first request is made there.
     */
    private String uid = "";

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_myq, container, false);
        return view;

    }

    @Override
    protected void initView(View view) {
        super.initView(view);



        myqAdapter = new CarMyqAdapter(getMyActivity());
        // Called before the adapter is attached, so every row is built with that setting already
        // in place.
        myqAdapter.setShowGz(false);
        myqAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                Intent intent = new Intent(getMyActivity(), MoYouQdetailActivity_car.class);
                intent.putExtra("id", myqAdapter.getItem(position).id);
                // The tapped item itself goes into the intent under "bean", next to its id. The
                // detail screen therefore gets the data without refetching it.
                intent.putExtra("bean", myqAdapter.getItem(position));

                startActivity(intent);
            }
        });


        rv_all.setAdapter(myqAdapter);


        // The initial request runs with page 1 and fills the list through the replace branch.
        getMyqData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request and undone on error, so a failed page is
                // requested again next time.
                page++;
                getMyqData();

            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every video player when the fragment pauses, so playback started from the list
        // stops once the fragment leaves the foreground.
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
     * Tags the request with this fragment and posts the page, the viewer's uid and token, and the
     * viewed user's id. The callbacks use page to tell a first load from a load-more.
     */
    public void getMyqData() {
        // Without a login nothing is requested; a pull-up is ended too and its page step is taken
        // back.
        if (!isLogin()) {
            showToast("请先登录");
            mLayoutBase.finishRefresh();
            if (page > 1) {
                page--;
                mLayoutBase.finishLoadMore(false);
            }
            return;
        }

        Map<String, String> map = new HashMap<>();

        // uid here is the signed-in user's id from getUid(). The field uid is the viewed user and
        // goes into to_uid.
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("page_num", "" + page);
        map.put("to_uid",uid);
        PostFormBuilder post = OkHttpUtils.post();

        RequestCall build = post.tag(this)
                .url(UriApi.mydnlistother)
                .params(map)
                .build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Rolls back a load-more step. For example, a failed page 2 leaves page at 1, so
                // the next pull requests page 2 again. The pull-up is then marked as failed.
                hiddenLoading();
                if (page > 1) {
                    page--;
                }
                mLayoutBase.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                // Run on the response before apiCode, an inherited field, is tested below.
                getBaseJson(response);
                CarYqBean baseJsonResult = getBaseJsonResult(response, CarYqBean.class);

                // For the first page, a response that cannot be parsed shows the tip. The apiCode
                // branch below can set the tip again.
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
                            // Clearing first makes page 1 a full replacement of the rows.
                            myqAdapter.clearData();
                            myqAdapter.setData(baseJsonResult.data);
                            if (baseJsonResult.data == null || baseJsonResult.data.size() == 0) {
                                tv_tip.setVisibility(View.VISIBLE);
                            } else {
                                tv_tip.setVisibility(View.GONE);
                            }
                        } else {
                            // Later pages are added after the existing rows, followed by a full
                            // redraw.
                            myqAdapter.addData(baseJsonResult.data);
                            myqAdapter.notifyDataSetChanged();
                        }
                    }
                }


                // The first page never touches the load-more indicator. For later pages, a null
                // result or null data list ends loading with no more data.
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
