/*
 * Turns the motorcycle release form into an editor: the parent builds the views, the title is
 * replaced, the listing for the "id" extra fills the form, and the save goes to the update
 * endpoint carrying that id.
 */
package com.zentevia.man.motor.activity;

import android.view.View;

import com.zentevia.man.motor.util.UriApi;

import java.util.Map;

/**
 * Edits my motorcycle listing (extra "id"): the release form, filled from access_crmton.
 */
public class EditMymotorActivity extends ReleaseMymotorActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        tv_all_title.setText("编辑摩托车");
    }

    @Override
    protected void setData() {
        getInfo(UriApi.access_crmton, getIntent().getStringExtra("id"));
    }

    @Override
    protected String getApiUrl() {
        return UriApi.update_motorcycle;
    }

    @Override
    protected void putParams(Map<String, String> map) {
        map.put("id", getIntent().getStringExtra("id"));
    }
}
