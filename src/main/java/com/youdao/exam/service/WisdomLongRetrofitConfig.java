package com.youdao.exam.service;

import com.youdao.baseapp.net.AbsRetrofitConfigs;
import com.youdao.baseapp.net.DefaultRetrofitConfig;

/**
 * The default Retrofit set-up with long time-outs (ten minutes), for requests that make the
 * server build a file, such as the record PDF.
 */
public class WisdomLongRetrofitConfig extends DefaultRetrofitConfig {
    public static final int TIME_OUT = 10 * 60;

    private final AbsRetrofitConfigs.SimpleOkHttpClientConfigs simpleOkHttpClientConfigs = new AbsRetrofitConfigs.SimpleOkHttpClientConfigs()
            .setConnectTimeout(TIME_OUT)
            .setReadTimeout(TIME_OUT)
            .setWriteTimeout(TIME_OUT);

    @Override
    public AbsRetrofitConfigs.SimpleOkHttpClientConfigs getSimpleOkHttpClientConfigs() {
        return simpleOkHttpClientConfigs;
    }
}
