/*
 * Turns batches of stored report events into JSON bodies and posts them over HTTP to a report
 * endpoint. A single instance, built through create, reads the host from the app's meta-data and
 * the domain, product key and device id from the push service. If the host is missing, the
 * instance stays uninitialized and sendEvent refuses to send. sendEvent picks the serializer that
 * matches the report type; each serializer starts from the shared base object of domain,
 * productKey and deviceId, and the result is posted to the base URL plus the type name. A static
 * isLoading flag is raised during a send so the periodic task can skip a tick.
 */
package com.netease.one.push.report;

import android.content.Context;

import com.netease.one.push.report.param.AppBackgroundParam;
import com.netease.one.push.report.param.AppForegroundParam;
import com.netease.one.push.report.param.MessageClickedParam;
import com.netease.one.push.report.param.MessageReceivedParam;
import com.netease.one.push.utils.HttpUtils;
import com.netease.one.push.utils.PushUtils;
import com.netease.pushservice.core.ServiceManager;
import com.netease.pushservice.utils.LogUtil;
import com.netease.pushservice.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ENetHelper {
    private static final String LOGTAG = LogUtil.makeLogTag(ENetHelper.class);

    private String reportHost;
    /**
     * Fixed port placed after the host when the URL is built; it is not read from configuration.
     */
    private int reportPort = 18070;
    private String httpsReportUrl;
    private String domain;
    private String productKey;
    private String uuid;
    /**
     * Static and read by PushReportTask through getIsLoading; it is true only while sendEvent
     * runs.
     */
    private static boolean isLoading = false;
    private boolean initialized = false;

    private static ENetHelper eNetHelper;


    /**
     * Double-checked lazy singleton; once the instance exists, the context passed on later calls
     * is ignored.
     */
    public static ENetHelper create(Context context) {
        if (null == eNetHelper) {
            synchronized (ENetHelper.class) {
                if (null == eNetHelper) {
                    eNetHelper = new ENetHelper(context);
                }
            }

        }
        return eNetHelper;

    }

    private ENetHelper(Context context) {
        this.reportHost = PushUtils.getStrMetaData(context, "NETEASE_REPORT_HOST");

        // Returning here leaves initialized false, so every sendEvent on this instance returns
        // false without building a request.
        if (reportHost == null || reportHost.isEmpty()) {
            LogUtil.e(LOGTAG, "REPORT_HOST cannot be null or empty!");
            return;
        }

        domain = ServiceManager.getInstance().getProperty("NETEASE_DOMAIN");
        productKey = ServiceManager.getInstance().getProperty("NETEASE_PRODUCT_KEY");
        uuid = Utils.generateUUID(context);

        httpsReportUrl = "http://" + reportHost + ":" + reportPort + "/v2/push-data-integration/";

        initialized = true;

    }

    /**
     * Identity fields common to every report body; each serializer adds its own array to a fresh
     * copy.
     */
    private JSONObject getBaseJSONObject() throws JSONException {
        JSONObject jsonMain = new JSONObject();
        jsonMain.put("domain", domain);
        jsonMain.put("productKey", productKey);
        jsonMain.put("deviceId", uuid);
        return jsonMain;
    }

    public static boolean getIsLoading() {
        return isLoading;
    }

    /**
     * Expects AppBackgroundParam elements; each becomes an object pairing its foreground and
     * background timestamps inside activeInfos. Returns null if a JSON put fails.
     */
    public String list2JsonByAppBackground(List list) {
        String jsonString = null;

        try {
            JSONObject jsonMain = getBaseJSONObject();

            JSONArray jsonArray = new JSONArray();
            for (AppBackgroundParam object : (List<AppBackgroundParam>) list) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("foreTimestamp", object.getForeTimestamp());
                jsonObject.put("backTimestamp", object.getBackTimestamp());
                jsonArray.put(jsonObject);
            }
            jsonMain.put("activeInfos", jsonArray);

            jsonString = jsonMain.toString();
        } catch (JSONException e) {
            LogUtil.e(LOGTAG, "JSON exception >> " + e.getMessage());
        }

        return jsonString;
    }

    /**
     * Foreground events carry only one timestamp, so they are sent as a flat array of numbers
     * under foreTimestamps.
     */
    public String list2JsonByAppForeground(List list) {
        String jsonString = null;

        try {
            JSONObject jsonMain = getBaseJSONObject();

            JSONArray jsonArray = new JSONArray();
            for (AppForegroundParam object : (List<AppForegroundParam>) list) {
                jsonArray.put(object.getForeTimestamp());
            }
            jsonMain.put("foreTimestamps", jsonArray);

            jsonString = jsonMain.toString();
        } catch (JSONException e) {
            LogUtil.e(LOGTAG, "JSON exception >> " + e.getMessage());
        }

        return jsonString;
    }

    public String list2JsonByMessageClicked(List list) {
        String jsonString = null;

        try {
            JSONObject jsonMain = getBaseJSONObject();

            // Groups clicks by channel in ArrayLists, keeping their order and any duplicates.
            // Channel order in the output follows HashMap iteration and is not fixed. For example,
            // clicks on channels a, b, a give two entries: a with two messageIds and b with one.
            Map<String, List<MessageClickedParam>> channelParamsMap = new HashMap<String, List<MessageClickedParam>>();
            for (MessageClickedParam obj : (List<MessageClickedParam>) list) {
                if (!channelParamsMap.containsKey(obj.getChannel())) {
                    channelParamsMap.put(obj.getChannel(), new ArrayList<MessageClickedParam>());
                }
                channelParamsMap.get(obj.getChannel()).add(obj);
            }

            JSONArray jsonArrayClicked = new JSONArray();
            Set<Map.Entry<String, List<MessageClickedParam>>> entries = channelParamsMap.entrySet();
            for (Map.Entry<String, List<MessageClickedParam>> entry : entries) {
                JSONObject jsonObjectClick = new JSONObject();
                JSONArray jsonArrayRecived = new JSONArray();
                for (MessageClickedParam obj : entry.getValue()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("messageId", obj.getMessageId());
                    jsonObject.put("proxyMessageId", obj.getProxyMessageId());
                    jsonObject.put("timestamp", obj.getTimestamp());
                    jsonArrayRecived.put(jsonObject);
                }
                jsonObjectClick.put("channel", entry.getKey());
                jsonObjectClick.put("messageIds", jsonArrayRecived);
                jsonArrayClicked.put(jsonObjectClick);
            }


            jsonMain.put("clicked", jsonArrayClicked);
            jsonString = jsonMain.toString();
        } catch (JSONException e) {
            LogUtil.e(LOGTAG, "JSON exception >> " + e.getMessage());
        }

        return jsonString;
    }

    public String list2JsonByMessageReceived(List list) {
        String jsonString = null;

        try {
            JSONObject jsonMain = getBaseJSONObject();

            // Unlike clicks, received events for each channel go into a HashSet, so entries equal
            // under the param's equals and hashCode are sent once and their order is not kept.
            Map<String, Set<MessageReceivedParam>> channelParamsMap = new HashMap<String, Set<MessageReceivedParam>>();
            for (MessageReceivedParam obj : (List<MessageReceivedParam>) list) {
                if (!channelParamsMap.containsKey(obj.getChannel())) {
                    channelParamsMap.put(obj.getChannel(), new HashSet<MessageReceivedParam>());
                }
                channelParamsMap.get(obj.getChannel()).add(obj);
            }

            JSONArray jsonArrayReceived = new JSONArray();
            Set<Map.Entry<String, Set<MessageReceivedParam>>> entries = channelParamsMap.entrySet();
            for (Map.Entry<String, Set<MessageReceivedParam>> entry : entries) {
                JSONObject jsonObjectRecived = new JSONObject();
                JSONArray jsonArrayRecived = new JSONArray();
                for (MessageReceivedParam obj : entry.getValue()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("messageId", obj.getMessageId());
                    jsonObject.put("proxyMessageId", obj.getProxyMessageId());
                    jsonObject.put("timestamp", obj.getTimestamp());
                    jsonArrayRecived.put(jsonObject);
                }
                jsonObjectRecived.put("channel", entry.getKey());
                jsonObjectRecived.put("messageIds", jsonArrayRecived);
                jsonArrayReceived.put(jsonObjectRecived);
            }


            jsonMain.put("received", jsonArrayReceived);
            jsonString = jsonMain.toString();
        } catch (JSONException e) {
            LogUtil.e(LOGTAG, "JSON exception >> " + e.getMessage());
        }

        return jsonString;
    }

    /**
     * Returns false when the instance is uninitialized, when the type has no serializer, when
     * serialization yields null or empty text, or when HttpUtils.post reports failure. The caller
     * deletes rows only on true.
     */
    public boolean sendEvent(PushReportType type, List list) {
        boolean isSendEventSuccess = false;
        if (!initialized) {
            return isSendEventSuccess;
        }
        // Raised before serialization and lowered after the post, so the flag covers the whole
        // network call.
        isLoading = true;
        String jsonString = null;
        switch (type) {
            case APP_FOREGROUND:
                jsonString = list2JsonByAppForeground(list);
                break;
            case APP_BACKGROUND:
                jsonString = list2JsonByAppBackground(list);
                break;
            case MESSAGE_RECEIVED:
                jsonString = list2JsonByMessageReceived(list);
                break;
            case MESSAGE_CLICKED:
                jsonString = list2JsonByMessageClicked(list);
                break;
            default:
                break;
        }

        if (jsonString != null && !jsonString.isEmpty()) {

            LogUtil.d(LOGTAG, jsonString);

            String requestUrl = httpsReportUrl + type.getTypeName();
            isSendEventSuccess = HttpUtils.post(requestUrl, jsonString);
        }
        isLoading = false;

        return isSendEventSuccess;
    }
}
