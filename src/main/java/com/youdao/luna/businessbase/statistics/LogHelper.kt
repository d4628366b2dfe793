/*
 * Records app events and API-call outcomes through a singleton tracker that must be set up once
 * before anything is recorded. initLogTracker configures a default server for ordinary events and
 * a second server under KEY_API_MONITOR for API monitoring, then sets the initialized flag. Show
 * and action events go through doEvent, which stamps a date and hands the map to the tracker. API
 * outcomes go through doApiStatistics, which builds a JSON record for the monitor server. Calls
 * made before initialization are dropped silently, except the public doApiStatistics overload,
 * which has no such check.
 */
package com.youdao.luna.businessbase.statistics

import android.app.Application
import android.os.Build
import android.text.TextUtils
import com.youdao.baseapp.AppContext
import com.youdao.commoninfo.Env
import com.youdao.logstats.manager.LogConfig
import com.youdao.logstats.manager.YDLogTracker
import com.youdao.logstats.model.Server
import com.youdao.luna.businessbase.utils.Util
import org.json.JSONObject
import timber.log.Timber

object LogHelper {
    const val API_MONITOR_EVENT_ID = "yd_api_call"

    const val API_FAILED = "Failed"
    const val API_SUCCEED = "Succeed"
    const val API_TIMEOUT = "Timeout"

    @Deprecated("for https://translate.example/appapi/log")
    const val KEY_SHOW = "show"
    const val KEY_ACTION = "action"
    private const val LOG_DB_NAME = "DictLogDB"
    /**
     * Name under which the monitor server is registered in initLogTracker and later addressed by
     * the private doApiStatistics, so both uses must stay the same.
     */
    private const val KEY_API_MONITOR = "wisdom_api_server_key_default"
    const val KEY_DATE = "date"

    const val KEY_ORIG_FILE = "origfile"
    const val KEY_TRANS_FILE = "transfile"

    /**
     * Set only after YDLogTracker.init returns, so if setup throws the flag stays false and a
     * later call can try again.
     */
    private var initialized: Boolean = false

    fun initLogTracker(context: Application) {
        if (initialized) return
        val param = mutableMapOf<String, String>()
            .apply {
                this["category"] = Env.agent().product()
                this["imei"] = Env.agent().imei()
                this["mid"] = Env.agent().mid()
                this["vendor"] = Env.agent().vendor()
                this["model"] = Env.agent().model()
                this["screen"] = Env.agent().screen()
                this["keyfrom"] = Env.agent().keyFrom()
                this["product"] = Env.agent().product()
                this["appVersion"] = Env.agent().version()
                this["network"] = Env.agent().network()
            }
        var server = Server("https://translate.example/appapi/log")
        server.params = param
        
        // The monitor server gets a smaller parameter set and sends the value of imei() under the
        // key deviceid instead of imei.
        val param1 = mutableMapOf<String, String>()
            .apply {
                this["product"] = Env.agent().product()
                this["vendor"] = Env.agent().vendor()
                this["mid"] = Env.agent().mid()
                this["deviceid"] = Env.agent().imei()
                this["keyfrom"] = Env.agent().keyFrom()
                this["model"] = Env.agent().model()
            }
        var server1 = Server("https://monitor.example/monitor/api-monitor")
        server1.params = param1

        val config = LogConfig.Builder(context)
        // Both upload intervals are 7200000 ms, which is two hours on Wi-Fi and on mobile data;
        // the minimum upload count is 50, the timeout is 10000 ms (10 s) and the daily retry count
        // is five.
        YDLogTracker.init(
            config.setLogDBName(LOG_DB_NAME)
                .setDailyRetryTimes(5)
                .setUploadIntervalWIFIMillis(7200000)
                .setUploadIntervalGPRSMillis(7200000)
                .setUploadMinNum(50)
                .setUploadTimeoutMillis(10000)
                .setDebugMode(false)
                .setDefaultServer(server)
                .addServer(KEY_API_MONITOR, server1)
                .build()
        )
        initialized = true
    }

    private fun doEvent(log: MutableMap<String, String>) {
        if (!initialized) return
        // Writes into the caller's own map, so the map passed in is changed and any date entry
        // already in it is replaced.
        log[KEY_DATE] = Util.getCurrentTimeFormat()
        try {
            Timber.d("doEvent -> %s", log.toString())
            YDLogTracker.doEvent(log)
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    @Deprecated("for https://translate.example/appapi/log")
    fun doShowEvent(showValue: String, extraParams: MutableMap<String, String>) {
        // Adds its key to the caller's map and replaces any value already stored under show.
        extraParams[KEY_SHOW] = showValue
        doEvent(extraParams)
    }
    /**
     *
     * eg:
     * LogHelper.doActionEvent("clickWord", mutableMapOf<String, String>().apply {
     *          put("english",mWord + "")
     *          put("keyword", mWord + "")
     *      })
     *
     * @param actionValue
     * @param extraParams
     */
    fun doActionEvent(actionValue: String, extraParams: MutableMap<String, String>) {
        // Replaces any action entry already in extraParams; the same map also gets a date entry in
        // doEvent.
        extraParams[KEY_ACTION] = actionValue
        doEvent(extraParams)
    }

    private fun doApiStatistics(jsonObject: JSONObject) {
        YDLogTracker.doEvent(KEY_API_MONITOR, jsonObject)
    }

    /**
     * Unlike the three wrappers below, this overload does not check initialization before sending.
     */
    fun doApiStatistics(
        api: String?,
        startTime: Long,
        result: String,
        traceMessage: String?,
        apiStatus: String?,
        apiMonitorData: String?,
        ip: String?,
        traceExtra: Map<String, String>?
    ) {
        // Building and sending share one try block, so any exception is only logged and never
        // reaches the caller.
        try {
            val requestObject = JSONObject()
            // Times are sent as strings of milliseconds: with startTime 1000 and a current time of
            // 1350, responseTime is "350". Android's JSONObject removes a key whose value is null,
            // so a null api leaves that field out.
            requestObject.put("api", api)
                .put("event_id", API_MONITOR_EVENT_ID)
                .put("responseTime", (System.currentTimeMillis() - startTime).toString())
                .put("startTime", startTime.toString())
                .put("result", result)
                .put(
                    "wisdomyid",
                    AppContext.user().getYid()
                )
            // A trace object is added only when traceMessage or apiStatus is non-empty;
            // apiMonitorData, ip or traceExtra on their own never produce one.
            if (!TextUtils.isEmpty(traceMessage) || !TextUtils.isEmpty(apiStatus)) {
                val traceObject = JSONObject()
                if (!TextUtils.isEmpty(traceMessage)) {
                    // The message key follows result: Succeed gives succeedMessage, Timeout gives
                    // timeoutMessage, and any other value, including Failed, gives failMessage.
                    if (result == API_SUCCEED) {
                        traceObject.put("succeedMessage", traceMessage)
                    } else if (result == API_TIMEOUT) {
                        traceObject.put("timeoutMessage", traceMessage)
                    } else {
                        traceObject.put("failMessage", traceMessage)
                    }
                }
                if (!TextUtils.isEmpty(apiStatus)) {
                    traceObject.put("service_status", apiStatus)
                }
                if (!TextUtils.isEmpty(apiMonitorData)) {
                    traceObject.put("api-monitor-data", apiMonitorData)
                }
                if (!TextUtils.isEmpty(ip)) {
                    traceObject.put("ip", ip)
                }
                traceObject.put("romVersion", Build.DISPLAY)
                // Extra entries are put last, so a key such as romVersion or ip in traceExtra
                // replaces the value set above.
                if (traceExtra != null && traceExtra.isNotEmpty()) {
                    for ((key, value) in traceExtra) {
                        traceObject.put(key, value)
                    }
                }
                requestObject.put("trace", traceObject)
            }
            doApiStatistics(requestObject)
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    fun doApiTimeoutEvent(api: String?, startTime: Long, timeoutMessage: String?) {
        if (!initialized) return
        // No status, monitor data, ip or extras are passed, so this record has a trace only when
        // timeoutMessage is non-empty.
        doApiStatistics(
            api,
            startTime,
            API_TIMEOUT,
            timeoutMessage,
            null,
            null,
            null,
            null
        )
    }

    fun doApiSuccessEvent(
        api: String?,
        startTime: Long,
        succeedMessage: String?,
        apiStatus: String?,
        apiMonitorData: String?
    ) {
        if (!initialized) return
        doApiStatistics(
            api,
            startTime,
            API_SUCCEED,
            succeedMessage,
            apiStatus,
            apiMonitorData,
            null,
            null
        )
    }

    fun doApiFailedEvent(
        api: String?,
        startTime: Long,
        failMessage: String?,
        apiStatus: String?,
        apiMonitorData: String?
    ) {
        if (!initialized) return
        doApiStatistics(
            api,
            startTime,
            API_FAILED,
            failMessage,
            apiStatus,
            apiMonitorData,
            null,
            null
        )
    }

}
