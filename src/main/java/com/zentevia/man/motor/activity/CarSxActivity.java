/*
 * Lists vehicle models that match four filters: sort order, brand, price range and vehicle type.
 * The user changes each filter through a popup opened from its tab. Each choice is kept in a
 * string field (orderby, pp_id, price, goodtype) that every list request sends, so a change or a
 * pull-to-refresh just calls getInfo again. getInfo uses one endpoint while no brand is set and
 * hands off to getPPInfo, which uses another, once pp_id is set; both replace the adapter data and
 * the match count. Brand options come from the server through getPpAll, and the other three option
 * lists come from CarSxUtil.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.HotCarAdapter;
import com.zentevia.man.motor.base.bean.AllCarTypeBean;
import com.zentevia.man.motor.base.bean.ppCarBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.mydialog.PaixuPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.CarSxUtil;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CarSxActivity extends BaseActivity {
    /**
     * Shows the match count or the server's message after each list request, and is emptied in
     * initView.
     */
    @Bind(R.id.tv_count)
    TextView tv_count;
    /**
     * tv_1 to tv_4 label the sort, brand, price and type tabs. Each turns main_green when a real
     * choice is made. tv_2 to tv_4 go back to text_33 and their default caption when the 不限 row is
     * picked.
     */
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_3)
    TextView tv_3;
    @Bind(R.id.tv_4)
    TextView tv_4;

    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;

    private HotCarAdapter mAdapter;
    /**
     * These are the current filter values sent with every request, where an empty string means no
     * restriction. orderby starts at "1", price may be preset from the launching intent, and pp_id
     * also decides which endpoint is used.
     */
    private String pp_id = "";
    private String orderby = "1";
    private String price = "";
    private String goodtype = "";
    /**
     * These are the option lists for the four popups. Each Motor carries an id, a display text and
     * a status, where "1" marks the chosen row and "0" the rest. initSxData replaces three of
     * them, and getPpAll fills ppList.
     */
    private List<Motor> orderbyList = new ArrayList<>();
    private List<Motor> priceList = new ArrayList<>();
    private List<Motor> goodtypeList = new ArrayList<>();
    private List<Motor> ppList = new ArrayList<>();

    @Override
    protected void setListener() {
        // A pull-to-refresh repeats the current query. The request callbacks end the refresh
        // indicator through finishRefresh, passing false on a network error.
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getInfo();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_sx);
    }


    @Override
    protected void initView(View view) {
        // The extra may be absent, in which case price falls back to empty. initSxData guards it
        // with isEmpty before any equals call.
        price = getIntent().getStringExtra("price_id");
        if (price == null) price = "";
        tv_count.setText("");
        mAdapter = new HotCarAdapter(this);
        // Tapping a row opens CarDetailActivity, passing the tapped item's id, vehicle_id, cover,
        // name and price as extras.
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                startActivity(new Intent(CarSxActivity.this, CarDetailActivity.class)
                        .putExtra("id", mAdapter.getItem(position).id)
                        .putExtra("vehicle_id", mAdapter.getItem(position).vehicle_id)
                        .putExtra("logo", mAdapter.getItem(position).model_cover)
                        .putExtra("name", mAdapter.getItem(position).model_name)
                        .putExtra("price", mAdapter.getItem(position).price)
                );
            }
        });

        rv_all.setAdapter(mAdapter);
        // Order matters here. price must be read before initSxData, which labels the price tab and
        // marks the preset row. mAdapter must exist before getInfo, which clears it and later
        // fills it. getPpAll runs alongside so that the brand popup has entries.
        initSxData();
        getInfo();
        getPpAll();
    }

    /**
     * Loads fresh sort, price and type lists and reflects a price id passed in the intent.
     * Example: price_id "3" sets tv_3 to 3-4万 in main_green and sets status "1" on the priceList
     * row whose id is "3". The first request then sends price=3.
     */
    private void initSxData() {
        orderbyList = CarSxUtil.getOrderbyList();
        priceList = CarSxUtil.getPriceList();
        goodtypeList = CarSxUtil.getGoodtypeList();
        if (!isEmpty(price)) {
            // Only ids "2" to "5" have a caption here. Any other id leaves tv_3's text as it was,
            // though its colour below still changes.
            switch (price){
                case "2":
                    tv_3.setText("1-3万");
                    break;
                case "3":
                    tv_3.setText("3-4万");
                    break;
                case "4":
                    tv_3.setText("4-6万");
                    break;
                case "5":
                    tv_3.setText("6-8万");
                    break;
            }
            // Marks the row whose id matches. It also forces the 不限 row's status to "0" on every
            // pass, even if that row's own id matched just above.
            for (int i = 0; i < priceList.size(); i++) {
                if (priceList.get(i).getId().equals(price)) {
                    priceList.get(i).setStatus("1");
                }
                if (priceList.get(i).getContent().equals("不限")) {
                    priceList.get(i).setStatus("0");
                }
            }
            // "-1" starts the screen with no price filter: the value becomes empty before the
            // first request, and the tab keeps the default colour.
            if (price.equals("-1")){
                price = "";
                tv_3.setTextColor(getResources().getColor(R.color.text_33));
            }else {
                tv_3.setTextColor(getResources().getColor(R.color.main_green));
            }

        }
    }


    @Override
    protected void setData() {

    }

    @OnClick({R.id.iv_back, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4})
    public void onViewClicked(View view) {
        // When util.check reports true for the view, the tap is ignored.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_1:
                // Each tab opens a PaixuPop over its list. Picking a row keeps one row chosen by
                // setting every other row to "0" and the picked row to "1". It then refreshes the
                // popup, stores the new value, reloads and closes.
                final PaixuPop pop1 = new PaixuPop(this, orderbyList);
                pop1.isShowing();
                pop1.showPopupWindow(R.id.ll_1);
                pop1.setListClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        for (int j = 0; j < orderbyList.size(); j++) {
                            if (j != i) {
                                orderbyList.get(j).setStatus("0");
                            }
                        }
                        tv_1.setText(orderbyList.get(i).getContent());
                        tv_1.setTextColor(getResources().getColor(R.color.main_green));
                        orderbyList.get(i).setStatus("1");
                        pop1.refreshAdapter();
                        // Sort stores the row's id. Unlike the other tabs, its label never returns
                        // to a default caption.
                        orderby = orderbyList.get(i).getId();
                        getInfo();
                        pop1.dismiss();
                    }
                });
                break;
            case R.id.ll_2:
                // Brands load asynchronously. If they have not arrived yet, the tap only starts
                // another fetch and no popup opens, so the user has to tap again.
                if (ppList.size() == 0) {
                    getPpAll();
                    return;
                }
                final PaixuPop pop2 = new PaixuPop(this, ppList);
                pop2.isShowing();
                pop2.showPopupWindow(R.id.ll_2);
                pop2.setListClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        for (int j = 0; j < ppList.size(); j++) {
                            if (j != i) {
                                ppList.get(j).setStatus("0");
                            }
                        }
                        if (ppList.get(i).getContent().equals("不限")) {
                            tv_2.setText("品牌");
                            tv_2.setTextColor(getResources().getColor(R.color.text_33));
                        } else {
                            tv_2.setText(ppList.get(i).getContent());
                            tv_2.setTextColor(getResources().getColor(R.color.main_green));
                        }

                        ppList.get(i).setStatus("1");
                        pop2.refreshAdapter();
                        pp_id = ppList.get(i).getId();
                        // The 不限 brand row has id "", so picking it sends the plain query. Any
                        // other brand goes to getPPInfo.
                        if (isEmpty(pp_id)) {
                            getInfo();
                        } else {
                            getPPInfo();
                        }
                        pop2.dismiss();
                    }
                });
                break;
            case R.id.ll_3:
                final PaixuPop pop3 = new PaixuPop(this, priceList);
                pop3.isShowing();
                pop3.showPopupWindow(R.id.ll_3);
                pop3.setListClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        for (int j = 0; j < priceList.size(); j++) {
                            if (j != i) {
                                priceList.get(j).setStatus("0");
                            }
                        }
                        if (priceList.get(i).getContent().equals("不限")) {
                            tv_3.setText("价格");
                            tv_3.setTextColor(getResources().getColor(R.color.text_33));
                        } else {
                            tv_3.setText(priceList.get(i).getContent());
                            tv_3.setTextColor(getResources().getColor(R.color.main_green));
                        }

                        priceList.get(i).setStatus("1");
                        pop3.refreshAdapter();
                        price = priceList.get(i).getId();
                        getInfo();
                        pop3.dismiss();
                    }
                });
                break;
            case R.id.ll_4:
                final PaixuPop pop4 = new PaixuPop(this, goodtypeList);
                pop4.isShowing();
                pop4.showPopupWindow(R.id.ll_4);
                pop4.setListClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        for (int j = 0; j < goodtypeList.size(); j++) {
                            if (j != i) {
                                goodtypeList.get(j).setStatus("0");
                            }
                        }
                        if (goodtypeList.get(i).getContent().equals("不限")) {
                            tv_4.setText("车型");
                            tv_4.setTextColor(getResources().getColor(R.color.text_33));
                        } else {
                            tv_4.setText(goodtypeList.get(i).getContent());
                            tv_4.setTextColor(getResources().getColor(R.color.main_green));
                        }

                        goodtypeList.get(i).setStatus("1");
                        pop4.refreshAdapter();
                        // Type is filtered by the row's display text, not its id, so 不限 is mapped
                        // to an empty string before the request.
                        goodtype = goodtypeList.get(i).getContent();
                        if (goodtype.equals("不限")) goodtype = "";
                        getInfo();
                        pop4.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Fetches models for the current sort, price and type when no brand is set. With a brand set,
     * it defers to getPPInfo and returns, so callers can always call getInfo. The adapter is
     * cleared first, so old rows vanish while the request runs.
     */
    public void getInfo() {
        if (!isEmpty(pp_id)) {
            getPPInfo();
            return;
        }
        mAdapter.clearData();
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        // pp_id is always empty at this point, because a non-empty value returned above.
        map.put("id", pp_id);//车型id
        map.put("volume", "");
        map.put("orderby", orderby);//排序
        map.put("price", price);//价格区间
        map.put("goodtype", goodtype);//车型
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.homeprice_sg)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLayoutBase.finishRefresh(false);
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // On code 200 the adapter takes the returned list and tv_count shows its
                        // size: 12 items give "12车型符合条件". Otherwise the list stays empty and the
                        // server message is shown. If the response could not be parsed, a generic
                        // toast is shown instead.
                        mLayoutBase.finishRefresh(true);
                        hiddenLoading();
                        ppCarBean baseJsonResult = getBaseJsonResult(response, ppCarBean.class);
                        if (baseJsonResult != null && baseJsonResult.code == 200) {
                            mAdapter.setData(baseJsonResult.data);
                            tv_count.setText("" + baseJsonResult.data.size() + "车型符合条件");
                        } else {
                            mAdapter.clearData();
                            if (baseJsonResult != null) {
                                tv_count.setText(baseJsonResult.msg);
                                showToast(baseJsonResult.msg);
                            } else {
                                showToast("暂无内容");
                            }

                        }
                    }
                });
    }

    /**
     * Builds the brand options: one Motor per returned vehicle, holding its vehicle_name and id
     * with status "0". A 不限 row with an empty id is then inserted at index 0 and preselected. Rows
     * are appended to ppList without clearing it first.
     */
    public void getPpAll() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.vehicle_listad)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLayoutBase.finishRefresh(false);
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mLayoutBase.finishRefresh(true);
                        hiddenLoading();
                        AllCarTypeBean baseJsonResult = getBaseJsonResult(response, AllCarTypeBean.class);
                        if (baseJsonResult != null && baseJsonResult.code == 200) {
                            for (int i = 0; i < baseJsonResult.data.size(); i++) {
                                Motor motor = new Motor();
                                motor.setContent(baseJsonResult.data.get(i).vehicle_name);
                                motor.setId(baseJsonResult.data.get(i).id);
                                motor.setStatus("0");
                                ppList.add(motor);
                            }
                            Motor motor = new Motor();
                            motor.setContent("不限");
                            motor.setId("");
                            motor.setStatus("1");
                            ppList.add(0, motor);
                        } else {
                            // On failure only tv_count shows the message, with no toast, unlike
                            // the list requests. ppList stays empty, so the brand tab refetches on
                            // its next tap.
                            if (baseJsonResult != null) {
                                tv_count.setText(baseJsonResult.msg);
                            } else {
                                showToast("暂无内容");
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same fields as getInfo but posts to UriApi.comodel with the chosen brand id along
     * with the current sort, price and type. The response is handled the same way: the list and
     * count on code 200, and a message otherwise.
     */
    public void getPPInfo() {
        mAdapter.clearData();
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("id", pp_id);//车型id
        map.put("orderby", orderby);//排序
        map.put("volume", "");
        map.put("price", price);
        map.put("goodtype", goodtype);
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.comodel)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLayoutBase.finishRefresh(false);
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mLayoutBase.finishRefresh(true);
                        hiddenLoading();
                        ppCarBean baseJsonResult = getBaseJsonResult(response, ppCarBean.class);
                        if (baseJsonResult != null && baseJsonResult.code == 200) {
                            mAdapter.setData(baseJsonResult.data);
                            tv_count.setText("" + baseJsonResult.data.size() + "车型符合条件");
                        } else {
                            mAdapter.clearData();
                            if (baseJsonResult != null) {
                                tv_count.setText(baseJsonResult.msg);
                                showToast(baseJsonResult.msg);
                            } else {
                                showToast("暂无内容");
                            }

                        }
                    }
                });
    }
}
