// Stand-in for the Hyphenate chat SDK (its native libraries can't load on the JVM): base of message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
