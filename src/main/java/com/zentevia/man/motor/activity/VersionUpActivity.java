/*
 * Shows the app's version name and whether a newer build is known, and lets the user start an
 * upgrade check. initView reads the shared "isNew" value: "1" shows the red marker and the update
 * prompt, and any other value hides the marker. btn_ok calls Bugly's Beta.checkUpgrade, and
 * iv_back closes the screen.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.tencent.bugly.beta.Beta;

public class VersionUpActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.iv_red)
    ImageView iv_red;
    @Bind(R.id.tv_version)
    TextView tv_version;
    @Bind(R.id.tv_is_new)
    TextView tv_is_new;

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
        setContentView(R.layout.activity_bbfx);
    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("版本更新");
        // The text is the fixed prefix plus BaseUtils.getVerName(this), so a version name of 2.1
        // gives "MAN共享摩托 v2.1".
        tv_version.setText("MAN共享摩托 v"+BaseUtils.getVerName(this));
        if (SharedGet("isNew","").equals("1")){
            tv_is_new.setText("发现新版本,点击检查更新");
            iv_red.setVisibility(View.VISIBLE);
        } else {
            iv_red.setVisibility(View.GONE);
            tv_is_new.setText("已是最新版本");
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setData() {

    }

    @OnClick({R.id.iv_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        // A tap returns here without running either branch whenever util.check(view) is true.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok://检测新版本
                Beta.checkUpgrade();
                break;
        }
    }
}
