/*
 * Wraps a TTSProductTask for an executor so callers can read its priority and cancel it through
 * the Future. Both rely on the Runnable kept by the second constructor; a future built from a
 * Callable keeps none.
 */
package com.youdao.tts.common;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class TTSProductFutureTask extends FutureTask<TTSProductTask> {

    private Runnable mRunnable;

    public TTSProductFutureTask(Callable<TTSProductTask> callable) {
        super(callable);
    }


    public TTSProductFutureTask(Runnable runnable, TTSProductTask result) {
        super(runnable, result);
        mRunnable = runnable;
    }

    /**
     * Only a TTSProductTask passed as the Runnable supplies a priority; every other case gets
     * NORMAL.
     */
    public TaskPriority getPriority() {
        if (mRunnable != null
                && mRunnable instanceof TTSProductTask) {
            final TTSProductTask task = (TTSProductTask) mRunnable;
            return task.getPriority();
        }
        return TaskPriority.NORMAL.INSTANCE;
    }

    /**
     * Cancellation is passed to the wrapped TTSProductTask's own cancel method, and this returns
     * true.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mRunnable != null
                && mRunnable instanceof TTSProductTask) {
            final TTSProductTask task = (TTSProductTask) mRunnable;
            task.cancel();
        }
        return true;
    }
}
