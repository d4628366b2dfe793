/*
 * Sends Runnables to one of two places: the Android main thread, through one Handler bound to the
 * main Looper, or a single background thread that runs tasks one at a time in the order they were
 * submitted. Both are static and shared by every caller in the process.
 */
package com.youdao.im.nertc;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CallExecutor {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static ExecutorService executorService = Executors.newSingleThreadExecutor();

    public static boolean runOnUiThread(Runnable runnable) {
        return mainHandler.post(runnable);
    }

    /**
     * Returns the Handler's result, which is false when the message could not be queued.
     */
    public static boolean runOnuUiThreadDelay(Runnable runnable, long delayMillis) {
        return mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes only pending posts of this same Runnable instance that are still waiting in the main
     * queue.
     */
    public static void removeUiRunnable(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static void runOnCallThread(Runnable runnable) {
        executorService.submit(runnable);
    }

    /**
     * shutdownNow tries to interrupt the running task and discards any tasks still queued on the
     * call thread.
     */
    public static void removeOnCallThread() {
        executorService.shutdownNow();
    }

}
