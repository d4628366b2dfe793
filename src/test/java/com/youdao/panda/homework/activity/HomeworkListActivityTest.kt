/*
 * Drives the homework list screen against LocalApi, whose answers map pairs a request path with a
 * canned JSON body and whose asked list records the requested paths. setUp registers a one-item
 * list. openList builds the router's intent, starts the activity, drains the main looper and lays
 * out the RecyclerView so that view holders exist. One test checks the request and the rendered
 * card. The other taps the card's edit button and builds the form activity from the intent that
 * tap starts.
 */
package com.youdao.panda.homework.activity

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.youdao.panda.homework.R
import com.youdao.panda.homework.router.PandaHomeworkRouterImpl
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

/** The assigned-homework list (job 45) as the router opens it, and its edit tap into the form (job 46). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeworkListActivityTest {
    private lateinit var api: LocalApi

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
        api.answers["/panda/hardware/homework/getAssignHomeworkList"] = """{"code":0,"msg":"ok","data":[{"assignHomeworkId":1,
            "childYid":"child-1","textAssignHomework":"Read page 12","pictureAssignHomework":[],"audioAssignHomework":[],
            "startTime":1700000000000,"endTime":1700086400000}]}"""
    }

    @After
    fun tearDown() = api.stop()

    private fun openList(): HomeworkListActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = PandaHomeworkRouterImpl().getOpenHomeworkPageIntent(app, "child-1")
        val activity = Robolectric.buildActivity(HomeworkListActivity::class.java, intent).setup().get()
        // Runs the queued main-thread work, so the list reflects the canned response before any
        // view is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Lays the list out, as the next frame would.
        activity.binding.recycleView.apply {
            // Without a layout pass, findViewHolderForAdapterPosition returns null because no
            // holders are bound. An exact size of 1080 by 4000 gives the list room to bind the
            // positions used below.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
        }
        return activity
    }

    @Test
    fun listShowsTheAssignedHomeworkUnderThePublishHeader() {
        val activity = openList()

        // The single request carries the child id from the intent, with paging starting at pageNum
        // 0 and pageSize 20.
        assertEquals(listOf("/panda/hardware/homework/getAssignHomeworkList?childYid=child-1&pageNum=0&pageSize=20"), api.asked)
        assertEquals(View.GONE, activity.binding.emptyView.visibility)
        // Header, the one homework, footer.
        assertEquals(3, activity.binding.recycleView.adapter!!.itemCount)
        // Position 1 is the homework item, because position 0 is the header.
        val card = activity.binding.recycleView.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Read page 12", card.findViewById<TextView>(R.id.tvContent).text.toString())
    }

    @Test
    fun editOpensTheFormFilledWithTheHomework() {
        val list = openList()
        list.binding.recycleView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.flEdit).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(HomeworkPublishActivity::class.java.name, intent.component!!.className)

        val form = Robolectric.buildActivity(HomeworkPublishActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Read page 12", form.binding.etContent.text.toString())
        // The counter shows the text length over the limit: "Read page 12" has 12 characters,
        // which gives 12/200.
        assertEquals("12/200", form.binding.tvNumber.text.toString())
        // The form opens with the homework's text already filled in and its send button enabled.
        assertTrue(form.binding.tvSend.isEnabled)
    }
}
