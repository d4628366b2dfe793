/*
 * Declares ways to obtain a pronunciation URL without playing it. Every method returns void and
 * expects the URL string through CallBack.onSuccess, or a message and code through onError.
 */
package com.youdao.luna.speaker;

import com.youdao.luna.speaker.callbacks.CallBack;

public interface PronourcerUrl {
    /**
     * Word lookups come in pairs, an online method and an Offline one, for each of US, UK, kid and
     * CN.
     */
    void getAsyncPronounceUSWordUrl(final String word, CallBack<String> callBack);
    void getAsyncPronounceUSWordUrlOffline(final String word, CallBack<String> callBack);
    void getAsyncPronounceUKWordUrl(final String word, CallBack<String> callBack);
    void getAsyncPronounceUKWordUrlOffline(final String word, CallBack<String> callBack);
    void getAsyncPronounceKidWordUrl(final String word, CallBack<String> callBack);
    void getAsyncPronounceKidWordUrlOffline(final String word, CallBack<String> callBack);
    void getAsyncPronounceCNWordUrl(final String word, CallBack<String> callBack);
    void getAsyncPronounceCNWordUrlOffline(final String word, CallBack<String> callBack);

    /**
     * Takes the same arguments as postAsyncPronounceUrl, so the caller picks between them by name
     * alone.
     */
    void getAsyncPronounceUrl(final String word,final YoudaoTTSCode language, CallBack<String> callBack);
    void postAsyncPronounceUrl(final String word,final YoudaoTTSCode language, CallBack<String> callBack);

    /**
     * Unlike the other methods here, the caller supplies the base address itself through ipUrl.
     */
    void getAsyncIPPronounceUrl(final String word,final String ipUrl,final YoudaoTTSCode language, CallBack<String> callBack);
    void getOnlinePronouncerUrl(final String word,final YoudaoTTSCode language, CallBack<String> callBack);


}
