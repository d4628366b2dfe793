/*
 * Retrofit config that keeps every default setting but switches off the interceptor that adds
 * common parameters.
 */
package com.youdao.wisdom.services;

import com.youdao.baseapp.net.AbsRetrofitConfigs;
import com.youdao.baseapp.net.DefaultRetrofitConfig;

public class WisdomConfigsWithoutCommonParams extends DefaultRetrofitConfig {
    /**
     * Built once per config instance and returned unchanged on each call, so every client built
     * from this config shares the same settings.
     */
    private AbsRetrofitConfigs.SimpleOkHttpClientConfigs simpleOkHttpClientConfigs = new AbsRetrofitConfigs.SimpleOkHttpClientConfigs().setCommonParamsInterceptorAdd(false);

    @Override
    public AbsRetrofitConfigs.SimpleOkHttpClientConfigs getSimpleOkHttpClientConfigs() {
        return simpleOkHttpClientConfigs;
    }
}
