// Stand-in for the Hyphenate chat SDK (its native libraries can't load on the JVM): result callback of an SDK call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();
}
