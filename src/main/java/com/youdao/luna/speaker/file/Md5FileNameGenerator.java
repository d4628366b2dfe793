/*
 * Names files by hashing the URL with ProxyCacheUtils.computeMD5, so identical URLs always map to
 * the same name.
 */
package com.youdao.luna.speaker.file;

import com.youdao.luna.speaker.ProxyCacheUtils;

public class Md5FileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        // The whole URL is hashed, query string included, so URLs that differ only in their
        // parameters get different names.
        return ProxyCacheUtils.computeMD5(url);
    }

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }
}
