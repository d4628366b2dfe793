/*
 * Stand-in for the NetEase NERTC call kit (com.netease.yunxin.nertc.nertcvideocall), whose model, service and
 * utility classes the tree lacks and no registry here serves. A call service is not rebuilt: this plain
 * stand-in keeps the call state in memory and reports to the delegates so that the project's code runs.
 */
package com.netease.yunxin.nertc.nertcvideocall.model;

import com.netease.yunxin.nertc.nertcvideocall.service.CallService;

/** Options that also carry the app's own CallService (which builds the incoming-call notification). */
public class VideoCallOptionsWrapper extends VideoCallOptions {
    public CallService callService;

    public VideoCallOptionsWrapper(UIService uiService, String logRootPath, CallService callService) {
        super(uiService, logRootPath);
        this.callService = callService;
    }
}
