/*
 * Reads points-task parameters ("pointsReportFrom", "pointsKey", "pointsKeys", "pointsFrom",
 * "url") from a deeplink Uri. When the report source matches, it asks PointsCenterModel to
 * complete the matching task for the current user. Instance state is filled by initPointsData and
 * then used by the checkPointsKeyAndReport overloads, so the parse must come first. The companion
 * carries the same values between screens as Intent extras under class-name-prefixed keys, builds
 * the report deeplink from a PointsReportConfig and starts activities with it.
 * checkPointsAndReport(intent) recognises that deeplink, either as intent data or as a string
 * extra, and runs a fresh helper over it.
 */
package com.youdao.wisdom.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.YDUrl
import com.youdao.baseapp.utils.UIUtils
import com.youdao.wisdom.model.PointsCenterModel
import com.youdao.wisdom.services.bean.TaskListResult
import com.youdao.wisdombase.base.DisposableUIRunnable
import com.youdao.wisdombase.base.GsonInstance

import kotlin.jvm.JvmStatic

/**
 * One instance holds the parameters of one deeplink; the companion's checkPointsAndReport
 * overloads create a new instance for each call.
 */
class PointsReportHelper {
    // 上报来源
    var pointsReportFrom: String? = null
        /**
         * Setters are private, so these change only in initPointsData, except pointsKey, which the
         * no-argument checkPointsKeyAndReport may also fill.
         */
        private set

    // 积分事件标识
    var pointsKey: String? = null
        private set

    // 任务类型
    var pointsTaskType: String? = null
        private set

    // deeplink 中携带的 url 参数
    var url: String? = null
        private set

    // 积分来源
    var from: String? = null
        private set

    // 可能拥有的任务事件列表
    var pointsKeyMayHaveList: List<String>? = null
        private set

    /**
     * Does nothing when the activity has no intent or the intent has no data Uri, leaving every
     * field null so there is nothing to report later.
     */
    fun initPointsReportData(activity: Activity) {
        val intent = activity.intent
        if (intent != null) {
            val uri = intent.data
            if (uri != null) {
                initPointsData(uri)
            }
        }
    }

    /**
     * Each call overwrites the five string fields, with null for absent parameters, but
     * pointsKeyMayHaveList keeps its old value when "pointsKeys" is missing. Returns this for
     * chaining.
     */
    fun initPointsData(data: Uri): PointsReportHelper {
        pointsReportFrom = data.getQueryParameter("pointsReportFrom")
        pointsKey = data.getQueryParameter("pointsKey")
        pointsTaskType = data.getQueryParameter("pointsTaskType")
        url = data.getQueryParameter("url")
        from = data.getQueryParameter("pointsFrom")

        // "pointsKeys" is expected to be a JSON array of strings, the form generateDeeplink
        // writes; for example pointsKeys=["k1","k2"] gives the list [k1, k2].
        val queryParameter = data.getQueryParameter("pointsKeys")
        if (queryParameter != null) {
            // The anonymous TypeToken subclass keeps the generic List<String> type so Gson can
            // deserialize into it.
            val listType = object : TypeToken<List<String>>() {

            }.type
            pointsKeyMayHaveList = GsonInstance.gson.fromJson<List<String>>(queryParameter, listType)
        }
        return this
    }


    /**
     * The two checks are independent: with pointsKey "k1" and list [k1, k2], passing "k1" reports
     * "k1" twice, "k2" reports once, and any other key reports nothing.
     */
    fun checkPointsKeyAndReport(key: String) {
        if (pointsKey != null && key == pointsKey) {
            reportPointsKey(pointsKey!!)
        }

        if (pointsKeyMayHaveList?.contains(key)==true) {
            reportPointsKey(key)
        }
    }

    /**
     * Falls back to the first listed key only when no single key was given, and stores it in
     * pointsKey, so later calls on the same instance reuse it. With pointsKey null and list [k2,
     * k3], only "k2" is reported.
     */
    fun checkPointsKeyAndReport() {
        if (pointsKey == null) {
            val pkl = pointsKeyMayHaveList
            if (pkl != null && pkl.isNotEmpty()) {
                pointsKey = pkl[0]
            }
        }

        if (pointsKey != null) {
            reportPointsKey(pointsKey!!)
        }
    }

    /**
     * 上报积分完成事件
     *
     * @param key 积分事件的code
     */
    private fun reportPointsKey(key: String) {
        // On the main thread the report runs directly; on any other thread it is wrapped in a
        // DisposableUIRunnable and run.
        if (UIUtils.isMainThread()) {
            reportPointsKeyReal(key)
        } else {
            DisposableUIRunnable { reportPointsKeyReal(key) }.run()
        }
    }

    private fun reportPointsKeyReal(key: String) {
        // Reports when the source is "all" or equals the "pointsFrom" value. Kotlin == treats two
        // nulls as equal, so a deeplink with neither parameter also reports. With pointsReportFrom
        // "home" and from "detail", nothing is sent.
        if (pointsReportFrom == "all" || pointsReportFrom == from) {
            // 上报结果无需处理
            PointsCenterModel.completeTask(AppContext.user().yid, key)
                    .subscribe({ }, { })
        }
    }

    companion object {
        /**
         * checkPointsAndReport compares only the scheme, host and path of this Uri, so its query
         * string can carry the parameters.
         */
        private const val REPORT_DEEPLINK = "ydwisdom://com.youdao/justOpenActivity"

        /**
         * The class's canonical name prefixes every extra key below, keeping them apart from
         * extras set elsewhere. The bare name is also read as a string extra that holds a report
         * deeplink.
         */
        private val BUNDLE_KEY = PointsReportHelper::class.java.canonicalName
        private val BUNDLE_KEY_FROM = "${BUNDLE_KEY}_pointsFrom"
        private val BUNDLE_KEY_POINTS_REPORT_FROM = "${BUNDLE_KEY}_pointsReportFrom"
        private val BUNDLE_KEY_POINTS_KEYS = "${BUNDLE_KEY}_pointsKeys"

        private val BUNDLE_KEY_SOURCE_DEEPLINK = "${BUNDLE_KEY}_sourceDeeplink"

        /**
         * Requests the task list and registers a forever observer on taskListResult. Each call
         * adds another observer and none is removed here, so this is meant to run once.
         */
        @JvmStatic
        fun init() {
            PointsCenterModel.getTaskList(AppContext.user().yid)
            PointsCenterModel.taskListResult.observeForever { refreshPointsKey() }
        }


        @JvmStatic
        fun addFrom(intent: Intent, from: String?): Intent {
            // A null source leaves the intent untouched rather than storing a null extra.
            from ?: return intent
            intent.putExtra(BUNDLE_KEY_FROM, from)
            return intent
        }

        fun Intent.from(from: String?): Intent {
            from ?: return this
            putExtra(BUNDLE_KEY_FROM, from)
            return this
        }

        fun Intent.from(uri: Uri?): Intent {
            uri ?: return this
            // Unlike addFrom, a Uri without "pointsFrom" stores a null extra under the key.
            putExtra(BUNDLE_KEY_FROM, uri.getQueryParameter("pointsFrom"))
            return this
        }

        @JvmStatic
        fun getFrom(intent: Intent): String? {
            return intent.getStringExtra(BUNDLE_KEY_FROM)
        }


        @JvmStatic
        fun isIntentWithPointsBundle(intent: Intent): Boolean {
            // True when any one of the report-deeplink string extra, the keys array or the source
            // extra is present.
            return intent.getStringExtra(BUNDLE_KEY) != null || (getPointsKeys(intent) != null) || getFrom(intent) != null
        }

        @JvmStatic
        fun clearPointsBundle(intent: Intent) {
            // The report-from and source-deeplink extras are not removed here.
            intent.removeExtra(BUNDLE_KEY)
            intent.removeExtra(BUNDLE_KEY_FROM)
            intent.removeExtra(BUNDLE_KEY_POINTS_KEYS)
        }


        /**
         * The vararg arrives as an Array<String>, so it is stored as a string array and read back
         * by getPointsKeys. A repeated call replaces the earlier keys.
         */
        fun Intent.pointsKeys(vararg keys: String): Intent {
            putExtra(BUNDLE_KEY_POINTS_KEYS, keys)
            return this
        }

        @JvmStatic
        fun addPointsKeys(intent: Intent, vararg keys: String): Intent {
            intent.putExtra(BUNDLE_KEY_POINTS_KEYS, keys)
            return intent
        }

        fun addPointsKeys2(intent: Intent, keys: Array<String>): Intent {
            intent.putExtra(BUNDLE_KEY_POINTS_KEYS, keys)
            return intent
        }

        @JvmStatic
        fun getPointsKeys(intent: Intent): Array<String>? {
            return intent.getStringArrayExtra(BUNDLE_KEY_POINTS_KEYS)
        }

        /**
         * 是否存在
         */
        @JvmStatic
        fun isExitsPointsKey(intent: Intent, pointsKey: String): Boolean {
            // False when the intent carries no keys array.
            return getPointsKeys(intent)?.any { it==pointsKey } ?: false
        }


        @JvmStatic
        fun addPointsReportFrom(intent: Intent, pointsReportFrom: String?): Intent {
            // Stores the value even when it is null, unlike addFrom.
            intent.putExtra(BUNDLE_KEY_POINTS_REPORT_FROM, pointsReportFrom)
            return intent
        }

        fun Intent.pointsReportFrom(uri: Uri?): Intent {
            uri ?: return this
            putExtra(BUNDLE_KEY_POINTS_REPORT_FROM, uri.getQueryParameter("pointsReportFrom"))
            return this
        }

        /** The call forms of [pointsReportFrom], [from], [pointsKeys] and [goActivity] that take the intent first. */
        @JvmName("pointsReportFromOf")
        fun pointsReportFrom(intent: Intent, uri: Uri?): Intent = intent.pointsReportFrom(uri)

        @JvmName("fromOf")
        fun from(intent: Intent, uri: Uri?): Intent = intent.from(uri)

        @JvmName("pointsKeysOf")
        fun pointsKeys(intent: Intent, vararg keys: String): Intent = intent.pointsKeys(*keys)

        @JvmName("goActivityOf")
        fun goActivity(intent: Intent, context: Context) = intent.goActivity(context)

        @JvmStatic
        fun getPointsReportFrom(intent: Intent): String? {
            return intent.getStringExtra(BUNDLE_KEY_POINTS_REPORT_FROM)
        }


        /**
         * 直接将fromIntent的积分from转移到toIntent中
         */
        @JvmStatic
        fun transportPointsFrom(fromIntent: Intent, toIntent: Intent): Intent {
            toIntent.getPointsFrom(fromIntent)
            return toIntent
        }

        /**
         * 直接将fromIntent的积分key转移到toIntent中
         */
        @JvmStatic
        fun transportPointsBundle(fromIntent: Intent, toIntent: Intent): Intent {
            // Copies the source, keys and report-from, each only when present on fromIntent; the
            // source-deeplink extra is not copied.
            toIntent.getPointsFrom(fromIntent).getPointsKey(fromIntent).getInnerPointsReportFrom(fromIntent)
            return toIntent
        }

        /**
         * 直接将fromIntent的积分key转移到toIntent中
         */
        @JvmStatic
        fun transportPointsBundleWithClear(fromIntent: Intent, toIntent: Intent): Intent {
            // Copying must come before clearing, because clearing fromIntent first would leave
            // nothing to copy.
            toIntent.getPointsFrom(fromIntent).getPointsKey(fromIntent).getInnerPointsReportFrom(fromIntent)
            clearPointsBundle(fromIntent)
            return toIntent
        }

        /**
         * Copies the source extra from fromIntent onto the receiver and returns the receiver,
         * despite the name. With no source on fromIntent it returns the receiver unchanged. The
         * next three extensions follow the same pattern for keys, source deeplink and report-from.
         */
        @JvmStatic
        fun Intent.getPointsFrom(fromIntent: Intent) =
                getFrom(fromIntent)?.let {
                    addFrom(this, it)
                    this
                } ?: this

        @JvmStatic
        fun Intent.getPointsKey(fromIntent: Intent) =
                getPointsKeys(fromIntent)?.let {
                    addPointsKeys2(this, it)
                    this
                } ?: this

        @JvmStatic
        fun Intent.getPointsDeeplink(fromIntent: Intent) =
                getDeeplink(fromIntent)?.let {
                    addDeeplink(this, it)
                    this
                } ?: this


        @JvmStatic
        fun Intent.getInnerPointsReportFrom(fromIntent: Intent) = getPointsReportFrom(fromIntent)?.let {
            addPointsReportFrom(this, it)
            this
        } ?: this

        @JvmStatic
        fun Intent.getSourceDeeplink() = getDeeplink(this)


        /**
         * Rebuilt from the locally cached task list by refreshPointsKey each time taskListResult
         * changes.
         */
        private val pointsKeyList = ArrayList<String>()
        private fun refreshPointsKey() {
            // Cleared first so that a refresh replaces the list rather than appending to it; with
            // no cached list it stays empty.
            pointsKeyList.clear()
            val tasks = ArrayList<TaskListResult.Task>()
            // Mission codes are collected in the order novice, daily, interact; a null group is
            // skipped.
            PointsCenterModel.getTaskListFromLocal(AppContext.user().yid)?.let {
                it.data.novice?.let { tasks.addAll(it) }
                it.data.daily?.let { tasks.addAll(it) }
                it.data.interact?.let { tasks.addAll(it) }
            }

            for (task in tasks) {
                pointsKeyList.add(task.missionCode)
            }
        }

        fun Intent.sourceDeeplink(deeplink:String?): Intent {
            addDeeplink(this, deeplink)
            return this
        }

        @JvmStatic
        fun Intent.goActivity(context: Context) {
            // The assignment replaces any flags already on the intent. Starting from a
            // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(this)
        }

        @JvmStatic
        fun goActivity(context: Context, from: Intent, intent: Intent) {
            // Copies the points extras from the caller's intent before starting, so the next
            // screen sees the same source and keys.
            transportPointsBundle(from, intent).goActivity(context)
        }

        /**
         * 带着积分来源启动某个界面
         *
         * @param context          启动页面的上下文
         * @param intent           启动intent
         * @param from             积分来源
         */
        @JvmStatic
        fun goActivityWithPointsFrom(context: Context, intent: Intent, from: String? = null) {
            if (context !is Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFrom(intent, from)
            context.startActivity(intent)
        }

        /**
         * 启动某个界面
         *
         * @param context          启动页面的上下文
         * @param intent           启动intent
         */
        @JvmStatic
        fun goActivity(context: Context, intent: Intent, uri: Uri? = null) {
            if (context !is Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Existing intent data is replaced only when a Uri is given; that Uri's "pointsFrom"
            // also becomes the source extra.
            if (uri != null) {
                intent.data = uri
                val from = uri.getQueryParameter("pointsFrom")
                if (from != null) {
                    addFrom(intent, from)
                }
            }
            context.startActivity(intent)
        }

        /**
         * 启动某个界面
         *
         * @param context 启动页面的上下文
         * @param intent  启动intent
         * @param config  PointsReportConfig
         */
        @JvmStatic
        fun goActivity(context: Context, intent: Intent, config: PointsReportConfig) {
            if (context !is Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Builds the same string as generateDeeplink and sets it as the intent's data,
            // overwriting any existing data. The started activity can then parse it with
            // initPointsReportData or checkPointsAndReport.
            val uri = YDUrl.Builder()
                    .setUrl(REPORT_DEEPLINK)
                    .addParam("pointsReportFrom", config.pointsReportFrom)
                    .addParam("pointsFrom", config.from)
                    .addEncodedParam("pointsKeys", GsonUtils.toJson(config.pointsKeys))
                    .build().toUrlString(false)
            intent.data = Uri.parse(uri)

            context.startActivity(intent)
        }

        private fun addDeeplink(intent: Intent, deeplink:String?){
            intent.putExtra(BUNDLE_KEY_SOURCE_DEEPLINK,deeplink)
        }

        private fun getDeeplink(intent: Intent):String?{
            return intent.getStringExtra(BUNDLE_KEY_SOURCE_DEEPLINK)
        }


        @JvmStatic
        fun generateDeeplink(config: PointsReportConfig): String {
            // Keys go through addEncodedParam as a JSON array, which matches what initPointsData
            // parses back with Gson.
            return YDUrl.Builder()
                    .setUrl(REPORT_DEEPLINK)
                    .addParam("pointsReportFrom", config.pointsReportFrom)
                    .addParam("pointsFrom", config.from)
                    .addEncodedParam("pointsKeys", GsonUtils.toJson(config.pointsKeys))
                    .build().toUrlString(false)
        }

        internal fun generateUri(config: PointsReportConfig): Uri {
            val uri = Uri.parse(generateDeeplink(config))
            return uri
        }

        @JvmStatic
        fun checkPointsAndReport(intent: Intent) {
            // 优先检查 deeplink是否为上报的deeplink
            val targetUri = Uri.parse(REPORT_DEEPLINK)
            val deeplink = intent.data
            if (deeplink != null &&
                    deeplink.scheme == targetUri.scheme
                    && deeplink.host == targetUri.host
                    && deeplink.path == targetUri.path) {
                PointsReportHelper.checkPointsAndReport(deeplink)

            }else{
                // The extra must hold a full report deeplink string; any other Uri is ignored
                // without error.
                intent.getStringExtra(BUNDLE_KEY)?.let {
                    val uri = Uri.parse(it)
                    // 检查 Bundle 中是否为上报的uri
                    if (uri.scheme == targetUri.scheme
                            && uri.host == targetUri.host
                            && uri.path == targetUri.path) {
                        PointsReportHelper.checkPointsAndReport(uri)
                    }
                }
            }
        }


        @JvmStatic
        fun checkPointsAndReport(uri: Uri) {
            // A new helper is used so that no parameters from a previous report carry over.
            with(PointsReportHelper()) {
                initPointsData(uri)
                checkPointsKeyAndReport()
            }
        }

        @JvmStatic
        fun checkPointsAndReport(uri: Uri, key: String) {
            // Same as above, but it reports only when key matches the deeplink's pointsKey or
            // appears in its "pointsKeys" list.
            with(PointsReportHelper()) {
                initPointsData(uri)
                checkPointsKeyAndReport(key)
            }
        }
    }
}
