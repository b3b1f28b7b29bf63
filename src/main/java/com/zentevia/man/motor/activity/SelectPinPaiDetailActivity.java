/*
 * Shows one brand's car models in a list that the user can sort, filter and pick from. initView
 * reads the brand id, name and logo from the intent, creates the adapter and loads the four option
 * lists before the first getInfo call. Every later load also goes through getInfo, which posts the
 * brand id plus the current orderby, volume, price and goodtype values and refills the adapter.
 * The four filter bars each open a PaixuPop over a field-held option list, update one of those
 * values and reload, and pull-to-refresh reloads with whatever filters are set. A pick in "pk"
 * mode either records the model in shared preferences and raises the add_pk_finish flag, or
 * continues into CarsSelectListActivity; any other pick opens CarDetailActivity.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.HotCarAdapter;
import com.zentevia.man.motor.base.bean.ppCarBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.mydialog.PaixuPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.CarSxUtil;
import com.zentevia.man.motor.util.SharedPreferencesUtils;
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

/**
 * 品牌详情，可筛选的车型列表
 */
public class SelectPinPaiDetailActivity extends BaseActivity {
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.iv_pic)
    ImageView iv_pic;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_3)
    TextView tv_3;
    @Bind(R.id.tv_4)
    TextView tv_4;

    /**
     * Brand id from the intent; sent as the id parameter on every getInfo request.
     */
    private String id;
    private String name;
    private String logo;
    private HotCarAdapter mAdapter;
    /**
     * Sort key sent as orderby; starts at "1" and is replaced by the id of the entry chosen in the
     * first popup.
     */
    private String orderby = "1";
    /**
     * Filter values sent with every request. They start empty and are set from the popup choices:
     * volume and price take the entry id, and goodtype takes the entry text.
     */
    private String volume = "";
    private String price = "";
    private String goodtype = "";
    /**
     * Read from the intent extra "from"; it is null when a caller omits the extra, and
     * onItemClick then takes the ordinary branch.
     */
    private String from = "";
    /**
     * Option lists shown by the four popups. Their status fields ("1" for the chosen entry, "0"
     * for the rest) persist between popups because each click builds a new PaixuPop over the same
     * list object.
     */
    private List<Motor> orderbyList = new ArrayList<>();
    private List<Motor> volumeList = new ArrayList<>();
    private List<Motor> priceList = new ArrayList<>();
    private List<Motor> goodtypeList = new ArrayList<>();


    @Override
    protected void onStart() {
        super.onStart();
        // The add_pk_finish flag is written as "1" by the pk branch of onItemClick and is never
        // reset in this class. Once it holds a non-empty value, this screen closes itself as soon
        // as it is started while the flag stays set.
        if (!isEmpty((String) SharedPreferencesUtils.getParam(this, "add_pk_finish",""))){
                finish();
        }
    }

    @Override
    protected void setListener() {
        // Pull-to-refresh reruns getInfo with the current filters; the spinner is stopped by
        // finishRefresh in either getInfo callback.
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getInfo();
            }
        });
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pp_detal);
    }

    @Override
    protected void initView(View view) {
        // id feeds every getInfo request, while name and logo are used only for the header set
        // just below.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        logo = getIntent().getStringExtra("logo");
        from = getIntent().getStringExtra("from");
        tv_all_title.setText("选择车辆");
        tv_name.setText(name);
        BaseUtils.setPic(logo, this, iv_pic, 0, 0);
        // The adapter must exist before getInfo runs, because getInfo calls mAdapter.clearData and
        // its response fills the adapter. Hence the order here is adapter, then option lists, then
        // the first load.
        mAdapter = new HotCarAdapter(this);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                if ("pk".equals(from)) {
                    String selectMyq = (String) SharedPreferencesUtils.getParam(SelectPinPaiDetailActivity.this, "select_myq", "");
                    // When select_myq is non-empty, the pick ends the selection: the flag is
                    // cleared, the model id and name are stored as myq_id and myq_name,
                    // add_pk_finish is set to "1", and this screen finishes. When select_myq is
                    // empty, the user continues to CarsSelectListActivity with the model's id,
                    // vehicle_id, cover, name and the same from value.
                    if (!isEmpty(selectMyq)) {
                        SharedPreferencesUtils.setParam(SelectPinPaiDetailActivity.this, "select_myq", "");
                        SharedPreferencesUtils.setParam(SelectPinPaiDetailActivity.this, "myq_id", mAdapter.getItem(position).id);
                        SharedPreferencesUtils.setParam(SelectPinPaiDetailActivity.this, "myq_name", mAdapter.getItem(position).model_name);
                        SharedPreferencesUtils.setParam(SelectPinPaiDetailActivity.this, "add_pk_finish", "1");
                        finish();
                    } else {
                        startActivity(new Intent(SelectPinPaiDetailActivity.this, CarsSelectListActivity.class).putExtra("id", mAdapter.getItem(position).id).putExtra("vehicle_id", mAdapter.getItem(position).vehicle_id).putExtra("logo", mAdapter.getItem(position).model_cover).putExtra("name", mAdapter.getItem(position).model_name).putExtra("from", from));
                    }
                } else {
                    // Outside pk mode the chosen model opens its detail page, which also receives
                    // the model's price.
                    startActivity(new Intent(SelectPinPaiDetailActivity.this, CarDetailActivity.class).putExtra("id", mAdapter.getItem(position).id).putExtra("vehicle_id", mAdapter.getItem(position).vehicle_id).putExtra("logo", mAdapter.getItem(position).model_cover).putExtra("name", mAdapter.getItem(position).model_name).putExtra("price", mAdapter.getItem(position).price));
                }
            }
        });
        rv_all.setAdapter(mAdapter);
        initSxData();
        getInfo();
    }


    private void initSxData() {
        // Replaces the empty initial lists with the option entries from CarSxUtil; the popup
        // handlers below mark selections by changing these entries in place.
        orderbyList = CarSxUtil.getOrderbyList();
        volumeList = CarSxUtil.getVolumeList();
        priceList = CarSxUtil.getPriceList();
        goodtypeList = CarSxUtil.getGoodtypeList();

    }

    @OnClick({R.id.iv_back, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4})
    public void onViewClicked(View view) {
        // When util.check returns true, the click is ignored before any popup opens or the screen
        // closes.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_1:
                // Every tap builds a new popup over orderbyList, so the previously chosen entry
                // shows as selected through its status field rather than through popup state.
                final PaixuPop pop1 = new PaixuPop(this, orderbyList);
                pop1.isShowing();
                pop1.showPopupWindow(R.id.ll_1);
                pop1.setListClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Marks only the tapped entry as chosen by setting all others to "0" and
                        // the tapped one to "1", then refreshAdapter redraws the open list. For
                        // example, tapping position 2 of four entries leaves statuses 0,0,1,0.
                        for (int i = 0; i < orderbyList.size(); i++) {
                            if (i != position) {
                                orderbyList.get(i).setStatus("0");
                            }
                        }
                        // The sort bar has no 不限 case, so after any choice its label shows the
                        // entry text in the highlight colour.
                        tv_1.setText(orderbyList.get(position).getContent());
                        tv_1.setTextColor(getResources().getColor(R.color.main_green));
                        orderbyList.get(position).setStatus("1");
                        pop1.refreshAdapter();
                        // The new sort key is stored before getInfo so that this reload, and any
                        // later pull-to-refresh, sends it.
                        orderby = orderbyList.get(position).getId();
                        getInfo();
                        pop1.dismiss();
                    }
                });

                break;
            case R.id.ll_2:
                final PaixuPop pop2 = new PaixuPop(this, volumeList);
                pop2.isShowing();
                pop2.showPopupWindow(R.id.ll_2);
                pop2.setListClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        for (int i = 0; i < volumeList.size(); i++) {
                            if (i != position) {
                                volumeList.get(i).setStatus("0");
                            }
                        }
                        // Choosing the entry whose text is 不限 restores the bar's default label and
                        // colour, while any other entry shows its text highlighted. Either way,
                        // the request uses that entry's id.
                        if (volumeList.get(position).getContent().equals("不限")) {
                            tv_2.setText("排量");
                            tv_2.setTextColor(getResources().getColor(R.color.text_33));
                        } else {
                            tv_2.setText(volumeList.get(position).getContent());
                            tv_2.setTextColor(getResources().getColor(R.color.main_green));
                        }
                        volumeList.get(position).setStatus("1");
                        pop2.refreshAdapter();
                        volume = volumeList.get(position).getId();
                        getInfo();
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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        for (int i = 0; i < priceList.size(); i++) {
                            if (i != position) {
                                priceList.get(i).setStatus("0");
                            }
                        }
                        // The price bar follows the same rule: 不限 restores the default label,
                        // otherwise the entry text is shown highlighted, and price takes the entry
                        // id.
                        if (priceList.get(position).getContent().equals("不限")) {
                            tv_3.setText("价格");
                            tv_3.setTextColor(getResources().getColor(R.color.text_33));
                        } else {
                            tv_3.setText(priceList.get(position).getContent());
                            tv_3.setTextColor(getResources().getColor(R.color.main_green));
                        }
                        priceList.get(position).setStatus("1");
                        pop3.refreshAdapter();
                        price = priceList.get(position).getId();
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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        for (int i = 0; i < goodtypeList.size(); i++) {
                            if (i != position) {
                                goodtypeList.get(i).setStatus("0");
                            }
                        }
                        if (goodtypeList.get(position).getContent().equals("不限")) {
                            tv_4.setText("车型");
                            tv_4.setTextColor(getResources().getColor(R.color.text_33));
                        } else {
                            tv_4.setText(goodtypeList.get(position).getContent());
                            tv_4.setTextColor(getResources().getColor(R.color.main_green));
                        }
                        goodtypeList.get(position).setStatus("1");
                        pop4.refreshAdapter();
                        // Unlike the other filters, goodtype takes the entry text rather than its
                        // id, and 不限 becomes an empty string. For example, choosing 不限 sends
                        // goodtype as "" while any other entry sends its own text.
                        goodtype = goodtypeList.get(position).getContent();
                        if (goodtype.equals("不限")) {
                            goodtype = "";
                        }
                        getInfo();
                        pop4.dismiss();
                    }
                });
                break;
        }
    }


    /**
     * Clears the list and shows the loading view before posting, so the screen is empty until a
     * response arrives. On a network error the list stays empty, and only the refresh and loading
     * indicators are stopped.
     */
    public void getInfo() {
        mAdapter.clearData();
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("id", id);
        params.put("orderby", orderby);
        params.put("volume", volume);
        params.put("price", price);
        params.put("goodtype", goodtype);
        // Tagging the request with this activity lets OkHttpUtils cancel it by tag.
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.comodel)
                .params(params)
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
                        // A code of 200 replaces the adapter data with the returned models. Any
                        // other code, or a null result from getBaseJsonResult, empties the list
                        // and shows either the server message or a fallback text.
                        if (baseJsonResult != null && baseJsonResult.code == 200) {
                            mAdapter.setData(baseJsonResult.data);
                        } else {
                            mAdapter.clearData();
                            if (baseJsonResult != null) {
                                showToast(baseJsonResult.msg);
                            } else {
                                showToast("暂无内容");
                            }

                        }
                    }
                });
    }
}
