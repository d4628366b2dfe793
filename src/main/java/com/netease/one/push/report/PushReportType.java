/*
 * Links each report type to the path segment appended to the upload URL and to the entity class
 * whose table holds its queued events. Declaration order is the upload order used by
 * PushReportTask.
 */
package com.netease.one.push.report;

import com.netease.one.push.report.param.AppBackgroundParam;
import com.netease.one.push.report.param.AppForegroundParam;
import com.netease.one.push.report.param.MessageClickedParam;
import com.netease.one.push.report.param.MessageReceivedParam;

public enum PushReportType {
    APP_FOREGROUND("app-foreground", AppForegroundParam.class),
    APP_BACKGROUND("app-background", AppBackgroundParam.class),
    MESSAGE_RECEIVED("message-received", MessageReceivedParam.class),
    MESSAGE_CLICKED("message-clicked", MessageClickedParam.class);

    private String typeName;
    private Class mClass;

    private PushReportType(String typeName, Class mClass) {
        this.typeName = typeName;
        this.mClass = mClass;
    }


    public String getTypeName() {
        return typeName;
    }


    public Class getmClass() {
        return mClass;
    }
}
