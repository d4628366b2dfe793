/*
 * Uploads a push token to the backend with an on/off status, the device brand, a Mi push flag and
 * a cookie, then reports the server's success flag through IOnTaskResult. Callers can change
 * isPushOn and miPush through the setters before doTask, because the values are read only when the
 * request is built. The request runs on the IO scheduler and the callback fires on the Android
 * main thread.
 */
package com.youdao.push.base.task;

import app.network.http.RetrofitClient;
import push.api.PushApi;

import com.youdao.push.base.data.RegisterData;
import com.youdao.push.base.env.PushLog;
import com.youdao.push.base.inter.IOnTaskResult;
import com.youdao.push.base.inter.ITask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PushTokenTask implements ITask {
    private String token;
    private IOnTaskResult callBack;
    /**
     * Defaults to on, so a task left unchanged registers the token as active.
     */
    private boolean isPushOn = true;
    private boolean miPush = false;
    private String brand;
    private String cookie;

    public PushTokenTask(String token, IOnTaskResult callBack, String cookie,String brand) {
        this.token = token;
        this.callBack = callBack;
        this.cookie = cookie;
        this.brand = brand;
    }

    @Override
    public void doTask() {
        PushApi api = RetrofitClient.Companion.getInstance().getService(PushApi.class);
        // The status is sent as the string "on" or "off" rather than as a boolean.
        String status = isPushOn ? "on" : "off";
        api.registerPush(token,status,brand,miPush,cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RegisterData>() {
                    @Override
                    public void accept(RegisterData registerData) throws Exception {
                        // The callback is optional; when it is null the result is dropped.
                        if(callBack!=null) callBack.onResult(registerData.isSuccess());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PushLog.e("PushToken", "Error:" + throwable.getMessage());
                        // Network or parsing errors report false, the same as a rejected
                        // registration.
                        if(callBack!=null) callBack.onResult(false);
                    }
                });
    }


    public boolean isMiPush() {
        return miPush;
    }

    public void setMiPush(boolean miPush) {
        this.miPush = miPush;
    }

    public boolean isPushOn() {
        return isPushOn;
    }

    public void setPushOn(boolean pushOn) {
        isPushOn = pushOn;
    }
}
