/*
 * Stand-in for Huawei account sign-in (com.huawei.hms / com.huawei.hmf), which no registry serves.
 * A sign-in service is not rebuilt: the sign-in intent returns no account, so the task fails.
 */
package com.huawei.hmf.tasks;

public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null && result != null;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
