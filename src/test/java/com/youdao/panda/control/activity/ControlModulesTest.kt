/*
 * Reaches each control module screen the way a user does: it builds the control overview from the
 * router's intent, taps the module's row and builds the screen from the intent the tap started.
 * Before each test the LocalApi gets a model list with scenes s201, s202, s203 and s205, whose ids
 * later requests carry as sceneId. Each test adds the answers its module screen needs and checks
 * both the requests made and what the screen shows.
 */
package com.youdao.panda.control.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.youdao.panda.control.router.PandaControlRouter
import com.youdao.wisdom.LocalApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The control modules (jobs 37-40), each opened from its row on the control overview, which the
 * router opens with the device's modules from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ControlModulesTest {
    private lateinit var api: LocalApi

    /**
     * One day's settings, reused for school and rest days: 90 minutes in all, 10 used, 80
     * remaining, and a single 08:00-09:00 slot.
     */
    private val day = """{"deviceTotalAvailableTime":{"status":1,"totalMinutes":90,"usedMinutes":10,"remainingMinutes":80},
        "deviceAvailableTimePeriod":{"status":1,"periods":[{"start":"08:00","end":"09:00"}]}}"""

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
        // download has status 2, the value the download test pairs with per-download approval. use
        // and install have status 0.
        api.answers["/app/control/getModelList"] = """{"code":0,"msg":"ok","data":{"list":[{"group":"g","sceneList":[
            {"sceneId":"s201","sceneName":"time","sceneData":{"status":1,"schoolDayConfig":$day,"restDayConfig":$day}},
            {"sceneId":"s202","sceneName":"download","sceneData":{"status":2}},
            {"sceneId":"s203","sceneName":"use","sceneData":{"status":0}},
            {"sceneId":"s205","sceneName":"install","sceneData":{"status":0}}]}]}}"""
    }

    @After
    fun tearDown() = api.stop()

    /** Opens the overview as the router does, taps [row] and opens the screen that the tap starts. */
    private fun <T : Activity> openFromOverview(row: (ControlActivity) -> View, screen: Class<T>): T {
        // This local app shadows the app JSON field declared below.
        val app = RuntimeEnvironment.getApplication()
        // The hid-1 given here must come back as the hid query of each module request.
        val intent = PandaControlRouter().getOpenControlPageIntent(app, "hid-1", "child-1", "")
        val overview = Robolectric.buildActivity(ControlActivity::class.java, intent).setup().get()
        // Idled so the overview has applied the model list and shown its rows before one is read.
        shadowOf(Looper.getMainLooper()).idle()
        val view = row(overview)
        // Visibility is asserted before the click, so a hidden row fails here rather than at the
        // started-activity check.
        assertEquals(View.VISIBLE, view.visibility)
        view.performClick()
        val next = shadowOf(overview).nextStartedActivity
        assertEquals(screen.name, next.component!!.className)
        val activity = Robolectric.buildActivity(screen, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun usageTimeShowsTheDailyTotalAndTheTimeSlots() {
        api.answers["/app/control/getSceneInfo"] = """{"code":0,"msg":"ok","data":
            {"sceneId":"s201","sceneName":"time","sceneData":{"status":1,"schoolDayConfig":$day,"restDayConfig":$day}}}"""
        val activity = openFromOverview({ it.binding.llTimeControl }, UsageTimeActivity::class.java)

        assertTrue(api.asked.contains("/app/control/getSceneInfo?hid=hid-1&sceneId=s201"))
        // 90 total minutes are shown as 1 hour 30 minutes, and 80 remaining as 1 hour 20 minutes.
        assertEquals("1小时30分钟", activity.binding.tvUseDuration.text.toString())
        assertEquals("1小时20分钟", activity.binding.tvRemainderTime.text.toString())
        // The one slot and the tile that adds another.
        assertEquals(2, activity.binding.llDurationContainer.childCount)
    }

    /**
     * One controlled app with 60 minutes in all and 5 used. The list test puts it in twice.
     */
    private val app = """{"packageName":"a.b","appName":"Chat","appIcon":"","sceneData":{"status":1,
        "totalAvailableTime":{"status":1,"totalMinutes":60,"usedMinutes":5,"remainingMinutes":55},
        "availableTimePeriods":{"status":0,"periods":[]},"overAvailableTimeNotice":{"status":0,"minutes":0}}}"""

    @Test
    fun appUseListShowsTheAppCount() {
        api.answers["/app/control/appControlList"] = """{"code":0,"msg":"ok","data":{"appList":[
            $app,$app]}}"""
        val activity = openFromOverview({ it.binding.llUseControl }, AppUseListActivity::class.java)

        // sceneId s203 comes from the overview's model list.
        assertTrue(api.asked.contains("/app/control/appControlList?hid=hid-1&sceneId=s203"))
        assertEquals("全部应用(2个)", activity.binding.tvAppCount.text.toString())
        assertEquals(View.VISIBLE, activity.binding.llContent.visibility)
        // Both entries are identical, so a count of 2 shows that duplicates are listed rather than
        // merged.
        assertEquals(2, activity.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun downloadApprovalShowsTheRequestsWhenEachDownloadNeedsApproval() {
        api.answers["/app/control/getSceneInfo"] = """{"code":0,"msg":"ok","data":
            {"sceneId":"s202","sceneName":"download","sceneData":{"status":2}}}"""
        api.answers["/app/control/appDownload/applyList"] = """{"code":0,"msg":"ok","data":{"list":[
            {"name":"Chat","applyId":3,"imageList":[],"status":"0"}]}}"""
        val activity = openFromOverview({ it.binding.llDownloadControl }, AppDownloadManageActivity::class.java)

        assertTrue(api.asked.contains("/app/control/getSceneInfo?hid=hid-1&sceneId=s202"))
        // With scene status 2 the download card shows and lists the single pending request.
        assertEquals(View.VISIBLE, activity.binding.pandaDownloadCard.visibility)
        assertEquals(1, activity.binding.pandaAppDownloadRecyclerview.adapter!!.itemCount)
        // Index 2 of compoundDrawables is the right-hand drawable, which must be set on the allow
        // option in this mode.
        assertNotNull(activity.binding.pandaDownAllow.compoundDrawables[2])
    }

    @Test
    fun installApprovalListsOnlyPendingInstalls() {
        // One request has status "0" and one has "1". Only the first may reach the list.
        api.answers["/app/control/appInstall/applyList"] = """{"code":0,"msg":"ok","data":{"list":[
            {"name":"Chat","applyId":3,"status":"0"},{"name":"Game","applyId":4,"status":"1"}]}}"""
        val activity = openFromOverview({ it.binding.llInstallControl }, AppInstallManageActivity::class.java)

        // The install list is requested with hid alone, without a sceneId.
        assertTrue(api.asked.contains("/app/control/appInstall/applyList?hid=hid-1"))
        // The header and the one pending request.
        assertEquals(2, activity.binding.rvRecyclerView.adapter!!.itemCount)
    }
}
