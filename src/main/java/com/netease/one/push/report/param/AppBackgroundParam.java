package com.netease.one.push.report.param;

/**
 * The app went to the background after a time in the foreground, queued for the push data report.
 */
public class AppBackgroundParam {

    private Long foreTimestamp;
    private Long backTimestamp;

    public Long getForeTimestamp() {
        return foreTimestamp;
    }

    public void setForeTimestamp(Long foreTimestamp) {
        this.foreTimestamp = foreTimestamp;
    }

    public Long getBackTimestamp() {
        return backTimestamp;
    }

    public void setBackTimestamp(Long backTimestamp) {
        this.backTimestamp = backTimestamp;
    }

    @Override
    public String toString() {
        return "AppBackgroundParam{foreTimestamp=" + foreTimestamp + ", backTimestamp=" + backTimestamp + "}";
    }
}
