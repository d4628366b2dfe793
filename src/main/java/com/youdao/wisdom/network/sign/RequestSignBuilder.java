/*
 * Builds MD5 request signatures from parameter maps. sign joins non-empty pairs as sorted "k=v"
 * strings, appends the secret as "key=…", and hashes the result with convertToMD5Format. signV3
 * adds a timestamp and two random letter pairs before signing. It returns only those extras, the
 * signature and the list of signed keys, so the server can rebuild the same string.
 */
package com.youdao.wisdom.network.sign;

import com.youdao.tools.StringUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RequestSignBuilder {

    /**
     * A null or empty map gives "" rather than a hash.
     */
    public static String sign(Map<String, String> param, String signatureKey) {
        if (param == null || param.isEmpty())
            return "";

        ArrayList<String> params = new ArrayList<>(param.size());
        String key;
        String value;
        for (Map.Entry<String, String> entry : param.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();

            // Pairs with an empty key or value are left out of the signature.
            if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value))
                continue;

            params.add(String.format("%s=%s", key, value));
        }

        // Sorting compares whole "k=v" strings. For example, "a=2" sorts before "ab=1" because '='
        // (61) is less than 'b' (98).
        Collections.sort(params, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });

        StringBuilder builder = new StringBuilder();
        for (String p : params) {
            builder.append(p).append("&");
        }
        // The secret pair always comes last and is not sorted. For example, {b:2, a:1} with secret
        // S hashes "a=1&b=2&key=S".
        builder.append(String.format("%s=%s", "key", signatureKey));

        return convertToMD5Format(builder.toString());
    }

    /**
     * On any exception the input string is returned unchanged instead of a digest.
     */
    public static String convertToMD5Format(String data) {
        String ret = data;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII values hash according to
            // that charset.
            md.update(data.getBytes());

            byte bytes[] = md.digest();
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xFF and "%02x" gives two lowercase hex digits per byte, so 16
                // bytes become 32 characters.
                String str = String.format("%02x", b & 0xFF);
                result.append(str);
            }
            ret = result.toString();
        } catch (Exception ignore) {
        }
        return ret;
    }

    public static HashMap<String, String> signV3(Map<String, String> param, String signatureKey) {
        // A null map is treated as empty, so the result still holds a timestamp and the random
        // pairs.
        if (param == null) {
            param = new HashMap<>();
        }
        // md5 的参数应该剔除 null 的
        Map<String, String> copyMap = new HashMap<>();
        // 剔除为空的参数
        for (Map.Entry<String, String> entry : param.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
                continue;
            }
            copyMap.put(key, value);
        }
        // 参与签名的额外参数：mysticTime + 2对随机参数
        String mysticTime = String.valueOf(System.currentTimeMillis());

        String mysticTimeKey = getRandomString();
        String mysticTimeValue = getRandomString();

        String mixKey2 = getRandomString();
        String mixValue2 = getRandomString();

        copyMap.put("mysticTime", mysticTime);
        copyMap.put(mysticTimeKey, mysticTimeValue);
        copyMap.put(mixKey2, mixValue2);

        // copyMap always holds at least mysticTime, so sign never returns "" here.
        String sign = sign(copyMap, signatureKey);

        Set<String> set = copyMap.keySet();
        StringBuilder stringBuilder = new StringBuilder();

        // Keys appear in HashMap iteration order, not sorted. The set is never empty, so deleting
        // the final comma is always valid.
        for (String key : set) {
            stringBuilder.append(key).append(",");
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);

        // The caller's own parameters are not in this map; only the signature, the timestamp, the
        // key list and the two random pairs are.
        HashMap<String, String> copy = new HashMap<>();
        // 透传 sign 和 mysticTime 和 pointParam
        // sign
        copy.put("sign", sign);
        // mysticTime
        copy.put("mysticTime", mysticTime);
        // pointParam
        copy.put("pointParam", stringBuilder.toString());
        // 随机参数 2个
        copy.put(mysticTimeKey, mysticTimeValue);
        copy.put(mixKey2, mixValue2);
        return copy;
    }

    private static final String getRandomString() {
        StringBuilder sb = new StringBuilder();
        // Math.random() is below 1, so the length runs from 5 to 19.
        int length = (int) (Math.random() * 15 + 5);
        for (int i = 0; i < length; i++) {
            // Values 97 to 122 are the lowercase letters a to z.
            int a = (int) (Math.random() * 26 + 97);
            sb.append((char) a);
        }
        return sb.toString();
    }
}
