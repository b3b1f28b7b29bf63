package com.zentevia.man.motor.chat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.chat.cache.UserCacheManager;
import com.zentevia.man.motor.util.BaseActivity;

/**
 * One-to-one chat. The extra "conversation" is the Bundle of chat arguments (chatType, userId, and
 * from the listing screens title, car_img and car_url); it is handed to EaseChatFragment, which
 * shows the messages and sends new ones. The title is the name cached for userId.
 */
public class MyChatActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_chat);
        // Only on first creation. After recreation the fragment manager restores the fragment, and
        // adding again would stack a second one.
        if (savedInstanceState == null) {
            EaseChatFragment chatFragment = new EaseChatFragment();
            // Without the extra, the fragment gets null arguments.
            chatFragment.setArguments(getIntent().getBundleExtra("conversation"));
            getSupportFragmentManager().beginTransaction().add(R.id.fl_chat, chatFragment).commit();
        }
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getIntent().getBundleExtra("conversation");
        // Without the extra, userId is null, and the title is looked up with it.
        String userId = bundle == null ? null : bundle.getString(EaseConstant.EXTRA_USER_ID);
        ((TextView) findViewById(R.id.tv_all_title)).setText(UserCacheManager.getEaseUser(userId).getNickname());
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
     * Nothing to load here, because the fragment loads the messages.
     */
    @Override
    protected void setData() {

    }
}
