/*
 * Shows a customer-service screen with contact numbers and two copyable ids, and acts on taps on
 * its rows. onCreate sets the layout, and initView writes the string fields into the bound text
 * views. onViewClicked reuses those same fields to call, copy or open a web page, so editing a
 * field changes both what is shown and what is acted on. The ids in @OnClick must match the switch
 * cases and the listeners wired by the companion ViewBinder.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.util.BaseActivity;

public class KeFuActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.tv_phone)
    TextView tv_phone;

    @Bind(R.id.tv_155)
    TextView tv_155;

    /**
     * Each contact string is read twice, once for display and once for the action on its row: tv1
     * and rl_1 use phone_num, tv_phone and rl_phone use phone, tv_155 and rl_155 use phone155, tv2
     * and rl_2 use qq, and tv3 and rl_3 use qqqun.
     */
    String phone = "010 12345678";
    String phone_num = "13800000001";
    String qq = "10000001";
    String qqqun = "10000002";
    String phone155 = "13800000002";

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kfzx);

    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("客服中心");
        tv1.setText(phone_num);
        tv_phone.setText(phone);
        tv2.setText(qq);
        tv3.setText(qqqun);
        tv_155.setText(phone155);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setData() {

    }

    @OnClick({R.id.iv_back, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_155, R.id.rl_phone})
    public void onViewClicked(View view) {
        // A click is dropped whenever util.check(view) returns true, before its id is examined.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_1:
                call(phone_num);
                break;
            case R.id.rl_phone:
                call(phone);
                break;
            // The two copy rows confirm with the same toast text after Copy runs.
            case R.id.rl_2:
                Copy(qq);
                showToast("复制成功");
                break;
            case R.id.rl_3:
                Copy(qqqun);
                showToast("复制成功");
                break;
            case R.id.rl_155:
                call(phone155);
                break;
            // Passes the page title and address as extras keyed "title" and "url".
            case R.id.rl_4:
                Intent intent = new Intent(this, MyWebViewActivity.class);
                intent.putExtra("title","招商投资");
                intent.putExtra("url","http://website.example/zs.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
