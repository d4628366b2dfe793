/*
 * Static registry that lets a permission request find its callbacks again after control passes
 * through an activity or a broadcast. Four maps hold weak request callbacks, strong request
 * callbacks, install-dialog callbacks and pending grant-result callbacks. Each map is keyed by two
 * ids joined with an underscore, so client 42 and request 7 give "42_7". Callers put an entry
 * before starting a request, then either get it, keeping it for a repeat, or remove it, delivering
 * it once. The clear methods drop every entry whose key begins with a given id or hash, and since
 * the maps are static, entries outlive any single activity or proxy.
 */
package com.youdao.apisupport;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PermissionCBHelper {

    /**
     * Holds callbacks only weakly, so an entry can still exist after its callback has been
     * collected; getCallback and removeCallback then return null.
     */
    private static HashMap<String, WeakReference<IPermissions.OnPermissionCallback>> sPermissionCallback = new HashMap<String, WeakReference<IPermissions.OnPermissionCallback>>();
    /**
     * Keeps callbacks reachable until they are removed or cleared, even when the caller keeps no
     * reference of its own.
     */
    private static HashMap<String, IPermissions.OnPermissionCallback> sPermissionCallbackStrong = new HashMap<String, IPermissions.OnPermissionCallback>();
    /**
     * Install-permission dialog callbacks, keyed the same way as the request maps.
     */
    private static HashMap<String, IPermissions.ICallback> sCallbacks = new HashMap<String, IPermissions.ICallback>();
    /**
     * Pending grant-result callbacks, keyed by the requesting object's hashCode rather than a
     * client id; hash 123456 with request 3 gives "123456_3".
     */
    private static HashMap<String, IPermissions.OnPermissionGrantedResultCallback> sPermissionState = new HashMap<String, IPermissions.OnPermissionGrantedResultCallback>();

    public static void putICallback(long clientId, int requestId, IPermissions.ICallback callback) {
        sCallbacks.put(String.format("%s_%s", clientId, requestId), callback);
    }

    public static IPermissions.ICallback getICallback(long clientId, int requestId) {
        return sCallbacks.get(String.format("%s_%s", clientId, requestId));
    }

    public static IPermissions.ICallback removeICallback(long clientId, int requestId) {
        return sCallbacks.remove(String.format("%s_%s", clientId, requestId));
    }

    public static void putCallback(long clientId, int requestId, IPermissions.OnPermissionCallback callback) {
        sPermissionCallback.put(String.format("%s_%s", clientId, requestId), new WeakReference<IPermissions.OnPermissionCallback>(callback));
    }

    public static void putCallbackStrong(long clientId, int requestId, IPermissions.OnPermissionCallback callback) {
        sPermissionCallbackStrong.put(String.format("%s_%s", clientId, requestId), callback);
    }

    /**
     * Returns null both when no entry exists and when the weak referent was collected; in the
     * second case the entry itself is left in place.
     */
    public static IPermissions.OnPermissionCallback getCallback(long clientId, int requestId) {
        WeakReference<IPermissions.OnPermissionCallback> callback = sPermissionCallback.get(String.format("%s_%s", clientId, requestId));
        if (callback != null) {
            return callback.get();
        }
        return null;
    }

    public static IPermissions.OnPermissionCallback getCallbackStrong(long clientId, int requestId) {
        return  sPermissionCallbackStrong.get(String.format("%s_%s", clientId, requestId));
    }

    /**
     * Removes the entry even when its referent was already collected, and returns null in that
     * case.
     */
    public static IPermissions.OnPermissionCallback removeCallback(long clientId, int requestId) {
        WeakReference<IPermissions.OnPermissionCallback> callback = sPermissionCallback.remove(String.format("%s_%s", clientId, requestId));
        if (callback != null) {
            return callback.get();
        }
        return null;
    }

    public static IPermissions.OnPermissionCallback removeCallbackStrong(long clientId, int requestId) {
        return  sPermissionCallbackStrong.remove(String.format("%s_%s", clientId, requestId));
    }

    public static void putState(Object object, int requestId, IPermissions.OnPermissionGrantedResultCallback callback) {
        sPermissionState.put(String.format("%s_%s", object.hashCode(), requestId), callback);
    }

    public static IPermissions.OnPermissionGrantedResultCallback getState(Object object, int requestId) {
        return sPermissionState.get(String.format("%s_%s", object.hashCode(), requestId));
    }

    public static IPermissions.OnPermissionGrantedResultCallback removeState(Object object, int requestId) {
        return sPermissionState.remove(String.format("%s_%s", object.hashCode(), requestId));
    }

    /**
     * Removes every grant-result entry whose key begins with the decimal text of the object's
     * hashCode.
     */
    public static void clear(Object object) {
        Iterator<Map.Entry<String, IPermissions.OnPermissionGrantedResultCallback>> iterator = sPermissionState.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, IPermissions.OnPermissionGrantedResultCallback> item = iterator.next();
            if(item.getKey().startsWith(String.valueOf(object.hashCode()))){
                iterator.remove();
            }
        }
    }

    /**
     * Applies the same prefix rule as clear to the weak callback map, matching on the decimal text
     * of the client id.
     */
    public static void clearCallback(long clientId) {
        Iterator<Map.Entry<String, WeakReference<IPermissions.OnPermissionCallback>>> iterator = sPermissionCallback.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, WeakReference<IPermissions.OnPermissionCallback>> item = iterator.next();
            if(item.getKey().startsWith(String.valueOf(clientId))){
                iterator.remove();
            }
        }
    }

    /**
     * Strong-map counterpart of clearCallback; besides removeCallbackStrong, it is the only way
     * strong entries leave the map.
     */
    public static void clearCallbackStrong(long clientId) {
        Iterator<Map.Entry<String, IPermissions.OnPermissionCallback>> iterator = sPermissionCallbackStrong.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, IPermissions.OnPermissionCallback> item = iterator.next();
            if(item.getKey().startsWith(String.valueOf(clientId))){
                iterator.remove();
            }
        }
    }
}
