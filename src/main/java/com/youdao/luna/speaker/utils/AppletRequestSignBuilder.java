/*
 * Builds MD5 request signatures and query URLs. sign turns a parameter map into a sorted key=value
 * string that ends with the salt, then hashes it. signV3 adds a timestamp and two random key/value
 * pairs and signs the combined set through sign. It returns only the signature fields and the list
 * of signed keys, not the caller's values. buildURL turns a map into an encoded query string.
 */
package com.youdao.luna.speaker.utils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AppletRequestSignBuilder {

    public static String sign(Map<String, String> params, String saltKey) {

        // A null or empty map gives an empty signature without hashing; a map whose entries are
        // all skipped below still hashes just "key=" followed by the salt.
        if (null == params || params.isEmpty()) {
            return "";
        }

        ArrayList<String> paramsList = new ArrayList<String>(params.size());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries whose key or value is null, empty or the text "null" are left out of the
            // signature.
            if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
                continue;
            }

            paramsList.add(String.format("%s=%s", key, value));
        }

        // Sorts whole "k=v" strings, not keys alone: {b:2, a:1} gives "a=1", "b=2", and with salt
        // s the hashed text is "a=1&b=2&key=s".
        Collections.sort(paramsList, (lhs, rhs) -> lhs.compareTo(rhs));

        StringBuilder sb = new StringBuilder();
        for (String item : paramsList) {
            sb.append(item);
            sb.append("&");
        }

        sb.append(String.format("%s=%s", "key", saltKey));
        return StringUtils.convertToMD5Format(sb.toString());
    }


    public static HashMap<String, String> signV3(Map<String, String> params, String saltKey) {
        if (params == null) {
            params = new HashMap<String, String>();
        }

        HashMap<String, String> reqParams = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Same filter as sign, so the signature and pointParam cover the same keys.
            if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) continue;
            reqParams.put(key, value);
        }

        String sysTime = String.valueOf(System.currentTimeMillis());
        String mysticKey1 = getRandomString();
        String mysticValue1 = getRandomString();
        String mysticKey2 = getRandomString();
        String mysticValue2 = getRandomString();

        reqParams.put("mysticTime", sysTime);
        reqParams.put(mysticKey1, mysticValue1);
        reqParams.put(mysticKey2, mysticValue2);

        String sign = sign(reqParams, saltKey);

        StringBuilder sb = new StringBuilder();
        Set<String> reqKeys = reqParams.keySet();
        for (String key : reqKeys) {
            sb.append(key).append(",");
        }

        // Removes the trailing comma; the builder is never empty here because mysticTime is always
        // present.
        sb.deleteCharAt(sb.length() - 1);

        HashMap<String, String> reqParamsSigned = new HashMap<String, String>();
        reqParamsSigned.put("sign", sign);
        reqParamsSigned.put("mysticTime", sysTime);
        // Lists every signed key, comma-separated in HashMap iteration order, including the
        // caller's keys whose values are not carried in this map.
        reqParamsSigned.put("pointParam", sb.toString());
        reqParamsSigned.put(mysticKey1, mysticValue1);
        reqParamsSigned.put(mysticKey2, mysticValue2);

        return reqParamsSigned;
    }

    private static String getRandomString() {
        StringBuilder sb = new StringBuilder();
        // Math.random() is in [0,1), so the length runs from 5 to 19, and each letter falls
        // between 'a' and 'z'.
        int randomLength = (int) (Math.random() * 15 + 5);
        for (int i = 0; i < randomLength; i++) {
            char next = (char) (Math.random() * 26 + 'a');
            sb.append(next);
        }
        return sb.toString();
    }

    public static String buildURL(String base, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }

            // The "?" is added even when the map is empty, which leaves the base followed by a
            // bare question mark.
            URI uri = new URI(base + "?" + sb.toString());
            return uri.toASCIIString();
        } catch (URISyntaxException | UnsupportedEncodingException e) {
            throw new RuntimeException("Error while building URL", e);
        }
    }

}
