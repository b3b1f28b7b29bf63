package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.fragment.FragmentWzcp;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Full parameter sheet of one model version (extra "id"), the single-page form of CanSpzActivity.
 * Extra "from" is "car" from the car detail page, where the correction button is offered, or "jc"
 * when the version was just chosen in the correction picker: then its rows can be ticked and sent
 * as a correction.
 */
public class onlyCspzActivity extends BaseActivity {

    /**
     * Made with the field so setId and setJc can be called before it is attached.
     */
    private FragmentWzcp wzcp = new FragmentWzcp();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_cspz);
    }

    @Override
    protected void initView(View view) {
        ((TextView) findViewById(R.id.tv_all_title)).setText("参数配置");
        // The id must be set before the fragment's view is created, since it loads right away.
        wzcp.setId(getIntent().getStringExtra("id"));
        wzcp.setJc("jc".equals(getIntent().getStringExtra("from")));
        // replace puts this instance in place of any fragment already in fl_cspz.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_cspz, wzcp).commit();
        // With any other or no "from", tv_jc keeps the layout's visibility.
        if ("car".equals(getIntent().getStringExtra("from"))) {
            findViewById(R.id.tv_jc).setVisibility(View.VISIBLE);
        } else if ("jc".equals(getIntent().getStringExtra("from"))) {
            ((TextView) findViewById(R.id.tv_jc)).setText("提交纠错");
            findViewById(R.id.tv_jc).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (util.check(v)) return;
                // In "jc" mode the button sends the ticked rows; any other "from" hands over to
                // wzcp.JiuCuo.
                if (v.getId() == R.id.tv_jc && "jc".equals(getIntent().getStringExtra("from"))) {
                    sendJiuCuo();
                } else if (v.getId() == R.id.tv_jc) {
                    wzcp.JiuCuo();
                } else {
                    finish();
                }
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(listener);
        findViewById(R.id.tv_jc).setOnClickListener(listener);
    }

    @Override
    protected void setData() {

    }

    /**
     * Sends the ticked parameter names of this version as a correction; closes on success.
     */
    private void sendJiuCuo() {
        List<String> select = wzcp.getSelectList();
        // Nothing ticked: nothing is sent.
        if (select.size() == 0) {
            showToast("请选择有误的参数");
            return;
        }
        String content = "";
        // Names are joined with commas and no spaces: ticked "A" and "B" give "A,B".
        for (int i = 0; i < select.size(); i++) {
            content += (i == 0 ? "" : ",") + select.get(i);
        }
        showLoading();
        OkHttpUtils.post().tag(this).url(UriApi.car_correction)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("car_id", getIntent().getStringExtra("id"))
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only hides the loading view; the screen stays open.
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        getBaseJson(response);
                        // The message is shown whatever the code; the screen closes only on 200.
                        showToast(apiMsg);
                        if (apiCode == 200) {
                            finish();
                        }
                    }
                });
    }
}
