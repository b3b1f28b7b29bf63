package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.fragment.FragmentStore;
import com.zentevia.man.motor.util.BaseActivity;

/**
 * 商城: a title bar over the shop page of FragmentStore, which picks the page by province or city.
 */
public class StoreWebActivity extends BaseActivity {

    /**
     * The layout must be set before the fragment is added, since its container R.id.fl_store is
     * inside it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_web);
        // Added only on first creation; after recreation the manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_store, new FragmentStore()).commit();
        }
    }

    @Override
    protected void initView(View view) {
        ((TextView) findViewById(R.id.tv_all_title)).setText("商城");
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Nothing to load here; the shop page comes from FragmentStore.
     */
    @Override
    protected void setData() {

    }
}
