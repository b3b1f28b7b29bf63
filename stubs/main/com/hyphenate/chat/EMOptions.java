// Stand-in for the Hyphenate chat SDK (its native libraries can't load on the JVM): client options (nothing connects).
package com.hyphenate.chat;

public class EMOptions {
    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setRequireAck(boolean value) {
    }

    public void setRequireDeliveryAck(boolean value) {
    }
}
