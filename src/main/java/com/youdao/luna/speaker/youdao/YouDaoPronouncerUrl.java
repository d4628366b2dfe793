/*
 * Turns a word, a pinyin item, a kid voice path or an IP request into an audio location and hands
 * it to a CallBack. Each request is queued on one single-threaded executor, so tasks run one at a
 * time in submission order and callbacks arrive on that worker thread, not the caller's. Word
 * requests try the helper's offline voice path first and only then build an online URL signed with
 * the base sign config and the common parameters. Kid and IP requests put a configured or constant
 * host in front of the given path. Helper and config are fetched inside each task, so they are
 * read at run time, not at submit time.
 */
package com.youdao.luna.speaker.youdao;

import android.text.TextUtils;
import android.util.Log;

import com.youdao.luna.speaker.PronourcerConsts;
import com.youdao.luna.speaker.PronourcerUrl;
import com.youdao.luna.speaker.YoudaoTTSCode;
import com.youdao.luna.speaker.callbacks.CallBack;
import com.youdao.luna.speaker.utils.AppletRequestSignBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class YouDaoPronouncerUrl implements PronourcerUrl {

    /**
     * One worker thread shared by every request of this instance; it keeps request order, and a
     * slow task delays all tasks queued after it.
     */
    private ExecutorService sSerialExecutor = Executors.newSingleThreadScheduledExecutor();

    @Override
    public void getAsyncPronounceUrl(String word, YoudaoTTSCode languageCode, CallBack<String> callBack) {

    }

    @Override
    public void postAsyncPronounceUrl(String kid, YoudaoTTSCode languageCode, CallBack<String> callBack) {

    }

    /**
     * The CN, UK and US word methods differ only in the dictionary type passed on, which picks the
     * offline voice, the online domain and the le/type query values.
     */
    @Override
    public void getAsyncPronounceCNWordUrl(String word, CallBack<String> callBack) {
        asyncPronounceWordUrl(word, YouDaoTTSHelper.OfflineDictType.OFFLINE_CN, callBack);
    }

    /**
     * Offline variants never fall back to an online URL: whatever the helper returns, even an
     * empty value, goes to onSuccess.
     */
    @Override
    public void getAsyncPronounceCNWordUrlOffline(String word, CallBack<String> callBack) {
        asyncPronounceWordUrlOffline(word, YouDaoTTSHelper.OfflineDictType.OFFLINE_CN, callBack);
    }

    @Override
    public void getAsyncPronounceUKWordUrl(String word, CallBack<String> callBack) {
        asyncPronounceWordUrl(word, YouDaoTTSHelper.OfflineDictType.OFFLINE_UK, callBack);
    }

    @Override
    public void getAsyncPronounceUKWordUrlOffline(String word, CallBack<String> callBack) {
        asyncPronounceWordUrlOffline(word, YouDaoTTSHelper.OfflineDictType.OFFLINE_UK, callBack);
    }

    @Override
    public void getAsyncPronounceUSWordUrl(String word, CallBack<String> callBack) {
        asyncPronounceWordUrl(word, YouDaoTTSHelper.OfflineDictType.OFFLINE_US, callBack);
    }

    @Override
    public void getAsyncPronounceUSWordUrlOffline(String word, CallBack<String> callBack) {
        asyncPronounceWordUrlOffline(word, YouDaoTTSHelper.OfflineDictType.OFFLINE_US, callBack);
    }

    /**
     * Marker for a kid URL that carries a pinyin word; only URLs containing it are parsed for the
     * q parameter.
     */
    private final String KID_PINYIN = "lang=pinyin";

    @Override
    public void getAsyncPronounceKidWordUrl(String kidUrl, CallBack<String> callBack) {
        // kidUrl must not be null, since contains is called on it. A URL with lang=pinyin and a
        // non-empty q takes the word path, with q as the word. Any other URL, including one with
        // lang=pinyin but an empty or missing q, is appended unchanged to the kid host.
        String pinyinWord = null;
        if (kidUrl.contains(KID_PINYIN)) {
            Map<String, String> params = getHelper().getUrlParams(kidUrl);
            pinyinWord = params.get("q");
        }
        if (TextUtils.isEmpty(pinyinWord)) {
            asyncPronounceKidWordUrl(kidUrl, callBack);
        } else {
            asyncPronounceWordUrl(pinyinWord, YouDaoTTSHelper.OfflineDictType.OFFLINE_PINYIN, callBack);
        }
    }

    @Override
    public void getAsyncPronounceKidWordUrlOffline(String word, CallBack<String> callBack) {
        asyncPronounceWordUrlOffline(word, YouDaoTTSHelper.OfflineDictType.OFFLINE_PINYIN, callBack);
    }

    @Override
    public void getAsyncIPPronounceUrl(String ip, String url, YoudaoTTSCode languageCode, CallBack<String> callBack) {
        sSerialExecutor.submit(() -> {
            try {
                // Host is the configured online TTS domain when non-empty, else
                // PronourcerConsts.SPEECH_BASE; the helper's signed path is joined to it by plain
                // string concatenation.
                String onLineTTSDomain = getConfig().getOnLineTTSDomain();
                String host = PronourcerConsts.SPEECH_BASE;
                if (!TextUtils.isEmpty(onLineTTSDomain)) {
                    host = onLineTTSDomain;
                }
                String urlStr = host + getHelper().getSignedUrl(ip, url, languageCode);
                callBack.onSuccess(urlStr);
            } catch (Exception e) {
                e.printStackTrace();
                callBack.onError("参数错误", 0x6D);
            }
        });
    }

    @Override
    public void getOnlinePronouncerUrl(String word, YoudaoTTSCode languageCode, CallBack<String> callBack) {
        sSerialExecutor.submit(() -> {
            String onLineTTSDomain = null;
            if (getConfig() != null) {
                onLineTTSDomain = getConfig().getOnLineTTSDomain();
            }
            // Without a non-empty configured domain, the helper's default online word domain is
            // the host. The result is null when the base sign config is missing or word is empty,
            // and that null is still passed to onSuccess.
            String url = signV3Text(word, languageCode, TextUtils.isEmpty(onLineTTSDomain) ? getHelper().getDefaultOnlineWordDomain() : onLineTTSDomain);

            Log.i("lzlzlz", "url:" + url);
            callBack.onSuccess(url);
        });

    }

    private void asyncPronounceWordUrlOffline(String word, YouDaoTTSHelper.OfflineDictType dictType, CallBack<String> callBack) {
        sSerialExecutor.submit(() -> {
            String offlineWordVoicePath = getHelper().getOfflineWordVoicePath(word, dictType);
            callBack.onSuccess(offlineWordVoicePath);
        });
    }

    /**
     * Common params go in first, then word, le and keyid, so these overwrite any common param with
     * the same name before signing. For example, LANGUAGE_JP gives le=ja, and a code other than
     * EN, CN, JP or KOR adds no le. Returns null when the base sign config is null or word is
     * empty.
     */
    private String signV3Text(String word, YoudaoTTSCode languageCode, String host) {
        String url = null;
        YouDaoTTSConfig.SignConfig config = getConfig().getBaseSignConfig();
        if (config != null) {
            if (!TextUtils.isEmpty(word)) {

                Map<String, String> map = new HashMap<>();
                map.putAll(getConfig().getCommonParams());
                map.put("word", word);

                if (languageCode.equals(YoudaoTTSCode.LANGUAGE_EN)) {
                    map.put("le", "en");
                } else if (languageCode.equals(YoudaoTTSCode.LANGUAGE_CN)) {
                    map.put("le", "zh");
                } else if (languageCode.equals(YoudaoTTSCode.LANGUAGE_JP)) {
                    map.put("le", "ja");
                } else if (languageCode.equals(YoudaoTTSCode.LANGUAGE_KOR)) {
                    map.put("le", "ko");
                }

                map.put("keyid", config.getKeyId());

                // The sign entries are merged back into the same map, so the built URL carries
                // both the request values and the signature values.
                Map<String, String> sign = AppletRequestSignBuilder.signV3(map, config.getSecretKey());
                map.putAll(sign);

                url = AppletRequestSignBuilder.buildURL(host, map);
            }
        }
        return url;
    }

    private void asyncPronounceWordUrl(String word, YouDaoTTSHelper.OfflineDictType offlineDictType, CallBack<String> callBack) {
        sSerialExecutor.submit(() -> {
            String offlineWordVoicePath = getHelper().getOfflineWordVoicePath(word, offlineDictType);
            // An empty or null local path sends the request online. The host is the per-type
            // online domain, or the per-type default when that domain is empty.
            if (TextUtils.isEmpty(offlineWordVoicePath)) {
                String onLineDomain = getHelper().getOnlineWordDomain(offlineDictType);
                offlineWordVoicePath = signV3(word, offlineDictType, TextUtils.isEmpty(onLineDomain) ? getHelper().getDefaultOnlineWordDomain(offlineDictType) : onLineDomain);
            }
            Log.i("lzlzlz", "url:" + offlineWordVoicePath);
            callBack.onSuccess(offlineWordVoicePath);
        });
    }

    /**
     * Same steps as signV3Text but keyed by dictionary type. US gives le=en and type=2, UK gives
     * le=en and type=1, and CN gives le=zh. PINYIN adds neither key, so only word, keyid and the
     * common params are signed.
     */
    private String signV3(String word, YouDaoTTSHelper.OfflineDictType dictType, String host) {
        String url = null;
        YouDaoTTSConfig.SignConfig config = getConfig().getBaseSignConfig();
        if (config != null) {
            if (!TextUtils.isEmpty(word)) {

                Map<String, String> map = new HashMap<>();
                map.putAll(getConfig().getCommonParams());
                map.put("word", word);

                if (dictType.equals(YouDaoTTSHelper.OfflineDictType.OFFLINE_US)) {
                    map.put("le", "en");
                    map.put("type", "2");
                } else if (dictType.equals(YouDaoTTSHelper.OfflineDictType.OFFLINE_UK)) {
                    map.put("le", "en");
                    map.put("type", "1");
                } else if (dictType.equals(YouDaoTTSHelper.OfflineDictType.OFFLINE_CN)) {
                    map.put("le", "zh");
                }

                map.put("keyid", config.getKeyId());

                Map<String, String> sign = AppletRequestSignBuilder.signV3(map, config.getSecretKey());
                map.putAll(sign);

                url = AppletRequestSignBuilder.buildURL(host, map);
            }
        }
        return url;
    }

    private void asyncPronounceKidWordUrl(String kidUrl, CallBack<String> callBack) {
        sSerialExecutor.submit(() -> {
            // Unsigned: the kid path is appended to the pinyin online domain, or to
            // PronourcerConsts.SOUND_KID when that domain is empty.
            String host = PronourcerConsts.SOUND_KID;
            String domain = getHelper().getOnlineWordDomain(YouDaoTTSHelper.OfflineDictType.OFFLINE_PINYIN);
            if (!TextUtils.isEmpty(domain)) {
                host = domain;
            }
            String urlStr = host + kidUrl;
            callBack.onSuccess(urlStr);
        });
    }

    /**
     * Every call goes through YouDaoTTSHelper.newInstance(); getConfig reads the config from the
     * helper that call returns.
     */
    private YouDaoTTSHelper getHelper() {
        return YouDaoTTSHelper.newInstance();
    }

    private YouDaoTTSConfig getConfig() {
        return getHelper().getConfig();
    }
}
