// Stand-in for the Hyphenate chat SDK (its native libraries can't load on the JVM): the blacklist lives in memory.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private final List<String> blackList = new ArrayList<String>();

    EMContactManager() {
    }

    public synchronized List<String> getBlackListUsernames() {
        return new ArrayList<String>(blackList);
    }

    /**
     * Never throws here, unlike the server-backed SDK call.
     */
    public synchronized void addUserToBlackList(String username, boolean both) throws HyphenateException {
        if (!blackList.contains(username)) {
            blackList.add(username);
        }
    }

    public synchronized void removeUserFromBlackList(String username) throws HyphenateException {
        blackList.remove(username);
    }
}
