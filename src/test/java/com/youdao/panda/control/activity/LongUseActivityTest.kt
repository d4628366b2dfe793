/*
 * Checks that the intent built by LongUseActivity.startIntent opens an activity whose two text
 * views name the app and the child, and that opening it reports exactly one statistics event. A
 * recording IStats is installed before the activity is built, so the event raised during setup
 * lands in the local list.
 */
package com.youdao.panda.control.activity

import android.app.Application
import android.widget.TextView
import com.youdao.api.baseapp.IStats
import com.youdao.baseapp.AppContext
import com.youdao.panda.control.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Long-use alert (job 44): the router's intent opens the alert naming the app and the child. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LongUseActivityTest {

    @Test
    fun alertNamesTheAppAndTheChild() {
        val shown = ArrayList<Map<String, *>>()
        // initStats is not public, so it is made accessible and invoked with a null receiver,
        // which works only for a static method. Each doStatistics call then appends its parameter
        // map to shown.
        AppContext::class.java.getDeclaredMethod("initStats", IStats::class.java).apply { isAccessible = true }
            .invoke(null, object : IStats {
                override fun doStatistics(params: Map<String, *>) {
                    shown.add(params)
                }

                override fun doApiStatistics(json: JSONObject) {}
            })
        val intent = LongUseActivity.startIntent(RuntimeEnvironment.getApplication(), "Chat", "Tom")
        val activity = Robolectric.buildActivity(LongUseActivity::class.java, intent).setup().get()

        assertEquals("应用：Chat", activity.findViewById<TextView>(R.id.tvAppName).text.toString())
        assertEquals(
            "您的孩子「Tom」使用「Chat」超过设置时间, 请及时关注孩子学习状况哦",
            activity.findViewById<TextView>(R.id.tvRemind).text.toString()
        )
        // single() fails unless exactly one statistics call happened while the activity was set
        // up.
        assertEquals("panda_overtime_warn_page_show", shown.single()["show"])
    }
}
