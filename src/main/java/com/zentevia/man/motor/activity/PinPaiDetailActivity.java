/*
 * Lists the models of one brand that are fetched from the server and narrowed by four drop-down
 * filters. initView reads the intent extras, builds the list adapter and loads the filter option
 * lists, then makes the first request. Each filter popup stores its choice in one of orderby,
 * volume, price or goodtype and calls getInfo again. Pull-to-refresh also calls getInfo with
 * whatever filter values are current. Tapping a model opens either a selection screen, when the
 * caller passed from "pk", or the model detail screen.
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

public class PinPaiDetailActivity extends BaseActivity {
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
    @Bind(R.id.iv_pic)
    ImageView iv_pic;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;

    /**
     * Created in initView; getInfo and the item click listener both depend on it existing first.
     */
    private HotCarAdapter mAdapter;
    /**
     * id is sent as the request's "id" parameter, name fills tv_name and logo is the header image
     * source.
     */
    private String id, name, logo;
    /**
     * Request filter values sent by getInfo: orderby starts at "1", and the other three start
     * empty and are still sent as empty strings.
     */
    private String orderby = "1";
    private String volume = "";
    private String price = "";
    private String goodtype = "";

    /**
     * Chooses where an item tap leads; any value other than "pk", including null, selects the
     * detail screen.
     */
    private String from = "";
    /**
     * Option lists for the four popups; initSxData replaces them, and each Motor's status marks
     * the selected option with "1".
     */
    private List<Motor> orderbyList = new ArrayList<>();
    private List<Motor> volumeList = new ArrayList<>();
    private List<Motor> priceList = new ArrayList<>();
    private List<Motor> goodtypeList = new ArrayList<>();

    @Override
    protected void setData () {

    }

    @Override
    protected void onStart () {
        super.onStart();
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pp_detal);


    }

    @Override
    protected void initView (View contentView) {
        // getStringExtra yields null for a missing extra, so name, logo and from may be null here.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        logo = getIntent().getStringExtra("logo");
        from = getIntent().getStringExtra("from");
        // A missing or empty logo hides the image view, but setPic below is still called with that
        // value.
        if (isEmpty(logo)) {
            iv_pic.setVisibility(View.GONE);
        }

        tv_all_title.setText("在售");
        tv_name.setText(name);
        BaseUtils.setPic(logo,this,iv_pic,0,0);
        mAdapter = new HotCarAdapter(this);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick (RecyclerView parent, View itemView, int position) {
                // Comparing as "pk".equals(from) keeps a null from out of the pk branch without a
                // null check.
                if ("pk".equals(from)) {
                    startActivity(new Intent(PinPaiDetailActivity.this, CarsSelectListActivity.class).putExtra("id", mAdapter.getItem(position).id)
                            .putExtra("vehicle_id", mAdapter.getItem(position).vehicle_id)
                            .putExtra("logo", mAdapter.getItem(position).model_cover)
                            .putExtra("name", mAdapter.getItem(position).model_name)
                            .putExtra("from", from)
                    );
                    // finish removes this screen, so returning from the selection screen skips
                    // past it to the caller.
                    finish();

                } else {
                    // Unlike the pk branch, this one also passes price and keeps the screen open
                    // beneath the detail view.
                    startActivity(new Intent(PinPaiDetailActivity.this, CarDetailActivity.class).putExtra("id", mAdapter.getItem(position).id)
                            .putExtra("vehicle_id", mAdapter.getItem(position).vehicle_id)
                            .putExtra("logo", mAdapter.getItem(position).model_cover)
                            .putExtra("name", mAdapter.getItem(position).model_name)
                            .putExtra("price", mAdapter.getItem(position).price)

                    );
                }

            }
        });
        rv_all.setAdapter(mAdapter);

        // The option lists must be filled before any filter popup is opened, since the popups are
        // built directly from them.
        initSxData();

        getInfo();
    }

    private void initSxData () {
        // Selections made later change the status of the Motor objects held in these returned
        // lists.
        orderbyList = CarSxUtil.getOrderbyList();
        volumeList = CarSxUtil.getVolumeList();
        priceList = CarSxUtil.getPriceList();
        goodtypeList = CarSxUtil.getGoodtypeList();

    }

    @Override
    protected void setListener () {

        // A refresh repeats the request with the current filters; getInfo's callbacks end the
        // refresh animation.
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh (@NonNull RefreshLayout refreshlayout) {

                getInfo();
            }
        });
    }

    @OnClick({
            R.id.iv_back,
            R.id.ll_1,
            R.id.ll_2,
            R.id.ll_3,
            R.id.ll_4

    }) public void onViewClicked (View view) {
        // When util.check returns true the click is ignored entirely.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_1:

                // A new popup is built on each tap, but it shares orderbyList, so the option
                // marked earlier stays marked.
                final PaixuPop pop1 = new PaixuPop(this, orderbyList);
                pop1.isShowing();
                pop1.showPopupWindow(R.id.ll_1);
                pop1.setListClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                        for (int i = 0; i < orderbyList.size(); i++) {
                            if (i != position) {
                                orderbyList.get(i).setStatus("0");
                            }

                        }

                        // The sort label always shows the chosen text in green; unlike the other
                        // three filters, there is no reset branch for "不限".
                        tv_1.setText(orderbyList.get(position).getContent());
                        tv_1.setTextColor(getResources().getColor(R.color.main_green));
                        orderbyList.get(position).setStatus("1");
                        pop1.refreshAdapter();
                        // The option's id, not its text, becomes the orderby request value.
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
                    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                        for (int i = 0; i < volumeList.size(); i++) {
                            if (i != position) {
                                volumeList.get(i).setStatus("0");
                            }

                        }
                        // Choosing "不限" restores the default label "排量" in the neutral color
                        // instead of showing the option text.
                        if (volumeList.get(position).getContent().equals("不限")) {
                            tv_2.setText("排量");
                            tv_2.setTextColor(getResources().getColor(R.color.text_33));
                        } else {
                            tv_2.setText(volumeList.get(position).getContent());
                            tv_2.setTextColor(getResources().getColor(R.color.main_green));
                        }

                        volumeList.get(position).setStatus("1");
                        pop2.refreshAdapter();
                        // volume gets the option's id even for "不限", so the server receives that
                        // id rather than an empty string.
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
                    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                        for (int i = 0; i < priceList.size(); i++) {
                            if (i != position) {
                                priceList.get(i).setStatus("0");
                            }

                        }
                        // Same label reset as the volume filter, with "价格" as the default text.
                        if (priceList.get(position).getContent().equals("不限")) {
                            tv_3.setText("价格");
                            tv_3.setTextColor(getResources().getColor(R.color.text_33));
                        } else {
                            tv_3.setText(priceList.get(position).getContent());
                            tv_3.setTextColor(getResources().getColor(R.color.main_green));
                        }
                        priceList.get(position).setStatus("1");
                        pop3.refreshAdapter();
                        // As with volume, the id is stored whatever option is chosen.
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
                    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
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
                        // This filter sends the option's display text rather than its id, and "不限"
                        // becomes an empty string.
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

    public void getInfo () {
        // The list is emptied before the request, so it stays empty while loading and after any
        // failure.
        mAdapter.clearData();
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("id", id);
        map.put("orderby", orderby);
        map.put("volume", volume);
        map.put("price", price);
        map.put("goodtype", goodtype);
        // The request is tagged with this activity and posts to UriApi.comodel with all seven
        // parameters.
        OkHttpUtils.post().tag(this).url(UriApi.comodel).params(map).build().execute(new StringCallback() {
            @Override
            public void onError (Call call, Exception e, int id) {
                // finishRefresh runs for every request, including ones started by a filter choice
                // and not by a pull.
                mLayoutBase.finishRefresh(false);
                hiddenLoading();
            }

            @Override
            public void onResponse (String response, int id) {
                mLayoutBase.finishRefresh(true);
                hiddenLoading();
                // getBaseJsonResult may return null, for example on a response it cannot parse,
                // and both branches below allow for that.
                ppCarBean baseJsonResult = getBaseJsonResult(response, ppCarBean.class);
                // Only code 200 counts as success, and its data replaces the adapter contents.
                if (baseJsonResult != null && baseJsonResult.code == 200) {
                    mAdapter.setData(baseJsonResult.data);
                } else {
                    // Any other result leaves the list empty and shows the server's msg, or the
                    // fixed fallback text when there is no parsed result.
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
