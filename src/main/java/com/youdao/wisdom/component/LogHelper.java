/*
 * Builds a lazily created singleton that sets up YDLogTracker once, on the first getInstance call,
 * using device and app values read from AppContext.agent(). Those values fill two maps: general
 * default parameters for every server, and a separate parameter set for an API monitoring server
 * registered under WISDOM_API_SERVER_KEY_DEFAULT. doEvent turns event values into strings for the
 * tracker and, when the current device's product matches one value, also passes the original map
 * to MobclickAgent. doApiEvent stamps a JSON payload with API_MONITOR_EVENT_ID and sends it to the
 * registered monitoring server.
 */
package com.youdao.wisdom.component;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.utils.UrlUtils;
import com.youdao.logstats.manager.LogConfig;
import com.youdao.logstats.manager.YDLogTracker;
import com.youdao.logstats.model.Server;
import com.youdao.wisdom.services.bean.DeviceListResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LogHelper {
    /**
     * Written into every payload by doApiEvent under the "event_id" key.
     */
    public static final String API_MONITOR_EVENT_ID = "yd_api_call";
    /**
     * Used both when the monitoring server is registered and when doApiEvent addresses it, so the
     * two uses must keep the same key.
     */
    public static final String WISDOM_API_SERVER_KEY_DEFAULT = "wisdom_api_server_key_default";
    /**
     * volatile is what makes the double-checked locking in getInstance work, so no thread sees a
     * reference to a partly constructed instance.
     */
    private static volatile LogHelper sInstance;

    private LogHelper() {
        initLogTracker();

    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building an instance and initialising the tracker twice.
     */
    public static LogHelper getInstance() {
        if (sInstance == null) {
            synchronized (LogHelper.class) {
                if (sInstance == null) {
                    sInstance = new LogHelper();
                }
            }
        }
        return sInstance;
    }

    public void initLogTracker() {

        // The agent values are read once, here, so later changes such as network or ssid do not
        // reach the logs unless initLogTracker is called again.
        Map<String, String> map = new HashMap<>();
        map.put("vendor", AppContext.agent().vendor());
        map.put("deviceid", AppContext.agent().imei());
        map.put("mid", AppContext.agent().mid());
        map.put("keyfrom", AppContext.agent().keyFrom());
        map.put("product", AppContext.agent().product());
        map.put("model", AppContext.agent().model());
        Server server = new Server("http://monitor.example/monitor/api-monitor");
        server.setLegacyMode(true);
        server.setParams(map);


        Map<String, String> map1 = new HashMap<>();
        map1.put("product", AppContext.agent().product());
        map1.put("appVersion", AppContext.agent().version());
        map1.put("client", AppContext.agent().client());
        map1.put("keyfrom", AppContext.agent().keyFrom());
        map1.put("model", AppContext.agent().model());
        map1.put("mid", AppContext.agent().mid());
        map1.put("imei", AppContext.agent().imei());
        map1.put("vendor", AppContext.agent().vendor());
        map1.put("screen", AppContext.agent().screen());
        map1.put("ssid", AppContext.agent().ssid());
        map1.put("network", AppContext.agent().network());
        map1.put("previewEnvTest", AppContext.agent().isPreview() ? "1" : "0");
        // oaid and abtest are added only when non-empty, and they are URL-encoded; every other
        // value is stored as returned, so it may be null.
        if (!TextUtils.isEmpty(AppContext.agent().oaid())) {
            map1.put("oaid", UrlUtils.encode(AppContext.agent().oaid()));
        }

        if (!TextUtils.isEmpty(AppContext.agent().abtest())) {
            map1.put("abtest", UrlUtils.encode(AppContext.agent().abtest()));
        }
        // Wi-Fi uploads run every 10 * 60 * 1000 = 600,000 ms (ten minutes), with a minimum batch
        // of 50 events, and debug mode follows the agent's test flag.
        YDLogTracker.init(new LogConfig.Builder(AppContext.context())
                .setDefaultServerParams(map1)
                .setAppKey("YOUR_APP_KEY")
                .addServer(WISDOM_API_SERVER_KEY_DEFAULT, server)
                .setChannel(AppContext.agent().vendor())
                .setUploadIntervalWIFIMillis(10 * 60 * 1000)
                .setUploadMinNum(50)
                .setDebugMode(AppContext.agent().isTest())
                .build());
    }


    /**
     * A null map, or any null value, throws NullPointerException in the toString loop before
     * anything is logged.
     */
    public void doEvent(String eventId, Map<String, Object> mapLog) {
        HashMap<String, String> map = new HashMap<>();
        Set<Map.Entry<String, Object>> entries = mapLog.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            map.put(entry.getKey(), entry.getValue().toString());
        }
        YDLogTracker.onEvent(eventId, map);

        // HWAladdin 设备的事件同时上报友盟

        DeviceListResult.Datum currDatum = ComponentUtils.INSTANCE.getCurrDatum();

        // Putting the constant first keeps a null device product from throwing; MobclickAgent gets
        // the original object map, not the string copy.
        if (currDatum != null && "HWAladdin".equals(currDatum.getDeviceProduct())) {
            MobclickAgent.onEventObject(AppContext.context(), eventId, mapLog);
        }

    }

    /**
     * A null payload is ignored, and any existing "event_id" is overwritten. If put throws, the
     * error is only printed and the event is still sent.
     */
    public void doApiEvent(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            jsonObject.put("event_id", API_MONITOR_EVENT_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YDLogTracker.doEvent(WISDOM_API_SERVER_KEY_DEFAULT, jsonObject);
    }

}
