/*
 * Opens each request or alert page from the intent PandaControlRouter builds, with a LocalApi
 * serving canned JSON bodies keyed by request path. After the page loads, each test checks the
 * exact requests the page made, including their query strings, and what the page shows from the
 * answer. A new LocalApi is made before every test and stopped after it.
 */
package com.youdao.panda.control.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.youdao.panda.control.R
import com.youdao.panda.control.router.PandaControlRouter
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

/** The pages that the router's intents open for a child's request or an alert (jobs 41-43). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ControlAlertsTest {
    private lateinit var api: LocalApi
    private val app = RuntimeEnvironment.getApplication()
    private val router = PandaControlRouter()

    @Before
    fun setUp() {
        api = LocalApi(app)
    }

    @After
    fun tearDown() = api.stop()

    /**
     * Idles the main looper after setup so the page has applied its answer before the test reads
     * its views.
     */
    private fun <T : android.app.Activity> open(screen: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun moreTimeRequestShowsItsTextAndBothAnswers() {
        // applyType DeviceAvailableTimeChangeRequest must select the use-time title, and with
        // status 0 both answer buttons must stay visible.
        api.answers["/app/control/applyInfo"] = """{"code":0,"msg":"ok","data":{"avatar":"","applyText":"10 more minutes",
            "applyType":"DeviceAvailableTimeChangeRequest","status":0,"dplink":""}}"""
        val activity = open(UseApplyActivity::class.java, router.openUseApplyPage(app, "ap-1", "hid-1"))

        // Only applyId goes into the query. The hid-1 given to the router is not sent.
        assertEquals(listOf("/app/control/applyInfo?applyId=ap-1"), api.asked)
        assertEquals(app.getString(R.string.panda_control_use_time_apply), activity.binding.tvTitle.text.toString())
        assertEquals("10 more minutes", activity.binding.tvApplyText.text.toString())
        assertEquals(View.VISIBLE, activity.binding.tvAgree.visibility)
        assertEquals(View.VISIBLE, activity.binding.tvRefuse.visibility)
    }

    @Test
    fun accountSwitchRequestNamesTheChildAndOffersTheAnswers() {
        // Here status is a string, unlike the number in the other apply answer.
        api.answers["/app/control/applyInfo"] = """{"code":0,"msg":"ok","data":{"nickname":"Tom","avatar":"","status":"0"}}"""
        val activity = open(PandaAccountSwitchActivity::class.java, router.openAccountSwitchPage(app, 9))

        // This page asks for applyInfo with no query string, even though the router was given 9.
        assertEquals(listOf("/app/control/applyInfo"), api.asked)
        // The nickname is formatted into panda_account_switch_tip.
        assertEquals(app.getString(R.string.panda_account_switch_tip, "Tom"), activity.binding.tvDescribe.text.toString())
        assertEquals(View.VISIBLE, activity.binding.llBottomContainer.visibility)
    }

    @Test
    fun wrongAnswerAlertShowsSubjectAppAndAdvice() {
        api.answers["/v1/parentalControl/continuousDoWrongQuestion"] = """{"code":0,"msg":"ok","data":{"mainTitle":"t",
            "subHeading":"5 wrong in a row","subject":"Maths","appName":"Drill","child":"Tom",
            "bodyChildContinuousDoWrong":"detail","bodyWarning":"advice"}}"""
        val activity = open(WrongInfoActivity::class.java, router.openWrongInfoPage(app, "m-1"))

        // The message id given to the router becomes the mesId query.
        assertEquals(listOf("/v1/parentalControl/continuousDoWrongQuestion?mesId=m-1"), api.asked)
        assertEquals("5 wrong in a row", activity.binding.tvErrorCount.text.toString())
        // Subject and app name appear after the fixed subject and function prefixes. mainTitle,
        // child and the body detail are not checked.
        assertEquals("科目：Maths", activity.binding.tvSubject.text.toString())
        assertEquals("功能：Drill", activity.binding.tvFunction.text.toString())
        assertEquals("advice", activity.binding.tvReminder.text.toString())
        // The loading view must be gone once the answer is shown.
        assertEquals(View.GONE, activity.binding.loadingView.visibility)
    }
}
