/*
 * Lets the user pick two vehicles from a cached comparison list and open the detailed comparison
 * for them. Vehicles passed in the intent are merged into the list cached under cache_pk_key:
 * entries with a matching car_name are dropped and the new ones go first, and the first two rows
 * start selected. Taps toggle selection with a cap of two, and the compare button sends the first
 * two selected ids to PkDetailActivity. onStart redraws from the cache when the add_pk_finish
 * preference is non-empty, then clears it.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.pkListAdapter;
import com.zentevia.man.motor.base.bean.CarDataBean;
import com.zentevia.man.motor.base.utils.ACacheUtils;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.SharedPreferencesUtils;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PkListActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;

    private pkListAdapter mAdapter;


    @Override
    protected void onStart() {
        super.onStart();
        CarDataBean carDataBean = ACacheUtils.getInstance().getAcacheModel(this, "cache_pk_key", CarDataBean.class);
        String addfinish = (String) SharedPreferencesUtils.getParam(this, "add_pk_finish", "");
        LogData("onStart __" + addfinish);
        if (carDataBean != null && !isEmpty(addfinish)) {
            // The flag is cleared before drawing, so later starts don't redraw the cached list
            // again until the flag is set again.
            SharedPreferencesUtils.setParam(this, "add_pk_finish", "");
            showData(carDataBean.data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_list);

    }

    @Override
    protected void setListener() {


    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("车型对比");
        List<CarDataBean.Data> list = new ArrayList<>();
        // The extra must be a List of CarDataBean.Data; only its first two entries are kept, so a
        // list of five becomes a two-item subList.
        list = (List<CarDataBean.Data>) getIntent().getSerializableExtra("bean");
        if (list.size() > 2) {
            list = list.subList(0, 2);

        }


        mAdapter = new pkListAdapter(this);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {

                // Counts the rows currently selected; only the size of this list is used.
                List<String> mList1 = new ArrayList<>();
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    if (mAdapter.getItem(i).isSelect) {
                        mList1.add("y");
                    }
                }
                // A selected row can always be deselected, but an unselected one is selected only
                // while fewer than two are; for example, with rows 0 and 1 selected, tapping row 2
                // shows the limit toast and changes nothing.
                if (mAdapter.getItem(position).isSelect) {
                    mAdapter.getItem(position).isSelect = false;
                } else {
                    if (mList1.size() == 2) {
                        showToast("最多选择两个车型对比");
                    } else {
                        mAdapter.getItem(position).isSelect = true;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        rv_all.setAdapter(mAdapter);
        // The adapter must be set before initCacheModel, because that method ends in showData,
        // which fills mAdapter.
        initCacheModel(list);

    }

    private void initCacheModel(List<CarDataBean.Data> list) {

        LogData("initCacheModel");
        CarDataBean carDataBean = ACacheUtils.getInstance().getAcacheModel(this, "cache_pk_key", CarDataBean.class);
        if (carDataBean != null) {

            // Removes each cached entry whose car_name matches an incoming one; i-- rechecks the
            // index that the next entry shifted into. For example, cached [A, B, C] with incoming
            // [B, X] becomes [A, C], then [B, X, A, C] after the prepend.
            for (int i = 0; i < carDataBean.data.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (carDataBean.data.get(i).car_name.equals(list.get(j).car_name)) {
                        carDataBean.data.remove(i);
                        i--;
                        break;
                    }
                }
            }
            carDataBean.data.addAll(0, list);
            ACacheUtils.getInstance().putAcacheModel(this, "cache_pk_key", carDataBean);

            showData(carDataBean.data);

        } else {

            // With no cache yet, a new bean holding just the incoming list is saved and shown.
            CarDataBean mBean = new CarDataBean();
            mBean.data.addAll(list);
            ACacheUtils.getInstance().putAcacheModel(this, "cache_pk_key", mBean);
            showData(mBean.data);

        }

    }

    private void showData(List<CarDataBean.Data> cdata) {
        // Marks the first one or two rows as selected; cdata must hold at least one entry, or
        // get(0) throws.
        cdata.get(0).isSelect = true;
        if(cdata.size()>1){

        cdata.get(1).isSelect = true;
        }
        mAdapter.setData(cdata);

    }

    @OnClick({R.id.iv_back, R.id.tv_add, R.id.tv_pk})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.tv_add:

                startActivity(new Intent(this, CarSelectActivity.class)
                        .putExtra("from", "pk"));
                break;
            case R.id.tv_pk:

                // The first two entries of getSelectList become the active and passive ids; with
                // fewer than two selected, a toast is shown instead.
                if (mAdapter.getSelectList().size() >= 2) {
                    startActivity(new Intent(this, PkDetailActivity.class)
                            .putExtra("active_id", mAdapter.getSelectList().get(0).id)
                            .putExtra("passive_id", mAdapter.getSelectList().get(1).id)
                    );
                } else {
                    showToast("最少选择两种车型进行对比");

                }
                break;
        }
    }

    /**
     * Posts uid and token to UriApi.gpdn and shows whatever message getBaseJson leaves in apiMsg;
     * the loading state is hidden on both success and failure.
     */
    public void getInfo() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        PostFormBuilder builder = OkHttpUtils.post();
        builder.tag(this).url(UriApi.gpdn).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                getBaseJson(response);
                int str = apiCode;
                String msg = apiMsg;
                showToast(msg);

            }
        });

    }

}
