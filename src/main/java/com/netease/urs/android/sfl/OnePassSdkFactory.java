package com.netease.urs.android.sfl;

/**
 * Holds the one OnePassSdk of the app; init must run before getInstance.
 */
public class OnePassSdkFactory {
    private static volatile OnePassSdk instance;

    public static synchronized void init(String product, OnePassSdkConfig config) {
        instance = new OnePassSdkImpl(product, config);
    }

    public static OnePassSdk getInstance() {
        if (instance == null) {
            throw new IllegalStateException("OnePassSdkFactory.init has not run");
        }
        return instance;
    }
}
