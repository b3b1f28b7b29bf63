package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.util.UriApi;

import java.util.Map;

/**
 * 车辆认证: before reviewing a model the owner proves they own one. The model is chosen in
 * CarSelectActivity, which leaves it in "kb_rz_id"/"kb_rz_name"; the proof is a photo of the
 * vehicle licence. The server then reviews it (iswoth status 3, then 1 or 4).
 */
public class KouBeiRzCarActivity extends RGrzActivity {

    private String car_id = "";

    @Override
    protected void onStart() {
        super.onStart();
        // A non-empty add_pk_finish marks a fresh pick. On any other return, car_id keeps its
        // earlier value.
        if (isEmpty((String) SharedGet("add_pk_finish", ""))) {
            return;
        }
        car_id = (String) SharedGet("kb_rz_id", "");
        ((TextView) findViewById(R.id.tv_name)).setText((String) SharedGet("kb_rz_name", ""));
        // Cleared after reading so that a later screen does not take the same pick again.
        SharedPut("kb_rz_id", "");
        SharedPut("kb_rz_name", "");
        SharedPut("add_pk_finish", "");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ((TextView) findViewById(R.id.tv_all_title)).setText("车辆认证");
        ((TextView) findViewById(R.id.tv_tip)).setText("请上传您的车辆行驶证照片");
        findViewById(R.id.tv_name).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onViewClicked(View view) {
        if (view.getId() == R.id.tv_name) {
            // tv_name opens the model picker; every other click is handled by RGrzActivity.
            startActivity(new Intent(this, CarSelectActivity.class).putExtra("from", "pk"));
        } else {
            super.onViewClicked(view);
        }
    }

    @Override
    protected boolean isReady() {
        // Submission is blocked until a model has been chosen, since car_id is sent with it.
        if (isEmpty(car_id)) {
            showToast("请选择车型");
            return false;
        }
        return true;
    }

    @Override
    protected String getApiUrl() {
        return UriApi.car_owner_auth;
    }

    @Override
    protected void putParams(Map<String, String> map) {
        map.put("car_id", car_id);
    }

    @Override
    protected void onSubmitted() {
        // The server reviews the proof later, so the screen closes once it has been sent.
        finish();
    }
}
