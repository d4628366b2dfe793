/*
 * Holds created net services by string key in a plain HashMap; only code in this package can put
 * or get entries.
 */
package com.youdao.baseapp.net;

import java.util.HashMap;

public class NetServiceStore {

    private final HashMap<String, Object> mMap;

    public NetServiceStore() {
        mMap = new HashMap<>();
    }

    final void put(String key, Object object) {
        mMap.put(key, object);
    }

    final Object get(String key) {
        return mMap.get(key);
    }

}
