/*
 * Puts an MMKV instance behind the SharedPreferences and Editor interfaces while keeping a second
 * copy of each write in one SharedPreferences file. Each write goes to MMKV first and then to SP,
 * inside a lock on the wrapper. Each read asks MMKV first. Only when MMKV lacks the key and SP has
 * it is the SP value copied into MMKV once and returned. The object is its own editor, so puts
 * take effect at once instead of waiting for commit or apply. The encode/decode overloads follow
 * MMKV's own API with the same dual write and lazy migration, and SP keeps doubles, byte arrays
 * and parcelables as strings.
 */
package com.youdao.wisdombase.base

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import com.youdao.baseapp.utils.HexDump

/**
 * SP 提供方法代理给 MMKV 实现, 同时在储存内容中, 同时储存 SP 和 MMKV,
 * 在取值的时候, 会进行对数据一次性迁移动作.
 * 同时  Editor 操作也是对 SP 和 MMKV 同同进行操作,
 * DEFAULT_SP_NAME 用于 SP 存储路径.
 */
class SPMMKV(
    private val context: Context,
    private val mmkv: MMKV
) : SharedPreferences, SharedPreferences.Editor {
    /**
     * Opened from the fixed DEFAULT_SP_NAME file, so every SPMMKV built on the same context shares
     * this SP copy, whichever MMKV instance it wraps.
     */
    private val sp = context.getSharedPreferences(DEFAULT_SP_NAME, Context.MODE_PRIVATE)

    /**
     * Always throws UnsupportedOperationException, so code that iterates SharedPreferences.getAll
     * cannot use this wrapper.
     */
    override fun getAll(): MutableMap<String?, *>? {
        throw UnsupportedOperationException("use allKeys() instead, getAll() not implement because type-erasure inside mmkv")
    }

    /**
     * Lists only keys held in MMKV; keys still sitting only in SP are not included.
     */
    private fun allKeys(): Array<out String>? = mmkv.allKeys()

    /**
     * The fast path returns MMKV's value whenever it differs from defValue, which already proves
     * the key is stored there, so only a default-looking result costs the containsKey checks. The
     * checks are repeated under the lock because another thread may have migrated or written the
     * key in the meantime. In that case MMKV is read again instead of being overwritten from SP.
     */
    override fun getString(key: String?, defValue: String?): String? {
        // 对读取操作获取方式进行重写. 一方面执行 MMKV 方法获取 value, 另一方面, 当操作进行同步同步判断.
        val value = mmkv.getString(key, defValue)
        return if(value == defValue && !mmkv.containsKey(key) && sp.contains(key)) {
            synchronized(this) {
                if(!mmkv.containsKey(key) && sp.contains(key)) {
                    // apply keeps the SP value as the result while copying it into MMKV, so later
                    // reads of this key take the fast path.
                    sp.getString(key, defValue).apply {
                        // 进行一次数据迁移.
                        mmkv.putString(key, this)
                    }
                } else {
                    mmkv.getString(key, defValue)
                }
            }
        } else {
            value
        }
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        // 对读取操作获取方式进行重写. 一方面执行 MMKV 方法获取 value, 另一方面, 当操作进行同步同步判断.
        val value = mmkv.getStringSet(key, defValues)
        // Sets are compared by identity, so the slow path runs only when MMKV hands back the very
        // default object passed in, not merely an equal set.
        return if(value === defValues && !mmkv.containsKey(key) && sp.contains(key)) {
            synchronized(this) {
                if(!mmkv.containsKey(key) && sp.contains(key)) {
                    sp.getStringSet(key, defValues).apply {
                        // 进行一次数据迁移.
                        mmkv.putStringSet(key, this)
                    }
                } else {
                    mmkv.getStringSet(key, defValues)
                }
            }
        } else {
            value
        }
    }

    /**
     * Example with defValue 0: MMKV lacks key k and SP holds 5, so MMKV returns 0 and both checks
     * pass. Then 5 is read from SP, written into MMKV and returned, and the next call finds 5 in
     * MMKV and returns at once. If MMKV itself stores 0, containsKey is true and SP is never
     * consulted.
     */
    override fun getInt(key: String?, defValue: Int): Int {
        // 对读取操作获取方式进行重写. 一方面执行 MMKV 方法获取 value, 另一方面, 当操作进行同步同步判断.
        val value = mmkv.getInt(key, defValue)
        return if(value == defValue && !mmkv.containsKey(key) && sp.contains(key)) {
            synchronized(this) {
                if(!mmkv.containsKey(key) && sp.contains(key)) {
                    sp.getInt(key, defValue).apply {
                        // 进行一次数据迁移.
                        mmkv.putInt(key, this)
                    }
                } else {
                    mmkv.getInt(key, defValue)
                }
            }
        } else {
            value
        }
    }

    override fun getLong(key: String?, defValue: Long): Long {
        // 对读取操作获取方式进行重写. 一方面执行 MMKV 方法获取 value, 另一方面, 当操作进行同步同步判断.
        val value = mmkv.getLong(key, defValue)
        return if(value == defValue && !mmkv.containsKey(key) && sp.contains(key)) {
            synchronized(this) {
                if(!mmkv.containsKey(key) && sp.contains(key)) {
                    sp.getLong(key, defValue).apply {
                        // 进行一次数据迁移.
                        mmkv.putLong(key, this)
                    }
                } else {
                    mmkv.getLong(key, defValue)
                }
            }
        } else {
            value
        }
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        // 对读取操作获取方式进行重写. 一方面执行 MMKV 方法获取 value, 另一方面, 当操作进行同步同步判断.
        val value = mmkv.getFloat(key, defValue)
        return if(value == defValue && !mmkv.containsKey(key) && sp.contains(key)) {
            synchronized(this) {
                if(!mmkv.containsKey(key) && sp.contains(key)) {
                    sp.getFloat(key, defValue).apply {
                        // 进行一次数据迁移.
                        mmkv.putFloat(key, this)
                    }
                } else {
                    mmkv.getFloat(key, defValue)
                }
            }
        } else {
            value
        }
    }

    /**
     * Example: defValue false and MMKV stores false. The value equals the default, but containsKey
     * is true, so the stored false is returned without touching SP.
     */
    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        // 对读取操作获取方式进行重写. 一方面执行 MMKV 方法获取 value, 另一方面, 当操作进行同步同步判断.
        val value = mmkv.getBoolean(key, defValue)
        return if(value == defValue && !mmkv.containsKey(key) && sp.contains(key)) {
            synchronized(this) {
                if(!mmkv.containsKey(key) && sp.contains(key)) {
                    sp.getBoolean(key, defValue).apply {
                        // 进行一次数据迁移.
                        mmkv.putBoolean(key, this)
                    }
                } else {
                    mmkv.getBoolean(key, defValue)
                }
            }
        } else {
            value
        }
    }

    /**
     * True when either store has the key, so a key that is still only in SP reports present before
     * any getter migrates it.
     */
    override fun contains(key: String?): Boolean {
        // 先从 MMKV 中查找, 不存在时再查 SP.
        val value = mmkv.containsKey(key)
        return if(value) {
            value
        } else {
            sp.contains(key)
        }
    }

    /**
     * Returns this object rather than a batching editor: each put below writes both stores
     * immediately, and commit or apply only forward to MMKV.
     */
    override fun edit(): SharedPreferences.Editor {
        return this
    }

    /**
     * Listener registration always throws, so no change callbacks are delivered for either store.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        throw UnsupportedOperationException("Not implement in MMKV")
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        throw UnsupportedOperationException("Not implement in MMKV")
    }

    /**
     * The lock keeps the MMKV and SP writes paired. A getter's migration, which runs under the
     * same lock, therefore cannot find MMKV empty and then copy an older SP value over the new
     * one. Concurrent puts also reach both stores in the same order.
     */
    override fun putString(key: String?, value: String?): SharedPreferences.Editor {
        // 将操作内容同时向 MMKV 和 SP 中存储, 进行数据同步.
        synchronized(this) {
            mmkv.putString(key, value)
            sp.edit().putString(key, value).apply()
        }
        return this
    }

    override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
        // 将操作内容同时向 MMKV 和 SP 中存储, 进行数据同步.
        synchronized(this) {
            mmkv.putStringSet(key, values)
            sp.edit().putStringSet(key, values).apply()
        }
        return this
    }

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
        // 将操作内容同时向 MMKV 和 SP 中存储, 进行数据同步.
        synchronized(this) {
            mmkv.putInt(key, value)
            sp.edit().putInt(key, value).apply()
        }
        return this
    }

    override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
        // 将操作内容同时向 MMKV 和 SP 中存储, 进行数据同步.
        synchronized(this) {
            mmkv.putLong(key, value)
            sp.edit().putLong(key, value).apply()
        }
        return this
    }

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
        // 将操作内容同时向 MMKV 和 SP 中存储, 进行数据同步.
        synchronized(this) {
            mmkv.putFloat(key, value)
            sp.edit().putFloat(key, value).apply()
        }
        return this
    }

    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
        // 将操作内容同时向 MMKV 和 SP 中存储, 进行数据同步.
        synchronized(this) {
            mmkv.putBoolean(key, value)
            sp.edit().putBoolean(key, value).apply()
        }
        return this
    }

    /**
     * Removes the key from both stores; removing it from MMKV alone would let the next get find it
     * in SP and migrate it back.
     */
    override fun remove(key: String?): SharedPreferences.Editor {
        // 将删除内容同时向 MMKV 和 SP 中删除, 进行数据同步.
        synchronized(this) {
            mmkv.remove(key)
            sp.edit().remove(key).apply()
        }
        return this
    }

    /**
     * Clears the whole MMKV instance and the whole SP file, which every SPMMKV on this context
     * shares through DEFAULT_SP_NAME.
     */
    override fun clear(): SharedPreferences.Editor {
        // 将删除内容同时向 MMKV 和 SP 中删除, 进行数据同步.
        synchronized(this) {
            mmkv.clear()
            sp.edit().clear().apply()
        }
        return this
    }

    /**
     * Reports only MMKV's result; the SP changes were already handed to SP's own apply by each
     * put.
     */
    override fun commit(): Boolean {
        synchronized(this) {
            return mmkv.commit()
        }
    }

    override fun apply() {
        synchronized(this) {
            mmkv.apply()
        }
    }


    /**
     * The size queries are answered by MMKV alone and do not migrate a key that is held only in
     * SP.
     */
    private fun getValueSize(key: String?): Int {
        return mmkv.getValueSize(key)
    }

    private fun getValueActualSize(key: String?): Int {
        return mmkv.getValueActualSize(key)
    }

    @Synchronized
    fun encode(key: String?, value: Boolean): Boolean {
        val mmkvEdit = mmkv.encode(key, value)
        sp.edit().putBoolean(key, value).apply()
        return mmkvEdit
    }

    fun decodeBool(key: String?): Boolean {
        return decodeBool(key, false)
    }

    /**
     * Same read-then-migrate scheme as getBoolean, with false as the default in the one-argument
     * form.
     */
    fun decodeBool(key: String?, defaultValue: Boolean): Boolean {
        val value = mmkv.decodeBool(key, defaultValue)
        return if(value == defaultValue && !mmkv.containsKey(key) && sp.contains(key)) {
            synchronized(this) {
                if(!mmkv.containsKey(key) && sp.contains(key)) {
                    sp.getBoolean(key, defaultValue).apply {
                        mmkv.encode(key, this)
                    }
                } else {
                    mmkv.decodeBool(key, defaultValue)
                }
            }
        } else {
            value
        }
    }

    @Synchronized
    fun encode(key: String?, value: Int): Boolean {
        val mmkvEdit = mmkv.encode(key, value)
        sp.edit().putInt(key, value).apply()
        return mmkvEdit
    }

    fun decodeInt(key: String?): Int {
        return decodeInt(key, 0)
    }

    fun decodeInt(key: String?, defaultValue: Int): Int {
        val value = mmkv.decodeInt(key, defaultValue)
        // Example: decodeInt(key) uses default 0; if SP holds 7 and MMKV has nothing, 7 is copied
        // with putInt and returned.
        return if(value == defaultValue && !mmkv.containsKey(key) && sp.contains(key)) {
            synchronized(this) {
                if(!mmkv.containsKey(key) && sp.contains(key)) {
                    sp.getInt(key, defaultValue).apply {
                        mmkv.putInt(key, this)
                    }
                } else {
                    mmkv.decodeInt(key, defaultValue)
                }
            }
        } else {
            value
        }
    }

    @Synchronized
    fun encode(key: String?, value: Long): Boolean {
        val mmkvEdit = mmkv.encode(key, value)
        sp.edit().putLong(key, value).apply()
        return mmkvEdit
    }

    fun decodeLong(key: String?): Long {
        return decodeLong(key, 0L)
    }

    fun decodeLong(key: String?, defaultValue: Long): Long {
        val value = mmkv.decodeLong(key, defaultValue)
        return if(value == defaultValue && !mmkv.containsKey(key) && sp.contains(key)) {
            synchronized(this) {
                if(!mmkv.containsKey(key) && sp.contains(key)) {
                    sp.getLong(key, defaultValue).apply {
                        mmkv.putLong(key, this)
                    }
                } else {
                    mmkv.decodeLong(key, defaultValue)
                }
            }
        } else {
            value
        }
    }

    @Synchronized
    fun encode(key: String?, value: Float): Boolean {
        val mmkvEdit = mmkv.encode(key, value)
        sp.edit().putFloat(key, value).apply()
        return mmkvEdit
    }

    fun decodeFloat(key: String?): Float {
        return decodeFloat(key, 0f)
    }

    fun decodeFloat(key: String?, defaultValue: Float): Float {
        val value = mmkv.decodeFloat(key, defaultValue)
        return if(value == defaultValue && !mmkv.containsKey(key) && sp.contains(key)) {
            synchronized(this) {
                if(!mmkv.containsKey(key) && sp.contains(key)) {
                    sp.getFloat(key, defaultValue).apply {
                        mmkv.encode(key, this)
                    }
                } else {
                    mmkv.decodeFloat(key, defaultValue)
                }
            }
        } else {
            value
        }
    }

    @Synchronized
    fun encode(key: String?, value: Double): Boolean {
        val mmkvEdit = mmkv.encode(key, value)
        // SP 不支持 double, 以字符串形式保存.
        sp.edit().putString(key, value.toString()).apply()
        return mmkvEdit
    }

    fun decodeDouble(key: String?): Double {
        return decodeDouble(key, 0.0)
    }

    /**
     * The SP copy is read as a string because encode(Double) stored it through toString. Example:
     * "2.5" parses to 2.5, which is encoded into MMKV and returned.
     */
    fun decodeDouble(key: String?, defaultValue: Double): Double {
        val value = mmkv.decodeDouble(key, defaultValue)
        return if(value == defaultValue && !mmkv.containsKey(key) && sp.contains(key)) {
            synchronized(this) {
                if(!mmkv.containsKey(key) && sp.contains(key)) {
                    // Starts from MMKV's result, which equals defaultValue here, so a missing or
                    // unparsable SP string yields the default.
                    var result = value
                    sp.getString(key, null)?.let {
                        try {
                            result = it.toDouble()
                            mmkv.encode(key, result)
                        } catch (expection: Throwable) {
                            // A parse or read failure is only logged and nothing goes into MMKV,
                            // so the next read tries SP again.
                            expection.printStackTrace()
                        }
                    }
                    result
                } else {
                    mmkv.decodeDouble(key, defaultValue)
                }
            }
        } else {
            value
        }
    }

    @Synchronized
    fun encode(key: String?, value: String?): Boolean {
        val mmkvEdit = mmkv.encode(key, value)
        sp.edit().putString(key, value).apply()
        return mmkvEdit
    }

    fun decodeString(key: String?): String? {
        return decodeString(key, null)
    }

    /**
     * Strings are compared with ==, so a stored string equal in content to defaultValue still
     * passes the containsKey check and is returned from MMKV.
     */
    fun decodeString(key: String?, defaultValue: String?): String? {
        val value = mmkv.decodeString(key, defaultValue)
        return if(value == defaultValue && !mmkv.containsKey(key) && sp.contains(key)) {
            synchronized(this) {
                if(!mmkv.containsKey(key) && sp.contains(key)) {
                    sp.getString(key, defaultValue).apply {
                        mmkv.encode(key, this)
                    }
                } else {
                    mmkv.decodeString(key, defaultValue)
                }
            }
        } else {
            value
        }
    }

    @Synchronized
    fun encode(key: String?, value: Set<String>?): Boolean {
        val mmkvEdit = mmkv.encode(key, value)
        sp.edit().putStringSet(key, value).apply()
        return mmkvEdit
    }

    fun decodeStringSet(key: String?): Set<String?>? {
        return decodeStringSet(key, null)
    }

    /**
     * As in getStringSet, only identity with the default object sends the read on to SP.
     */
    fun decodeStringSet(key: String?, defaultValue: Set<String>?): Set<String?>? {
        val value = mmkv.decodeStringSet(key, defaultValue)
        return if(value === defaultValue && !mmkv.containsKey(key) && sp.contains(key)) {
            synchronized(this) {
                if(!mmkv.containsKey(key) && sp.contains(key)) {
                    sp.getStringSet(key, defaultValue).apply {
                        mmkv.encode(key, this)
                    }
                } else {
                    mmkv.decodeStringSet(key, defaultValue)
                }
            }
        } else {
            value
        }
    }

    fun decodeStringSet(
        key: String?,
        defaultValue: Set<String?>?,
        cls: Class<out MutableSet<*>>
    ): Set<String?>? {
        // cls is passed to MMKV on every read here, including the read right after a migration.
        val value = mmkv.decodeStringSet(key, defaultValue, cls)
        return if(value === defaultValue && !mmkv.containsKey(key) && sp.contains(key)) {
            synchronized(this) {
                if(!mmkv.containsKey(key) && sp.contains(key)) {
                    mmkv.encode(key, sp.getStringSet(key, defaultValue))
                    // 迁移后按指定的集合类型重新读取.
                    mmkv.decodeStringSet(key, defaultValue, cls)
                } else {
                    mmkv.decodeStringSet(key, defaultValue, cls)
                }
            }
        } else {
            value
        }
    }

    @Synchronized
    fun encode(key: String?, value: ByteArray?): Boolean {
        val mmkvEdit = mmkv.encode(key, value)
        // SP 不支持字节数组, 以十六进制字符串形式保存.
        sp.edit().putString(key, HexDump.tablify(value)).apply()
        return mmkvEdit
    }

    /**
     * A null from MMKV marks a missing value. The SP text written by encode(ByteArray) or
     * encode(Parcelable) goes through HexDump.restoreBytes, and the bytes are copied into MMKV.
     */
    fun decodeBytes(key: String?): ByteArray? {
        val value = mmkv.decodeBytes(key)
        return if(value == null && !mmkv.containsKey(key) && sp.contains(key)) {
            synchronized(this) {
                if(!mmkv.containsKey(key) && sp.contains(key)) {
                    // A null SP string makes the whole block yield null, and nothing is migrated.
                    sp.getString(key, null)?.let {
                        HexDump.restoreBytes(it).apply {
                            mmkv.encode(key, this)
                        }
                    }
                } else {
                    mmkv.decodeBytes(key)
                }
            }
        } else {
            value
        }
    }

    /**
     * Falls back to defaultValue only after migration was tried, so the default itself is never
     * written into MMKV.
     */
    fun decodeBytes(key: String?, defaultValue: ByteArray?): ByteArray? {
        return decodeBytes(key) ?: defaultValue
    }

    /**
     * A non-null value is marshalled to bytes and kept in SP in the same text form as
     * encode(ByteArray), which lets decodeBytes migrate it later.
     */
    @Synchronized
    fun encode(key: String?, value: Parcelable?): Boolean {
        val mmkvEdit = mmkv.encode(key, value)
        if (value == null) {
            // Passing null to SharedPreferences putString removes the key from SP.
            sp.edit().putString(key, null).apply()
        } else {
            val parcel = Parcel.obtain()
            value.writeToParcel(parcel, value.describeContents())
            val data = parcel.marshall()
            // The parcel is recycled only after marshall has copied its contents out into data.
            parcel.recycle()
            sp.edit().putString(key, HexDump.tablify(data)).apply()
        }
        return mmkvEdit
    }

    fun <T : Parcelable?> decodeParcelable(key: String?, tClass: Class<T?>?): T? {
        return decodeParcelable(key, tClass, null)
    }

    fun <T : Parcelable?> decodeParcelable(
        key: String?,
        tClass: Class<T?>?,
        defaultValue: T?
    ): T? {
        // 先触发一次从 SP 到 MMKV 的字节数据迁移.
        decodeBytes(key)
        // The result comes only from MMKV, so a parcelable kept only in SP is found through the
        // bytes migrated just before.
        return mmkv.decodeParcelable(key, tClass, defaultValue)
    }


    companion object {
        /**
         * Name of the SP file that holds the second copy; changing it would leave earlier SP data
         * unread, so keys not yet in MMKV could no longer be migrated.
         */
        const val DEFAULT_SP_NAME = "mmkv_helper"
    }
}
