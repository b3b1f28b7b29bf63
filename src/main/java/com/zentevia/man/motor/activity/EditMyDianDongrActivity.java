/*
 * Turns the e-bike release form into an editor: after the parent builds its views the title is
 * changed, the listing named by the "id" extra is loaded instead of a blank form, and saving posts
 * to the update endpoint with that same id added.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import com.zentevia.man.motor.util.UriApi;

import java.util.Map;

/**
 * Edits my e-bike listing (extra "id"): the e-bike release form, filled from dcr_access_crmton.
 */
public class EditMyDianDongrActivity extends ReleaseDianDongActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        tv_all_title.setText("编辑电动车");
    }

    @Override
    protected void setData() {
        getInfo(UriApi.dcr_access_crmton, getIntent().getStringExtra("id"));
    }

    @Override
    protected String getApiUrl() {
        return UriApi.update_dcr;
    }

    @Override
    protected void putParams(Map<String, String> map) {
        map.put("id", getIntent().getStringExtra("id"));
    }
}
