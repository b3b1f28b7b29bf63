/*
 * Shows the current user's single registered car in a card and lets the user remove that
 * registration or start one. getInfo posts uid, token and h_uid, all taken from the current user,
 * to the car endpoint. On success pauseData fills the card and stores the record id in the id
 * field, which delete later sends. The button opens a delete confirmation when isMdDriver is true,
 * and otherwise a registration popup that leads to InfoRenZActivity. Pull-to-refresh calls getInfo
 * again, and load-more finishes at once with no more data because there is only one record.
 */
package com.zentevia.man.motor.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.InfoRenZActivity;
import com.zentevia.man.motor.mydialog.RegDriverPop;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMyModiCar extends BaseFragment {


    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.tv_cp)
    TextView tv_cp;
    @Bind(R.id.ll_car)
    LinearLayout ll_car;
    @Bind(R.id.tv_xh)
    TextView tv_xh;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.iv_pic)
    ImageView iv_pic;
    /**
     * Nothing in this class changes page, so it stays 1 and the refresh helpers always end the
     * refresh, never load-more.
     */
    private int page = 1;
    /**
     * The car record id from the last successful getInfo. It stays empty until then, and delete
     * refuses to run while it is empty.
     */
    private String id = "";
    @Bind(R.id.btn_ok)
    Button btn_ok;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_md_car, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Drivers see the "delete" label; otherwise the layout's own label stays.
        if (isMdDriver()) {
            btn_ok.setText("删除");
        }
        // The card is loaded once when the view is set up, and pull-to-refresh loads it again.
        getInfo();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getInfo();
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // There is only one record, so load-more ends at once with no more data instead of
                // making a request.
                mLayoutBase.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.btn_ok:
                if (isMdDriver()) {//已注册为司机
                    // Confirming runs delete and then dismisses the popup; cancel leaves the
                    // registration unchanged.
                    final TipsPop pop = new TipsPop(getMyActivity(), "一旦删除您将不是顺风车司机,需要重新注册,确定删除？", "取消", "确定");
                    pop.showPopupWindow();
                    pop.setOkClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delete();
                            pop.dismiss();
                        }
                    });
                } else {
                    showRegDriverPop();
                }
                break;
        }
    }

    public void showRegDriverPop() {
        // In a city that is not open, only a toast is shown. Otherwise the popup's confirm
        // dismisses it and opens the identity-verification screen.
        if (!isOpenCity()) {
            showToast("当前城市暂未开放，敬请期待！");
            return;
        }
        final RegDriverPop pop = new RegDriverPop(getMyActivity());
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                showActivity(InfoRenZActivity.class);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setData() {
        super.setData();
    }

    private void getInfo() {
        OkHttpUtils.post().tag(this).url(UriApi.hmsh)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("h_uid", getUid())
                .build().execute(new StringCallback() {
            // A network failure ends the refresh as failed.
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshFail();
            }

            @Override
            public void onResponse(String response, int id) {
                String json = getBaseJson(response);
                // A non-200 code hides the car card, shows the server message and ends the refresh
                // as failed.
                if (apiCode != 200) {
                    showToast(apiMsg);
                    refreshFail();
                    ll_car.setVisibility(View.GONE);
                    return;
                }
                ll_car.setVisibility(View.VISIBLE);
                refreshSuccess();
                pauseData(json);
            }
        });
    }

    public void pauseData(String json) {
        try {
            // Keys are read in order, and a missing one throws JSONException, which is only
            // logged. Because id is read first, it can be stored even if a later key such as
            // car_photo is missing, while the card stays partly filled.
            JSONObject object = new JSONObject(json);
            id = object.getString("id");
            tv_cp.setText(object.getString("car_number"));
            // Brand and model are joined by one space, for example brand "X" and model "Y" shows
            // "X Y".
            tv_xh.setText(object.getString("car_brand") + " " + object.getString("car_model"));
            tv_time.setText(object.getString("date_boarding") + "上牌");
            BaseUtils.setRoundPic(object.getString("car_photo"), getMyActivity(), iv_pic, 0, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void refreshFail() {
        if (mLayoutBase == null) return;
        if (page == 1) {
            mLayoutBase.finishRefresh(false);
        } else {
            mLayoutBase.finishLoadMore(false);
        }
    }

    public void refreshSuccess() {
        if (mLayoutBase == null) return;
        if (page == 1) {
            mLayoutBase.finishRefresh();
        } else {
            mLayoutBase.finishLoadMore();
        }
    }

    public void delete() {
        // Without a loaded record id, no request is sent and the user is told the record does not
        // exist.
        if (TextUtils.isEmpty(id)) {
            showToast("信息不存在");
            return;
        }
        final Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("mid", id);
        map.put("token", getAccessToken());
        OkHttpUtils.post().tag(this).url(UriApi.delete_hm).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The loading indicator is hidden on both the error and the response
                        // paths.
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        getBaseJson(response);
                        if (apiCode == 200) {
                            // On success the stored "is_mdsj" value is emptied, the button is
                            // relabelled for registering, and getInfo runs again so the card
                            // reflects the deletion.
                            SharedPut("is_mdsj", "");
                            btn_ok.setText("点击注册顺丰摩托");
                            getInfo();
                        }
                        // The server message is shown for both success and failure codes.
                        showToast(apiMsg);
                    }
                });
    }


}
