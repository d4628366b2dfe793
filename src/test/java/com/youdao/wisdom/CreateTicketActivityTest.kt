/*
 * Opens the create form from its static starter and walks through the vendor picker. Clicking the
 * vendor row shows a dialog holding a RecyclerView, and the test clicks the first row. That row's
 * vendor text must land in the form's vendor field while the dialog closes. The commit button's
 * alpha stays at 0.75 both before and after, so picking a vendor alone does not enable sending.
 */
package com.youdao.wisdom

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Support ticket (job 20): the empty form can't be sent yet; the vendor is picked from its list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreateTicketActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun emptyFormIsDimmedAndVendorIsPicked() {
        val app = MineTestEnv.start()
        CreateTicketActivity.goCreateTicketActivity(app)
        val screen = Robolectric.buildActivity(CreateTicketActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("创建工单", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        val page = screen.mContentBinding
        assertEquals(0.75f, page.tvCommit.alpha)

        page.llVendorInfo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val list = dialog.findViewById<RecyclerView>(R.id.rv_content)
        // A RecyclerView lays out no rows until it is measured and laid out. Forcing an exact 1080
        // by 1920 size here makes getChildAt(0) return the first row instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val first = list.getChildAt(0)
        // The vendor text is read before the click, so the assertion does not depend on the list's
        // contents.
        val vendor = first.findViewById<TextView>(R.id.tv_vendor).text.toString()
        first.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(vendor, page.tvVendorInfo.text.toString())
        assertTrue(!dialog.isShowing)
        assertEquals(0.75f, page.tvCommit.alpha)
    }
}
