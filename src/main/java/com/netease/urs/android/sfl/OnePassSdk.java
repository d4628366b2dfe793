package com.netease.urs.android.sfl;

import com.netease.loginapi.expose.OnePassLoginTicket;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.URSAccount;
import com.netease.urs.android.sfl.callback.Callback;

/**
 * One-pass (carrier) login of one URS product: prefetch the masked phone number, get a login
 * ticket from the carrier token, then log in with the ticket.
 */
public interface OnePassSdk {
    void tryGetPhoneNumber(Callback<String> callback);

    void getOnePassLoginTicket(Callback<OnePassLoginTicket> callback);

    void doTicketLogin(String oneTicket, LoginOptions options, Callback<URSAccount> callback);
}
