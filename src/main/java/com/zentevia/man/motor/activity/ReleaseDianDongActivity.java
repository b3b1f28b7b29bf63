package com.zentevia.man.motor.activity;

import android.view.View;

import com.zentevia.man.motor.util.UriApi;

/**
 * 发布电动车: the rental form of ReleaseMymotorActivity for an e-bike, which has no plate or phone.
 */
public class ReleaseDianDongActivity extends ReleaseMymotorActivity {

    @Override
    protected boolean isMotor() {
        // false hides the plate and phone fields, skips their checks and leaves them out of the
        // post.
        return false;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Runs after the parent's initView, which sets the motorcycle title.
        tv_all_title.setText("发布电动车");
    }

    @Override
    protected String getApiUrl() {
        // The e-bike form posts to its own endpoint; the fields are the same apart from plate and
        // phone.
        return UriApi.release_dcr;
    }
}
