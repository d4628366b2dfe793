/*
 * Checks the study-plan calendar and the plan-item editor against canned server replies. LocalApi
 * answers each path with the JSON set in answers and records every requested path with its query
 * in asked. It is created before each test and stopped after it. A bare Activity acts as host, and
 * each screen is opened the way the app does. The helper next() builds whichever activity the
 * previous one started.
 */
package com.youdao.aladdin.schedule

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.youdao.aladdin.schedule.activity.ScheduleActivity
import com.youdao.aladdin.schedule.activity.ScheduleSettingActivity
import com.youdao.aladdin.schedule.router.AlaScheduleRouterImpl
import com.youdao.wisdom.LocalApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 26-27: the study-plan calendar and a new plan item. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlaScheduleTest {
    private lateinit var api: LocalApi
    private lateinit var host: Activity

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = api.stop()

    /**
     * Builds the activity that from started last, using that intent, then idles the main looper so
     * posted callbacks such as data loads and adapter updates have run before the test inspects
     * it.
     */
    private fun <T : Activity> next(from: Activity, clz: Class<T>): T {
        val activity = Robolectric.buildActivity(clz, shadowOf(from).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun calendarOpensOnTheGivenDayWithItsTasks() {
        // Answers are keyed by path alone, so this reply serves the request whatever its query.
        // Both items share one displayDate.
        api.answers["/app/schedule/list/date"] = """{"code":0,"data":[
            {"scheduleId":"1","displayDate":"3月1日","content":"背单词","status":0},
            {"scheduleId":"2","displayDate":"3月1日","content":"做口算","status":0}]}"""
        AlaScheduleRouterImpl().openSchedulePage(host, "c1", "20250301")
        val activity = next(host, ScheduleActivity::class.java)

        // The date 20250301 passed to the router decides the title, which shows that day's year
        // and month.
        assertEquals("2025年3月", activity.binding.tvTitle.text.toString())
        // The list request must carry childYid and the date exactly as given. The calendar request
        // is only checked by prefix, so its other parameters may vary.
        assertTrue(api.asked.contains("/app/schedule/list/date?childYid=c1&date=20250301"))
        assertTrue(api.asked.any { it.startsWith("/app/schedule/calendar?childYid=c1") })
        // both tasks of the day fall in one group
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.schedule_recycler).adapter!!.itemCount)
        // With items present, the empty view stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rl_empty).visibility)

        // The add button leads to the item editor, read from the calendar activity's own started
        // intents.
        activity.findViewById<View>(R.id.ala_schedule_add).performClick()
        assertEquals(ScheduleSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun newPlanItemIsEditableAndStartsOnTheChosenDay() {
        // Only the date and child are given, with no existing item, and the checks below expect
        // add mode from that.
        ScheduleSettingActivity.start(host, date = "20250301", childId = "c1")
        val activity = next(host, ScheduleSettingActivity::class.java)

        // In add mode the title uses the ala_schedule_add string, the input is enabled and the
        // delete action is hidden.
        assertEquals(activity.getString(R.string.ala_schedule_add),
            activity.findViewById<TextView>(R.id.ala_tv_title).text.toString())
        assertTrue(activity.findViewById<View>(R.id.ala_et_schedule_input).isEnabled)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ala_tv_schedule_delete).visibility)
    }
}
