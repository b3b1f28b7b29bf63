/*
 * Shows a rating summary and a paged list of reviews for one model, fetched from the
 * wordof_mouth_list endpoint. initView sets up the list and requests page 1, and the load-more
 * listener raises page and requests again. getInfo's callback either fills the score widgets and
 * replaces the list on page 1, or appends on later pages. page and model_id are shared by the
 * listener, the request and its callback. setModel_id has to run before initView, or the first
 * request goes out with the initial model_id.
 */
package com.zentevia.man.motor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.KouBeiActivity;
import com.zentevia.man.motor.base.adapter.KoubeiListAdapter;
import com.zentevia.man.motor.base.bean.KoubeiBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.BaseUtils;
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

public class FragmentDetalKouBei extends BaseFragment {


    private View view;

    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;

    @Bind(R.id.tv_fs)
    TextView tv_fs;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.ratingbar)
    RatingBar ratingbar;
    @Bind(R.id.progress1)
    ProgressBar progress1;
    @Bind(R.id.progress2)
    ProgressBar progress2;
    @Bind(R.id.progress3)
    ProgressBar progress3;
    @Bind(R.id.progress4)
    ProgressBar progress4;
    @Bind(R.id.progress5)
    ProgressBar progress5;


    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;

    private KoubeiListAdapter mAdapter;
    /**
     * Sent with every request; only setModel_id changes it.
     */
    private String model_id = "";

    /**
     * One-based; page 1 means a fresh load that also fills the rating header.
     */
    private int page = 1;

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_deta_kb, container, false);
        return view;
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);


        // The list measures its full content, has nested scrolling turned off, and treats adapter
        // changes as not altering its own size.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMyActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(linearLayoutManager);
        rv_all.setHasFixedSize(true);
        rv_all.setNestedScrollingEnabled(false);
        mAdapter = new KoubeiListAdapter(getMyActivity());
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The tapped review goes to KouBeiActivity under the key bean; the cast throws
                // ClassCastException if the item is not Serializable.
                Intent intent = new Intent(getMyActivity(),KouBeiActivity.class);
                intent.putExtra("bean",(Serializable)mAdapter.getItem(position));
                startActivity(intent);
            }
        });
        rv_all.setAdapter(mAdapter);
        getInfo();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number is raised before the request and is rolled back on error, so
                // a failed load-more retries that page next time.
                page++;
                getInfo();
            }
        });

    }

    @Override
    protected void setData() {
        super.setData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public FragmentDetalKouBei() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @OnClick({})
    public void onViewClicked(View view) {
        if(util.check(view)){
            return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Posts uid, token, page_num and model_id as strings. The request is tagged with this fragment
     * so OkHttpUtils can cancel it by tag.
     */
    public void getInfo() {


        Map<String, String> map = new HashMap<>();

        map.put("uid", getUid());
        map.put("token", getAccessToken());

        map.put("page_num", "" + page);
        map.put("model_id", model_id);


        String url = UriApi.wordof_mouth_list;

        OkHttpUtils.post().tag(this).url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                    hiddenLoading();
                // Page is lowered only when it is above 1, so a failed first load stays on page 1;
                // either way the footer closes as failed.
                if (page > 1) {
                    page--;
                }
                mLayoutBase.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // The footer closes as successful before the body is checked, so a non-200 or
                // unparsable reply still ends the load-more.
                mLayoutBase.finishLoadMore(true);
                hiddenLoading();
                String json = getBaseJson(response);
                final KoubeiBean infoBean = getBaseJsonResult(json, KoubeiBean.class);

                // Unless the bean parsed and apiCode is 200, the screen and the list stay
                // unchanged.
                if (infoBean != null && apiCode == 200) {
                    if (page == 1) {

                        // The overall score is the mean of the five category scores. For example,
                        // 8, 9, 7, 8 and 8 sum to 40 and give 8.0, so the bar gets 4.0 stars and
                        // tv_fs shows 8.0.
                        float fs = (infoBean.pingfen.wg+infoBean.pingfen.dl+infoBean.pingfen.ck
                                +infoBean.pingfen.zl+infoBean.pingfen.ss)/5.0f;

                        BaseUtils.LogData(fs+"  ____float");

                        ratingbar.setStar(fs/2);
                        tv_fs.setText(""+fs);
                        tv_count.setText(infoBean.pingfen.zs+"条评分");
                        // Each bar gets its score times ten, truncated by the cast: 8 gives 80,
                        // and 7.25 gives 72.
                        progress1.setProgress((int) (infoBean.pingfen.wg*10));
                        progress2.setProgress((int) (infoBean.pingfen.dl*10));
                        progress3.setProgress((int) (infoBean.pingfen.ck*10));
                        progress4.setProgress((int) (infoBean.pingfen.zl*10));
                        progress5.setProgress((int) (infoBean.pingfen.ss*10));

                        // Clearing first keeps a reload from showing rows of earlier pages.
                        mAdapter.clearData();
                        mAdapter.setData(infoBean.oblist);
                    } else {
                        // Later pages go after the rows already shown, and then the whole list
                        // redraws.
                        mAdapter.addData(infoBean.oblist);
                        mAdapter.notifyDataSetChanged();
                    }

                }

            }
        });
    }

}
