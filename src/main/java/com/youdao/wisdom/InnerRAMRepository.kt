/*
 * Caches values in memory under int ids and mirrors each value as JSON in the default MMKV store.
 * Reads prefer the in-memory entry, unwrapping weak references, and decode the stored JSON when
 * that entry is absent or its referent has been collected. Weak entries let a large value be
 * reclaimed while its JSON copy stays readable. Initializing the object removes the persisted
 * entries for the device list and the current device.
 */
package com.youdao.wisdom

import android.util.SparseArray
import androidx.core.util.keyIterator
import com.google.gson.reflect.TypeToken
import com.youdao.wisdom.services.bean.DeviceListResult
import com.youdao.wisdombase.base.GsonInstance
import com.youdao.wisdombase.base.Preference
import java.lang.ref.WeakReference

/**
 * 内部内存数据池. 用于配置数据缓存, 同时以 JSON 形式写入 MMKV.
 *
 */

object InnerRAMRepository {

    /**
     * Private because the device list is accessed only through putDeviceInfoList and
     * getDeviceInfoList.
     */
    private const val DEVICE_INFO_LIST = 1
    const val CURR_DEVICE_INFO = 2
    const val POINTS_TASK_LIST = 3 // 积分分类列表

    /**
     * Each value is stored either directly or wrapped in a WeakReference, and every read has to
     * handle both forms.
     */
    private val dataPool = SparseArray<Any>()

    /**
     * Runs once, on the first access to the object.
     */
    init {
        clearData()
    }

    private fun clearData() {
        Preference.defaultMMKV().remove(getKey(DEVICE_INFO_LIST))
        Preference.defaultMMKV().remove(getKey(CURR_DEVICE_INFO))

    }

    /**
     * Removes the persisted JSON when the memory entry is missing or its weak referent has been
     * collected, so the store never outlives the cache for that id.
     */
    private fun checkData(keyId: Int) {
        val data: Any? = when (val value = dataPool.get(keyId)) {
            null -> {
                null
            }
            is WeakReference<*> -> {
                value.get()
            }
            else -> {
                value
            }
        }

        if (data == null) {
            Preference.defaultMMKV().remove(getKey(keyId))
        }
    }

    private fun getKey(keyId: Int): String {
        // The key is the class's toString text, an underscore and the id, so id 2 ends in "_2".
        return "${InnerRAMRepository::class.java}_${keyId}"
    }

    /**
     * Clears both the memory entry and the persisted copy.
     */
    fun removeData(keyId: Int) {
        dataPool.remove(keyId)
        Preference.defaultMMKV().remove(getKey(keyId))
    }

    fun <T> putData(keyId: Int, data: T?) {
        dataPool.put(keyId, data)
        Preference.defaultMMKV().encode(getKey(keyId), GsonInstance.gson.toJson(data))
    }

    /**
     * Only the JSON copy survives once the referent is collected; getData then rebuilds the value
     * from it.
     */
    fun <T> putDataWeakRef(keyId: Int, data: T?) {
        dataPool.put(keyId, WeakReference(data))
        Preference.defaultMMKV().encode(getKey(keyId), GsonInstance.gson.toJson(data))
    }

    fun <T> getData(keyId: Int): T? {

        val data: Any? = when (val value = dataPool.get(keyId)) {
            null -> {
                null
            }
            is WeakReference<*> -> {
                value.get()
            }
            else -> {
                value
            }
        }

        // Drop weak entries whose referent has been collected
        dataPool.keyIterator().forEach {
            val value = dataPool.get(it)
            if (value is WeakReference<*>) {
                if (value.get() == null) {
                    dataPool.remove(it)
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        return when {
            // A memory hit is returned through an unchecked cast, so a caller asking for the wrong
            // T fails later, at its first use.
            data != null    -> {
                data as T
            }
            else -> {
                // The fallback yields null when nothing was stored under this key.
                val jsonString = Preference.defaultMMKV().decodeString(getKey(keyId))
                val gsonType = object : TypeToken<T>() {}.type
                val newData: T? = if (jsonString == null) {
                    null
                } else {
                    GsonInstance.gson.fromJson<T>(jsonString, gsonType)
                }
                newData
            }
        }
    }

    fun putDeviceInfoList(list: List<DeviceListResult.Datum>?) {
        putDataWeakRef(DEVICE_INFO_LIST, list)
    }

    /**
     * Repeats the memory-then-JSON lookup, but gives Gson the concrete list type to decode.
     */
    fun getDeviceInfoList(): MutableList<DeviceListResult.Datum>? {
        val data: Any? = when (val value = dataPool.get(DEVICE_INFO_LIST)) {
            null -> {
                null
            }
            is WeakReference<*> -> {
                value.get()
            }
            else -> {
                value
            }
        } ?: run {
            val jsonString = Preference.defaultMMKV().decodeString(getKey(DEVICE_INFO_LIST))
            val gsonType = object : TypeToken<List<DeviceListResult.Datum>>() {}.type
            if (jsonString == null) {
                null
            } else {
                GsonInstance.gson.fromJson<List<DeviceListResult.Datum>>(jsonString, gsonType)
            }
        }

        @Suppress("UNCHECKED_CAST")
        val result: List<DeviceListResult.Datum>? = data as? List<DeviceListResult.Datum>
        // Returns a new mutable copy, so changes by the caller do not alter the cached list.
        return result?.toMutableList()
    }

    fun putCurrDeviceInfo(currDatum: DeviceListResult.Datum) {
        // Held strongly, so it stays in memory until it is removed or replaced.
        putData(CURR_DEVICE_INFO, currDatum)
    }

    fun getCurrDeviceInfo(): DeviceListResult.Datum? {
        return getData(CURR_DEVICE_INFO)
    }

}
