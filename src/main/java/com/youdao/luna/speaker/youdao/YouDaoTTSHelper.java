/*
 * Shared entry point for Youdao speech: it holds the app context, the speech service, the config
 * and the offline dictionary settings. After init and setConfig, getOfflineWordVoicePath finds a
 * word's audio by checking the patch dictionary first, then a cached mp3, then the main
 * dictionary. It writes decoded base64 audio under the external cache directory. getSignedUrl
 * builds a signed query string for online requests. setConfig hands the context stored by init to
 * the cache, so init must come first.
 */
package com.youdao.luna.speaker.youdao;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.youdao.dict.DictParser;
import com.youdao.luna.speaker.FileBase64;
import com.youdao.luna.speaker.PronouncerCache;
import com.youdao.luna.speaker.PronourcerConsts;
import com.youdao.luna.speaker.TTSType;
import com.youdao.luna.speaker.YoudaoTTSCode;
import com.youdao.luna.speaker.cacheLog.Logger;
import com.youdao.luna.speaker.utils.EncodeUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class YouDaoTTSHelper {


    /**
     * 支持中英文离线词典类型
     */
    public enum OfflineDictType {
        OFFLINE_UK,
        OFFLINE_US,
        OFFLINE_PINYIN,
        OFFLINE_CN,
        /**
         * 补丁词典
         */
        OFFLINE_UK_PATCH,
        OFFLINE_US_PATCH,
        OFFLINE_PINYIN_PATCH,
        OFFLINE_CN_PATCH
    }

    private static final Logger LOG = new Logger("YouDaoTTS", PronourcerConsts.IS_DEBUG);

    private YouDaoTTSService service;
    private Context mContext;
    private YouDaoTTSConfig config;
    private OfflineDictType offlineDictType;
    /**
     * Static, but assigned in the private constructor; the holder creates only one instance, so
     * this map is built once and maps each dictionary type to a reused parser.
     */
    private static Map<OfflineDictType, DictParser> parserMap;

    /**
     * Despite the name, every call returns the same shared helper.
     */
    public static YouDaoTTSHelper newInstance() {
        return YouDaoTTSServiceHelperHolder.helper;
    }

    private YouDaoTTSHelper() {
        parserMap = new HashMap<OfflineDictType, DictParser>();
    }

    public YouDaoTTSHelper init(Context context) {
        if (context == null) {
            throw new IllegalStateException("context不能为null");
        }

        // An Activity is swapped for its application context so the long-lived singleton does not
        // keep the Activity alive.
        if (context instanceof Activity) {
            mContext = context.getApplicationContext();
        } else {
            mContext = context;
        }

        // Each init call replaces any previous service with a new one bound to the stored context.
        service = new YouDaoTTSService(mContext);
        service.setTTSType(TTSType.YOUDAO);
        return this;
    }

    public YouDaoTTSService getTTSService() {
        return service;
    }

    public void setConfig(YouDaoTTSConfig config) {
        this.config = config;

        // The shared cache is only initialised when the config enables caching, and it is
        // registered under the name youdao.
        if (config.isCache()) {
            PronouncerCache.getInstance(mContext)
                    .init(config.getCacheConfig(), "youdao");
        }
    }

    protected YouDaoTTSConfig getConfig() {
        return config;
    }

    protected OfflineDictType getOfflineDictType() {
        return offlineDictType;
    }

    public void setOfflineDictType(OfflineDictType offlineDictType) {
        this.offlineDictType = offlineDictType;
    }

    /**
     * The argument is ignored; every type gets the same constant domain.
     */
    protected String getDefaultOnlineWordDomain(OfflineDictType dictName) {
        return PronourcerConsts.WORD_DOMAIN;
    }

    protected String getDefaultOnlineWordDomain() {
        return PronourcerConsts.WORD_DOMAIN;
    }

    /**
     * Returns null when there is no config or word config, and for null or patch types; only the
     * four base types map to a domain.
     */
    protected String getOnlineWordDomain(OfflineDictType dictName) {
        String result = null;
        if (config != null && config.getWordConfig() != null) {
            if (OfflineDictType.OFFLINE_UK.equals(dictName)) {
                result = config.getWordConfig().getOnLineUKWordDomain();
            } else if (OfflineDictType.OFFLINE_US.equals(dictName)) {
                result = config.getWordConfig().getOnLineUSWordDomain();
            } else if (OfflineDictType.OFFLINE_PINYIN.equals(dictName)) {
                result = config.getWordConfig().getOnLineKidVoiceDomain();
            } else if (OfflineDictType.OFFLINE_CN.equals(dictName)) {
                result = config.getWordConfig().getOnLineCNVoiceDomain();
            }
        }

        return result;
    }

    /**
     * Returns null for an empty word or when the configured dictionary file is unset or missing.
     */
    protected String queryWordVoice(String word, OfflineDictType dictType) {
        if (TextUtils.isEmpty(word)) {
            return null;
        }
        String path = getOfflineDictPath(dictType);

        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            LOG.info("offlineDictPath exists and path:" + path);
        } else {
            return null;
        }

        // A parser is created on the first lookup for each type and reused until onDestroy clears
        // the map.
        DictParser parser = parserMap.get(dictType);
        if (parser == null) {
            parser = new DictParser(path);
            parserMap.put(dictType, parser);
        }

        // Both Chinese types use the two-argument lookup with false; all other types use the
        // one-argument form.
        if (dictType == OfflineDictType.OFFLINE_CN || dictType == OfflineDictType.OFFLINE_CN_PATCH) {
            return parser.queryDefinition(word, false);
        } else {
            return parser.queryDefinition(word);
        }
    }

    /**
     * Patch types fall through the switch and get only the base folder; a null type throws
     * NullPointerException when the switch runs.
     */
    protected String getOfflineWordVoiceDir(OfflineDictType dictType) {
        String base = "offline_voice_cache";
        switch (dictType) {
            case OFFLINE_UK:
                base = base + File.separator + "uk";
                break;
            case OFFLINE_US:
                base = base + File.separator + "us";
                break;
            case OFFLINE_PINYIN:
                base = base + File.separator + "pinyin";
                break;
            case OFFLINE_CN:
                base = base + File.separator + "cn";
                break;
        }

        return base;
    }

    /**
     * Path of the cached voice file decoded from the offline dictionaries.
     *
     * @param word       word
     * @param dictType - OfflineDictType
     * @return the voice file path, or null if none is available
     */
    protected String getOfflineWordVoicePath(String word, OfflineDictType dictType) {
        // For example, word "apple" with OFFLINE_US gives <external cache
        // dir>/offline_voice_cache/us/apple.mp3.
        String voicePath = mContext.getExternalCacheDir() + File.separator + getOfflineWordVoiceDir(dictType)
                + File.separator + word + ".mp3";

        // The patch dictionary is checked first, and a hit is decoded again over any cached file,
        // so patch audio always wins.
        String base64Patch = queryWordVoice(word, getExtOfflineDictPatchType(dictType));

        if (!TextUtils.isEmpty(base64Patch)) {

            // Decode errors are only printed; whether the file now exists decides the result.
            try {
                FileBase64.decoderBase64File(base64Patch, voicePath);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (new File(voicePath).exists()) {
                return voicePath;
            }

        } else if (new File(voicePath).exists()) {
            return voicePath;
        } else {

            String base64 = queryWordVoice(word, dictType);

            if (TextUtils.isEmpty(base64)) {
                return null;
            }

            try {
                FileBase64.decoderBase64File(base64, voicePath);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (new File(voicePath).exists()) {
                return voicePath;
            }
        }

        return null;
    }


    //对应的补丁词典类型
    private OfflineDictType getExtOfflineDictPatchType(OfflineDictType dictName) {
        if (OfflineDictType.OFFLINE_UK.equals(dictName)) {
            return OfflineDictType.OFFLINE_UK_PATCH;
        } else if (OfflineDictType.OFFLINE_US.equals(dictName)) {
            return OfflineDictType.OFFLINE_US_PATCH;
        } else if (OfflineDictType.OFFLINE_PINYIN.equals(dictName)) {
            return OfflineDictType.OFFLINE_PINYIN_PATCH;
        } else if (OfflineDictType.OFFLINE_CN.equals(dictName)) {
            return OfflineDictType.OFFLINE_CN_PATCH;
        }
        return null;
    }

    /**
     * 离线单词本地词典地址
     *
     * @param dictName
     * @return path
     */
    private String getOfflineDictPath(OfflineDictType dictName) {
        String result = null;
        if (config != null && config.getWordConfig() != null) {
            if (OfflineDictType.OFFLINE_UK.equals(dictName)) {
                result = config.getWordConfig().getOfflineUkVoice();
            } else if (OfflineDictType.OFFLINE_US.equals(dictName)) {
                result = config.getWordConfig().getOfflineUsVoice();
            } else if (OfflineDictType.OFFLINE_PINYIN.equals(dictName)) {
                result = config.getWordConfig().getOfflinePinyinVoice();
            } else if (OfflineDictType.OFFLINE_CN.equals(dictName)) {
                result = config.getWordConfig().getOfflineCnVoice();
            } else if (OfflineDictType.OFFLINE_UK_PATCH.equals(dictName)) {
                result = config.getWordConfig().getOfflineUkVoicePatch();
            } else if (OfflineDictType.OFFLINE_US_PATCH.equals(dictName)) {
                result = config.getWordConfig().getOfflineUsVoicePatch();
            } else if (OfflineDictType.OFFLINE_PINYIN_PATCH.equals(dictName)) {
                result = config.getWordConfig().getOfflinePinyinVoicePatch();
            } else if (OfflineDictType.OFFLINE_CN_PATCH.equals(dictName)) {
                result = config.getWordConfig().getOfflineCnVoicePatch();
            }
        }

        return result;
    }

    /**
     * Returns null when no config is set. The parameters are sorted by key, giving audio,
     * enableCache, keyid, le, neural, product. The URL part keeps the URL-encoded text, but the
     * signed string uses the decoded text. It is then followed by "&key=" and the secret key and
     * passed to EncodeUtil.getMd5Segment. For example, text "hi" gives
     * "audio=hi&enableCache=false&keyid=K&le=en&neural=N&product=P&sign=<hash>".
     */
    protected String getSignedUrl(String text,
                               String neural, YoudaoTTSCode langKey) throws Exception {
        if (config == null) {
            return null;
        }
        YouDaoTTSConfig.SignConfig signConfig = config.getSignConfig();
        Map<String, String> params = new HashMap<>();
        StringBuilder builder1 = new StringBuilder();
        StringBuilder builder2 = new StringBuilder();
        try {
            params.put("audio", URLEncoder.encode(text, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String tmp;
        // Only LANGUAGE_CN maps to zh; every other code is sent as en.
        params.put("le", langKey == YoudaoTTSCode.LANGUAGE_CN ? "zh" : "en");
        params.put("product", signConfig.getProduct());
        params.put("keyid", signConfig.getKeyId());
        params.put("enableCache", "false");
        params.put("neural", neural);
        Object[] keys = params.keySet().toArray();
        Arrays.sort(keys);
        for (Object key : keys) {
            tmp = params.get(key);
            builder1.append(key + "=" + tmp + "&");
            if (key.equals("audio")) {
                tmp = URLDecoder.decode(tmp, "utf-8");
            }
            builder2.append(key + "=" + tmp + "&");
        }
        // subSequence drops the trailing "&" left by the loop before sign is appended.
        return builder1.subSequence(0, builder1.length() - 1).toString() + "&sign=" + EncodeUtil.getMd5Segment
                (builder2.subSequence(0, builder2.length() - 1).toString() + "&key=" + signConfig.getSecretKey());

    }


    /**
     * Splits on "&" and then "="; entries without exactly one "=" are dropped, later duplicates
     * overwrite earlier ones, and values are not URL-decoded. For example, "a=1&b&c=2=3" gives
     * only {a=1}.
     */
    public Map<String, String> getUrlParams(String param) {
        Map<String, String> map = new HashMap<String, String>();
        if (TextUtils.isEmpty(param)) {
            return map;
        }
        String[] params = param.split("&");
        for (String aParam : params) {
            String[] p = aParam.split("=");
            if (p.length == 2) {
                map.put(p[0], p[1]);
            }
        }
        return map;
    }

    /**
     * Throws if init was never called. The URL is first resolved through the cache's proxy
     * mapping; only file-scheme results are deleted, and anything else returns false.
     */
    protected boolean deleteFileFromUrl(String url) throws Exception {
        if (mContext == null) {
            throw new IllegalArgumentException("没有初始化context");
        }

        url = PronouncerCache.getInstance(mContext).getProxyUrl(url);
        // The scheme prefix and "://" are stripped to leave a plain file path.
        if (url.startsWith(PronourcerConsts.FILE_SCHEME)) {
            return deleteFileFromPath(url.replace(PronourcerConsts.FILE_SCHEME + "://", ""));

        }

        return false;
    }

    protected boolean deleteFileFromPath(String path) throws Exception {
        if (mContext == null) {
            throw new IllegalArgumentException("没有初始化context");
        }

        File file = new File(path);
        // A file that does not exist counts as deleted and returns true; false means delete itself
        // failed.
        if (file.exists()) {
            return file.delete();
        }

        return true;
    }

    /**
     * Clearing the parsers makes the next lookup rebuild them; the shared cache is then shut down
     * through onDestory.
     */
    public void onDestroy() {
        if (parserMap != null) {
            parserMap.clear();
        }

        PronouncerCache.getInstance(mContext).onDestory();
    }

    /**
     * Holder idiom: the helper is created when newInstance first touches this class, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static class YouDaoTTSServiceHelperHolder {
        private static YouDaoTTSHelper helper = new YouDaoTTSHelper();
    }
}
