/*
 * Turns the extras of the launching intent into a push page-open event: onCreate passes them to
 * dealClick, which copies every key into a JSON object and into a map of string values, logs the
 * JSON and hands both to the listener manager inside a PushMsg. The activity shows nothing and
 * finishes in every path.
 */
package com.youdao.ydpush.oppo;

import android.app.Activity;
import android.os.Bundle;

import com.youdao.push.base.data.PushMsg;
import com.youdao.push.base.env.PushEnv;
import com.youdao.push.base.env.PushLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class OppoLoadActivity extends Activity {
    private String TAG = "OppoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dealClick(getIntent().getExtras());
    }

    protected void dealClick(Bundle bundle) {
        try {
            if (bundle != null) {
                Set<String> set = bundle.keySet();
                JSONObject jsonObject = new JSONObject();
                Map<String, String> map = null;
                if (set != null) {
                    map = new HashMap<>();
                    // A null extra value makes param.toString() throw; the catch logs it, and no
                    // event is sent for that launch.
                    for (String key : set) {
                        Object param = bundle.get(key);
                        jsonObject.put(key, param);
                        map.put(key, param.toString());
                    }
                }
                PushLog.d(TAG, "jsonObject:" + jsonObject.toString());
                PushEnv.getListenerManager().notifyPageOpen(new PushMsg(0, null, null, jsonObject.toString(), null, map));
            } else {
                finish();
            }
        } catch (Exception e) {
            PushLog.e(TAG, e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs after success and after a caught exception alike, so the activity always
            // closes.
            finish();
        }
    }
}
