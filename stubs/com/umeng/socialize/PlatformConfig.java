/*
 * Stand-in for the UMeng Share SDK (com.umeng.socialize), which no registry serves. It keeps the
 * platform keys the app configures; the stand-in shares through the platforms' own apps, so no key
 * is sent anywhere.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<SHARE_MEDIA, String[]> KEYS = new EnumMap<>(SHARE_MEDIA.class);
    private static final Map<SHARE_MEDIA, String> FILE_PROVIDERS = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appKey) {
        KEYS.put(SHARE_MEDIA.WEIXIN, new String[]{appId, appKey});
        KEYS.put(SHARE_MEDIA.WEIXIN_CIRCLE, new String[]{appId, appKey});
    }

    public static void setWXFileProvider(String authority) {
        FILE_PROVIDERS.put(SHARE_MEDIA.WEIXIN, authority);
        FILE_PROVIDERS.put(SHARE_MEDIA.WEIXIN_CIRCLE, authority);
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put(SHARE_MEDIA.QQ, new String[]{appId, appKey});
    }

    public static void setQQFileProvider(String authority) {
        FILE_PROVIDERS.put(SHARE_MEDIA.QQ, authority);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put(SHARE_MEDIA.SINA, new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setSinaFileProvider(String authority) {
        FILE_PROVIDERS.put(SHARE_MEDIA.SINA, authority);
    }

    /** The authority of the FileProvider that hands files to media's app, or null. */
    static String getFileProvider(SHARE_MEDIA media) {
        return FILE_PROVIDERS.get(media);
    }
}
