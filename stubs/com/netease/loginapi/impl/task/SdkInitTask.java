/*
 * Stand-in for the NetEase URS login SDK (com.netease.loginapi), which no registry serves. A
 * sign-in service is not rebuilt here: every request reports that URS is not available.
 */
package com.netease.loginapi.impl.task;

import com.netease.loginapi.NEConfig;

/** Registers the product with URS; here the service is not available, so it fails. */
public class SdkInitTask {
    private final NEConfig config;

    public SdkInitTask(NEConfig config) {
        this.config = config;
    }

    public void execute() throws Exception {
        throw new IllegalStateException("URS is not available for " + (config == null ? null : config.getProduct()));
    }
}
