/*
 * Resolves Retrofit service proxies for API interfaces and caches them by interface name. The
 * public get builds a store key from DEFAULT_KEY and the interface's canonical name, adding a
 * _TEST suffix in test mode. It returns the cached instance if one of the right type is stored,
 * and otherwise asks the ModelFactory to build one and stores it. RetrofitNetServiceFactory builds
 * each service by reading @Options and @SignKey from the interface to choose the base URL, OkHttp
 * client, converters and call adapters. DefaultRetrofitConfig.instance fills in any piece the
 * configured AbsRetrofitConfigs returns as null.
 */
package com.youdao.baseapp.net;

import android.text.TextUtils;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.net.sign.SignKey;
import com.youdao.baseapp.net.sign.SignKeyInterceptor;
import com.youdao.baseapp.net.sign.SignerConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetServiceProvider implements ModelProvider {

    /**
     * Prefix shared by every store key this provider writes, so its entries stay apart from other
     * keys in the same NetServiceStore.
     */
    public static final String DEFAULT_KEY =
            "com.youdao.baseapp.net.NetServiceProvider";

    private final NetServiceStore mNetServiceStore;
    private final ModelFactory mNetServiceFactory;

    NetServiceProvider(NetServiceStore store, ModelFactory netServiceFactory) {
        mNetServiceFactory = netServiceFactory;
        mNetServiceStore = store;
    }

    @Override
    public <T> T get(Class<T> modelClass) {
        // getCanonicalName returns null for local and anonymous classes, which would otherwise
        // produce a key containing "null". For an interface a.b.UserApi the key becomes
        // "com.youdao.baseapp.net.NetServiceProvider:a.b.UserApi".
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException(
                    "Local and anonymous classes can not be Api");
        }
        String key = String.format("%s:%s", DEFAULT_KEY, canonicalName);
        // The suffix keeps test-mode and production-mode services in separate entries, because the
        // factory may bind them to different base URLs.
        if (AppContext.agent().isTest()) {
            key = String.format("%s_TEST", key);
        }
        return get(key, modelClass);
    }

    /**
     * A null lookup fails isInstance just as a value of another type does, so a miss and a
     * mismatch both lead to a fresh build that replaces the stored entry.
     */
    private <T> T get(String key, Class<T> modelClass) {
        T netService = (T) mNetServiceStore.get(key);
        if (modelClass.isInstance(netService)) {
            return netService;
        }
        netService = mNetServiceFactory.create(modelClass);
        mNetServiceStore.put(key, netService);
        return (T) netService;
    }


    /**
     * Factory which creates Retrofit net services configured by {@link Options}
     */
    public static class RetrofitNetServiceFactory implements ModelFactory {

        @Override
        public <T> T create(Class<T> modelClass) {
            // In test mode the test URL is used when isStrictTest is set, even if it is empty;
            // otherwise only when it is non-empty. For example, baseTestUrl "" without strict mode
            // falls back to baseUrl.
            boolean isTestCase = AppContext.agent().isTest();
            // Without @Options both URLs stay empty, and Retrofit's builder rejects an empty base
            // URL when baseUrl is called.
            String baseUrl = "";
            String baseTestUrl = "";
            AbsRetrofitConfigs configs = null;

            Options options = modelClass.getAnnotation(Options.class);
            if (options!=null) {
                baseUrl = options.baseUrl();
                baseTestUrl = options.baseTestUrl();
                if (isTestCase) {
                    if (options.isStrictTest()) {
                        isTestCase = true;
                    } else {
                        isTestCase = !TextUtils.isEmpty(baseTestUrl);
                    }
                }

                Class<? extends AbsRetrofitConfigs> cls = options.configs();
                // A custom configs class is built reflectively through its no-argument
                // constructor. If access or instantiation fails, the stack trace is printed and
                // configs stays null, so the default config is used.
                if (cls != DefaultRetrofitConfig.class) {
                    try {
                        configs = cls.newInstance();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (configs == null) {
                configs = DefaultRetrofitConfig.instance;
            }

            SignKey signKey = modelClass.getAnnotation(SignKey.class);

            Retrofit.Builder builder = new Retrofit.Builder();

            IOkHttpClientFactory okHttpClientFactory =
                    configs.getOkHttpClientFactory();
            if (okHttpClientFactory == null) {
                okHttpClientFactory =
                        DefaultRetrofitConfig.instance.getOkHttpClientFactory();
            }
            // With a @SignKey, a derived client is built from the factory's client via newBuilder.
            // The SignKeyInterceptor is appended after that client's existing application
            // interceptors, and the original client is left unchanged.
            if (signKey == null) {
                builder.client(okHttpClientFactory.getOkHttpClient());
            } else {
                OkHttpClient okHttpClient = okHttpClientFactory.getOkHttpClient();
                OkHttpClient.Builder builder1 = okHttpClient.newBuilder();
                builder1.interceptors().add(new SignKeyInterceptor(signKey));
                builder.client(builder1.build());
            }

            Converter.Factory[] converterFactories =
                    configs.getConverterFactories();
            if (converterFactories == null) {
                converterFactories =
                        DefaultRetrofitConfig.instance.getConverterFactories();
            }

            CallAdapter.Factory[] adapterFactories =
                    configs.getCallAdapterFactories();
            if (adapterFactories == null) {
                adapterFactories =
                        DefaultRetrofitConfig.instance.getCallAdapterFactories();
            }

            if (isTestCase) {
                builder.baseUrl(baseTestUrl);
            } else {
                builder.baseUrl(baseUrl);
            }

            // Adding the signing converter first makes Retrofit try it before every configured
            // converter, because Retrofit uses the first factory that returns a converter.
            if (signKey != null) {
                builder.addConverterFactory(SignerConverterFactory.getInstance());
            }

            for (Converter.Factory converterFactory : converterFactories) {
                builder.addConverterFactory(converterFactory);
            }

            for (CallAdapter.Factory adapterFactory : adapterFactories) {
                builder.addCallAdapterFactory(adapterFactory);
            }
            Retrofit retrofit = builder.build();
            // Retrofit validates the interface here and returns a dynamic proxy that issues calls
            // through the client chosen above.
            return retrofit.create(modelClass);
        }
    }
}
