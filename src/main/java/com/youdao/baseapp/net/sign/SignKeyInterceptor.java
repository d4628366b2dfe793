/*
 * An OkHttp interceptor that signs a request's query parameters. intercept collects the query
 * parameters and reads the signer parameter's value. It then takes out the Signer stored under
 * that value by SignerConverterFactory, so each id is used only once. From the Signer's type, or
 * from its absence, it picks a key (from the annotation's factory or from the Signer) and a set of
 * parameters, and passes them to SignHelper.ParamsBuilder. getRequest then writes the builder's
 * output into the URL and drops the signer parameter.
 */
package com.youdao.baseapp.net.sign;

import com.youdao.baseapp.cipher.ISignKey;
import com.youdao.baseapp.cipher.SignHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignKeyInterceptor implements Interceptor {
    /**
     * Stays null if creating the factory by reflection fails. Only branches that ask the factory
     * for a key use it.
     */
    private ISignKey.Factory factory;
    SignKey signKeyAnnotation;

    public SignKeyInterceptor(SignKey signKey) {
        signKeyAnnotation = signKey;
        Class<? extends ISignKey.Factory> factoryClazz = signKey.factoryClazz();
        try {
            // Needs an accessible no-argument constructor on the factory class.
            factory = factoryClazz.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Keeps one value per name: queryParameter returns the first value, so with a=1&a=2 only
        // a=1 is signed.
        HashMap<String, String> params = new HashMap<>();
        HttpUrl url = request.url();
        Set<String> names = url.queryParameterNames();
        for (String name : names) {
            params.put(name, url.queryParameter(name));
        }
        // With no signer parameter, sign_id is null. The store never has a null key, so signer is
        // null and the default path runs.
        String sign_id = params.get(signKeyAnnotation.signerQueryName());
        Signer signer = SignerConverterFactory.SingerStore.signerStore.remove(sign_id);
        // NoSign is compared by identity. The request goes on unchanged, with the signer parameter
        // still in its URL.
        if (signer == Signer.NoSign) return chain.proceed(request);
        params.remove(signKeyAnnotation.signerQueryName());
        // No registered Signer: every remaining parameter is signed with the annotation's key, and
        // the key id is included.
        if (signer == null) {
            ISignKey signKey = factory.getSignKey(signKeyAnnotation.keyName());
            SignHelper.ParamsBuilder paramsBuilder = new SignHelper.ParamsBuilder(signKey);
            request = getRequest(request, url, paramsBuilder.addAll(params).withKeyId(true).buildSubtraction());
        } else {
            int signType = signer.getType();
            switch (signType) {
                // The Signer's own key signs all URL parameters, with the key id.
                case Signer.TYPE_ONLY_KEY: {
                    SignHelper.ParamsBuilder paramsBuilder = new SignHelper.ParamsBuilder(signer.getSignKey());
                    request = getRequest(request, url, paramsBuilder.addAll(params).withKeyId(true).buildSubtraction());
                }
                break;
                // The annotation's key signs only the URL parameters the Signer names.
                case Signer.TYPE_ONLY_NAME: {
                    ISignKey signKey = factory.getSignKey(signKeyAnnotation.keyName());
                    request = getRequestWithSignerArgs(request, params, url, signer, signKey);
                }
                break;
                // The annotation's key signs the Signer's own name/value pairs instead of the URL
                // parameters.
                case Signer.TYPE_ONLY_NAME_AND_VALUE: {
                    ISignKey signKey = factory.getSignKey(signKeyAnnotation.keyName());
                    request = getRequestWithSignerParams(request, url, signer, signKey);
                }
                break;
                case Signer.TYPE_KEY_WITH_NAME: {
                    ISignKey signKey = signer.getSignKey();
                    request = getRequestWithSignerArgs(request, params, url, signer, signKey);
                }
                break;
                case Signer.TYPE_KEY_WITH_NAME_AND_VALUE: {
                    ISignKey signKey = signer.getSignKey();
                    request = getRequestWithSignerParams(request, url, signer, signKey);
                }
                break;
            }
        }
        return chain.proceed(request);
    }

    /**
     * Signs only the Signer's map and does not ask for a key id. URL parameters that are not in
     * the output stay in the request unsigned.
     */
    private Request getRequestWithSignerParams(Request request, HttpUrl url, Signer signer, ISignKey signKey) {
        HashMap<String, String> signParams = signer.getSignParams();
        SignHelper.ParamsBuilder paramsBuilder = new SignHelper.ParamsBuilder(signKey);
        return getRequest(request, url, paramsBuilder.addAll(signParams).buildSubtraction());
    }

    /**
     * Names missing from the URL are skipped. For example, args {a, b} with URL a=1&c=2 signs only
     * a=1, while c stays in the URL as it was.
     */
    private Request getRequestWithSignerArgs(Request request, HashMap<String, String> params, HttpUrl url, Signer signer, ISignKey signKey) {
        String[] signArgs = signer.getSignArgs();
        SignHelper.ParamsBuilder paramsBuilder = new SignHelper.ParamsBuilder(signKey);
        for (String signArg : signArgs) {
            if (params.containsKey(signArg)) {
                paramsBuilder.add(signArg, params.get(signArg));
            }
        }
        return getRequest(request, url, paramsBuilder.withKeyId(true).buildSubtraction());
    }

    /**
     * For each output entry, all existing parameters of that name are replaced, so names not in
     * the output keep their original values. The output comes from a HashMap, so the order of the
     * appended parameters is not fixed.
     */
    private Request getRequest(Request request, HttpUrl url, HashMap<String, String> params) {
        HttpUrl.Builder builder = url.newBuilder().removeAllQueryParameters(signKeyAnnotation.signerQueryName());
        for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
            builder.removeAllQueryParameters(stringStringEntry.getKey());
            builder.addQueryParameter(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        return request.newBuilder().url(builder.build()).build();
    }
}
