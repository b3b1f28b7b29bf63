// Stand-in for the Hyphenate chat SDK (its native libraries can't load on the JVM): a command (silent) message body.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
