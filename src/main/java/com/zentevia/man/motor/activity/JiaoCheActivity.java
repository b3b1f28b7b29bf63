/*
 * Drives one screen of a car hand-over and return flow, and the "from" intent extra read in
 * initView picks the layout and behaviour. In the two entry modes the user types a code, and the
 * button posts it to the hand-over or return endpoint, closing the screen on success. In the two
 * display modes getCode fetches the code from the server and shows it. For the hand-over code the
 * server may ask for face verification first. That path runs the prompt, then camera and storage
 * permission checks, then getRzTonken, then RenZ with RPSDK, and then setRzticketId, which reports
 * the ticket and fetches the code again.
 */
package com.zentevia.man.motor.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.mydialog.TiaoKuanTipsPop;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class JiaoCheActivity extends BaseActivity {
    /**
     * These views are filled by the generated view binder and set back to null by its unbind.
     */
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_tip1)
    TextView tv_tip1;
    @Bind(R.id.tv_tip2)
    TextView tv_tip2;
    @Bind(R.id.btn_ok)
    Button btn_ok;
    @Bind(R.id.tv_tip3)
    TextView tv_tip3;
    @Bind(R.id.tv_code)
    TextView tv_code;

    /**
     * Mode string from the intent. It sets the layout in initView and picks the submit call in
     * onViewClicked.
     */
    private String from;
    /**
     * Order id from the intent. It is sent as the "id" parameter by getCode, setJiaoChe, setHunChe
     * and setRzticketId, but not by getRzTonken.
     */
    private String id;
    /**
     * The last face-verification prompt created in getCode. It stays null until a response returns
     * is_auth "2", so startAuth checks it before dismissing.
     */
    private TipsPop authPop;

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
        setContentView(R.layout.activity_jiaoche);
    }

    @Override
    protected void setListener() {
    }


    @Override
    protected void setData() {

    }

    @Override
    protected void initView(View view) {
        // Neither extra is checked. from must not be null, because a switch on a null String
        // throws NullPointerException. A value that matches no case leaves the layout exactly as
        // inflated.
        from = getIntent().getStringExtra("from");
        id = getIntent().getStringExtra("id");

        switch (from) {
            case "交车":
                tv_all_title.setText("请输入交车码");
                tv_tip1.setVisibility(View.GONE);
                tv_tip2.setText("注：交车时一定要向出租人索要交车码，否则平台无法计算交车时间和是否交车，若租车人延迟还车或提前还车，应按实际租用时间多退少补，多退少补费用可以线下支付，若租车人造成车辆损失请双方协商后完成还车，若联系不上租车人或无法协商完成交车，请及时联系我们客服处理。如油箱未满油交车、满油还车，双方有权利拒绝交车、还车等。");
                btn_ok.setText("确认交车");
                et_code.setHint("请输入交车码");
                et_code.setVisibility(View.VISIBLE);
                tv_code.setVisibility(View.GONE);
                break;
            case "还车":
                tv_all_title.setText("请输入还车码");
                tv_tip1.setVisibility(View.GONE);
                tv_tip2.setText("注：还车时一定要向出租人（或车主）索要还车码，否则平台无法计算还车时间，可能导致使用时间不准确，若租车人超时还车或提前还车，可以与出租人协商多退少补，多退少补的费用可以线下支付，若租车人造成车辆损失 和违章罚款请双方协商后完成还车，若联系不上车主或无法协商完成还车，请及时通知联系客服处理。如油箱未满油交车、满油还车，双方有权利拒绝交车、还车等。");
                btn_ok.setText("确认还车");
                et_code.setHint("请输入还车码");
                et_code.setVisibility(View.VISIBLE);
                tv_code.setVisibility(View.GONE);
                break;
            // Display mode: the code is fetched, not typed, so the input and the submit button are
            // hidden. Type "1" asks the server for the hand-over code.
            case "交车码":
                et_code.setVisibility(View.GONE);
                tv_code.setVisibility(View.VISIBLE);
                tv_tip2.setText("注：交车时一定要向出租人索要交车码，否则平台无法计算交车时间和是否交车，若租车人延迟还车或提前还车，应按实际租用时间多退少补，多退少补费用可以线下支付，若租车人造成车辆损失请双方协商后完成还车，若联系不上租车人或无法协商完成交车，请及时联系我们客服处理。如油箱未满油交车、满油还车，双方有权利拒绝交车、还车等。");
                tv_all_title.setText("交车码");
                btn_ok.setVisibility(View.GONE);
                getCode("1");
                break;
            // Display mode for the return code. It fetches with type "2", also shows tv_tip3, and
            // opens a reminder popup whose OK button only dismisses it.
            case "还车码":
                et_code.setVisibility(View.GONE);
                tv_code.setVisibility(View.VISIBLE);
                tv_all_title.setText("还车码");
                tv_tip2.setText("注：还车时一定要向出租人（或车主）索要还车码，否则平台无法计算还车时间，可能导致使用时间不准确，若租车人超时还车或提前还车，可以与出租人协商多退少补，多退少补的费用可以线下支付，若租车人造成车辆损失 和违章罚款请双方协商后完成还车，若联系不上车主或无法协商完成还车，请及时通知联系客服处理。如油箱未满油交车、满油还车，双方有权利拒绝交车、还车等。");
                btn_ok.setVisibility(View.GONE);
                tv_tip3.setVisibility(View.VISIBLE);
                getCode("2");

                final TiaoKuanTipsPop Tpop = new TiaoKuanTipsPop(this,"还车提醒", "取消","确定");
                Tpop.showPopupWindow();
                Tpop.setOkClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tpop.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Fires for btn_ok and iv_back. The handler returns early whenever util.check reports true for
     * the clicked view.
     */
    @OnClick({R.id.btn_ok, R.id.iv_back})
    public void onViewClicked(View view) {
        if (util.check(view))
            return;
        switch (view.getId()) {
            case R.id.btn_ok:
                // The button is visible only in the two entry modes, so any mode other than the
                // hand-over one goes to setHunChe.
                if (from.equals("交车")) {
                    setJiaoChe();
                } else {
                    setHunChe();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Posts uid, order id, token and type to fetch a code. Type "1" reads is_auth and
     * carriage_code, and any other type reads return_code. Inside the callbacks the id parameter
     * hides the field, but the field is only read while the request is built.
     */
    private void getCode(String type) {
        OkHttpUtils.post().tag(this).url(UriApi.acode)
                .addParams("uid", getUid())
                .addParams("id", id)
                .addParams("token", getAccessToken())
                .addParams("type", type)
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
                        // apiCode and apiMsg are read right after getBaseJson handles the
                        // response. Only 200 counts as success. Anything else shows the message
                        // and leaves tv_code unchanged.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            try {
                                JSONObject data = new JSONObject(json);
                                if (type.equals("1")) {
                                    String isAuth = data.getString("is_auth");
                                    // is_auth "1" shows the code and "2" masks it and opens the
                                    // verification prompt. Any other value leaves tv_code as it
                                    // was.
                                    if (isAuth.equals("1")) {
                                        tv_code.setText(data.getString("carriage_code"));
                                    } else if (isAuth.equals("2")) {
                                        tv_code.setText("******");
                                        final TipsPop pop = new TipsPop(JiaoCheActivity.this, "请进行人脸识别认证后查看交车码", "取消", "认证");
                                        // Stored so startAuth can close this prompt once the
                                        // permission result arrives.
                                        authPop = pop;
                                        pop.showPopupWindow();
                                        // Touches outside the prompt do not close it, so the user
                                        // must press one of its two buttons.
                                        pop.setAllowDismissWhenTouchOutside(false);
                                        pop.setOkClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Camera is checked before storage, and each tap
                                                // requests at most one permission (request codes
                                                // 1001 and 1002). Only when both are already granted
                                                // does the prompt close and getRzTonken start.
                                                // Example: with camera granted and storage missing,
                                                // a tap asks for storage only.
                                                if (ContextCompat.checkSelfPermission(JiaoCheActivity.this,
                                                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                                    ActivityCompat.requestPermissions(JiaoCheActivity.this,
                                                            new String[]{Manifest.permission.CAMERA}, 1001);
                                                } else if (ContextCompat.checkSelfPermission(JiaoCheActivity.this,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                                    ActivityCompat.requestPermissions(JiaoCheActivity.this,
                                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                                                } else {
                                                    pop.dismiss();
                                                    getRzTonken();
                                                }

                                            }
                                        });
                                        pop.setLift(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Declining closes the whole screen, since the
                                                // masked code cannot be revealed without
                                                // verification.
                                                pop.dismiss();
                                                finish();
                                            }
                                        });
                                    }
                                } else {
                                    tv_code.setText(data.getString("return_code"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void setJiaoChe() {
        // Input is checked twice: first for empty, then for fewer than 6 characters. For example,
        // "12345" gets the second toast, while "123456" is posted. getETContent is called again
        // for each check and for the request itself.
        if (TextUtils.isEmpty(getETContent(et_code))) {
            showToast("请输入交车码");
            return;
        }
        if (getETContent(et_code).length() < 6) {
            showToast("请输入正确的交车码");
            return;
        }
        OkHttpUtils.post().tag(this).url(UriApi.interchange)
                .addParams("uid", getUid())
                .addParams("id", id)
                .addParams("token", getAccessToken())
                .addParams("carriage_code", getETContent(et_code))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        // The return value is ignored; only apiCode and apiMsg decide the outcome.
                        // On success the server message is shown and the screen closes, and on
                        // failure the user stays to retry.
                        getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);
                            finish();
                        }
                    }
                });
    }

    /**
     * Same two checks and the same 6-character minimum as setJiaoChe. The typed text is sent as
     * return_code to the return_car endpoint.
     */
    private void setHunChe() {
        if (TextUtils.isEmpty(getETContent(et_code))) {
            showToast("请输入还车码");
            return;
        }
        if (getETContent(et_code).length() < 6) {
            showToast("请输入正确的还车码");
            return;
        }
        OkHttpUtils.post().tag(this).url(UriApi.return_car)
                .addParams("uid", getUid())
                .addParams("id", id)
                .addParams("token", getAccessToken())
                .addParams("return_code", getETContent(et_code))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);
                            finish();
                        }
                    }
                });
    }

    /**
     * A granted camera permission goes on to request storage when it is still missing. Once both
     * are granted the prompt closes and verification starts. A denial leaves the prompt open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // startAuth runs only when faceCheckPermitted returns true for this request code and
        // results. The superclass is called afterwards in every case.
        if (faceCheckPermitted(requestCode, grantResults)) {
            startAuth();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Closes the stored prompt, if one was created, before verification starts.
     */
    private void startAuth() {
        if (authPop != null) {
            authPop.dismiss();
        }
        getRzTonken();
    }

    /**
     * Posts only uid and token, without the order id. It reads token and ticketId from the data
     * and hands them to RenZ. A JSON error ends the flow after printing the stack trace.
     */
    private void getRzTonken() {
        OkHttpUtils.post().tag(this).url(UriApi.aututo2)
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
                        // Unlike the other success callbacks, this one does not call hiddenLoading
                        // before reading the response.
                        String json = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            try {
                                JSONObject data = new JSONObject(json);
                                String token = data.getString("token");
                                String ticketId = data.getString("ticketId");
                                RenZ(token, ticketId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * Reports the verification ticket together with the order id. On success it stores auth_status
     * "1" and calls getCode("1") again, so the code view is refreshed from the server rather than
     * set locally.
     */
    private void setRzticketId(final String ticketId) {
        OkHttpUtils.post().tag(this).url(UriApi.auth_results)
                .addParams("uid", getUid())
                .addParams("ticketId", ticketId)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                        // Both callbacks log through LogData with distinct prefixes, so the error
                        // path can be told apart from the response path.
                        LogData("auth_results1-----" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                        LogData("auth_results2-----" + response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast("认证成功");
                            SharedPut("auth_status", "1");
                            getCode("1");
                        }
                    }
                });
    }


    /**
     * Starts native verification with the server-issued token. ticketId is captured for the pass
     * case, where setRzticketId sends it back.
     */
    public void RenZ(String token, final String ticketId) {
        RPSDK.startVerifyByNative(token, this, new RPSDK.RPCompletedListener() {

            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String code) {
                // A pass reports the ticket and keeps the screen open for the refreshed code. A
                // fail shows a toast and closes the screen.
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    setRzticketId(ticketId);
                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                    showToast("认证不通过");
                    finish();
                } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                    // Listed codes show a toast, and "3204" falls through to the same message as
                    // "3206". An unlisted code shows nothing, yet every AUDIT_NOT result still
                    // finishes the activity. Audit values other than the three tested cause no
                    // action at all.
                    switch (code) {
                        case "-1"://-1	用户取消
                            showToast("取消认证");
                            break;
                        case "3001"://3001	认证token无效或已过期。
                            showToast("认证token无效或已过期。");
                            break;
                        case "3206"://3206	非本人操作
                        case "3204"://3204	非本人操作
                            showToast("非本人操作");
                            break;
                        case "3101":
                            showToast("用户姓名身份证实名校验不匹配。");
                            break;
                        case "3102":
                            showToast("实名校验身份证号不存在。");
                            break;
                        case "3103":
                            showToast("实名校验身份证号不合法。");
                            break;
                        case "3104":
                            showToast("认证已通过，重复提交。");
                            break;
                        case "3208":
                            showToast("公安网无底照。");
                            break;
                    }
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and is consumed. All other keys go to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
