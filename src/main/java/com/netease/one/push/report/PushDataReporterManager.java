/*
 * Entry point of the reporting module. init wires up storage and the periodic upload, and
 * reportPushData turns a caller's key/value map into the event object for the given type and
 * queues it through DBManager. The singleton is created eagerly in a static block, so getInstance
 * never returns null, but getContext stays null until init has run. Nothing is sent here; rows
 * wait in the database until the timer task in PushReportTask uploads them.
 */
package com.netease.one.push.report;

import android.content.Context;

import com.netease.one.push.log.OneLog;
import com.netease.one.push.report.param.AppBackgroundParam;
import com.netease.one.push.report.param.AppForegroundParam;
import com.netease.one.push.report.param.MessageClickedParam;
import com.netease.one.push.report.param.MessageReceivedParam;
import com.netease.pushservice.core.ServiceManager;
import com.netease.pushservice.utils.LogUtil;

import java.util.Map;

public class PushDataReporterManager {
    private static final String LOGTAG = LogUtil.makeLogTag(PushDataReporterManager.class);
    private String domain = null;
    private static PushDataReporterManager pushDataReporterManager;

    static {
        pushDataReporterManager = new PushDataReporterManager();
    }

    private Context mContext = null;

    private PushDataReporterManager() {

    }

    public static PushDataReporterManager getInstance() {
        return pushDataReporterManager;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Order matters here. The domain must be read before initDB, which passes it to the database,
     * and the database is set up before the timer that reads from it is started.
     */
    public void init(Context mContext) {
        OneLog.i("PushDataReporterManager init");
        this.mContext = mContext;
        domain = ServiceManager.getInstance().getProperty("NETEASE_DOMAIN");
        DBManager.initDB(mContext, domain);
        // The first upload attempt happens one minute after this call.
        PushDataReportService.getSingleInstance(mContext).startService();
    }

    //app-foreground 	 foreTimestamp
    //app-background 	 foreTimestamp，backTimestamp
    //message-received   channel，messageId，proxyMessageId，timestamp
    //message-clicked 	 channel，messageId，proxyMessageId，timestamp
    public boolean reportPushData(PushReportType type, Map mMap) {
        // Map values are cast directly, so timestamps must be Long and ids and channels String, or
        // a ClassCastException is thrown. A type with no case leaves the result false.
        Boolean isInsertSuccess = false;
        switch (type) {

            case APP_FOREGROUND:

                AppForegroundParam appForegroundParam = new AppForegroundParam();
                appForegroundParam.setForeTimestamp((Long) mMap.get("foreTimestamp"));
                // True only when the row was stored on the first attempt, as
                // DBManager.addEventData reports it.
                isInsertSuccess = DBManager.addEventData(appForegroundParam, AppForegroundParam.class);
                break;

            case APP_BACKGROUND:
                AppBackgroundParam appBackgroundParam = new AppBackgroundParam();
                appBackgroundParam.setForeTimestamp((Long) mMap.get("foreTimestamp"));
                appBackgroundParam.setBackTimestamp((Long) mMap.get("backTimestamp"));
                isInsertSuccess = DBManager.addEventData(appBackgroundParam, AppBackgroundParam.class);

                break;

            case MESSAGE_RECEIVED:

                MessageReceivedParam messageReceivedParam = new MessageReceivedParam();
                messageReceivedParam.setChannel((String) mMap.get("channel"));
                messageReceivedParam.setMessageId((String) mMap.get("messageId"));
                messageReceivedParam.setProxyMessageId(((String) mMap.get("proxyMessageId")));
                messageReceivedParam.setTimestamp((Long) mMap.get("timestamp"));
                isInsertSuccess = DBManager.addEventData(messageReceivedParam, MessageReceivedParam.class);

                break;

            case MESSAGE_CLICKED:

                MessageClickedParam messageClickedParam = new MessageClickedParam();
                messageClickedParam.setChannel((String) mMap.get("channel"));
                messageClickedParam.setMessageId((String) mMap.get("messageId"));
                messageClickedParam.setProxyMessageId(((String) mMap.get("proxyMessageId")));
                messageClickedParam.setTimestamp((Long) mMap.get("timestamp"));
                isInsertSuccess = DBManager.addEventData(messageClickedParam, MessageClickedParam.class);
                break;
            default:
        }


        return isInsertSuccess;
    }


}
