/*
 * Keeps three JSON records per sn value in MMKV: user data, the current version, and a version
 * waiting to be reported after an upgrade. Reads check an in-memory map first and fall back to
 * MMKV, caching whatever decodes. Writes and deletes update the map and MMKV together, and all of
 * them lock on this object.
 */
package com.youdao.wisdom.ab

import com.youdao.wisdom.ab.service.bean.AbNewVersion
import com.youdao.wisdom.ab.service.bean.AbUser
import com.youdao.wisdombase.base.GsonInstance
import com.youdao.wisdombase.base.Preference

object AbDataStore {
    private const val PREFIX_VERSION = "AbsData_version_"
    private const val PREFIX_USER = "AbsData_user_"

    // 一次在线升级成功，需要上报的版本号
    private const val PREFIX_UPGRADE = "AbsData_upgrade_"

    /**
     * For example, sn "A1" gives the key "AbsData_version_A1".
     */
    private fun getVersionKey(sn: String): String {
        return "$PREFIX_VERSION${sn}"
    }

    private fun getUserKey(sn: String): String {
        return "$PREFIX_USER${sn}"
    }

    private fun getUpgradeKey(sn: String): String {
        return "$PREFIX_UPGRADE${sn}"
    }

    fun setAbReportVersion(sn: String, version: String) {
    }

    /**
     * Holds decoded objects for all three record kinds, keyed by the full prefixed key.
     */
    private val map = HashMap<String, Any>()

    @Synchronized
    private fun put(key: String, data: Any) {
        map[key] = data
        // The cache keeps the object itself, while MMKV keeps its Gson JSON.
        Preference.defaultMMKV().encode(key, GsonInstance.gson.toJson(data))
    }

    @Synchronized
    private operator fun <T> get(key: String, clazz: Class<T>): T? {
        // On a cache hit, MMKV is not read.
        var data = map[key]
        if (data == null) {
            Preference.defaultMMKV().decodeString(key)?.let { str ->
                try {
                    data = GsonInstance.gson.fromJson(str, clazz)
                    if (data != null) {
                        map[key] = (data as Any)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    map.remove(key)
                }
                data = map[key]
            }
        }

        // This is an unchecked cast, and it yields null when nothing is cached or stored.
        return data as T
    }

    @Synchronized
    private fun removeData(key: String) {
        map.remove(key)
        Preference.defaultMMKV().remove(key)
    }

    fun putUserData(sn: String, abUserData: AbUser.Data) {
        put(getUserKey(sn), abUserData)
    }

    fun getUserData(sn: String): AbUser.Data? {
        return get(getUserKey(sn), AbUser.Data::class.java)
    }

    private fun deleteUserData(sn: String) {
        removeData(getUserKey(sn))
    }


    fun putVersionData(sn: String, versionData: AbNewVersion.Version) {
        // Example: a stored deltaUrl "a" and a new "b" deletes the old downloaded files. A
        // matching deltaUrl keeps them, and when nothing is stored, nothing is deleted.
        val temp = getVersionData(sn)
        if (temp != null) {
            //删除旧的数据
            if (temp.deltaUrl != versionData.deltaUrl) {
                AbDownload.deleteFiles(temp)
            }
        }
        put(getVersionKey(sn), versionData)
    }

    fun getVersionData(sn: String): AbNewVersion.Version? {
        return get(getVersionKey(sn), AbNewVersion.Version::class.java)
    }

    fun deleteVersionData(sn: String) {
        removeData(getVersionKey(sn))
    }

    fun putNeedUpgradeReport(sn: String,versionData: AbNewVersion.Version) {
        // Stored under its own key, so deleteVersionData leaves this record in place.
        put(getUpgradeKey(sn),versionData)
    }

    fun getNeedUpgradeReport(sn: String): AbNewVersion.Version? {
        return get(getUpgradeKey(sn), AbNewVersion.Version::class.java)
    }

    fun deleteNeedUpgradeReport(sn: String) {
       removeData(getUpgradeKey(sn))
    }
}
