/*
 * Stand-in for the NetEase URS login SDK (com.netease.loginapi), which no registry serves. A
 * sign-in service is not rebuilt here: every request reports that URS is not available.
 */
package com.netease.loginapi;

import com.netease.loginapi.expose.Progress;
import com.netease.loginapi.expose.URSAPICallback;

public class URSAPIBuilder {
    private final String product;
    private final URSAPICallback callback;

    URSAPIBuilder(String product, URSAPICallback callback) {
        this.product = product;
        this.callback = callback;
    }

    public URSAPIBuilder setProgress(Progress progress) {
        return this;
    }

    public URSApi build() {
        return new URSApi(product, callback);
    }
}
