/*
 * Supplies connect, read and write timeouts to the OkHttp client used by a DefaultRetrofitConfig.
 * Each timeout defaults to 10 * 60 = 600, in the unit that SimpleOkHttpClientConfigs uses. The
 * static timeouts are shared by every instance, but each instance reads them only when it is
 * constructed.
 */
package com.youdao.cloud.drive.net.api;

import com.youdao.baseapp.net.AbsRetrofitConfigs;
import com.youdao.baseapp.net.DefaultRetrofitConfig;

public class CloudDriveLongRetrofitConfig extends DefaultRetrofitConfig {
    public static final int CONNECT_TIME_OUT = 10 * 60;
    public static final int READ_TIME_OUT = 10 * 60;
    public static final int WRITE_TIME_OUT = 10 * 60;

    private static int sConnectTimeOut = CONNECT_TIME_OUT;
    private static int sReadTimeOut = READ_TIME_OUT;
    private static int sWriteTimeOut = WRITE_TIME_OUT;

    /**
     * Values are not validated. They affect only instances created after this call; existing
     * instances keep their values.
     */
    public static void setTimeOut(int connectTimeOut, int readTimeOut, int writeTimeOut) {
        sConnectTimeOut = connectTimeOut;
        sReadTimeOut = readTimeOut;
        sWriteTimeOut = writeTimeOut;
    }

    /**
     * Restores 600 for each timeout, again only for instances created afterwards.
     */
    public static void resetTimeOut() {
        sConnectTimeOut = CONNECT_TIME_OUT;
        sReadTimeOut = READ_TIME_OUT;
        sWriteTimeOut = WRITE_TIME_OUT;
    }

    /**
     * The field initializer copies the three static ints once per instance. Changing the statics
     * later does not alter this object's configuration.
     */
    private AbsRetrofitConfigs.SimpleOkHttpClientConfigs simpleOkHttpClientConfigs = new AbsRetrofitConfigs.SimpleOkHttpClientConfigs()
            .setConnectTimeout(sConnectTimeOut)
            .setReadTimeout(sReadTimeOut)
            .setWriteTimeout(sWriteTimeOut);

    @Override
    public AbsRetrofitConfigs.SimpleOkHttpClientConfigs getSimpleOkHttpClientConfigs() {
        return simpleOkHttpClientConfigs;
    }
}
