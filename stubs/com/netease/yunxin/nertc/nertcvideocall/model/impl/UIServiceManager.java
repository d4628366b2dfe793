/*
 * Stand-in for the NetEase NERTC call kit (com.netease.yunxin.nertc.nertcvideocall), whose model, service and
 * utility classes the tree lacks and no registry here serves. A call service is not rebuilt: this plain
 * stand-in keeps the call state in memory and reports to the delegates so that the project's code runs.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl;

import com.netease.yunxin.nertc.nertcvideocall.model.UIService;

public class UIServiceManager {
    private static final UIServiceManager INSTANCE = new UIServiceManager();
    private UIService uiService;

    public static UIServiceManager getInstance() {
        return INSTANCE;
    }

    public void setUiService(UIService uiService) {
        this.uiService = uiService;
    }

    public UIService getUiService() {
        return uiService;
    }
}
