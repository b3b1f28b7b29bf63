/*
 * Brand picker list. initView requests the brand list with uid and token. On a code 200 reply it
 * collects each item's ter letter in first-seen order without duplicates, inserts a header item
 * carrying that letter before the first item of each letter, and shows the merged list. A side
 * letter index scrolls the list to a section. The "from" extra is handed to the adapter, and
 * onStart closes the screen whenever the "add_pk_finish" preference holds a non-empty value.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.AllCarTypeAdapter;
import com.zentevia.man.motor.base.bean.AllCarTypeBean;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.myView.MySideIndexBarOnly;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.SharedPreferencesUtils;
import com.zentevia.man.motor.util.UriApi;
import com.zaaach.citypicker.util.ScreenUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CarSelectActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;
    LinearLayoutManager layoutManager;
    /**
     * Distinct ter letters in the order they first appear in the server list.
     */
    private List<String> ABCList = new ArrayList<String>();
    /**
     * Replaced by the server list, then grown in place by the header items showData inserts.
     */
    private List<AllCarTypeBean.data> allList = new ArrayList<AllCarTypeBean.data>();
    private AllCarTypeAdapter adapter;
    private String from;

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so a non-empty stored value closes this screen whenever it
        // returns to the foreground.
        if (!isEmpty((String) SharedPreferencesUtils.getParam(this, "add_pk_finish", ""))) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_select);
    }

    @Override
    protected void initView(View v) {
        from = getIntent().getStringExtra("from");
        tv_all_title.setText("选择品牌");
        layoutManager = new LinearLayoutManager(this);
        rv_all.setLayoutManager(layoutManager);

        getAll();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setData() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Example: items [A1, A2, B3] with ABCList [A, B] become [A-header, A1, A2, B-header, B3].
     * Only the first item of each letter gets a header, so a letter whose items are not contiguous
     * gets one header ahead of its first run. Items with a null ter are skipped.
     */
    private void showData() {
        for (int i = 0; i < ABCList.size(); i++) {
            String abc = ABCList.get(i);
            for (int j = 0; j < allList.size(); j++) {
                AllCarTypeBean.data ter = allList.get(j);
                if (ter.ter != null && ter.ter.equals(abc)) {
                    AllCarTypeBean.data abcCar = new AllCarTypeBean.data();
                    abcCar.abc = abc;
                    // The break is needed: the insert shifts the matched item to j+1, so
                    // continuing would match it again and insert headers without end.
                    allList.add(j, abcCar);
                    break;
                }
            }
        }

        adapter = new AllCarTypeAdapter(this, allList);
        adapter.setFrom(from);
        // The adapter receives the layout manager, which scrollToSection can use to move the list.
        adapter.setLayoutManager(layoutManager);
        rv_all.setAdapter(adapter);
        // The index bar and overlay are looked up directly rather than bound.
        MySideIndexBarOnly mSideIndexBar = (MySideIndexBarOnly) findViewById(R.id.cp_side_index_bar);
        TextView mTextDialog = (TextView) findViewById(R.id.cp_overlay);
        mSideIndexBar.setNavigationBarHeight(ScreenUtil.getNavigationBarHeight(this));//设置偏移量
        mSideIndexBar.setOverlayTextView(mTextDialog)
                .setOnIndexChangedListener(new MySideIndexBarOnly.OnIndexTouchedChangedListener() {
                    @Override
                    public void onIndexChanged(String letter, int position) {
                        // The touched letter and its position go to the adapter, which scrolls to
                        // that section.
                        adapter.scrollToSection(letter, position);
                    }
                });
    }

    public void getAll() {
        // On a failed request only the loading indicator is hidden and no list is built.
        showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.vehicle_listad)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        AllCarTypeBean bean = getBaseJsonResult(response, AllCarTypeBean.class);
                        if (bean != null && bean.code == 200) {
                            List<String> list = new ArrayList<String>();
                            for (int i = 0; i < bean.data.size(); i++) {
                                list.add(bean.data.get(i).ter);
                            }
                            allList = bean.data;
                            //去除重复的字母
                            LinkedHashSet<String> set = new LinkedHashSet<String>(list);
                            ABCList = new ArrayList<String>(set);
                            showData();
                        } else {
                            if (bean != null) {
                                showToast(bean.msg);
                            } else {
                                showToast("暂无内容");
                            }
                        }
                    }
                });
    }
}
