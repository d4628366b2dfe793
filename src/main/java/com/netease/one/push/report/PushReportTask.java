/*
 * Uploads queued report events when the timer fires. pushEvent checks, in order, for a context,
 * network connectivity, an upload already in flight and an openable database, then walks every
 * report type in enum order. For each type, reportPushData sends rows in batches and deletes each
 * batch only after the server accepts it.
 */
package com.netease.one.push.report;

import android.content.Context;

import com.netease.one.push.utils.NetworkUtil;
import com.netease.pushservice.utils.LogUtil;

import java.util.List;

public class PushReportTask {
    private static final String LOGTAG = LogUtil.makeLogTag(PushReportTask.class);

    private static final int MAX_REPORT_NUMBER = 50;

    protected static synchronized void pushEvent(Context context) {
        LogUtil.i(LOGTAG, "timer schedule pushEvent run  on thread-->" + Thread.currentThread().getName());
        if (context == null) {
            LogUtil.d(LOGTAG, "context is null");
            return;
        }
        if (!NetworkUtil.isNetworkConnected(context)) {
            LogUtil.d(LOGTAG, " timer schedule , the network is not connected!");
            return;
        }

        if (ENetHelper.getIsLoading()) {
            LogUtil.d(LOGTAG, " timer schedule is making a network request!");
            return;
        }

        if (!DBManager.canOperateDB()) {
            LogUtil.d(LOGTAG, " timer schedule can not operate db!");
            return;
        }

        PushReportType[] typeArray = PushReportType.values();
        for (PushReportType type : typeArray) {
            reportPushData(context, type);
        }
    }

    public synchronized static void reportPushData(Context context,PushReportType type) {

        LogUtil.d(LOGTAG, "start report data , type = " + type);
        int rowCount = DBManager.getEventRowCount(type.getmClass());
        if (rowCount <= 0) {
            return;
        }
        boolean isSendEventSuccess = false;
        // Batches hold at most MAX_REPORT_NUMBER rows, so a count of 120 gives requests of 50, 50
        // and 20. The count is taken once, so rows added meanwhile wait for the next run.
        while (rowCount > 0) {
            int limit = Math.min(rowCount, MAX_REPORT_NUMBER);
            rowCount -= limit;
            List<?> resultList = DBManager.getEventListByLimit(limit, type.getmClass());
            isSendEventSuccess = ENetHelper.create(context).sendEvent(type, resultList);

            // A failed send stops the loop for this type and keeps its rows for a later run;
            // pushEvent still tries the other types.
            if (!isSendEventSuccess) {
                LogUtil.i(LOGTAG, "report push data failed , type = " + type);
                break;
            } else {
                DBManager.deleteEventListByLimit(resultList.size(), type.getmClass());

                LogUtil.i(LOGTAG, "report push data success , type = " + type);
            }
        }


    }


}
