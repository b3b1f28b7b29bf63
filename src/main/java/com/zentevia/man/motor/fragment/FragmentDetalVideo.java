/*
 * Shows a paged list of short-video posts for one vehicle model, loaded from the server, and opens
 * a detail screen when an item is tapped. initView builds the adapter, wires item clicks and sends
 * the first request, and the load-more listener advances page and requests again. getMyqData is
 * the one loader: it posts uid, token, page and model_id, then replaces the list for page 1 or
 * appends for later pages, and closes the load-more state. page is shared by the listener and the
 * callbacks, which step it back when a request fails or cannot be sent. model_id is read when the
 * first request goes out from initView, so setModel_id has to be called before that.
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

//车型详情 - 短视频
public class FragmentDetalVideo extends BaseFragment {



    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;
    @Bind(R.id.tv_tip)
    TextView tv_tip;

    private View view;
    /**
     * Page 1 replaces the list and higher pages append to it. The listener raises page before each
     * request, and the failure paths lower it again so it matches the last page that loaded.
     */
    private int page = 1;//页码

    /**
     * Sent as model_id with every request; only setModel_id changes it.
     */
    private String model_id="";//车型id

    private CarMyqAdapter myqAdapter;//列表适配器
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;//下拉刷新



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_deta_video,container,false);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        myqAdapter=new CarMyqAdapter(getMyActivity());
        myqAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent =new Intent(getMyActivity(), MoYouQdetailActivity_car.class);//详情页
                // The item is cast to CarYqBean.data for its id and to Serializable for the "bean"
                // extra, so each adapter item must be a serializable CarYqBean.data, or the cast
                // throws ClassCastException.
                intent.putExtra("id",((CarYqBean.data)myqAdapter.getItem(position)).id);

                intent.putExtra("bean", (Serializable) myqAdapter.getItem(position));

                startActivity(intent);
            }
        });

        rv_all.setAdapter(myqAdapter);

        // The first load runs with page still 1, so it fills the list and sets the empty tip.
        getMyqData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The step is taken before the request: after loading pages 1 and 2, a pull asks
                // for page 3, and if that fails page returns to 2.
                page=page+1;
                getMyqData();
            }
        });

    }


    public void setModel_id(String modelId){
        this.model_id=modelId;
    }


    @Override
    public void onPause() {
        super.onPause();

        //释放所有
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
        if(util.check(view))return ;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    //获取我的圈子列表
    public void getMyqData(){
        // Without login, no request is sent. A pending load-more is ended and its page step is
        // taken back.
        if (!isLogin()){
            showToast("请先登录");
            mLayoutBase.finishRefresh();
            if (page > 1) {
                page--;
                mLayoutBase.finishLoadMore(false);
            }
            return;
        }

        Map<String,String> map=new HashMap<String,String>();
        map.put("uid",getUid());
        map.put("token",getAccessToken());
        // The page goes out as a decimal string, for example page 3 becomes "3".
        map.put("page_num",""+page);//页码
        map.put("model_id",model_id);


        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.carcircle_videolist )
                .params(map)
                .build()
                .execute(new StringCallback(){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();

                        // Only pages above 1 are lowered, so a failed first load keeps page at 1,
                        // and the next pull asks for the page that failed again.
                        if(page>1)page=page-1;
                        mLayoutBase.finishLoadMore(false);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        // getBaseJson runs before apiCode and apiMsg are read below; those are
                        // inherited fields that this file never sets.
                        getBaseJson(response);

                        // Parsing is independent of apiCode, so myCarYqBean can be null even when
                        // apiCode is 200, and then the list is left unchanged.
                        CarYqBean myCarYqBean =getBaseJsonResult(response,CarYqBean.class);
                        if(apiCode==200){//成功

                            if (myCarYqBean!=null){//获取数据

                                if(page==1){//第一次进入


                                    // The list is cleared before the new data is set, so a reload
                                    // of page 1 does not duplicate rows.
                                    myqAdapter.clearData();//清空数据列表

                                    myqAdapter.setData(myCarYqBean.data);
                                    // The tip shows for both a null and an empty data list on page
                                    // 1.
                                    if(myCarYqBean.data==null||myCarYqBean.data.size()==0){//数据为空
                                        tv_tip.setVisibility(View.VISIBLE);
                                    }else{//有数据
                                        tv_tip.setVisibility(View.GONE);
                                    }

                                }else{//页码大于1
                                    // Later pages are appended and the adapter is then notified
                                    // explicitly.
                                    myqAdapter.addData(myCarYqBean.data);
                                    myqAdapter.notifyDataSetChanged();
                                }

                            }
                        }else{//error code
                            showToast(apiMsg);
                        }

                        // The load-more state is closed only for pages above 1. A non-null but
                        // empty data list still counts as returned data and ends with
                        // finishLoadMore, while a null bean or null data marks no more data.
                        if(page!=1){//拉去刷新

                            if (myCarYqBean!=null&&myCarYqBean.data!=null){//服务器返回数据

                                mLayoutBase.finishLoadMore();//完成此次正在刷新
                            }else{

                                mLayoutBase.finishLoadMoreWithNoMoreData();//没数据
                            }
                        }
                    }

                });
    }



}
