/*
 * Once the base popup has built pop_md_jubao, the constructor makes it full-screen and wires the
 * ok button. A tap on ok reads the text field and, if it is not empty, posts one report carrying
 * the user's uid and token together with the id, type and e-bike flag. The popup closes whenever
 * the request ends, on error or on a reply. After a reply, BaseUtils.getBaseJson processes it and
 * a toast shows BaseUtils.apiMsg.
 */
package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import razerdp.basepopup.BasePopupWindow;

/**
 * Full-screen dialog for reporting a listing or post. type says what the id is: "cz" a rental
 * car, "myq" a 魔友圈 post, "ml" a 摩旅 post, "xq" a rental request; setDian(true) marks the rental
 * car as an e-bike.
 */
public class JuBaoPop extends BasePopupWindow implements View.OnClickListener {

    private Activity context;
    private EditText et_content;
    private TextView tv_ok;
    private String id;
    private String type;
    /**
     * Sent as is_dian: "1" when true, otherwise "2". Set it with setDian before the user taps ok.
     */
    private boolean dian = false;

    public JuBaoPop(Activity context, String id, String type) {
        super(context);
        this.context = context;
        this.id = id;
        this.type = type;
        setPopupWindowFullScreen(true);
        // bindEvent runs after super(context), once the base popup holds the content view that
        // findViewById searches.
        bindEvent();
    }

    public void setDian(boolean dian) {
        this.dian = dian;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    private void bindEvent() {
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_ok.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_md_jubao);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok://确定举报
                Jubao(et_content.getText().toString());
                break;
        }
    }

    //举报
    private void Jubao(String content) {
        // An empty text stops here with a toast. Nothing is sent, and the popup stays open so the
        // user can type.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(context, "请输入举报内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // tag(this) labels the request with this popup, so OkHttpUtils can cancel it by that tag.
        OkHttpUtils.post().tag(this)
                .url(UriApi.jubao)
                .addParams("uid", BaseUtils.getUid(context))
                .addParams("token", BaseUtils.getAccessToken(context))
                .addParams("id", id)
                .addParams("type", type)
                .addParams("is_dian", dian ? "1" : "2")
                .addParams("content", content)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network or request error the popup just closes, with no message.
                dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                dismiss();
                BaseUtils.getBaseJson(context, response);
                // apiMsg is read only after getBaseJson has handled this reply.
                BaseUtils.showToast(context, BaseUtils.apiMsg);
            }
        });
    }
}
