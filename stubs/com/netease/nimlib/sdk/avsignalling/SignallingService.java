/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in the version the
 * code calls. An IM service is not rebuilt: this plain stand-in keeps state in memory so that the project's
 * code runs; no network is reached.
 */
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.sdk.InvocationFuture;

import java.util.ArrayList;
import java.util.List;

/** Control messages are kept in the order sent; there is no peer to deliver them to. */
public class SignallingService {
    private final List<String[]> sentControls = new ArrayList<>();

    public InvocationFuture<Void> sendControl(String channelId, String accountId, String customInfo) {
        if (channelId == null || channelId.isEmpty()) {
            return InvocationFuture.failed(404);
        }
        sentControls.add(new String[]{channelId, accountId, customInfo});
        return InvocationFuture.success(null);
    }

    public List<String[]> getSentControls() {
        return sentControls;
    }
}
