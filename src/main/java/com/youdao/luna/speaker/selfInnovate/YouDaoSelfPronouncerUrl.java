/*
 * Builds request URLs for the self-hosted TTS service on one background thread. Each request reads
 * the domain from the helper's config and answers through the CallBack. getAsyncPronounceUrl
 * appends the string from selfRequestParam to the host, and postAsyncPronounceUrl returns the host
 * alone. Failures become onError with a fixed message and code 109.
 */
package com.youdao.luna.speaker.selfInnovate;

import android.text.TextUtils;

import com.youdao.luna.speaker.PronourcerConsts;
import com.youdao.luna.speaker.PronourcerUrl;
import com.youdao.luna.speaker.YoudaoTTSCode;
import com.youdao.luna.speaker.callbacks.CallBack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class YouDaoSelfPronouncerUrl implements PronourcerUrl {
    /**
     * One worker thread, so requests complete in submission order and callbacks run off the
     * caller's thread.
     */
    private final ExecutorService sSerialExecutor = Executors.newSingleThreadScheduledExecutor();

    @Override
    public void getAsyncPronounceUrl(String cleanText, YoudaoTTSCode code, CallBack<String> callBack) {
        sSerialExecutor.submit(() -> {
            try {
                String realParam = getHelper().selfRequestParam(cleanText, null, code);
                String speechHost = getConfig().getOnLineTTSDomain();
                // With no configured domain, the fallback constant gets a "?" before the params; a
                // configured domain is used as given, with realParam appended directly to it.
                callBack.onSuccess((TextUtils.isEmpty(speechHost) ? PronourcerConsts.SPEECH_SELF_INNOVATE + "?" : speechHost) + realParam);
            } catch (Exception exception) {
                // Also catches exceptions thrown by callBack.onSuccess itself, which then trigger
                // onError for the same request.
                exception.printStackTrace();
                callBack.onError("参数错误", 109);
            }
        });
    }

    @Override
    public void getAsyncIPPronounceUrl(String ipMsgName, String ipMsgId, YoudaoTTSCode code, final CallBack<String> callBack) {

    }

    @Override
    public void getAsyncPronounceCNWordUrl(String cn_voice, CallBack<String> callBack) {

    }

    @Override
    public void getAsyncPronounceCNWordUrlOffline(String cn_voice, final CallBack<String> callBack) {

    }

    @Override
    public void getAsyncPronounceKidWordUrl(String urlPart, final CallBack<String> callBack) {

    }


    @Override
    public void getAsyncPronounceKidWordUrlOffline(String urlPart, final CallBack<String> callBack) {
    }

    @Override
    public void getAsyncPronounceUKWordUrl(String uk_voice, CallBack<String> callBack) {

    }

    @Override
    public void getAsyncPronounceUKWordUrlOffline(String uk_voice, final CallBack<String> callBack) {

    }

    @Override
    public void getAsyncPronounceUSWordUrl(String us_voice, CallBack<String> callBack) {

    }

    @Override
    public void getAsyncPronounceUSWordUrlOffline(String us_voice, final CallBack<String> callBack) {

    }

    @Override
    public void postAsyncPronounceUrl(String mediaKey,YoudaoTTSCode code, CallBack<String> callBack) {
        sSerialExecutor.submit(() -> {
            try {
                String speechHost = getConfig().getOnLineTTSDomain();
                // mediaKey and code are not read; the result is only the host, with no parameters.
                callBack.onSuccess(TextUtils.isEmpty(speechHost) ? PronourcerConsts.SPEECH_SELF_INNOVATE : speechHost);
            } catch (Exception exception) {
                exception.printStackTrace();
                callBack.onError("参数错误", 109);
            }
        });
    }

    @Override
    public void getOnlinePronouncerUrl(String cleanText, YoudaoTTSCode code, CallBack<String> callBack) {
    }

    private YouDaoTTSSelfConfig getConfig() {
        return getHelper().getConfig();
    }

    private YouDaoSelfTTSHelper getHelper() {
        return YouDaoSelfTTSHelper.newInstance();
    }
}
