/*
 * Maps an IM account id to the numeric RTC uid that the NERTC call SDK assigned to it. It reads
 * the private memberInfoMap field of the shared NERTCVideoCallImpl instance through reflection and
 * scans the entries for a value equal to the account id. Positive results go into a static cache
 * so that later lookups skip the reflection. The method returns -1 when the field, the map or a
 * match is unavailable.
 */
package com.youdao.im.nertc;

import android.text.TextUtils;

import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERTCVideoCallImpl;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ExtraHelpers {

    /**
     * Holds only positive uids, so an account with no match is looked up again on every call.
     */
    private static final Map<String, Long> accIdToRtcUidCache = new HashMap<>();

    // Reads the SDK's private uid -> accId map by reflection and caches the match.
    @SuppressWarnings("unchecked")
    public static long getRtcUidFromAccId(String accId) {
        // A cached hit returns at once; a key mapped to null falls through to a fresh reflective
        // lookup.
        if (accIdToRtcUidCache.containsKey(accId)) {
            Long rtcUID = accIdToRtcUidCache.get(accId);
            if (rtcUID != null)
                return rtcUID;
        }
        long res = -1;
        Field field;
        try {
            field = NERTCVideoCallImpl.class.getDeclaredField("memberInfoMap");
        } catch (NoSuchFieldException e) {
            field = null;
            e.printStackTrace();
        }
        if (field == null)
            return -1;
        // Needed because memberInfoMap is private; without it, field.get would throw
        // IllegalAccessException.
        field.setAccessible(true);
        Object o;
        try {
            o = field.get(NERTCVideoCall.sharedInstance());
        } catch (IllegalAccessException e) {
            o = null;
            e.printStackTrace();
        }
        if (o == null)
            return -1;
        Map<Long, String> memberInfoMap = null;
        try {
            memberInfoMap =  (Map<Long, String>) o;
        }catch (ClassCastException ignored){

        }
        if (memberInfoMap == null)
            return -1;
        for (Map.Entry<Long, String> entry : memberInfoMap.entrySet()) {
            if (entry == null)
                continue;
            // TextUtils.equals treats two nulls as equal. The first matching entry in the map's
            // iteration order wins.
            if (TextUtils.equals(entry.getValue(), accId)) {
                res = entry.getKey();
                break;
            }
        }
        // Zero or negative results are returned but not cached. For example, no match leaves res
        // at -1, which is returned uncached.
        if (res > 0) {
            accIdToRtcUidCache.put(accId, res);
        }
        return res;
    }

}
