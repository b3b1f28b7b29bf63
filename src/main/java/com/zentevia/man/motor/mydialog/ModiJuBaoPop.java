/*
 * A full-screen popup for filing a complaint about the item identified by the id given at
 * construction. Its confirm control posts the typed text to the complaint endpoint and closes the
 * popup. The network request is made only when the text is non-empty; otherwise a prompt is shown
 * and the popup stays open.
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

public class ModiJuBaoPop extends BasePopupWindow implements View.OnClickListener {

    private Activity context;
    private EditText et_content;
    private TextView tv_ok;
    private String id;

    public ModiJuBaoPop(Activity context, String id) {
        super(context);
        this.context = context;
        this.id = id;
        setPopupWindowFullScreen(true);
        bindEvent();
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

    //举报模单
    private void Jubao(String content) {
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(context, "请输入投诉内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request is tagged with this popup so it can be cancelled by tag. It sends the user
        // id, the access token, the item id and the complaint text, with the image field left
        // empty.
        OkHttpUtils.post().tag(this)
                .url(UriApi.tsmd)
                .addParams("uid", BaseUtils.getUid(context))
                .addParams("token", BaseUtils.getAccessToken(context))
                .addParams("id", id)
                .addParams("ts_content", content)
                .addParams("ts_image", "")
                .build().execute(new StringCallback() {
            // A failed request closes the dialog and tells the user the complaint was not sent.
            @Override
            public void onError(Call call, Exception e, int id) {
                dismiss();
                Toast.makeText(context, "投诉提交失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // The popup closes on any server response. getBaseJson must run first because it
                // fills the static apiCode and apiMsg read below; both branches show the server's
                // message.
                dismiss();
                BaseUtils.getBaseJson(context, response);
                BaseUtils.LogData(response);
                if (BaseUtils.apiCode != 200) {
                    BaseUtils.showToast(context, BaseUtils.apiMsg);
                } else {
                    BaseUtils.showToast(context, BaseUtils.apiMsg);
                }
            }
        });
    }
}
