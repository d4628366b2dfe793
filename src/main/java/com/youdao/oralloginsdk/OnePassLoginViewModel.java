/*
 * Drives one-pass phone login in asynchronous steps through OnePassSdkFactory and publishes each
 * outcome as an OnePassLoginResult in LiveData. loadPhoneNumber fills phoneNumber, getTicketData
 * fills ticket, and getToken exchanges the ticket for a URS token in token. login is the entry
 * point for the last two steps: without a stored ticket it fetches one, and the ticket callback
 * calls login again so the token is requested next. loading turns true when login starts and false
 * when the ticket fetch fails or the token step ends.
 */
package com.youdao.oralloginsdk;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.netease.loginapi.expose.OnePassLoginTicket;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.URSAccount;
import com.netease.urs.android.sfl.OnePassSdkFactory;
import com.netease.urs.android.sfl.callback.Callback;
import com.youdao.baseapp.log.YLog;
import com.youdao.baseapp.net.apimonitor.ApiMonitor;
import com.youdao.oralloginsdk.entity.OnePassLoginResult;

public class OnePassLoginViewModel extends ViewModel {

    public MutableLiveData<OnePassLoginResult> phoneNumber = new MutableLiveData<>();

    public MutableLiveData<OnePassLoginResult> ticket = new MutableLiveData<>();

    public MutableLiveData<OnePassLoginResult> token = new MutableLiveData<>();

    public MutableLiveData<Boolean> loading= new MutableLiveData<>();

    public MutableLiveData<OnePassLoginResult> getPhoneNumber() {
        return phoneNumber;
    }

    public MutableLiveData<OnePassLoginResult> getTicket() {
        return ticket;
    }

    public MutableLiveData<OnePassLoginResult> getToken() {
        return token;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public void loadPhoneNumber() {
        OnePassSdkFactory.getInstance().tryGetPhoneNumber(new Callback<String>() {
            @Override
            public void onSuccess(String t) {
                // Uses the number both as the result and as the mobile field.
                OnePassLoginResult result = new OnePassLoginResult(t, t);
                phoneNumber.setValue(result);
                ApiMonitor.doApiSuccessEvent("one_pass_get_phone", System.currentTimeMillis(), t, null, null);
                YLog.d("phoneNumber = ", t);
            }

            @Override
            public void onError(int code, String error) {
                ApiMonitor.doApiFailedEvent("one_pass_get_phone", System.currentTimeMillis(),
                        String.format("code_%s_errorMsg_%s", code, error), null,null,null,null);
                phoneNumber.setValue(new OnePassLoginResult(code, error));
            }
        });
    }

    private void getTicketData() {
        OnePassSdkFactory.getInstance().getOnePassLoginTicket(new Callback<OnePassLoginTicket>() {
            @Override
            public void onSuccess(OnePassLoginTicket result) {
                YLog.d("phoneNumber4 = ", result.getMobile());
                // Stores the ticket before calling login, so that login finds it and goes straight
                // to getToken.
                ticket.setValue(new OnePassLoginResult(result.getTicket(), result.getMobile()));
                login();
            }

            @Override
            public void onError(int code, String msg) {
                ticket.setValue(new OnePassLoginResult(code, msg));
                hideLoading();
            }
        });
    }

    private void getToken(String ticket, String mobile) {
        OnePassSdkFactory.getInstance().doTicketLogin(ticket, new LoginOptions(),
                new Callback<URSAccount>() {
            @Override
            public void onSuccess(URSAccount result) {
                // Pairs the URS token with the mobile number carried over from the ticket result.
                token.setValue(new OnePassLoginResult(result.getToken(), mobile));
                hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                token.setValue(new OnePassLoginResult(code, msg));
                hideLoading();
            }
        });
    }

    public void login() {
        OnePassLoginResult ticketResult = ticket.getValue();
        String ticket = "";
        if (ticketResult != null) {
            ticket = ticketResult.result;
        }
        showLoading();
        // No stored result, or a result whose ticket is null or empty, leads to a ticket fetch. A
        // successful fetch calls login again with the ticket in place.
        if (ticket == null || TextUtils.isEmpty(ticket)) {
            // 等待获取一键登录的ticket通知，完成后再获取登录的token
            getTicketData();
        } else {
            getToken(ticket, ticketResult.mobile);
        }
    }

    private void showLoading() {
        // Uses postValue, so these can be called from any thread; observers receive the value
        // later on the main thread.
        loading.postValue(true);
    }

    private void hideLoading() {
        loading.postValue(false);
    }
}
