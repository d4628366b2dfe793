/*
 * Builds one OkHttpClient with 15-second timeouts, a common-parameter interceptor and an
 * API-monitor interceptor, a cookie jar backed by DictCookieStore, and a per-call event listener.
 * It then exposes that client through the factory, RxJava2 call adapter and converter factories
 * that AbsRetrofitConfigs asks for. Each successful connection stores its host name and IP in a
 * static map that getIp reads and that all instances share. Calls whose URL gets a key from
 * ApiMonitor also report end, failure, cancellation and connection to ApiRequest.
 */
package com.youdao.baseapp.net;

import android.text.TextUtils;

import com.youdao.baseapp.net.apimonitor.ApiMonitor;
import com.youdao.baseapp.net.apimonitor.ApiMonitorInterceptor;
import com.youdao.baseapp.net.apimonitor.ApiRequest;
import com.youdao.baseapp.net.dict.DictCookieStore;
import com.youdao.luna.appbase.network.interceptor.CommonParamsInterceptor;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DefaultRetrofitConfig extends AbsRetrofitConfigs {

    public static final DefaultRetrofitConfig instance = new DefaultRetrofitConfig();

    private final int CONNECT_TIME_OUT_SECONDS = 15;
    private final int READ_TIME_OUT_SECONDS = 15;
    private final int WRITE_TIME_OUT_SECONDS = 15;
    private final int DNS_TIME_OUT_SECONDS = 10;

    private final OkHttpClient okHttpClient;

    private final IOkHttpClientFactory okHttpClientFactory;
    private final CallAdapter.Factory[] callAdapterFactories;
    private final Converter.Factory[] converterFactories;

    /**
     * Maps host name to IP address. It is filled by connectEnd on the threads that run calls and
     * by addDomainDns, and a later connection to the same host overwrites the entry.
     */
    private static HashMap<String, String> domainDns = new HashMap<>();

    public DefaultRetrofitConfig(){
        // Interceptors run in the order they are added, so CommonParamsInterceptor sees each
        // request before ApiMonitorInterceptor. ACCEPT_ORIGINAL_SERVER accepts only cookies whose
        // domain matches the host that sent them.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(new ApiMonitorInterceptor())
                .cookieJar(new JavaNetCookieJar(new CookieManager(DictCookieStore.getInstance(), CookiePolicy.ACCEPT_ORIGINAL_SERVER)))
                .eventListenerFactory(new EventListener.Factory() {
                    @Override
                    public EventListener create(Call call) {
                        // A new listener is made for each call, chosen by the request URL. Every
                        // call records host addresses, but only URLs that ApiMonitor returns a key
                        // for are reported to ApiRequest.
                        if (ApiMonitor.getApiMonitorKey(call.request().url().toString()) == null) {
                            //record the resolved address of each connected host
                            return new EventListener() {
                                @Override
                                public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
                                    InetAddress inetAddress = inetSocketAddress.getAddress();
                                    // An unresolved socket address has a null InetAddress. That
                                    // connection, and any with an empty host name or IP, is not
                                    // recorded.
                                    if (inetAddress == null) return;

                                    String domain = inetAddress.getHostName();
                                    if (TextUtils.isEmpty(domain)) return;

                                    String ip = inetAddress.getHostAddress();
                                    if (TextUtils.isEmpty(ip)) return;

                                    domainDns.put(domain, ip);
                                }
                            };
                        } else {
                            return new EventListener() {

                                @Override
                                public void callEnd(Call call) {
                                    ApiRequest.onCallEnd(call);
                                }

                                @Override
                                public void callFailed(Call call, IOException ioe) {
                                    ApiRequest.onCallFailed(call, ioe);
                                }

                                @Override
                                public void canceled(Call call) {
                                    ApiRequest.onCanceled(call);
                                }

                                @Override
                                public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
                                    InetAddress inetAddress = inetSocketAddress.getAddress();
                                    if (inetAddress == null) return;

                                    String domain = inetAddress.getHostName();
                                    if (TextUtils.isEmpty(domain)) return;

                                    String ip = inetAddress.getHostAddress();
                                    if (TextUtils.isEmpty(ip)) return;

                                    // Runs only after all three checks pass, so
                                    // ApiRequest.onConnectEnd is skipped for an address with no
                                    // host name or IP.
                                    ApiRequest.onConnectEnd(call);
                                    domainDns.put(domain, ip);
                                }

                                @Override
                                public void callStart(Call call) {
                                }
                            };
                        }
                    }
                })
                .build();

        okHttpClientFactory = new IOkHttpClientFactory() {
            @Override
            public OkHttpClient getOkHttpClient() {
                // This class does not override getSimpleOkHttpClientConfigs, so the base null
                // applies and the shared client is returned unchanged. A subclass that supplies
                // configs gets a new client on every call.
                SimpleOkHttpClientConfigs simpleOkHttpClientConfigs = getSimpleOkHttpClientConfigs();
                if (simpleOkHttpClientConfigs != null) {
                    // newBuilder copies the base settings, interceptors, cookie jar and listener
                    // factory. Example: readTimeout 30, the other timeouts 0 and the flag false
                    // give 15 s connect and write, 30 s read, and only ApiMonitorInterceptor.
                    OkHttpClient.Builder builder = okHttpClient.newBuilder();
                    if (simpleOkHttpClientConfigs.getConnectTimeout() != 0) {
                        builder.connectTimeout(simpleOkHttpClientConfigs.getConnectTimeout(), TimeUnit.SECONDS);
                    }
                    if (simpleOkHttpClientConfigs.getWriteTimeout() != 0) {
                        builder.writeTimeout(simpleOkHttpClientConfigs.getWriteTimeout(), TimeUnit.SECONDS);
                    }
                    if (simpleOkHttpClientConfigs.getReadTimeout() != 0) {
                        builder.readTimeout(simpleOkHttpClientConfigs.getReadTimeout(), TimeUnit.SECONDS);
                    }
                    if (!simpleOkHttpClientConfigs.isCommonParamsInterceptorAdd()) {
                        // interceptors() is the builder's live list, so removing through its
                        // iterator drops every CommonParamsInterceptor from the new client and
                        // leaves the base client alone.
                        Iterator<Interceptor> iterator = builder.interceptors().iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next() instanceof CommonParamsInterceptor) {
                                iterator.remove();
                            }
                        }
                    }
                    if (simpleOkHttpClientConfigs.getCookieJar() != null) {
                        builder.cookieJar(simpleOkHttpClientConfigs.getCookieJar());
                    }
                    return builder.build();
                } else {
                    return okHttpClient;
                }
            }
        };

        callAdapterFactories = new CallAdapter.Factory[] {
                RxJava2CallAdapterFactory.create()
        };
        // Retrofit tries converters in order. Scalars therefore handles String and primitive
        // bodies before Gson, which accepts any type, takes the rest.
        converterFactories = new Converter.Factory[] {
                ScalarsConverterFactory.create(),
                GsonConverterFactory.create()
        };
    }


    /**
     * Because domainDns is static, a change made here is seen by getIp for every instance, and the
     * next connection to that host can overwrite it.
     */
    protected void addDomainDns(String domain, String ip) {
        domainDns.put(domain, ip);
    }

    protected void removeDomainDns(String domain) {
        domainDns.remove(domain);
    }

    /**
     * Returns null for a host that has neither connected nor been added.
     */
    public static String getIp(String domain) {
        return domainDns.get(domain);
    }

    @Override
    public IOkHttpClientFactory getOkHttpClientFactory() {
        return okHttpClientFactory;
    }

    @Override
    public CallAdapter.Factory[] getCallAdapterFactories() {
        return callAdapterFactories;
    }

    @Override
    public Converter.Factory[] getConverterFactories() {
        return converterFactories;
    }
}
