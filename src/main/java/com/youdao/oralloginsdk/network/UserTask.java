package com.youdao.oralloginsdk.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A background task for the account requests: doInBackground runs on a worker thread, then
 * onPostExecute gets its result on the main thread.
 *
 * @param <Params>   what execute hands to doInBackground
 * @param <Progress> unused, kept for the subclasses' declarations
 * @param <Result>   what doInBackground returns
 */
public abstract class UserTask<Params, Progress, Result> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract Result doInBackground(Params... params);

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    /** Called instead of onPostExecute for a task that was cancelled. */
    public void onCancelled() {
    }

    @SafeVarargs
    public final UserTask<Params, Progress, Result> execute(final Params... params) {
        onPreExecute();
        EXECUTOR.execute(() -> {
            final Result result = doInBackground(params);
            MAIN.post(() -> onPostExecute(result));
        });
        return this;
    }
}
