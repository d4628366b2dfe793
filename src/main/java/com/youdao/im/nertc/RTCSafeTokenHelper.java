/*
 * Fetches an RTC token for a numeric uid from the backend's getToken endpoint, with the test or
 * production host chosen from YoudaoIMConfig, and reports the outcome through a NIM
 * RequestCallback. The response body is parsed as JSON. Code 0 delivers data.token through
 * onSuccess, any other code goes to onFailed, and an empty body or unparsable text goes to
 * onException. Every callback use is guarded, so a null callback is accepted.
 */
package com.youdao.im.nertc;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.yunxin.kit.alog.ALog;
import com.youdao.im.YoudaoIMConfig;
import com.youdao.im.network.HttpRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RTCSafeTokenHelper {

    public static void getRTCToken(Context mContext, long uid, RequestCallback<String> callback) {
        String url = YoudaoIMConfig.getInstance().isTest() ?
                "https://api-test.example/yunxin/getToken?uid=" + uid :
                "https://api.example/yunxin/getToken?uid=" + uid;
        HttpRequest.get(mContext, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ALog.e("IMCall", "RTCSafeTokenHelper onFailure " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp's string() reads the whole body once; the body cannot be read a second
                // time after this.
                String text = response.body().string();
                ALog.d("IMCall", "RTCSafeTokenHelper onResponse " + response.code());
                // An empty body is reported as an exception before any parsing is attempted.
                if (TextUtils.isEmpty(text)) {
                    if (callback != null)
                        callback.onException(new Exception("result is empty"));
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    // optInt yields 0 when code is absent or not numeric, so an object without a
                    // code field takes the success branch.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        String token = data.optString("token");
                        // Logs only that a token arrived, not its value.
                        ALog.d("IMCall", "token received");
                        if (callback != null)
                            callback.onSuccess(token);
                    }else {
                        // The server's nonzero code is passed to onFailed unchanged.
                        if (callback != null)
                            callback.onFailed(code);
                    }
                } catch (JSONException e) {
                    // The JSONObject constructor throws this when the text is not a JSON object,
                    // such as an HTML error page.
                    e.printStackTrace();
                    if (callback != null)
                        callback.onException(e);
                }
            }
        });
    }

}
