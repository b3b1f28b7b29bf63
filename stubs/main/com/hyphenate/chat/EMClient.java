// Stand-in for the Hyphenate chat SDK (its native libraries can't load on the JVM): an offline client; nothing connects.
package com.hyphenate.chat;

import android.content.Context;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    /**
     * Always null here, unlike the SDK's logged-in user.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    /** Not sent. */
    public void sendHMSPushTokenToServer(String token) {
    }
}
