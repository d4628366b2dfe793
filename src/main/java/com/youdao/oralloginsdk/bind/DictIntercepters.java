/*
 * Maps interceptor kinds to shared instances. Only FULL is registered, so get(null) and
 * get(SIMPLE) both return null.
 */
package com.youdao.oralloginsdk.bind;

import java.util.HashMap;
import java.util.Map;

public class DictIntercepters {

    public enum TYPE {
        SIMPLE, FULL
    }

    static Map<TYPE, Interceptor> sMap = new HashMap<>(2);

    static {
        sMap.put(TYPE.FULL, new FullInterceptor());
    }

    public static Interceptor get(TYPE type) {
        if (type == null) {
            type = TYPE.SIMPLE;
        }
        return sMap.get(type);
    }
}
