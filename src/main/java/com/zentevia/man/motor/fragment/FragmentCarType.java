/*
 * Loads two lists and merges them into one adapter list: the hot block from one request and the
 * brand list from another. The brand list gets header rows inserted, and the hot block is kept as
 * item 0. Both requests are asynchronous and may answer in either order. Each answer calls
 * showData, which pushes the same allList to the adapter.
 */
package com.zentevia.man.motor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.CarSearchActivity;
import com.zentevia.man.motor.base.adapter.AllCarTypeAdapter;
import com.zentevia.man.motor.base.bean.AllCarTypeBean;
import com.zentevia.man.motor.myView.MySideIndexBarOnly;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.UriApi;
import com.zaaach.citypicker.util.ScreenUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import okhttp3.Call;

/**
 * 车型 tab of MainActivity: the model encyclopedia. A top block of hot brands, hot models and
 * price shortcuts, then every brand grouped by initial letter with a side letter bar; brands open
 * PinPaiDetailActivity, the search box opens CarSearchActivity.
 */
public class FragmentCarType extends BaseFragment {
    private RecyclerView rv_all;
    private LinearLayoutManager layoutManager;
    private AllCarTypeAdapter adapter;
    private AllCarTypeBean.data.CarHotBean hotBean;
    /**
     * allList is cleared and refilled rather than replaced, so the reference given to the adapter
     * at construction remains the same object.
     */
    private List<AllCarTypeBean.data> allList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_type, container, false);
    }

    @Override
    protected void initView(View view) {
        rv_all = (RecyclerView) view.findViewById(R.id.rv_all);
        layoutManager = new LinearLayoutManager(getContext());
        rv_all.setLayoutManager(layoutManager);
        adapter = new AllCarTypeAdapter(getContext(), allList);
        adapter.setLayoutManager(layoutManager);
        rv_all.setAdapter(adapter);
        MySideIndexBarOnly mSideIndexBar = (MySideIndexBarOnly) view.findViewById(R.id.cp_side_index_bar);
        TextView mTextDialog = (TextView) view.findViewById(R.id.cp_overlay);
        mSideIndexBar.setNavigationBarHeight(ScreenUtil.getNavigationBarHeight(getContext()));
        mSideIndexBar.setOverlayTextView(mTextDialog)
                .setOnIndexChangedListener(new MySideIndexBarOnly.OnIndexTouchedChangedListener() {
                    @Override
                    public void onIndexChanged(String letter, int position) {
                        // Each letter touch on the side bar is passed to the adapter with the
                        // letter and its index; the adapter does the scrolling.
                        adapter.scrollToSection(letter, position);
                    }
                });
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(CarSearchActivity.class);
            }
        });
    }

    @Override
    protected void setData() {
        // The two requests are independent. A failure of one leaves the other's data on screen,
        // and only a failure of getAll shows an error toast.
        getHot();
        getAll();
    }

    /**
     * Hot brands and hot models for the top block; data is {model_homepage_data[],
     * vehicle_homepage_data[]}.
     */
    private void getHot() {
        OkHttpUtils.post().tag(this).url(UriApi.homepage_car)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AllCarTypeBean.data.CarHotBean bean = getJsonResult(response, AllCarTypeBean.data.CarHotBean.class);
                        // The hot block is stored only when apiCode is 200 and the body has
                        // parsed; otherwise the top block keeps its previous state and no message
                        // is shown.
                        if (apiCode == 200 && bean != null) {
                            // Missing lists are replaced by empty ones, so later code can iterate
                            // over them without null checks.
                            if (bean.model_homepage_data == null) {
                                bean.model_homepage_data = new ArrayList<>();
                            }
                            if (bean.vehicle_homepage_data == null) {
                                bean.vehicle_homepage_data = new ArrayList<>();
                            }
                            hotBean = bean;
                            showData();
                        }
                    }
                });
    }

    private void getAll() {
        OkHttpUtils.post().tag(this).url(UriApi.vehicle_listad)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AllCarTypeBean bean = getBaseJsonResult(response, AllCarTypeBean.class);
                        if (bean != null && bean.code == 200 && bean.data != null) {
                            // Same grouping as CarSelectActivity: a header row before the first
                            // brand of each letter.
                            List<String> letters = new ArrayList<>();
                            // Example: the initials [A, A, B] give the header order A, B, because
                            // the LinkedHashSet keeps first-seen order and drops repeats.
                            for (AllCarTypeBean.data d : bean.data) {
                                letters.add(d.ter);
                            }
                            List<AllCarTypeBean.data> brands = new ArrayList<>(bean.data);
                            for (String abc : new LinkedHashSet<>(letters)) {
                                // Each letter scans the growing list, inserts a header at the
                                // first brand with that initial, and stops. Example: A1, A2, B1
                                // becomes hA, A1, A2, hB, B1. Headers never match a later letter
                                // because their ter is left unset.
                                for (int j = 0; j < brands.size(); j++) {
                                    if (abc != null && abc.equals(brands.get(j).ter)) {
                                        AllCarTypeBean.data header = new AllCarTypeBean.data();
                                        header.abc = abc;
                                        brands.add(j, header);
                                        break;
                                    }
                                }
                            }
                            // allList is rebuilt from the brands alone, so a hot row already at
                            // index 0 is dropped here and put back by showData.
                            allList.clear();
                            allList.addAll(brands);
                            showData();
                        } else if (bean != null) {
                            // A parsed body with a non-200 code shows the server message; a body
                            // that does not parse shows nothing.
                            showToast(bean.msg);
                        }
                    }
                });
    }

    /**
     * Puts the hot block (when loaded) at position 0, the only place the adapter shows it.
     */
    private void showData() {
        // The hot row is added only when none is at index 0, so calls from both callbacks, in
        // either order, leave at most one hot row. An existing hot row keeps the hotBean it was
        // built with, even if a later hot response arrives.
        if (hotBean != null && (allList.isEmpty() || allList.get(0).carHotBean == null)) {
            AllCarTypeBean.data top = new AllCarTypeBean.data();
            top.carHotBean = hotBean;
            allList.add(0, top);
        }
        // The adapter is refreshed on every call, including when only one of the two lists has
        // arrived.
        adapter.updateData(allList);
    }
}
