/*
 * Process-wide singleton holding an optional request implementation; AppletRequest reads it once,
 * on first use, to choose its transport.
 */
package com.youdao.wisdom.applet.model;

import com.youdao.wisdom.applet.request.AppletRequest;

public class Applet {
    private static final Applet APPLET = new Applet();
    private AppletRequest.AbsRequest absRequest;

    public AppletRequest.AbsRequest getAbsRequest() {
        return absRequest;
    }

    /**
     * Returns this so the call can be chained off getInstance().
     */
    public Applet setAbsRequest(AppletRequest.AbsRequest absRequest) {
        this.absRequest = absRequest;
        return this;
    }

    private Applet() {
    }

    public static Applet getInstance() {
        return APPLET;
    }
}
