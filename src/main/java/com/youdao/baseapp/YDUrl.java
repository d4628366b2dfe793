/*
 * Builds request URLs from a base URL and ordered query parameters, optionally merged with the
 * common parameters read from AppContext.agent(). Builder collects the base URL, the parameters in
 * insertion order and the names of common parameters to leave out, and build passes these to
 * YDUrl. The two toUrlString variants differ only in which side wins when a key is in both. Both
 * write the merged parameters into the shared map, so a later call works on the already merged
 * map.
 */
package com.youdao.baseapp;

import android.text.TextUtils;

import com.youdao.baseapp.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class YDUrl {
    private String baseUrl = "";
    private Map<String, String> params = null;
    /**
     * Names of common parameters that the toUrlString methods drop before merging.
     */
    private final List<String> removeCommonInfoParams;

    /**
     * The builder's map and list are shared by reference, so addParam on the builder after build
     * still changes this URL.
     */
    private YDUrl(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.params = builder.params;
        this.removeCommonInfoParams = builder.removeCommonInfoParams;
    }

    /**
     * Because the builder starts empty, neither the "?" nor the "&" branch applies and a leading
     * "&" is added. For example, {a=1, b=2} gives "&a=1&b=2", and an empty map gives "". Values
     * are appended as they are, without encoding.
     */
    public static String paramsToUrlString(Map<String, String> params) {
        StringBuilder url = new StringBuilder();
        if (params.size() < 1) {
            return url.toString();
        }

        final String QMARK = "?";
        final String AND = "&";

        // if necessary, add question mark symbol first
        if (!url.toString().contains(QMARK) && !TextUtils.isEmpty(url.toString())) {
            url.append('?');
        }

        if (!(url.toString().endsWith(QMARK) || url.toString().endsWith(AND)) && !TextUtils.isEmpty(url.toString())) {
            url.append(AND);
        }

        if (url.toString().isEmpty()) {
            url.append(AND);
        }

        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, String> param = it.next();
            String key     = param.getKey();
            String value   = param.getValue();

            url.append(key).append("=").append(value);
            if (it.hasNext()) {
                url.append("&");
            }
        }
        return url.toString();
    }

    public String toUrlStringKeepUserFirst(boolean isUpdateCommonInfo){

        if (isUpdateCommonInfo) {
            Map<String, String> commonMap = getCommonInfo();
            // The user's value wins: common keys already in params are removed from the common map
            // before putAll.
            for (String item : params.keySet()) { // 如果参数中有和公共参数中重复的，则使用用户参数
                commonMap.remove(item);
            }
            if (removeCommonInfoParams != null) {
                for (String item : removeCommonInfoParams) { // remove不需要的公参
                    commonMap.remove(item);
                }
            }
            // Common parameters are appended after the user's in HashMap order, and they stay in
            // params for later calls.
            params.putAll(commonMap);
        }
        // Tracing the joins: "/s" with {q=x} gets "?" and then "/s?q=x"; "/s?a=1" does not end in
        // "?" or "&", so it gets "&" and becomes "/s?a=1&q=x"; an empty base gets a leading "&".
        StringBuilder url = new StringBuilder(baseUrl);
        // With no parameters, the base URL is returned unchanged.
        if (params.size() < 1) {
            return url.toString();
        }

        final String QMARK = "?";
        final String AND = "&";

        // if necessary, add question mark symbol first
        if (!url.toString().contains(QMARK) && !TextUtils.isEmpty(url.toString())) {
            url.append('?');
        }

        if (!(url.toString().endsWith(QMARK) || url.toString().endsWith(AND)) && !TextUtils.isEmpty(url.toString())) {
            url.append(AND);
        }

        if (url.toString().isEmpty()) {
            url.append(AND);
        }

        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, String> param = it.next();
            String key     = param.getKey();
            String value   = param.getValue();

            url.append(key).append("=").append(value);
            if (it.hasNext()) {
                url.append("&");
            }
        }
        return url.toString();
    }

    public String toUrlString(boolean isUpdateCommonInfo){
        if (isUpdateCommonInfo) {
            // Here the common values win, because putAll replaces any user value with the same key
            // while keeping that key's original position.
            Map<String, String> commonMap = getCommonInfo();
            if (removeCommonInfoParams != null) {
                for (String item : removeCommonInfoParams) { // remove不需要的公参
                    commonMap.remove(item);
                }
            }
            params.putAll(commonMap);
        }
        StringBuilder url = new StringBuilder(baseUrl);
        if (params.size() < 1) {
            return url.toString();
        }

        final String QMARK = "?";
        final String AND = "&";

        // if necessary, add question mark symbol first
        if (!url.toString().contains(QMARK) && !TextUtils.isEmpty(url.toString())) {
            url.append('?');
        }

        if (!(url.toString().endsWith(QMARK) || url.toString().endsWith(AND)) && !TextUtils.isEmpty(url.toString())) {
            url.append(AND);
        }

        if (url.toString().isEmpty()) {
            url.append(AND);
        }

        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, String> param = it.next();
            String key     = param.getKey();
            String value   = param.getValue();

            url.append(key).append("=").append(value);
            if (it.hasNext()) {
                url.append("&");
            }
        }
        return url.toString();
    }

    /**
     * 添加公共参数
     */
    private void addCommonInfo() {
        // Writes straight into params, ignores removeCommonInfoParams and overwrites user values.
        // All values are encoded except previewEnvTest, which is "1" or "0".
        params.put("product", UrlUtils.encode(AppContext.agent().product()));
        params.put("appVersion", UrlUtils.encode(AppContext.agent().version()));
        params.put("client", UrlUtils.encode(AppContext.agent().client()));
        params.put("keyfrom", UrlUtils.encode(AppContext.agent().keyFrom()));
        params.put("model", UrlUtils.encode(AppContext.agent().model()));
        params.put("mid", UrlUtils.encode(AppContext.agent().mid()));
        params.put("imei", UrlUtils.encode(AppContext.agent().imei()));
        params.put("vendor", UrlUtils.encode(AppContext.agent().vendor()));
        params.put("screen", UrlUtils.encode(AppContext.agent().screen()));
        params.put("ssid", UrlUtils.encode(AppContext.agent().ssid()));
        params.put("network", UrlUtils.encode(AppContext.agent().network()));
        params.put("previewEnvTest", AppContext.agent().isPreview() ? "1" : "0");
        // oaid and abtest are added only when non-empty.
        if (!TextUtils.isEmpty(AppContext.agent().oaid())) {
            params.put("oaid", UrlUtils.encode(AppContext.agent().oaid()));
        }
        if (!TextUtils.isEmpty(AppContext.agent().abtest())) {
            params.put("abtest", UrlUtils.encode(AppContext.agent().abtest()));
        }
    }

    /**
     * 获得url请求的公共参数
     * @return
     */
    public static Map<String, String> getCommonInfo(){
        // A new HashMap on each call, so callers may change it freely; its iteration order is not
        // defined.
        Map<String, String> params = new HashMap<>();
        params.put("product", UrlUtils.encode(AppContext.agent().product()));
        params.put("appVersion", UrlUtils.encode(AppContext.agent().version()));
        params.put("client", UrlUtils.encode(AppContext.agent().client()));
        params.put("keyfrom", UrlUtils.encode(AppContext.agent().keyFrom()));
        params.put("model", UrlUtils.encode(AppContext.agent().model()));
        params.put("mid", UrlUtils.encode(AppContext.agent().mid()));
        params.put("imei", UrlUtils.encode(AppContext.agent().imei()));
        params.put("vendor", UrlUtils.encode(AppContext.agent().vendor()));
        params.put("screen", UrlUtils.encode(AppContext.agent().screen()));
        params.put("ssid", UrlUtils.encode(AppContext.agent().ssid()));
        params.put("network", UrlUtils.encode(AppContext.agent().network()));
        params.put("previewEnvTest", AppContext.agent().isPreview() ? "1" : "0");
        if (!TextUtils.isEmpty(AppContext.agent().oaid())) {
            params.put("oaid", UrlUtils.encode(AppContext.agent().oaid()));
        }
        if (!TextUtils.isEmpty(AppContext.agent().abtest())) {
            params.put("abtest", UrlUtils.encode(AppContext.agent().abtest()));
        }
        return params;
    }


    /**
     * Returns the live map, not a copy; with true, the common values overwrite matching user keys
     * first.
     */
    public Map<String, String> params(boolean addCommonInfo){
        if (addCommonInfo) {
            addCommonInfo();
        }
        return params;
    }

    public static class Builder {

        private String baseUrl = "";
        private Map<String, String> params = null;
        private List<String> removeCommonInfoParams;

        public Builder() {
            this("");
        }

        /**
         * Here null is stored as given, whereas setUrl replaces null with an empty string.
         */
        public Builder(String url) {
            this.baseUrl  = url;
            this.params   = new LinkedHashMap<>();
            this.removeCommonInfoParams = new ArrayList<>();
        }

        public Builder setUrl (String url) {
            this.baseUrl = url == null ? "" : url;
            return this;
        }

        /**
         * A repeated key replaces the value but keeps its first position. The value is stored raw;
         * addEncodedParam encodes it first.
         */
        public Builder addParam(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        /**
         * 不添加这个公参
         *
         * @param removeCommonInfoParam
         * @return
         */
        public Builder removeCommonInfo(String removeCommonInfoParam) {
            // Duplicates are allowed. The list affects only the toUrlString merges, not
            // params(true).
            this.removeCommonInfoParams.add(removeCommonInfoParam);
            return this;
        }

        public Builder addEncodedParam(String key, String value) {
            this.params.put(key, UrlUtils.encode(value));
            return this;
        }

        public YDUrl build() {
            return new YDUrl(this);
        }
    }

}
