/*
 * Replaces MMKV's native calls under Robolectric with in-memory maps. Each mmap id gets a numbered
 * handle on first use, recorded in HANDLES, and its own value map in STORES under that handle. The
 * static methods take the handle as an argument, while the instance methods read it from the real
 * object's nativeHandle field. Values are kept as boxed objects and cast back on read. The
 * Resetter empties every store between tests but keeps the id-to-handle mapping.
 */
package com.youdao.wisdom;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * MMKV keeps its data in a native library that can't load under Robolectric. This shadow keeps
 * each MMKV instance's values in memory (one map per mmap id), for tests that start the app.
 * Use with {@code @Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")}.
 */
@Implements(MMKV.class)
public class ShadowMMKV {

    /**
     * Nothing here removes entries, so an id keeps the same handle across resets.
     */
    private static final Map<String, Long> HANDLES = new HashMap<>();
    /**
     * One value map per handle, created together with the handle in handleOf.
     */
    private static final Map<Long, Map<String, Object>> STORES = new HashMap<>();

    /** Each test starts with empty stores; handles stay valid for objects that keep an instance. */
    @Resetter
    public static synchronized void reset() {
        // Clears the maps instead of removing them, so an MMKV object still holding a handle from
        // an earlier test finds an empty store rather than none.
        for (Map<String, Object> values : STORES.values()) {
            values.clear();
        }
    }

    /**
     * Handles come from size()+1, so they start at 1 in order of first use: if "DefaultMMKV" is
     * asked for first it gets 1, and the next new id gets 2.
     */
    private static synchronized long handleOf(String id) {
        Long handle = HANDLES.get(id);
        if (handle == null) {
            handle = (long) (HANDLES.size() + 1);
            HANDLES.put(id, handle);
            STORES.put(handle, new HashMap<>());
        }
        return handle;
    }

    /**
     * Returns null for a handle handleOf never issued, and every caller below then throws a
     * NullPointerException; handles must come from the lookups here.
     */
    private static synchronized Map<String, Object> store(long handle) {
        return STORES.get(handle);
    }

    /**
     * mode and cryptKey are ignored, and every call returns the handle of the fixed id
     * "DefaultMMKV".
     */
    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return handleOf("DefaultMMKV");
    }

    /**
     * Only the id picks the store: mode, key and rootPath are ignored, so one id under two roots
     * shares a single map.
     */
    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath) {
        return handleOf(mmapID);
    }

    /**
     * Same lookup as above; the size is ignored.
     */
    @Implementation
    protected static long getMMKVWithIDAndSize(String mmapID, int size, int mode, String cryptKey) {
        return handleOf(mmapID);
    }

    /**
     * Every handle passes the process-mode check.
     */
    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    /**
     * Overwrites any earlier value under the key, whatever its type, and always reports success.
     */
    private static boolean put(long handle, String key, Object value) {
        store(handle).put(key, value);
        return true;
    }

    /**
     * A value stored as one type and read as another fails with a ClassCastException when the
     * caller unboxes it. For example, encodeInt then decodeLong on one key casts an Integer to
     * Long.
     */
    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, T defaultValue) {
        Object value = store(handle).get(key);
        return value == null ? defaultValue : (T) value;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        return get(handle, key, defaultValue);
    }

    /**
     * A null string removes the key instead of storing null, so a later decodeString returns its
     * default.
     */
    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        if (value == null) {
            store(handle).remove(key);
            return true;
        }
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return get(handle, key, defaultValue);
    }

    /**
     * The array is copied on the way in, so later changes to the caller's array leave the stored
     * value alone; decodeStringSet hands back the stored copy itself.
     */
    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        if (value == null) {
            store(handle).remove(key);
            return true;
        }
        return put(handle, key, value.clone());
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        // Returns null, not an empty array, when the key is missing.
        return get(handle, key, null);
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        if (value == null) {
            store(handle).remove(key);
            return true;
        }
        return put(handle, key, value.clone());
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        return get(handle, key, null);
    }

    /**
     * True for a key of any stored type, since all types share one map per handle.
     */
    @Implementation
    protected boolean containsKey(long handle, String key) {
        return store(handle).containsKey(key);
    }

    /**
     * Counts keys of every type together.
     */
    @Implementation
    protected long count(long handle) {
        return store(handle).size();
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        store(handle).remove(key);
    }

    /**
     * The MMKV object this shadow belongs to; the instance methods below reach their store through
     * it.
     */
    @RealObject
    private MMKV realMMKV;

    /**
     * Reads the real object's nativeHandle field by reflection, so these methods use the same map
     * as the static calls that take a handle.
     */
    private long handle() {
        return ReflectionHelpers.<Long>getField(realMMKV, "nativeHandle");
    }

    /**
     * Returns a new array of the keys in HashMap order, which is not fixed.
     */
    @Implementation
    protected String[] allKeys() {
        return store(handle()).keySet().toArray(new String[0]);
    }

    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        // Keys that are not present are skipped, since remove on a missing key does nothing.
        for (String key : keys) {
            store(handle()).remove(key);
        }
    }

    /**
     * Empties this object's map but keeps its handle, so the store stays usable afterwards.
     */
    @Implementation
    protected void clearAll() {
        store(handle()).clear();
    }
}
