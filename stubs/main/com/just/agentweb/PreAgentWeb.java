// Stand-in for com.just:agentweb (not served by any registry).
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb mAgentWeb;
    private boolean isReady;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    /** Sets up the WebSettings. */
    public PreAgentWeb ready() {
        if (!isReady) {
            mAgentWeb.ready();
            isReady = true;
        }
        return this;
    }

    public AgentWeb go(String url) {
        ready();
        return mAgentWeb.go(url);
    }
}
