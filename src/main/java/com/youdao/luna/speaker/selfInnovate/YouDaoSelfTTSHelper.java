/*
 * Keeps one shared instance that creates the pronounce service and tracks downloaded speech audio
 * cached on disk. init must run first, to store the context and pick the online-only or
 * offline-capable service. setConfig must run next, because every cache path is resolved from the
 * config. Download tasks run on a thread pool and report back through listeners, which move each
 * file name between two lists: cachingList for downloads in progress and cachedList for finished
 * files. The helper also builds the sorted, signed, URL-encoded request query and splits query
 * strings back into parameters.
 */
package com.youdao.luna.speaker.selfInnovate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.youdao.luna.speaker.PronouncerCache;
import com.youdao.luna.speaker.PronourcerConsts;
import com.youdao.luna.speaker.ProxyCacheUtils;
import com.youdao.luna.speaker.StorageUtils;
import com.youdao.luna.speaker.TTSType;
import com.youdao.luna.speaker.YoudaoTTSCode;
import com.youdao.luna.speaker.tts.AbsPronounceService;
import com.youdao.luna.speaker.utils.EncodeUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class YouDaoSelfTTSHelper {
    /**
     * 获取自定义TTS Service
     */
    public AbsYouDaoSelfPronounceService getTTSService() {
        // Null until init runs, and each init call replaces it with a new service.
        return service;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE only when newInstance first touches this class, so
     * there is one lazily built instance without explicit locking.
     */
    private static class YouDaoTTSServiceHelperHolder {
        private static YouDaoSelfTTSHelper INSTANCE = new YouDaoSelfTTSHelper();
    }

    /**
     * 请求参数名
     */
    final static String LANGTYPE = "langType";
    /**
     * Query keys that selfRequestParam writes next to LANGTYPE.
     */
    final static String VOICE_TYPE = "voiceName";
    final static String VOLUME = "volume";


    /**
     * Despite its name, every call returns the same shared instance.
     */
    public static YouDaoSelfTTSHelper newInstance() {
        return YouDaoTTSServiceHelperHolder.INSTANCE;
    }

    /**
     * Cap on tracked finished files: once cachedList holds this many, each new download first
     * deletes the entry at index 0.
     */
    private static final int CACHE_MAX_FILE = 100;


    private YouDaoTTSSelfConfig config;


    private AbsYouDaoSelfPronounceService service;
    /**
     * Fallback download timeout of 3000 ms, used by addDownSourceToInputStream when no config is
     * set.
     */
    private static final long PREPARE_TIMEOUT = 3 * 1000;

    private Context context;

    /**
     * Cached pool: each submitted download gets an idle thread or a new one.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * MD5-derived names of finished files; copy-on-write lists let pool threads and callers change
     * them without locking.
     */
    private CopyOnWriteArrayList<String> cachedList = new CopyOnWriteArrayList<>();
    /**
     * Names of files still downloading; success moves a name to cachedList and an error drops it.
     */
    private CopyOnWriteArrayList<String> cachingList = new CopyOnWriteArrayList<>();


    private String filePath;

    private YouDaoSelfTTSHelper() {
    }

    /**
     * Must precede setConfig and every cache method, which throw or return null while context is
     * unset.
     */
    public YouDaoSelfTTSHelper init(Context context, boolean isSupportOffline) {
        if (context == null) {
            throw new IllegalStateException("context不能为null");
        }
        // An Activity is swapped for its application context so the long-lived singleton does not
        // keep the Activity after it is destroyed.
        if (context instanceof Activity) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }
        if (isSupportOffline) {
            service = new YouDaoSelfTTSSupportOfflineService(this.context);
            service.setTTSType(TTSType.YOUDAO_SELF_OFFLINE);
        } else {
            service = new YouDaoSelfTTSService(this.context);
            service.setTTSType(TTSType.YOUDAO_SELF);
        }
        return this;
    }


    public float getHttpVolume() {
        // Before init there is no service, so the default volume from AbsPronounceService is
        // reported.
        return null != service ? service.getHttpVolume() : AbsPronounceService.DEFAULT_VOLUME;
    }


    protected Context getContext() {
        return context;
    }

    protected YouDaoTTSSelfConfig getConfig() {
        return config;
    }

    /**
     * 设置TTS配置
     */
    public void setConfig(YouDaoTTSSelfConfig config) {
        // Needs init first, since addAllCacheFile throws when context is null; config must not be
        // null because isCache is called on it.
        this.config = config;
        addAllCacheFile();
        // The shared pronouncer cache is set up under this helper's own key only when caching is
        // enabled.
        if (config.isCache()) {
            PronouncerCache.getInstance(context).init(config.getCacheConfig(), "youdao_self");
        }
    }


    /**
     * Rebuilds cachedList from the files in the cache folder on a one-off background thread, so
     * the list can stay empty for a short time after setConfig returns.
     */
    private void addAllCacheFile() {
        if (context == null) {
            throw new IllegalArgumentException("没有初始化context");
        }
        try {
            cachedList.clear();
            ExecutorService loadService = Executors.newSingleThreadExecutor();
            loadService.submit(new CacheTask(getCacheFile(context).getAbsolutePath(), new GetCacheFileListener() {
                @Override
                public void onCacheFileListener(List<String> list) {
                    if (null != list) {
                        cachedList.addAll(list);
                    }
                }
            }));
            // Lets the single scan task finish, then ends its thread; no other tasks are accepted.
            loadService.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    protected void setCurrentFilePath(String filePath) {
        this.filePath = filePath;
    }

    protected String getCurrentFilePath() {
        return filePath;
    }


    /**
     * Reads the folder name from the config and creates the folder when it is missing; needs
     * setConfig to have run.
     */
    protected File getCacheFile(Context context) throws Exception {
        String cacheFolder = config.getCacheConfig().getCacheFolder();
        File cacheFile = StorageUtils.getIndividualCacheDirectory(context, cacheFolder);
        if (cacheFile == null || !cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        return cacheFile;
    }


    protected void addDownSourceToFile(String name,
                                       String requestUrl,
                                       String methodForRequest,
                                       final DataSourceDownListener dataSourceDownLoadListener) throws Exception {
        // Evicts the oldest tracked file before adding another, e.g. with 100 entries the one at
        // index 0 is deleted, leaving 99.
        if (cachedList.size() >= CACHE_MAX_FILE) {
            deleteFile(cachedList.get(0));
        }
        // Hashing the name the same way generateCacheFile names its file lets the later removal by
        // file.getName() hit this entry.
        cachingList.add(ProxyCacheUtils.computeMD5(name));
        executor.submit(new DownSourceFileTask(name, requestUrl, methodForRequest,
                new DataSourceDownListener() {
                    @Override
                    public void onSuccessfulFile(File file) {
                        // The caller is notified before the name moves to cachedList, so
                        // isCacheFinished called inside this callback still returns false.
                        dataSourceDownLoadListener.onSuccessfulFile(file);
                        cachingList.remove(file.getName());
                        cachedList.add(file.getName());
                    }

                    // Byte results are ignored on this file-based path.
                    @Override
                    public void onSuccessfulStream(byte[] dataSource) {

                    }

                    @Override
                    public void onError(Exception error, File currentCacheFile) {
                        dataSourceDownLoadListener.onError(error, currentCacheFile);
                        // The partial file is untracked and deleted so it never counts as
                        // finished.
                        cachingList.remove(currentCacheFile.getName());
                        try {
                            deleteFile(currentCacheFile.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    protected void addDownSourceToInputStream(String name,
                                              String requestUrl,
                                              String methodForRequest,
                                              final DataSourceDownListener dataSourceDownLoadListener) throws Exception {
        if (cachedList.size() >= CACHE_MAX_FILE) {
            deleteFile(cachedList.get(0));
        }

        // Uses the config's download timeout when a config exists, else 3000 ms; it is narrowed to
        // int for the task.
        long timeOut = PREPARE_TIMEOUT;
        if (null != config) {
            timeOut = config.getDownloadTimeOutMillis();
        }
        cachingList.add(ProxyCacheUtils.computeMD5(name));
        executor.submit(new DownSourceInputStreamTask(name, requestUrl, methodForRequest, (int) timeOut,
                new DataSourceDownListener() {
                    @Override
                    public void onSuccessfulFile(File file) {
                        // Only bookkeeping runs here; the caller gets the audio through
                        // onSuccessfulStream instead.
                        cachingList.remove(file.getName());
                        cachedList.add(file.getName());
                    }

                    @Override
                    public void onSuccessfulStream(byte[] dataSource) {
                        dataSourceDownLoadListener.onSuccessfulStream(dataSource);
                    }

                    @Override
                    public void onError(Exception error, File currentCacheFile) {
                        dataSourceDownLoadListener.onError(error, currentCacheFile);
                        cachingList.remove(currentCacheFile.getName());
                        try {
                            deleteFile(currentCacheFile.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 删除缓存文件
     */
    protected boolean deleteFile(String fileName) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("没有初始化context");
        }
        File cacheFile = getCacheFile(context);
        // A file that does not exist counts as deleted; the name leaves cachedList only when the
        // delete succeeded.
        boolean result = true;
        File targetFile = new File(cacheFile, fileName);
        if (targetFile.exists()) {
            result = targetFile.delete();
        }
        if (result) {
            if (null != cachedList) {
                cachedList.remove(fileName);
            }
        }
        return result;

    }

    /**
     * 删除缓存文件
     */
    protected boolean deleteFileFromUrl(String url) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("没有初始化context");
        }
        // Maps the URL through the pronouncer cache; only a local file-scheme result is deleted,
        // after stripping the scheme prefix to get a path, and any other result gives false.
        String proxyUrl = PronouncerCache.getInstance(context).getSelfProxyUrl(url);
        if (proxyUrl.startsWith(PronourcerConsts.FILE_SCHEME)) {
            return deleteFileFromPath(proxyUrl.replace(PronourcerConsts.FILE_SCHEME + "://", ""));

        }
        return false;

    }

    /**
     * 删除缓存文件
     */
    protected boolean deleteFileFromPath(String filePath) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("没有初始化context");
        }
        // Same rule as deleteFile, but cachedList is matched on the last segment of the full path.
        boolean result = true;
        File targetFile = new File(filePath);
        if (targetFile.exists()) {
            result = targetFile.delete();
        }
        if (result) {
            if (null != cachedList) {
                cachedList.remove(targetFile.getName());
            }
        }
        return result;

    }

    /**
     * 判断缓存文件是否缓存完成
     */
    protected boolean isCacheFinished(String fileName) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("没有初始化context");
        }
        File cacheFile = getCacheFile(context);
        boolean result = false;
        File targetFile = new File(cacheFile, fileName);
        if (cachedList == null) {
            return result;
        }
        // True only when the file is on disk and its name is in cachedList; a file that exists but
        // is still downloading returns false.
        if (targetFile.exists() && cachedList.contains(fileName)) {
            result = true;
        }
        return result;

    }

    /**
     * 判断缓存文件正在缓存
     */
    protected boolean isCaching(String fileName) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("没有初始化context");
        }
        File cacheFile = getCacheFile(context);
        boolean result = false;
        File targetFile = new File(cacheFile, fileName);
        if (cachingList == null) {
            return result;
        }
        // True only when the file exists and its name is still listed as in progress.
        if (targetFile.exists() && cachingList.contains(fileName)) {
            result = true;
        }
        return result;

    }


    protected String getCacheFilePath(String fileName) throws Exception {
        String result = null;
        // An empty name or a missing context returns null without reading the config.
        if (context == null || TextUtils.isEmpty(fileName)) {
            return result;
        }
        File cacheFile = getCacheFile(context);
        result = new File(cacheFile, fileName).getAbsolutePath();
        return result;
    }


    /**
     * 创建缓存文件
     */
    protected synchronized File generateCacheFile(String fileName) throws Exception {
        // Synchronized so that concurrent calls do not interleave their folder and file creation;
        // an existing file is reused, not truncated.
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File result = null;
        String cacheFolder = config.getCacheConfig().getCacheFolder();
        File cacheFile = StorageUtils.getIndividualCacheDirectory(context, cacheFolder);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        // The disk name is the MD5 of the given name, so the same text always maps to the same
        // file.
        String innerFileName = ProxyCacheUtils.computeMD5(fileName);
        result = new File(cacheFile, innerFileName);
        if (!result.exists()) {
            result.createNewFile();
        }
        return result;
    }


    /**
     * Returns null without a sign config; otherwise it builds a parameter map, signs it and joins
     * it as a sorted, URL-encoded query.
     */
    protected String selfRequestParam(String text, String type, YoudaoTTSCode youdaoTTSCode) throws Exception {
        if (config == null || config.getSignConfig() == null) {
            return null;
        }
        String curtime = String.valueOf(System.currentTimeMillis());
        // Null text is treated as "" in both q and the signature.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        YouDaoTTSSelfConfig.SignConfig signConfig = config.getSignConfig();
        Map<String, String> params = new HashMap<>();
        params.put("appKey", signConfig.getKeyId());
        params.put("q", text);
        params.put("curtime", signConfig.getSalt());
        params.put("salt", signConfig.getSalt());
        params.put("signType", "v1");
        params.put("osType", "api");
        if (!TextUtils.isEmpty(type)) {
            params.put(VOICE_TYPE, type);
        }
        // Mandarin is the default, so LANGUAGE_CN, null or any unmatched code keeps it; only
        // LANGUAGE_EN and LANGUAGE_EN_USA switch to the English codes.
        String youDaoLanguageCode = YouDaoSelfTTSLanguageCode.LANGUAGE_MANDARIN_CHINA;
        if (youdaoTTSCode == YoudaoTTSCode.LANGUAGE_CN) {
            youDaoLanguageCode = YouDaoSelfTTSLanguageCode.LANGUAGE_MANDARIN_CHINA;
        } else if (youdaoTTSCode == YoudaoTTSCode.LANGUAGE_EN) {
            youDaoLanguageCode = YouDaoSelfTTSLanguageCode.LANGUAGE_ENGLISH;
        } else if (youdaoTTSCode == YoudaoTTSCode.LANGUAGE_EN_USA) {
            youDaoLanguageCode = YouDaoSelfTTSLanguageCode.LANGUAGE_ENGLISH_US;
        }
        params.put(LANGTYPE, youDaoLanguageCode);
        // The voice value is "6" for Mandarin and "2" for either English code.
        if (TextUtils.equals(youDaoLanguageCode, YouDaoSelfTTSLanguageCode.LANGUAGE_MANDARIN_CHINA)) {
            params.put("voice", "6");
        } else {
            params.put("voice", "2");
        }
        params.put("cache", "yes");
        params.put("format", "mp3");
        params.put(VOLUME, "" + getHttpVolume());
        // Signature is the MD5 of keyId, text, salt and secret key concatenated in that order.
        String sign = EncodeUtil.getMd5Segment(signConfig.getKeyId() + text + signConfig.getSalt() + signConfig.getSecretKey());
        params.put("sign", sign);

        // 按参数名排序后拼接成query串
        StringBuilder paramsBuilder = new StringBuilder();
        StringBuilder paramsEncodeBuilder = new StringBuilder();
        Object[] keys = params.keySet().toArray();
        // Sorting fixes the query order, e.g. appKey, cache, curtime, format and so on.
        Arrays.sort(keys);
        for (Object key : keys) {
            String value = params.get(key);
            paramsEncodeBuilder.append(key)
                    .append("=")
                    .append(value)
                    .append("&");
            paramsBuilder.append(key)
                    .append("=")
                    .append(URLEncoder.encode(value, "utf-8"))
                    .append("&");
        }

        // Drops the trailing '&'; the map always has entries here, so the builder is never empty.
        return paramsBuilder.subSequence(0, paramsBuilder.length() - 1).toString();

    }

    /**
     * Scans an '&'-separated query and returns the raw, still URL-encoded value of the first q
     * pair; pairs such as "q=" or "q=a=b" do not split into exactly two parts and are skipped, and
     * "" comes back when nothing matches.
     */
    public String getWordFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String[] params = url.split("&");
        for (int i = 0; i < params.length; i++) {
            String[] values = params[i].split("=");
            if (values.length == 2) {
                if (TextUtils.equals(values[0], "q")) {
                    return values[1];
                }
            }
        }
        return "";
    }

    /**
     * Uses the same split rule as getWordFromUrl; a repeated key keeps its last value.
     */
    public Map<String, String> getUrlParams(String url) {
        Map<String, String> resultMap = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return resultMap;
        }
        String[] params = url.split("&");
        for (int i = 0; i < params.length; i++) {
            String[] values = params[i].split("=");
            if (values.length == 2) {
                resultMap.put(values[0], values[1]);
            }
        }
        return resultMap;
    }

    public void onDestroy() {
        // Releases the shared pronouncer cache, so init must have set the context.
        PronouncerCache.getInstance(context).onDestory();
    }


}
