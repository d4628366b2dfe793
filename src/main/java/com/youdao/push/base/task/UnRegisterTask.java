/*
 * Sends a token to the backend through the logout variant of registration. The call uses status
 * "off" by default, a fixed flag of true, the platform string "android", the brand and a cookie.
 * The outcome reaches IOnTaskResult on the Android main thread. Setters let a caller change the
 * token, cookie, brand, status, callback and log tag after construction, as long as they run
 * before doTask reads them.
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

public class UnRegisterTask implements ITask {
    private String TAG = "UnRegister";
    private String token;
    /**
     * Defaults to off, the opposite of PushTokenTask, so this task reports the token as disabled
     * unless setPushOn(true) is called.
     */
    private boolean isPushOn = false;
    private IOnTaskResult callBack;
    private String cookie;
    private String brand;

    public UnRegisterTask(String token, IOnTaskResult callBack, String cookie,String brand) {
        this.token = token;
        this.callBack = callBack;
        this.cookie = cookie;
        this.brand = brand;
    }

    @Override
    public void doTask() {
        PushApi api = RetrofitClient.Companion.getInstance().getService(PushApi.class);
        String status = isPushOn ? "on" : "off";
        // The literals true and "android" are the same on every call; only token, status, brand
        // and cookie vary.
        api.registerPushWithLogout(token,status,brand,true,"android",cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RegisterData>() {
                    @Override
                    public void accept(RegisterData registerData) throws Exception {
                        // Success mirrors registerData.isSuccess(), and a null callback skips
                        // reporting.
                        if(callBack!=null) callBack.onResult(registerData.isSuccess());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PushLog.e(TAG, "Error:" + throwable.getMessage());
                        // Any error is reported as false after it is logged under TAG.
                        if(callBack!=null) callBack.onResult(false);
                    }
                });
    }

    public String getTAG() {
        return TAG;
    }

    /**
     * Changes the tag the error handler logs under.
     */
    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public IOnTaskResult getCallBack() {
        return callBack;
    }

    public void setCallBack(IOnTaskResult callBack) {
        this.callBack = callBack;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public boolean isPushOn() {
        return isPushOn;
    }

    public void setPushOn(boolean pushOn) {
        isPushOn = pushOn;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
