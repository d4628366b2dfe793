/*
 * Holds created API objects in a HashMap keyed by string; put overwrites an existing key, and get
 * returns null for an absent key.
 */
package com.youdao.luna.appbase.network

/**
 * 接口对象仓库
 *
 */
class ApiServiceStore {
    /**
     * mMap 接口对象字典
     */
    private val mMap: MutableMap<String, Any> = HashMap()

    fun put(key: String, obj: Any) {
        mMap[key] = obj
    }

    fun get(key: String): Any? {
        return mMap[key]
    }

    operator fun contains(key: String): Boolean {
        return mMap.containsKey(key)
    }
}
