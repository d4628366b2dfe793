/*
 * Stand-in for the NetEase NERTC call kit (com.netease.yunxin.nertc.nertcvideocall), whose model, service and
 * utility classes the tree lacks and no registry here serves. A call service is not rebuilt: this plain
 * stand-in keeps the call state in memory and reports to the delegates so that the project's code runs.
 */
package com.netease.yunxin.nertc.nertcvideocall.model;

/** The options the app sets the kit up with. */
public class VideoCallOptions {
    public UIService uiService;
    public String logRootPath;

    public VideoCallOptions(UIService uiService, String logRootPath) {
        this.uiService = uiService;
        this.logRootPath = logRootPath;
    }
}
