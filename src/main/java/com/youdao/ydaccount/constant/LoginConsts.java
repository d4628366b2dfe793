package com.youdao.ydaccount.constant;

/**
 * Account server paths and cookie names. The paths are appended to the account server that
 * YDAccountShareConfig holds; ACCOUNT_CANCEL_URL is complete.
 */
public class LoginConsts {
    public static final String ACCOUNT_SERVER = "https://api.vendor.example/login/acc";
    public static final String ACCOUNT_CANCEL_URL = ACCOUNT_SERVER + "/cancel?app=mobile&product=DICT";

    /** Token login: cf, acc (login type), access_token, opid. */
    public static final String TOKEN_LOGIN_PATH = "/login?app=mobile&product=DICT&tp=tpac&cf=%s&f=1&show=true&acc=%s&access_token=%s&opid=%s";
    /** URS user name and password login: pci. The encrypted credentials go in the "lo" header. */
    public static final String URS_LOGIN_PATH = "/login?app=mobile&tp=urstoken&cf=%s&show=true&pci=%s&um=true&product=DICT";
    public static final String BIND_PATH = "/bind/bind?product=DICT&appname=dict";
    public static final String LOGOUT_PATH = "/se/reset?app=mobile&product=DICT";

    public static final String COOKIE_FLAG = "8";

    public static final String SESSION_COOKIE_KEY = "DICT_SESS";
    public static final String LOGIN_COOKIE_KEY = "DICT_LOGIN";
    public static final String PERSIST_COOKIE_KEY = "DICT-PC";
}
