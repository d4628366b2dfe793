/*
 * Every member is static. init stores the config; doEvent and onEvent turn events into JSON and
 * pass them to add, which queues them per key. When the thresholds allow, add hands a copy of the
 * queue to one background thread that runs upload and post. Events that arrive before init are
 * dropped, not kept. The queues and upload times are touched only inside synchronized static
 * methods, while the network work runs on the upload thread outside that lock.
 */
package com.youdao.logstats.manager;

import android.net.Uri;
import android.util.Log;

import com.youdao.baseapp.utils.NetworkUtils;
import com.youdao.logstats.model.Server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Collects stats events per server and uploads them in batches: once a server holds at least
 * uploadMinNum events and the upload interval of the current network (Wi-Fi or mobile) has
 * passed since its last upload. Events of a failed upload stay queued for the next one.
 * Map events go to the default server with the default server parameters; JSON events go to the
 * server registered under their key.
 */
public class YDLogTracker {

    private static final String TAG = "YDLogTracker";
    /**
     * Key of the default server's queue; a null server key is mapped to it.
     */
    private static final String DEFAULT_KEY = "";

    private static LogConfig sConfig;
    /**
     * Lists are created on first use and never removed, which requeue relies on when it reads the
     * list without a null check.
     */
    private static final Map<String, List<JSONObject>> sPending = new HashMap<>();
    /**
     * Set when a batch is handed to the thread, not when it succeeds, so a failed batch also waits
     * a full interval before the next try.
     */
    private static final Map<String, Long> sLastUpload = new HashMap<>();
    /**
     * A single thread, so uploads run one after another and never overlap.
     */
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    public static synchronized void init(LogConfig config) {
        sConfig = config;
    }

    public static void doEvent(Map<String, String> log) {
        if (log == null) {
            return;
        }
        JSONObject event = new JSONObject();
        // Any exception while copying entries drops the whole event rather than sending part of
        // it.
        try {
            for (Map.Entry<String, String> entry : log.entrySet()) {
                event.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            return;
        }
        add(DEFAULT_KEY, event);
    }

    public static void onEvent(String eventId, Map<String, String> map) {
        // The caller's map is copied, not changed; an event_id already in it is replaced by
        // eventId.
        Map<String, String> log = map == null ? new HashMap<String, String>() : new HashMap<>(map);
        log.put("event_id", eventId);
        doEvent(log);
    }

    public static void doEvent(String serverKey, JSONObject event) {
        if (event != null) {
            add(serverKey == null ? DEFAULT_KEY : serverKey, event);
        }
    }

    private static synchronized void add(String key, JSONObject event) {
        if (sConfig == null) {
            return;
        }
        if (sConfig.debugMode) {
            Log.d(TAG, key + " <- " + event);
        }
        List<JSONObject> list = sPending.get(key);
        if (list == null) {
            list = new ArrayList<>();
            sPending.put(key, list);
        }
        list.add(event);
        Server server = serverOf(key);
        // Without a server for the key, events only accumulate in memory. Example: with
        // uploadMinNum 3, the first two events return here and the third goes on to the interval
        // check.
        if (server == null || list.size() < sConfig.uploadMinNum) {
            return;
        }
        boolean wifi = NetworkUtils.isConnectWifi(sConfig.context);
        long interval = wifi ? sConfig.uploadIntervalWIFIMillis : sConfig.uploadIntervalGPRSMillis;
        Long last = sLastUpload.get(key);
        long now = System.currentTimeMillis();
        // Example: on Wi-Fi with the last upload at minute 0, an event at minute 5 just waits in
        // the queue, while one at minute 10 sends everything queued. Nothing uploads on a timer,
        // only on a later add.
        if (last != null && now - last < interval) {
            return;
        }
        sLastUpload.put(key, now);
        // Copying and clearing under the lock means events added during the upload land in the
        // emptied list, and requeue later puts a failed batch ahead of them.
        final List<JSONObject> batch = new ArrayList<>(list);
        list.clear();
        final String batchKey = key;
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The server is looked up again on the upload thread; if none is registered any
                // more, upload fails inside its try block and the batch is requeued.
                if (!upload(serverOf(batchKey), batchKey, batch)) {
                    requeue(batchKey, batch);
                }
            }
        });
    }

    private static synchronized void requeue(String key, List<JSONObject> batch) {
        List<JSONObject> list = sPending.get(key);
        // Inserting at index 0 keeps the failed, older events ahead of those queued in the
        // meantime.
        list.addAll(0, batch);
    }

    private static synchronized Server serverOf(String key) {
        return DEFAULT_KEY.equals(key) ? sConfig.defaultServer : sConfig.servers.get(key);
    }

    private static Map<String, String> paramsOf(String key, Server server) {
        Map<String, String> params = new HashMap<>();
        if (DEFAULT_KEY.equals(key)) {
            params.putAll(sConfig.defaultServerParams);
        }
        // Server params are added last, so on a duplicate name the server's value replaces the
        // default one.
        params.putAll(server.getParams());
        return params;
    }

    private static boolean upload(Server server, String key, List<JSONObject> batch) {
        try {
            Map<String, String> params = paramsOf(key, server);
            // Legacy mode sends one form POST per event, each carrying all params plus the event's
            // fields, and returns false at the first POST that does not succeed.
            if (server.isLegacyMode()) {
                for (JSONObject event : batch) {
                    StringBuilder form = new StringBuilder();
                    appendForm(form, params);
                    Iterator<String> keys = event.keys();
                    while (keys.hasNext()) {
                        String name = keys.next();
                        append(form, name, event.optString(name));
                    }
                    if (!post(server.getUrl(), "application/x-www-form-urlencoded", form.toString())) {
                        return false;
                    }
                }
                return true;
            }
            // Otherwise the params go into the query string and the whole batch is sent once as a
            // JSON array body.
            Uri.Builder uri = Uri.parse(server.getUrl()).buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                uri.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            JSONArray array = new JSONArray();
            for (JSONObject event : batch) {
                array.put(event);
            }
            return post(uri.build().toString(), "application/json", array.toString());
        } catch (Exception e) {
            Log.w(TAG, "upload failed: " + e);
            return false;
        }
    }

    private static void appendForm(StringBuilder form, Map<String, String> params) throws Exception {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            append(form, entry.getKey(), entry.getValue());
        }
    }

    private static void append(StringBuilder form, String name, String value) throws Exception {
        // No '&' goes before the first pair, and a null value is sent as an empty one. Example:
        // name "a b" with a null value becomes "a+b=".
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(name, "UTF-8")).append('=')
                .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
    }

    private static boolean post(String url, String contentType, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(sConfig.uploadTimeoutMillis);
            connection.setReadTimeout(sConfig.uploadTimeoutMillis);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only a 2xx status counts as delivered; any other status, or an exception caught in
            // upload, leads to a requeue.
            return code >= 200 && code < 300;
        } finally {
            connection.disconnect();
        }
    }
}
