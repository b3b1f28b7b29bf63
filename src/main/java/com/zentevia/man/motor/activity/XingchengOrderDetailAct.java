/*
 * Fetches one published trip by its id from the driver order detail endpoint and fills in the
 * route, departure time, driver name and car. The id is read in initView and is used both by
 * getInfo, which runs from setData, and by delete, so initView must run first. Confirming the
 * TipsPop dialog posts the delete request and closes the screen once the server answers 200.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * Detail of a trip a driver published (extra "id"): route, departure time, driver and vehicle.
 * The driver who published it may delete it here.
 */
public class XingchengOrderDetailAct extends BaseActivity {

    private String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xingcheng_detail);
    }

    @Override
    protected void initView(View view) {
        ((TextView) findViewById(R.id.tv_all_title)).setText("行程详情");
        // id is read once here and is reused by both the detail request and the delete request.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both views: btn_del opens the confirmation dialog, and any
                // other view (the back icon) finishes.
                if (util.check(v)) return;
                if (v.getId() == R.id.btn_del) {
                    TipUp();
                } else {
                    finish();
                }
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(listener);
        findViewById(R.id.btn_del).setOnClickListener(listener);
    }

    @Override
    protected void setData() {
        getInfo();
    }

    private void getInfo() {
        // The loading indicator is hidden again on both the error path and the response path.
        showLoading();
        OkHttpUtils.post().tag(this).url(UriApi.driver_order_detail)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure only hides the loading indicator, so the fields stay
                        // as the layout left them.
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        hiddenLoading();
                        // getBaseJson also sets apiCode and apiMsg, which are read right after it.
                        // Any code other than 200 shows the server message and fills nothing.
                        String json = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            return;
                        }
                        try {
                            // optString returns "" for a missing key, so an absent field still
                            // shows its label, for example "起点: " with nothing after it.
                            JSONObject data = new JSONObject(json);
                            ((TextView) findViewById(R.id.tv_start)).setText("起点: " + data.optString("starting_point_position"));
                            ((TextView) findViewById(R.id.tv_end)).setText("终点: " + data.optString("endpoint_location"));
                            ((TextView) findViewById(R.id.tv_time)).setText(BaseUtils.toTime(data.optString("departure_time"), 4) + " 出发");
                            ((TextView) findViewById(R.id.tv_name)).setText("车主: " + data.optString("username"));
                            ((TextView) findViewById(R.id.tv_car)).setText(data.optString("car_brand") + " " + data.optString("car_model"));
                            // Only the driver who published the trip can delete it.
                            if (getUid().equals(data.optString("uid"))) {
                                findViewById(R.id.btn_del).setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // Only the JSONObject constructor can throw here, so a data part that
                            // is not an object leaves every field unfilled.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void TipUp() {
        final TipsPop pop = new TipsPop(this, "确认删除", "取消", "确定");
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delete is asynchronous, so the dialog closes at once without waiting for the
                // server.
                delete();
                pop.dismiss();
            }
        });
    }

    /**
     * On success the screen closes.
     */
    private void delete() {
        OkHttpUtils.post().tag(this).url(UriApi.delete_driver_order)
                .addParams("uid", getUid())
                .addParams("id", id)
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Unlike getInfo, no loading indicator is shown, so a failure only shows
                        // the generic error toast.
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // The return value is not used; only apiCode and apiMsg matter. The
                        // message is shown on success and on failure alike.
                        getBaseJson(response);
                        showToast(apiMsg);
                        if (apiCode == 200) {
                            finish();
                        }
                    }
                });
    }
}
