package com.youdao.wisdombase.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * A server result with a code and a message. The wrap methods run each result's onCheckResult on
 * the main thread (it may show a dialog), and mark the result as processed when it handled the
 * code, so the caller shows no error of its own.
 */
public class CommonErrorResult extends ErrorResult {

    @Expose
    @SerializedName("code")
    private int code;

    @Expose
    @SerializedName("msg")
    private String msg;

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static <T extends ErrorResult> Observable<T> wrapObservable(Observable<T> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread()).map(new Function<T, T>() {
            @Override
            public T apply(T result) {
                result.setErrorProcessed(result.onCheckResult());
                return result;
            }
        });
    }

    /**
     * Like wrapObservable, for results of any type: only ErrorResults are checked.
     */
    public static <T> Observable<T> wrapObservableCompat(Observable<T> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread()).map(new Function<T, T>() {
            @Override
            public T apply(T result) {
                if (result instanceof ErrorResult) {
                    ErrorResult errorResult = (ErrorResult) result;
                    errorResult.setErrorProcessed(errorResult.onCheckResult());
                }
                return result;
            }
        });
    }
}
