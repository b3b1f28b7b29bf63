/*
 * Lists the car entries carried in the "bean" intent extra and lets the user pick one. initView
 * titles the screen, reads the extra and fills the adapter straight from bean.data.car_datalist,
 * with no network request. Tapping an entry opens onlyCspzActivity with that entry's id and from
 * set to "jc", and iv_back simply closes the screen.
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
import com.zentevia.man.motor.base.adapter.JiuCuoCarAdapter;
import com.zentevia.man.motor.base.bean.AllCanPeiBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseActivity;

/**
 * 纠错选择车型
 */
public class SelsectJiuCuoCarActivity extends BaseActivity {
    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;

    private JiuCuoCarAdapter adapter;
    private AllCanPeiBean bean;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void setListener() {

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
        setContentView(R.layout.activity_select_jc);
    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("选择纠错款型");
        // The extra must be an AllCanPeiBean with data set, since its car_datalist is read
        // directly below.
        bean = (AllCanPeiBean) getIntent().getSerializableExtra("bean");
        adapter = new JiuCuoCarAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                startActivity(new Intent(SelsectJiuCuoCarActivity.this, onlyCspzActivity.class).putExtra("id", adapter.getItem(position).id).putExtra("from", "jc"));
                // Finishing right after starting the next screen removes this one from the back
                // stack, so going back from onlyCspzActivity skips this picker.
                finish();
            }
        });
        rv_all.setAdapter(adapter);
        adapter.setData(bean.data.car_datalist);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // When util.check returns true, the back click is ignored.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
