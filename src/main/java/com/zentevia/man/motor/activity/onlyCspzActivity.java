package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.fragment.FragmentWzcp;
import com.zentevia.man.motor.util.BaseActivity;

/**
 * Full parameter sheet of one model version (extra "id"), the single-page form of CanSpzActivity.
 * Extra "from" is "car" from the car detail page, where the correction button is offered, or "jc"
 * when the version was just chosen in the correction picker.
 */
public class onlyCspzActivity extends BaseActivity {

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
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_cspz, wzcp).commit();
        if ("car".equals(getIntent().getStringExtra("from"))) {
            findViewById(R.id.tv_jc).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (util.check(v)) return;
                if (v.getId() == R.id.tv_jc) {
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
}
