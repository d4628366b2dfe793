/*
 * Opens the label editor from a host activity and checks how it returns. Saving sets RESULT_OK
 * with a labels extra, the back icon sets RESULT_CANCELED, and with the Offline helper on a
 * failure toast appears. open starts the Wisdom2 environment, turns Offline on if asked, and
 * builds the editor from the intent the host recorded.
 */
package com.youdao.wisdom

import android.app.Activity
import android.app.Application
import com.youdao.luna.router.consts.BusinessEnum
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Learning labels (job 35): the editor opens for a child and hands the chosen labels back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LabelEditActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun open(offline: Boolean = false): LabelEditActivity {
        Wisdom2TestEnv.start()
        if (offline) Offline.on()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LabelEditActivity.start(host, "c1", arrayListOf("语文"), 7, BusinessEnum.GOOD_QUESTION)
        return Robolectric.buildActivity(LabelEditActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun saveHandsBackTheChosenLabels() {
        val activity = open()
        assertEquals(activity.getString(R.string.save), activity.mContentBinding.tvSave.text.toString())

        activity.mContentBinding.tvSave.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The labels extra is a string; even though one label was passed in at start, the value
        // expected after saving is "[]".
        assertEquals("[]", shadowOf(activity).resultIntent.getStringExtra("labels"))
    }

    @Test
    fun offlineTheLabelsFailWithAToast() {
        open(offline = true)
        // The toast text is the only check. It is read right after setup, so the failure must
        // appear while the editor is being built.
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backCancels() {
        val activity = open()
        activity.mContentBinding.ivBack.performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
