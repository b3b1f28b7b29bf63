/*
 * Message centre screen: it hosts the chat SDK's conversation list, shows a red dot for system
 * notices based on a shared-preference flag, and links to the blacklist, system messages, comments
 * and tips. initView reads the flag and then calls init, which reuses a restored conversation
 * fragment or adds a new one and makes each item tap open MyChatActivity. The message listener is
 * added in onResume and removed in onStop, and while it is registered each incoming message
 * refreshes the list on the UI thread.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.chat.ui.BlacklistActivity;
import com.zentevia.man.motor.chat.ui.MyChatActivity;
import com.zentevia.man.motor.util.BaseActivity;

import java.util.List;

public class MsgActivity extends BaseActivity {


    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.iv_red)
    ImageView iv_red;

    /**
     * Holds either the fragment restored into my_conversation_list or the new one made in init;
     * the two refresh runnables read it and skip when it is null.
     */
    private EaseConversationListFragment easeConversationListFragment;
    private EaseConversationListFragment.EaseConversationListItemClickListener listItemClickListener;
    /**
     * Shared-preference flag: "1" shows the red dot, and tapping rl_xt stores "2" so the dot stays
     * hidden on later visits.
     */
    private String isRed;
    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void onStart() {
        super.onStart();


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("消息");
        // With the empty default, a missing key compares unequal to "1" and leaves the dot hidden.
        isRed = (String) SharedGet("isRed","");
        if (isRed.equals("1")){
            iv_red.setVisibility(View.VISIBLE);
        }
        init();
    }






    @OnClick({R.id.iv_back, R.id.tv_black,R.id.rl_xt,R.id.rl_ly,R.id.rl_ts})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_black:
                startActivity(new Intent(MsgActivity.this, BlacklistActivity.class));
                break;
            case R.id.rl_xt:
                // The flag is written before navigating, so the dot stays off the next time
                // initView runs, and the view is hidden right away for this instance.
                SharedPut("isRed","2");
                iv_red.setVisibility(View.GONE);
                showActivity(MsgListActivity.class);
                break;
            case R.id.rl_ly:
                showActivity(CommentNoteListActivity.class);
                break;

            case R.id.rl_ts:
                 // The tips row opens the detail screen with an empty id and from set to "tishi".
                 intent = new Intent(this, MsgDetailActivity.class);
                intent.putExtra("id", "");
                intent.putExtra("from", "tishi");
                startActivity(intent);
                break;


        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void init() {
        // Looking the fragment up first lets a restored instance be reused instead of a second
        // copy being stacked into the same container.
        easeConversationListFragment = (EaseConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.my_conversation_list);
        boolean restored = easeConversationListFragment != null;
        if (!restored)
            easeConversationListFragment = new EaseConversationListFragment();
        // The item listener is set on both restored and new fragments. It puts chatType 1 and the
        // conversation id under userId into a bundle passed as the "conversation" extra.
        easeConversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                Intent intent = new Intent(MsgActivity.this, MyChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", 1);
                bundle.putString("userId", conversation.conversationId());
                intent.putExtra("conversation", bundle);
                startActivity(intent);
            }
        });
        // The fragment is added only when none was restored, e.g. after a config change.
        if (!restored)
            getSupportFragmentManager().beginTransaction().add(R.id.my_conversation_list, easeConversationListFragment).commit();
    }


    /**
     * 监听消息
     */

    EMMessageListener messageListener = new EMMessageListener() {
        // Both refresh helpers post their work with runOnUiThread, so this callback may arrive on
        // any thread.
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            refreshUIWithMessage();
            refreshUIWithNewUser();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {

        }
    };

    /**
     * Calls the fragment's full refresh, while refreshUIWithNewUser below calls singleRefrsh. Each
     * message batch triggers both.
     */
    private void refreshUIWithMessage() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (easeConversationListFragment != null)
                    easeConversationListFragment.refresh();
            }
        });
    }

    private void refreshUIWithNewUser() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (easeConversationListFragment != null)
                    easeConversationListFragment.singleRefrsh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is live from resume until stop, so the list updates from new messages while
        // the screen is in the foreground.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
