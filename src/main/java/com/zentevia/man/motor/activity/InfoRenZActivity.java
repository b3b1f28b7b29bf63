/*
 * Shows the user's certification states and runs the real-name check from start to end. A tap on
 * the real-name row, if not yet verified, asks the server for a verification, hands its token to
 * RPSDK's native face check, and on a pass reports the ticketId back. Only after the server
 * accepts that report is auth_status stored as 1 locally. The other three rows just open their own
 * certification screens, and onStart repaints the labels each time the screen comes back.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.security.rp.RPSDK;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.LocalData;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 认证中心: real-name verification (face check through RPSDK, which sets auth_status=1), and the
 * entry to the driving-licence, VIP and shop certifications. Opened with from="rz" by a screen
 * that only needs the real-name check, it closes once that passes.
 */
public class InfoRenZActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_renz);
    }

    /**
     * The states are read again each time, since the certification screens change them.
     */
    @Override
    protected void onStart() {
        super.onStart();
        showStatus();
    }

    /**
     * Real-name state comes from isRz(), the driving licence from the cached auth_driver
     * preference and VIP from LocalData. Any value other than "1", empty included, reads as not
     * certified. The shop row carries no state.
     */
    private void showStatus() {
        ((TextView) findViewById(R.id.tv_smrz)).setText("实名认证    " + (isRz() ? "已认证" : "未认证"));
        ((TextView) findViewById(R.id.tv_jsz)).setText("驾驶证认证    " + ("1".equals(SharedGet("auth_driver", "")) ? "已认证" : "未认证"));
        ((TextView) findViewById(R.id.tv_vip)).setText("VIP认证    " + ("1".equals(LocalData.getInstance().getVipStatus()) ? "已认证" : "未认证"));
        ((TextView) findViewById(R.id.tv_store)).setText("商家认证");
    }

    @Override
    protected void initView(View view) {
        ((TextView) findViewById(R.id.tv_all_title)).setText("认证中心");
    }

    @Override
    protected void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When util.check(v) returns true the click is dropped before any branch runs.
                if (util.check(v)) return;
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.tv_smrz:
                        if (isRz()) {
                            showToast("您已完成实名认证");
                        } else {
                            // This loading state is hidden in both callbacks of getRzToken, before
                            // RPSDK takes over the screen.
                            showLoading("认证中...");
                            getRzToken();
                        }
                        break;
                    case R.id.tv_jsz:
                        showActivity(DriverRzActivity.class);
                        break;
                    case R.id.tv_vip:
                        showActivity(VipRzActivity.class);
                        break;
                    case R.id.tv_store:
                        showActivity(StoreRzActivity.class);
                        break;
                }
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(listener);
        findViewById(R.id.tv_smrz).setOnClickListener(listener);
        findViewById(R.id.tv_jsz).setOnClickListener(listener);
        findViewById(R.id.tv_vip).setOnClickListener(listener);
        findViewById(R.id.tv_store).setOnClickListener(listener);
    }

    @Override
    protected void setData() {

    }

    /**
     * The server opens a verification and returns its token (for RPSDK) and ticketId (to report
     * the result with).
     */
    private void getRzToken() {
        OkHttpUtils.post().tag(this).url(UriApi.realname_token)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        String json = getBaseJson(response);
                        // apiCode and apiMsg are set by the getBaseJson call just above, so they
                        // are only valid after it. json is what that call returned, parsed here
                        // for token and ticketId.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            return;
                        }
                        try {
                            JSONObject data = new JSONObject(json);
                            // If token or ticketId is missing, a JSONException is only logged. The
                            // loading is already hidden and no message is shown.
                            RenZ(data.getString("token"), data.getString("ticketId"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void RenZ(String token, final String ticketId) {
        // ticketId is final because the listener reads it later, when the audit ends, to report a
        // pass.
        RPSDK.startVerifyByNative(token, this, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String code) {
                // There are three outcomes. A pass reports the ticket to the server and a fail
                // shows a refusal. Anything else makes no server call: code "-1" is shown as
                // cancelled and every other code as not finished.
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    setRzticketId(ticketId);
                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                    showToast("认证不通过");
                } else {
                    showToast("-1".equals(code) ? "取消认证" : "认证未完成");
                }
            }
        });
    }

    /**
     * The local auth_status changes only once this call answers 200. A network error leaves it as
     * it was and shows nothing.
     */
    private void setRzticketId(String ticketId) {
        OkHttpUtils.post().tag(this).url(UriApi.realname_results)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("ticketId", ticketId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            return;
                        }
                        showToast("认证成功");
                        SharedPut("auth_status", "1");
                        // A caller that came only for the check gets control back at once. On the
                        // hub itself the rows are repainted here instead, because onStart does not
                        // run again while the screen stays in front.
                        if ("rz".equals(getIntent().getStringExtra("from"))) {
                            finish();
                        } else {
                            showStatus();
                        }
                    }
                });
    }
}
