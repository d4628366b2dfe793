/*
 * Robolectric tests for the control pages: the control list, a scene's function permissions and
 * the screen lock. Each test registers a canned JSON body on a local server, then opens a page
 * through the router or the activity's start helper. It then checks the exact request the page
 * sent and the views it rendered. The answer must be registered before the page opens, because the
 * page requests it while being created. setUp creates a fresh server, a plain host activity and
 * the child's product for every test, and tearDown stops the server.
 */
package com.youdao.aladdin.control

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.youdao.aladdin.control.activity.AlaControlListActivity
import com.youdao.aladdin.control.activity.FunctionPermissionActivity
import com.youdao.aladdin.control.activity.ScreenForbiddenActivity
import com.youdao.aladdin.control.router.AlaControlRouterImpl
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.DeviceEnum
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

/**
 * Jobs 13-15: the Aladdin control list, a scene's function permissions and the screen lock; job 33: the
 * page views they count carry the child's product.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlaControlTest {
    /**
     * Local server: `answers` maps a request path to the body it returns, and `asked` lists each
     * request as path plus query. `stats` holds the counted page views.
     */
    private lateinit var api: LocalApi
    private lateinit var host: Activity

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
        // Pages are started from this plain activity, so the intent they send can be read back
        // from its shadow.
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The page-view stat checked in the first test must carry this product value.
        ChildAccountManager.setProduct(DeviceEnum.ALADDIN.value)
    }

    @After
    fun tearDown() = api.stop()

    /**
     * Builds and fully starts the activity from the intent the host sent last. It then idles the
     * main looper so that work posted to the main thread has run before the caller asserts.
     */
    private fun <T : Activity> next(clz: Class<T>): T {
        val activity = Robolectric.buildActivity(clz, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun controlListShowsTheLockedScreenAndTheOpenFunctions() {
        // Scene s1 has sceneData status 1, which drives the screen-lock row. Scene s2 carries
        // openScenes, which the page joins as 【拍照】【听写】, each name in its own brackets.
        api.answers["/app/control/getModelList"] = """{"code":0,"data":{"list":[{"group":"g","sceneList":[
            {"sceneId":"s1","sceneName":"屏幕禁用","sceneInfo":"","sceneData":{"status":1,"autoStatus":0}},
            {"sceneId":"s2","sceneName":"功能权限","sceneInfo":"","openScenes":["拍照","听写"]}]}]}}"""
        AlaControlRouterImpl().openControlPage(host, "hid1", "child1")
        val activity = next(AlaControlListActivity::class.java)

        // Exactly one request, with only the hid passed to the router in its query; the child id
        // argument does not appear.
        assertEquals(listOf("/app/control/getModelList?hid=hid1"), api.asked)
        assertTrue(api.stats.contains(mapOf("show" to "control_page_view", "product" to "HWAladdin")))
        // With status 1 the lock row is visible and its text reads 禁用.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ala_layout_screen_control).visibility)
        assertEquals("禁用", activity.findViewById<TextView>(R.id.ala_screen_text).text.toString())
        assertEquals("【拍照】【听写】", activity.findViewById<TextView>(R.id.ala_control_func_info).text.toString())

        // Tapping the function row must start FunctionPermissionActivity; only the intent's target
        // class is checked, the page is not built.
        activity.findViewById<View>(R.id.ala_layout_func_control).performClick()
        assertEquals(FunctionPermissionActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun functionPermissionsListTheScenesFunctions() {
        api.answers["/app/control/getSceneList"] = """{"code":0,"data":{"list":[
            {"sceneId":"f1","sceneName":"拍照","sceneInfo":"","sceneData":{"status":0}},
            {"sceneId":"f2","sceneName":"听写","sceneInfo":"","sceneData":{"status":1}}]}}"""
        // The scene id given here reaches the query next to the hid.
        FunctionPermissionActivity.start(host, "hid1", "s2")
        val activity = next(FunctionPermissionActivity::class.java)

        assertEquals(listOf("/app/control/getSceneList?hid=hid1&sceneId=s2"), api.asked)
        // One list item for each function in the answer, whatever its status.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.ala_control_func_recycler).adapter!!.itemCount)
    }

    @Test
    fun screenLockShowsTheServersLockPeriod() {
        // Status is 0 but an automatic period is set, from 21:00 to 07:00.
        api.answers["/app/control/getSceneInfo"] = """{"code":0,"data":{"sceneId":"s1","sceneName":"屏幕禁用",
            "sceneData":{"status":0,"autoStatus":1,"autoOpenTime":"21:00","autoCloseTime":"07:00"}}}"""
        AlaControlRouterImpl().openScreenForbiddenPage(host, "child1", "hid1", "s1")
        val activity = next(ScreenForbiddenActivity::class.java)

        // single() fails if the page sent more or fewer than one request; only the path is
        // checked, so any query is accepted.
        assertTrue(api.asked.single().startsWith("/app/control/getSceneInfo"))
        // The page joins the two times with " - ", giving "21:00 - 07:00".
        assertEquals("21:00 - 07:00", activity.findViewById<TextView>(R.id.tvForbiddenTime).text.toString())
    }
}
