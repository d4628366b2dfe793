package com.youdao.logstats.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A log server: its url, the parameters added to every upload, and whether it takes the legacy
 * format (events sent one per request as form fields instead of as one JSON array).
 */
public class Server {

    private final String url;
    private Map<String, String> params = new HashMap<>();
    private boolean legacyMode;

    public Server(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params == null ? new HashMap<String, String>() : params;
    }

    public boolean isLegacyMode() {
        return legacyMode;
    }

    public void setLegacyMode(boolean legacyMode) {
        this.legacyMode = legacyMode;
    }
}
