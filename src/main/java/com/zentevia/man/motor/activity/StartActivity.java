/*
 * Runs the launch screen. initView picks a delay from the stored kaiping_kg switch, checks
 * location access and fetches server switches. Every path through the location check ends in Goto,
 * which waits that delay, opens MainActivity or LoginActivity, and closes this screen. The five
 * switches fetched by getAdsOff are saved for later reads, including the delay chosen on the next
 * launch.
 */
package com.zentevia.man.motor.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends BaseActivity {


    @Bind(R.id.container)
    FrameLayout mContainer;


    private LocationManager lm;
    /**
     * Request code matched in onRequestPermissionsResult to pick out this activity's location
     * request.
     */
    private static final int LOCATION_CODE = 1;

    public void quanxian() {
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, no permission is asked and Goto runs at once. With GPS on, Goto runs here
        // only if access is already granted; otherwise it waits for onRequestPermissionsResult.
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
            } else {
                Goto();
            }
        } else {
            Goto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LOCATION_CODE) {
            // Either answer continues to Goto, so a denial never stalls the launch; has_dw_qx
            // records "1" when granted and "2" when denied or when the result array is empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Goto();
                SharedPut("has_dw_qx", "1");
            } else {
                SharedPut("has_dw_qx", "2");
                Toast.makeText(this, "", Toast.LENGTH_LONG).show();
                showToast("请登录后允许定位权限 否则无法查看数据");
                Goto();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        SharedPut("isRed", "1");
        LogData("start__onCreate");
    }

    private int time;

    @Override
    protected void initView(View view) {
        // time must be set before quanxian, because Goto can run straight from it and reads time
        // when posting; e.g. kaiping_kg 1 gives 5000 ms, and any other value gives 500 ms.
        if (((int) SharedGet("kaiping_kg", 0) == 1)) {
            initAds();
            time = 5000;
        } else {
            time = 500;
        }
        quanxian();
        // The reply to this request arrives after time was chosen, so a kaiping_kg it stores only
        // changes the delay on a later start.
        getAdsOff();
    }


    public void Goto() {
        LogData("start__Goto");
        // The Handler uses the calling thread's looper, and each Goto call posts its own runnable.
        // When it fires after time milliseconds, the login state at that moment decides the next
        // screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogData("start__showActivity");
                if (isLogin()) {
                    showActivity(MainActivity.class);
                    finish();
                } else {
                    showActivity(LoginActivity.class);
                    finish();
                }
            }
        }, time);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void setData() {
        getData();
    }

    private void getData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogData("start__onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogData("start__onPause");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogData("start__onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogData("start__onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogData("start__onDestroy");
    }

    public void getAdsOff() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        OkHttpUtils.post().tag(this)
                .url(UriApi.adg)
                .params(params).build().execute(new StringCallback() {
            // On failure only the loading state is cleared; the stored switches keep their
            // previous values.
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                String data = getBaseJson(response);
                switch (apiCode) {
                    case 200:
                        try {
                            // All five getInt calls run before any SharedPut, so if one key is
                            // missing or not an int, the JSONException skips every write and the
                            // old values stay.
                            JSONObject jsonObject = new JSONObject(data);
                            int shouye_kg = jsonObject.getInt("shouye_kg");
                            int moyouquan_kg = jsonObject.getInt("moyouquan_kg");
                            int kaiping_kg = jsonObject.getInt("kaiping_kg");
                            int motuocheliebiao_kg = jsonObject.getInt("motuocheliebiao_kg");
                            int liuyan_kg = jsonObject.getInt("liuyan_kg");
                            SharedPut("shouye_kg", shouye_kg);
                            SharedPut("moyouquan_kg", moyouquan_kg);
                            SharedPut("kaiping_kg", kaiping_kg);
                            SharedPut("motuocheliebiao_kg", motuocheliebiao_kg);
                            SharedPut("liuyan_kg", liuyan_kg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // apiMsg is shown for every code, not only for 200.
                showToast(apiMsg);
            }
        });
    }


    private void initAds() {

    }

}
