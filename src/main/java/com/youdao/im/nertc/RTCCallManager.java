/*
 * Builds GET URLs for a call-record backend and passes each one to HttpRequest with the caller's
 * OkHttp Callback, so results arrive asynchronously through that callback. The host is the test or
 * production base, chosen from YoudaoIMConfig on every call. A missed-call watermark timestamp is
 * kept in SharedPreferences. getMissRTCList sends it as startTs, and updateMissedCallTime moves it
 * forward to the current time after a response with code 0, so later list requests start from that
 * point.
 */
package com.youdao.im.nertc;

import android.content.Context;

import com.google.gson.JsonArray;
import com.youdao.im.YoudaoIMConfig;
import com.youdao.im.model.MissedCallBaseModel;
import com.youdao.im.network.HttpRequest;
import com.youdao.im.utils.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Callback;

public class RTCCallManager {

    /**
     * Preference key under which the missed-call watermark is stored.
     */
    private static String MISSED_CALL_TIME_KEY = "MISSED_CALL_TIME_KEY";

    public static void getMissRTCList(Context context, String userId, String sn, int page, int pageSize, Callback callback) {
        long startTs = getMissedCallTime(context);
        // startTs is the stored watermark, not a value from the caller, so the page range depends
        // on the last successful updateMissedCallTime.
        String url = getBaseUrl() + "/hardware/call/list/missed?__TEST__USER_ID__=" + userId + "&page=" + page + "&pageSize=" + pageSize + "&sn=" + sn + "&startTs=" + startTs;
        HttpRequest.get(context, url, callback);
    }

    /**
     * Unlike the list request, here the caller supplies startTs instead of the stored watermark.
     */
    public static void getMissRTCNum(Context context, String userId, String sn, long startTs, Callback callback) {
        String url = getBaseUrl() + "/hardware/call/count/missed?__TEST__USER_ID__=" + userId + "&startTs=" + startTs + "&sn=" + sn;
        HttpRequest.get(context, url, callback);
    }

    public static void updateCallTime(Context context, long startTs) {
        long time = SharedPreferencesUtil.getCallTime(context, MISSED_CALL_TIME_KEY);
        // Only moves forward: a value equal to or older than the stored one is ignored. For
        // example, with 1000 stored, startTs 900 leaves 1000 in place.
        if (startTs > time) {
            SharedPreferencesUtil.saveCallTime(context, MISSED_CALL_TIME_KEY, startTs);
        }
    }

    public static void updateMissedCallTime(Context context, MissedCallBaseModel model) {
        // Only a response code of 0 advances the watermark. It advances to the device clock at
        // this moment, not to a time taken from the response.
        if (model.getCode() == 0) {
            updateCallTime(context, System.currentTimeMillis());
        }

    }

    public static long getMissedCallTime(Context context) {
        return SharedPreferencesUtil.getCallTime(context, MISSED_CALL_TIME_KEY);
    }

    public static void getCallRecordList(Context context, String userId, String childYid, int page, int pageSize, Callback callback) {
        String url = getBaseUrl() + "/app/call/list?__TEST__USER_ID__=" + userId + "&page=" + page + "&pageSize=" + pageSize + "&childYid=" + childYid;
        HttpRequest.get(context, url, callback);
    }

    private static String getBaseUrl() {
        if (YoudaoIMConfig.getInstance().isTest()) {
            return "https://api-test.example";
        } else {
            return "https://api.example";
        }
    }

    public static void deleteCallRecord(Context context, String userId, JsonArray ids, Callback callback) {
        try {
            // The ids are written as JSON array text, such as [1,2], and URL-encoded as UTF-8 so
            // the brackets and commas survive in the query string.
            String url = getBaseUrl() + "/app/call/del?__TEST__USER_ID__=" + userId + "&ids="+URLEncoder.encode(ids.toString(), "UTF-8");
            HttpRequest.get(context, url, callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    public static void getAccountIdByYid(Context context, String ydUserId, String yunxinProduct, Callback callback) {
        String url = getBaseUrl() + "/yunxin/accid?ydUserId=" + ydUserId + "&yunxinProduct=" + yunxinProduct;
        HttpRequest.get(context, url, callback);
    }

    public static void getUserInfoByAccId(Context context, String accId, Callback callback) {
        String url = getBaseUrl() + "/yunxin/accInfo?accid=" + accId;
        HttpRequest.get(context, url, callback);
    }

    public static void getUserInfo(Context context, String id, String selfId, Callback callback) {
        // id is sent as fromAccid and selfId as toAccid.
        String url = getBaseUrl() + "/yunxin/profile?fromAccid=" + id + "&toAccid=" + selfId;
        HttpRequest.get(context, url, callback);
    }
}
