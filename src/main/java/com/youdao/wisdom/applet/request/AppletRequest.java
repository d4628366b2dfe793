/*
 * Turns a Request description into an Rx Single of response bytes. It copies the request's
 * parameters, optionally adds a signature computed over the app's common info plus those
 * parameters, and dispatches GET or POST through a transport chosen once per process: the
 * implementation registered on Applet, or DefaultRequestProxy if none was registered.
 */
package com.youdao.wisdom.applet.request;

import com.youdao.baseapp.YDUrl;
import com.youdao.wisdom.applet.model.Applet;
import com.youdao.wisdom.applet.model.Request;
import com.youdao.wisdom.network.sign.RequestSignBuilder;
import com.youdao.wisdom.network.sign.SignSaltKeyProvider;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public final class AppletRequest {
    private AppletRequest() {
    }

    public interface RequestCallback<T> {
        void onSuccess(String url, T t);
        void onFail(T t);
    }

    public interface AbsRequest {
        Single<byte[]> get(String path, HashMap<String, String> params);
        Single<byte[]> post(String path, HashMap<String, String> params);
    }

    private volatile static AbsRequest request;

    /**
     * 优先使用外部设置的请求实现，未设置时使用默认实现
     */
    private static AbsRequest getRequest() {
        // Double-checked lazy init, with volatile making the chosen transport visible to other
        // threads. After the first call the choice is fixed, so an implementation set on Applet
        // later is ignored.
        if (request == null) {
            synchronized (AppletRequest.class) {
                if (request == null) {
                    if (Applet.getInstance().getAbsRequest() == null) {
                        request = new DefaultRequestProxy();
                    } else {
                        request = Applet.getInstance().getAbsRequest();
                    }
                }
            }
        }
        return request;
    }

    public static Single<byte[]> request(Request requestParam) throws Exception {
        // A fresh map means the signature is added to a copy, not to the caller's params.
        HashMap<String, String> params = new HashMap<>();
        if (requestParam.getParams() != null && !requestParam.getParams().isEmpty()) {
            params.putAll(requestParam.getParams());
        }
        // Signing is skipped when there are no parameters, even if needSign is set. The signature
        // covers the common info merged with the params, but only the signing output joins what is
        // sent; the salt key comes from the params' keyid entry.
        if (requestParam.isNeedSign() && !params.isEmpty()) {
            Map<String, String> commonParams = YDUrl.getCommonInfo();
            commonParams.putAll(params);
            String keyId = requestParam.getParams().get("keyid");
            if (Request.VERSION_3.equals(requestParam.getSignVersion())) {
                params.putAll(RequestSignBuilder.signV3(commonParams, SignSaltKeyProvider.getSaltKeyByKeyId(keyId)));
            } else {
                String signValue = RequestSignBuilder.sign(commonParams, SignSaltKeyProvider.getSaltKeyByKeyId(keyId));
                params.put("sign", signValue);
            }
        }
        // E.g. method "post" takes the POST branch; null or "PUT" yields a Single that fails with
        // a RuntimeException instead of throwing.
        return "GET".equalsIgnoreCase(requestParam.getMethod()) ?
                getRequest().get(requestParam.getPath(), params) :
                "POST".equalsIgnoreCase(requestParam.getMethod()) ? getRequest().post(requestParam.getPath(), params) :
                Single.error(new RuntimeException());
    }

}
