/*
 * Runs PushReportTask.pushEvent on a java.util.Timer background thread, first one minute after
 * startService and then repeatedly at a period chosen once per start. stopEventService cancels the
 * timer. Because a cancelled Timer cannot schedule again, a flag tells the next startService to
 * build a new one.
 */
package com.netease.one.push.report;

import android.content.Context;

import com.netease.pushservice.utils.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class PushDataReportService {

    private static final String LOGTAG = LogUtil.makeLogTag(PushDataReportService.class);
    private static PushDataReportService pushService = null;
    private static boolean timerHasCanceled = false;
    private Timer timer = new Timer();
    private Context context;
    private TimerTask task;

    private PushDataReportService(Context context) {
        this.context = context;
    }

    public synchronized static PushDataReportService getSingleInstance(Context context) {
        if (pushService == null) {
            pushService = new PushDataReportService(context);
        }
        return pushService;
    }

    public void startService() {
        LogUtil.d(LOGTAG, " start PushDataReportService");
        task = new TimerTask() {
            @Override
            public void run() {
                PushReportTask.pushEvent(PushDataReportService.this.context);

            }
        };
        //随机生成5~8分钟时间值
        double timeValueRandom = (5 + Math.random() * 3) * 60 * 1000;
        // For example, a Math.random() of 0.5 gives a period of (5 + 1.5) minutes, or 390000 ms.
        // This fixed one-minute value is only the initial delay.
        int timeValueFixed = 1 * 60 * 1000;
        int time = Double.valueOf(timeValueRandom).intValue();

        if (timerHasCanceled) {
            timer = new Timer();
            timerHasCanceled = false;
        }
        timer.schedule(task, timeValueFixed, time);
    }

    public void stopEventService() {
        LogUtil.d(LOGTAG, " PushDataReportService is stop");
        if (task != null && timer != null) {
            timer.cancel();
            task.cancel();
            timerHasCanceled = true;
        }
    }
}
