/*
 * Shows a titled vertical list of pictures for one vehicle type. The title and the CarTpPicBean
 * list come from the launching intent's "name" and "bean" extras, and the list is handed to
 * CarTypePicAdapter. The back button closes the screen.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.CarTypePicAdapter;
import com.zentevia.man.motor.base.bean.CarTpPicBean;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CarTypePicActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;

    private CarTypePicAdapter mAdapter;
    private List<CarTpPicBean> pic_list = new ArrayList<>();

    @Override
    protected void setListener() {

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
        setContentView(R.layout.activity_cartype_pic);
    }


    @Override
    protected void setData() {

    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText(getIntent().getStringExtra("name"));
        // The cast is unchecked. Whatever the bean extra holds replaces the empty initial list,
        // and getSerializableExtra yields null when the extra is absent.
        pic_list = (List<CarTpPicBean>) getIntent().getSerializableExtra("bean");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_all.setLayoutManager(manager);
        mAdapter = new CarTypePicAdapter(this, pic_list);
        rv_all.setAdapter(mAdapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // A true result from util.check drops the tap; otherwise only the back button is handled.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
