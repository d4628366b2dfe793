/*
 * Tracks which URL prefixes should be monitored and reports per-call API statistics. Monitors
 * registered via register or addApi live in a static map keyed by their URL. A request URL matches
 * when it starts with one of those keys, and getApiMonitorKey hands back a fresh copy of the
 * matching monitor. The instance and static doApi*Event helpers all funnel into doApiStatistics.
 * That method builds a JSON record with the result, timing and optional trace details, then passes
 * it to AppContext.stats().
 */
package com.youdao.baseapp.net.apimonitor;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ApiMonitor {
    public final static String API_RESULT_SUCCEED        = "Succeed";
    public final static String API_RESULT_FAILED         = "Failed";
    public final static String API_RESULT_TIMEOUT        = "Timeout";
    /**
     * When true, a caller handles HTTP 200 responses itself; newApiMonitor carries this flag into
     * each copy.
     */
    private boolean isUserHandle4Code200 = false;
    private final String apiKey;
    private final String url;
    private String traceMessage;
    private long startTime;

    /**
     * Keyed by monitor URL, so registering a second monitor with the same URL replaces the first,
     * and unregister removes whichever monitor currently holds that URL.
     */
    private static Map<String, ApiMonitor> apiMap = new HashMap<>();

    public ApiMonitor(String apiKey, String url) {
        this.apiKey = apiKey;
        this.url = url;
    }

    public ApiMonitor(String apiKey, String url, boolean isUserHandle4Code200) {
        this.apiKey = apiKey;
        this.url = url;
        this.isUserHandle4Code200 = isUserHandle4Code200;
    }

    public boolean isUserHandle4Code200() {
        return isUserHandle4Code200;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getUrl() {
        return url;
    }

    public String getTraceMessage() {
        return traceMessage;
    }

    public void setTraceMessage(String traceMessage) {
        this.traceMessage = traceMessage;
    }

    public static void register(ApiMonitor apiMonitor) {
        addApi(apiMonitor);
    }

    public static void unregister(ApiMonitor apiMonitor) {
        removeApi(apiMonitor);
    }

    private static void removeApi(ApiMonitor apiMonitor){
        apiMap.remove(apiMonitor.url);
    }

    public static void addApi(ApiMonitor apiMonitor) {
        apiMap.put(apiMonitor.url, apiMonitor);
    }

    public static boolean isNeedMonitor(String url) {
        for (Map.Entry<String, ApiMonitor> entry : apiMap.entrySet()) {
            if (url.startsWith(entry.getKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * If several registered prefixes match, the HashMap's iteration order decides which monitor is
     * copied. A copy is returned so per-call state such as the trace message is not written into
     * the registered instance.
     */
    public static ApiMonitor getApiMonitorKey(String url) {
        for (Map.Entry<String, ApiMonitor> entry : apiMap.entrySet()) {
            if (url.startsWith(entry.getKey())) {
                return entry.getValue().newApiMonitor();
            }
        }
        return null;
    }

    public ApiMonitor newApiMonitor() {
        ApiMonitor newMonitor = new ApiMonitor(apiKey, url);
        newMonitor.isUserHandle4Code200 = isUserHandle4Code200;
        return newMonitor;
    }

    /**
     * The record always carries api, result, startTime and responseTime, the time elapsed since
     * startTime. For example, startTime 1000 reported at 1350 gives responseTime 350. Any
     * exception, including one thrown by the stats sink, is swallowed, so reporting never disturbs
     * the caller.
     */
    public static void doApiStatistics(String api, long startTime, String result, String traceMessage,String apiStatus, String apiMonitorData, String ip, JsonObject requestForm, Map<String, String> traceExtra) {
        try {
            JSONObject jsonObject = new JSONObject();
            long time = System.currentTimeMillis();
            jsonObject.put("api", api);
            jsonObject.put("responseTime", time - startTime);
            jsonObject.put("startTime", startTime);
            jsonObject.put("result", result);
            jsonObject.put("result", result);
            // The trace object is built only when traceMessage or apiStatus is non-empty.
            // Otherwise apiMonitorData, ip, forms and traceExtra are dropped even if given.
            if (!TextUtils.isEmpty(traceMessage) || !TextUtils.isEmpty(apiStatus)) {
                JSONObject traceInfo = new JSONObject();
                if (!TextUtils.isEmpty(traceMessage)) {
                    if (API_RESULT_SUCCEED.equals(result)) {
                        traceInfo.put("succeedMessage", traceMessage);
                    } else if (API_RESULT_TIMEOUT.equals(result)) {
                        traceInfo.put("timeoutMessage", traceMessage);
                    } else if (API_RESULT_FAILED.equals(result)) {
                        // Failure messages go both at the top level and inside trace.
                        jsonObject.put("failMessage", traceMessage);
                        traceInfo.put("failMessage", traceMessage);
                    } else {
                        // A non-empty trace message with a result other than the three constants
                        // ends the method without sending anything.
                        return;
                    }
                }
                if (!TextUtils.isEmpty(apiStatus)) {
                    traceInfo.put("service_status", apiStatus);
                }
                if (!TextUtils.isEmpty(apiMonitorData)) {
                    traceInfo.put("api-monitor-data", apiMonitorData);
                }
                if (!TextUtils.isEmpty(ip)) {
                    traceInfo.put("ip", ip);
                }
                if (requestForm != null) {
                    traceInfo.put("forms", requestForm.toString());
                }
                if (traceExtra != null && traceExtra.size() > 0) {
                    Set<Map.Entry<String, String>> entrys = traceExtra.entrySet();
                    for (Map.Entry<String, String> entry : entrys) {
                        // Extra entries are written after the fixed trace fields, so an extra key
                        // such as "ip" overwrites the value set above.
                        traceInfo.put(entry.getKey(), entry.getValue());
                    }
                }
                jsonObject.put("trace", traceInfo);
            }
            AppContext.stats().doApiStatistics(jsonObject);
        } catch (Exception e) {
        }
    }

    void doApiSuccessEvent(String succeedMessage) {
        doApiSuccessEvent(this.startTime, succeedMessage, null, null);
    }

    void doApiFailedEvent(String message, JsonObject requestForm) {
        doApiFailedEvent(this.startTime, String.format("%s_%s", this.traceMessage, message), null,null, requestForm);
    }

    void doApiFailedEvent(String message, JsonObject requestForm, String... param) {
        // The varargs are turned into a map by Utils.ofMap and sent as extra trace fields.
        Map<String, String> paramMap = Utils.ofMap(param);
        ApiMonitor.doApiStatistics(this.apiKey, this.startTime, API_RESULT_FAILED, String.format("%s_%s", this.traceMessage, message),
                null, null,null, requestForm, paramMap);
    }

    void doApiTimeoutEvent(long startTime, String timeoutMessage, String ip,JsonObject requestForm) {
        ApiMonitor.doApiTimeoutEvent(this.apiKey, startTime, timeoutMessage, ip, requestForm);
    }

    void doApiSuccessEvent(long startTime, String succeedMessage, String apiStatus, String apiMonitorData) {
        ApiMonitor.doApiSuccessEvent(this.apiKey, startTime, succeedMessage, apiStatus, apiMonitorData);
    }

    void doApiFailedEvent(long startTime, String failMessage, String apiStatus, String apiMonitorData, JsonObject requestForm) {
        ApiMonitor.doApiFailedEvent(this.apiKey, startTime, failMessage, apiStatus,apiMonitorData, null ,requestForm);
    }

    public static void doApiTimeoutEvent(String api, long startTime, String timeoutMessage, String ip,JsonObject requestForm) {
        ApiMonitor.doApiStatistics(api, startTime, API_RESULT_TIMEOUT, timeoutMessage, null, null,ip, requestForm, null);
    }

    public static void doApiSuccessEvent(String api, long startTime, String succeedMessage, String apiStatus, String apiMonitorData) {
        ApiMonitor.doApiStatistics(api, startTime, API_RESULT_SUCCEED, succeedMessage, apiStatus,apiMonitorData, null, null, null);
    }

    public static void doApiFailedEvent(String api, long startTime, String failMessage, String apiStatus, String apiMonitorData, String ip,  JsonObject requestForm) {
        ApiMonitor.doApiStatistics(api, startTime, API_RESULT_FAILED, failMessage, apiStatus,apiMonitorData, ip, requestForm, null);
    }

    public static void doApiFailedEvent(String api, long startTime, String failMessage, String apiStatus,String apiMonitorData, String ip, JsonObject requestForm, Map<String, String> traceExtra) {
        ApiMonitor.doApiStatistics(api, startTime, API_RESULT_FAILED, failMessage, apiStatus,apiMonitorData, ip, requestForm, traceExtra);
    }
}
