package com.just.agentweb;

/** Stand-in for AgentWeb's PreAgentWeb: a built AgentWeb waiting for its first URL. */
public class PreAgentWeb {
    final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    /** Loads the URL (an empty one loads nothing) and gives the AgentWeb. */
    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) agentWeb.webView.loadUrl(url);
        return agentWeb;
    }
}
