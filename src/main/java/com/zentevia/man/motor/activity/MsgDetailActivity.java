/*
 * Shows one message, taking its source from the from extra: a system message fetched from one
 * endpoint, a notice fetched from another, or a fixed anti-fraud text shown without any request.
 * Both fetches post the id with the user's uid and token, and their callbacks fill the title, time
 * and content views bound by the view binder. The back button and the system back key share one
 * rule: when the screen was opened with a push_type extra, they go to MainActivity instead of only
 * finishing.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgDetailActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;

    //uid : 用户id
    //token :用户的登录令牌
    //id : 消息id


    private String id;

    /**
     * Routing key from the intent: empty or absent selects getInfo, "tishi" selects the static
     * notice, and any other value selects getNoteInfo. MsgListActivity passes "note" for notices.
     */
    private String from;

    @Bind(R.id.tv_time)
    TextView tv_time;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_content)
    TextView tv_content;

    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;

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
        setContentView(R.layout.activity_msg_xiangqing);
    }

    @Override
    protected void initView(View view) {
        RichText.initCacheDir(this);
        tv_all_title.setText("消息详情");
        // Read before either fetch because getInfo and getNoteInfo both post this field; the
        // "tishi" path never uses it.
        id = getIntent().getStringExtra("id");

        from = getIntent().getStringExtra("from");

        //from为空 则是消息详情，tishi 是防骗提示，否则是公文详情
        if (TextUtils.isEmpty(from)) {
            getInfo();
        }else{
            // Example: with from = "tishi", title and content are set locally and the time is
            // cleared, so no request is made. The screen title set just above is also replaced.
            if (from.equals("tishi")) {
                tv_all_title.setText("详情");
                tv_title.setText("谨防上当受骗");
                tv_time.setText("");
                tv_content.setText("最近发现有骗子让用户加微信、QQ等要求提前付款预定车辆，要求转账、低价卖车、付物流款、预订款,线下交易等行为,平台已接到多起车主要求线下押金交易行为,造成租客押金无法退回事件，平台无法追责!切勿相信甜言蜜语造成损失无法追回！切记平台交易安全有保证。");
            }else{
                getNoteInfo();
            }
        }


    }

    @OnClick({R.id.iv_back, R.id.btn_agin})
    public void onViewClicked(View view) {
        // A true result from util.check drops the click before the id switch.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            // Same rule as onBackPressed, so the on-screen back icon and the system back key end
            // up in the same place.
            case R.id.iv_back:
                //带 push_type 进来时返回直接跳主页，其他情况就是正常返回
                if (!TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
                    showActivity(MainActivity.class);
                }else {
                    finish();
                }

                break;
            // Clicks on the retry view reach this case and do nothing further.
            case R.id.btn_agin:
                break;
        }
    }

    /**
     * super.onBackPressed is not called: finish() covers the normal case, and with a push_type
     * extra showActivity opens MainActivity instead.
     */
    @Override
    public void onBackPressed() {
        //带 push_type 进来时返回直接跳主页，其他情况就是正常返回
        if (!TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
            showActivity(MainActivity.class);
        }else {
            finish();
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setData() {

    }

    /**
     * Loads a system message by posting id, uid and token to UriApi.xq_push, with this activity as
     * the request tag. A network error leaves the screen unchanged.
     */
    private void getInfo() {
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.xq_push)
                .addParams("id", id)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // getBaseJson handles the raw response before apiCode and apiMsg are read,
                        // so this order must stay. A non-200 code shows apiMsg as a toast.
                        String json = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            try {
                                JSONObject object = new JSONObject(json);
                                // getString throws JSONException when title, content or time is
                                // missing, so a partial object leaves all three views untouched.
                                String title = object.getString("title");
                                String content = object.getString("content");
                                String time = object.getString("time");
                                tv_title.setText(title);
                                // The system-message time goes through BaseUtils.toTime with mode
                                // 1, while getNoteInfo shows its time exactly as received.
                                tv_time.setText(BaseUtils.toTime(time,1));
                                tv_content.setText(content);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }

    /**
     * Same request shape as getInfo but sent to UriApi.other_details for notices; its reply
     * carries addtime instead of time.
     */
    private void getNoteInfo() {
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.other_details)
                .addParams("id", id)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String json = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            try {
                                JSONObject object = new JSONObject(json);
                                String title = object.getString("title");
                                String content = object.getString("content");
                                String addtime = object.getString("addtime");
                                tv_title.setText(title);
                                tv_time.setText(addtime);
                                tv_content.setText(content);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }
}
