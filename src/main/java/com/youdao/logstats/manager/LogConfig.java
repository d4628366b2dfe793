/*
 * A LogConfig is filled only through its nested Builder, which writes into one instance created in
 * the Builder's constructor. build() returns that same instance rather than a copy, so calling a
 * setter afterwards still changes the built config. The fields are package-private and read
 * directly by YDLogTracker.
 */
package com.youdao.logstats.manager;

import android.content.Context;

import com.youdao.logstats.model.Server;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of YDLogTracker: where events go and when they are uploaded.
 */
public class LogConfig {

    final Context context;
    String logDBName = "ydlogstats";
    int dailyRetryTimes = 3;
    /**
     * 10 minutes, 600000 ms, between uploads to one server while on Wi-Fi.
     */
    long uploadIntervalWIFIMillis = 10 * 60 * 1000;
    /**
     * 30 minutes, 1800000 ms, between uploads to one server when not on Wi-Fi.
     */
    long uploadIntervalGPRSMillis = 30 * 60 * 1000;
    /**
     * The default of 1 lets a single queued event trigger an upload once the interval has passed.
     */
    int uploadMinNum = 1;
    /**
     * Used for both the connect timeout and the read timeout of each upload POST.
     */
    int uploadTimeoutMillis = 10000;
    boolean debugMode;
    String appKey;
    String channel;
    Server defaultServer;
    final Map<String, String> defaultServerParams = new HashMap<>();
    final Map<String, Server> servers = new HashMap<>();

    private LogConfig(Context context) {
        // The application context is kept instead of the given one, so the config that the tracker
        // holds statically does not keep an Activity alive; a null context stays null.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static class Builder {
        private final LogConfig config;

        public Builder(Context context) {
            config = new LogConfig(context);
        }

        public Builder setLogDBName(String name) {
            config.logDBName = name;
            return this;
        }

        public Builder setDailyRetryTimes(int times) {
            config.dailyRetryTimes = times;
            return this;
        }

        public Builder setUploadIntervalWIFIMillis(long millis) {
            config.uploadIntervalWIFIMillis = millis;
            return this;
        }

        public Builder setUploadIntervalGPRSMillis(long millis) {
            config.uploadIntervalGPRSMillis = millis;
            return this;
        }

        public Builder setUploadMinNum(int num) {
            config.uploadMinNum = num;
            return this;
        }

        public Builder setUploadTimeoutMillis(int millis) {
            config.uploadTimeoutMillis = millis;
            return this;
        }

        public Builder setDebugMode(boolean debug) {
            config.debugMode = debug;
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setDefaultServer(Server server) {
            config.defaultServer = server;
            return this;
        }

        public Builder setDefaultServerParams(Map<String, String> params) {
            // Merged into the existing map: repeated calls add up, a repeated name takes the later
            // value, and a null map is ignored.
            if (params != null) {
                config.defaultServerParams.putAll(params);
            }
            return this;
        }

        public Builder addServer(String key, Server server) {
            // A second server added under the same key replaces the first.
            config.servers.put(key, server);
            return this;
        }

        public LogConfig build() {
            return config;
        }
    }
}
