/*
 * Lists the chat contacts on the blacklist by the nickname cached for each one, and shows an
 * empty-state view when there are none; the back button closes the screen.
 */
package com.zentevia.man.motor.chat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.chat.cache.UserCacheManager;
import com.zentevia.man.motor.util.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单: the chat users I have blocked, by their cached name.
 */
public class BlacklistActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
    }

    @Override
    protected void initView(View view) {
        ((TextView) findViewById(R.id.tv_all_title)).setText("黑名单");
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

    @Override
    protected void setData() {
        List<String> names = new ArrayList<>();
        // Each name is looked up in the local user cache, so an id that was never saved there
        // yields a user that carries only the id.
        for (String userId : EMClient.getInstance().contactManager().getBlackListUsernames()) {
            names.add(UserCacheManager.getEaseUser(userId).getNickname());
        }
        ((ListView) findViewById(R.id.lv_black)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // tv_empty is visible exactly when the blacklist is empty, and gone otherwise.
        findViewById(R.id.tv_empty).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
