/*
 * Single-method contract: given a URL, return a map of string header pairs.
 */
package com.youdao.luna.speaker.headers;

import java.util.Map;

public interface HeaderInjector {
    Map<String, String> addHeaders(String url);
}
