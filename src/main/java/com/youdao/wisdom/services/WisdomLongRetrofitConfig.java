package com.youdao.wisdom.services;

import com.youdao.baseapp.net.AbsRetrofitConfigs;
import com.youdao.baseapp.net.DefaultRetrofitConfig;

/**
 * For requests that take long on the server, such as building a PDF: a minute for each timeout.
 */
public class WisdomLongRetrofitConfig extends DefaultRetrofitConfig {
    private static final int LONG_TIMEOUT_SECONDS = 60;

    private final AbsRetrofitConfigs.SimpleOkHttpClientConfigs simpleOkHttpClientConfigs =
            new AbsRetrofitConfigs.SimpleOkHttpClientConfigs()
                    .setConnectTimeout(LONG_TIMEOUT_SECONDS)
                    .setWriteTimeout(LONG_TIMEOUT_SECONDS)
                    .setReadTimeout(LONG_TIMEOUT_SECONDS);

    @Override
    public AbsRetrofitConfigs.SimpleOkHttpClientConfigs getSimpleOkHttpClientConfigs() {
        return simpleOkHttpClientConfigs;
    }
}
