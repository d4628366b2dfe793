// Stand-in for com.heytap.msp.push.callback.ICallBackResultService of the OPPO (Heytap) push SDK
// (not served): the results of register and status calls.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String regId);

    void onUnRegister(int code);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String time);
}
