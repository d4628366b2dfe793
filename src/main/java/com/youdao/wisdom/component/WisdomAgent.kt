package com.youdao.wisdom.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.SimpleAgent
import com.youdao.wisdom.BuildConfig
import com.youdao.wisdom.MainActivity
import com.youdao.wisdombase.base.Preference

/**
 * The app's IAgent: version, product and device values that the base layer and the request
 * parameters read, and the two ways other code returns to MainActivity.
 */
object WisdomAgent : SimpleAgent() {

    const val PRODUCT = "wisdom"

    override fun version(): String = BuildConfig.VERSION_NAME

    override fun product(): String = PRODUCT

    override fun keyFrom(): String = "$PRODUCT.${BuildConfig.VERSION_NAME}.android"

    override fun client(): String = "android"

    override fun vendor(): String = BuildConfig.FLAVOR

    override fun model(): String = Build.MODEL ?: ""

    override fun mid(): String = Build.VERSION.RELEASE ?: ""

    override fun screen(): String {
        val metrics = AppContext.context().resources.displayMetrics
        return "${metrics.widthPixels}x${metrics.heightPixels}"
    }

    override fun appDir(): String = AppContext.context().filesDir.absolutePath

    /** The developer switches of DevSettingsActivity choose the test or preview servers. */
    override fun isTest(): Boolean = Preference.defaultMMKV().getBoolean("is_on_test_mode", false)

    override fun isPreview(): Boolean = Preference.defaultMMKV().getBoolean("is_on_preview_mode", false)

    /** Opens MainActivity, clearing what is above it in the task. */
    @JvmStatic
    fun goMainActivity() {
        val context: Context = AppContext.extension().activityContext
        val intent = MainActivity.getMainIntent(context)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }

    /** Opens [intent] on top of MainActivity, so that Back from it lands on the main tabs. */
    @JvmStatic
    fun goActivity4BackMainActivity(intent: Intent) {
        val context: Context = AppContext.extension().activityContext
        val main = MainActivity.getMainIntent(context)
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivities(arrayOf(main, intent))
    }
}
