/*
 * execute first calls onPreExecute on the calling thread. It then hands doInBackground to a shared
 * thread pool, and posts the result back to the main looper. The volatile cancelled flag is read
 * at delivery time: a result arriving after cancel goes to onCancelled, and progress arriving
 * after cancel is dropped. If doInBackground throws, the Future holds the exception and no
 * callback follows.
 */
package com.youdao.wisdom.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A background task in the manner of AsyncTask: doInBackground runs on a worker thread, then
 * onPostExecute (or onCancelled, once cancelled) runs on the main thread.
 */
public abstract class UserTask<Params, Progress, Result> {

    /**
     * One cached pool serves every task. An idle thread is reused or a new one is made, with no
     * limit on how many run at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so the callbacks run on the main thread whatever thread called
     * execute.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Volatile because cancel may write it on one thread while the worker and the main thread read
     * it.
     */
    private volatile boolean cancelled;
    private Future<?> future;

    public abstract Result doInBackground(Params... params);

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    public void onProgressUpdate(Progress... values) {
    }

    public void onCancelled() {
    }

    @SafeVarargs
    public final UserTask<Params, Progress, Result> execute(final Params... params) {
        onPreExecute();
        future = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                // If cancel reaches the Future before a worker starts this Runnable, it never
                // runs, and neither onCancelled nor onPostExecute is called.
                final Result result = doInBackground(params);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread, so a cancel that comes after doInBackground
                        // ends but before this runs still gives onCancelled.
                        if (cancelled) {
                            onCancelled();
                        } else {
                            onPostExecute(result);
                        }
                    }
                });
            }
        });
        return this;
    }

    @SafeVarargs
    protected final void publishProgress(final Progress... values) {
        // Checked both before posting and again on the main thread, so an update posted just
        // before cancel is also dropped.
        if (cancelled) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    onProgressUpdate(values);
                }
            }
        });
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        // Called before execute, it returns false but leaves the flag set, so a later execute ends
        // in onCancelled.
        return future != null && future.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
