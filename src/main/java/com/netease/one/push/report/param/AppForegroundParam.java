package com.netease.one.push.report.param;

/**
 * The app came to the foreground, queued for the push data report.
 */
public class AppForegroundParam {

    private Long foreTimestamp;

    public Long getForeTimestamp() {
        return foreTimestamp;
    }

    public void setForeTimestamp(Long foreTimestamp) {
        this.foreTimestamp = foreTimestamp;
    }

    @Override
    public String toString() {
        return "AppForegroundParam{foreTimestamp=" + foreTimestamp + "}";
    }
}
