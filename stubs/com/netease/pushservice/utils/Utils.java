// Stand-in for com.netease.pushservice.utils.Utils of the NetEase push service SDK (not served):
// a random device id, made once and kept in the app's preferences.
package com.netease.pushservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Utils {

    public static String generateUUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("netease_pushservice", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
