/*
 * Tests of the exam result screen, the exam history screen and the PDF preview screen under
 * Robolectric. Each test asks a static launcher or the messenger to start an activity, takes the
 * Intent that launch recorded on the launching context's shadow, and builds the activity from that
 * Intent, so the screen reads the same extras a real launch would carry. setUp must start the
 * shared test environment, create the exam module and register its messenger before any launch.
 * tearDown resets RxJava's global hooks so that hooks installed while one test runs do not carry
 * into the next.
 */
package com.youdao.exam

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import com.youdao.api.exam.ExamMessenger
import com.youdao.baseapp.MessengerFactory
import com.youdao.wisdom.Wisdom2TestEnv
import com.youdao.wisdom.component.WisdomExamMessenger
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Exam erase: the result pages (job 28), the history (job 29) and the PDF preview (job 30). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExamResultActivityTest {

    /**
     * Application returned by the test environment; launches started from it are read back from
     * its shadow.
     */
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = Wisdom2TestEnv.start()
        // The module is created on the environment's application before its messenger is
        // registered, and theMessengersHistoryLoadsItsRecords depends on that registration.
        ExamApplication.getInstance(app).onCreate()
        MessengerFactory.getInstance().register(ExamApplication.getInstance(app), WisdomExamMessenger)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun anErasedPhotoFromTheCameraIsPageOneOfOne() {
        // A small file is written so that the path passed below names a photo that exists.
        val photo = File(app.cacheDir, "erased.jpg").apply { writeBytes(ByteArray(8)) }
        ExamResultActivity.goExamResultActivity(app, photo.absolutePath, ExamResultActivity.FROM_CAMERA)
        // nextStartedActivity removes and returns the Intent recorded by goExamResultActivity, and
        // setup() runs create, start and resume on the activity built from it.
        val activity = Robolectric.buildActivity(ExamResultActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        assertEquals(app.getString(R.string.exam_result_title), activity.findViewById<TextView>(R.id.tv_title).text.toString())
        // One photo gives a page counter of 1 of 1, and the empty tip stays hidden.
        assertEquals("1", activity.findViewById<TextView>(R.id.tv_current).text.toString())
        assertEquals("1", activity.findViewById<TextView>(R.id.tv_total).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_empty_tip).visibility)
    }

    @Test
    fun aCameraEntryWithoutAPhotoCloses() {
        // An empty path with the camera origin is expected to make the activity finish itself
        // during setup.
        ExamResultActivity.goExamResultActivity(app, "", ExamResultActivity.FROM_CAMERA)
        val activity = Robolectric.buildActivity(ExamResultActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theMessengersHistoryLoadsItsRecords() {
        // A plain Activity launches the screen, so the started Intent is read from its shadow and
        // not from the application's.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        (WisdomExamMessenger as ExamMessenger).goExamHistoryActivity(home)
        val activity = Robolectric.buildActivity(ExamHistoryActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        assertEquals(app.getString(R.string.exam_history_title), activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rl_exam_modify_tools).visibility)
        // generateSequence starts at the list's parent and follows parent links; first() throws if
        // no ancestor is a MultiStateView.
        val states = generateSequence(activity.findViewById<View>(R.id.rv_content).parent) { it.parent }
            .filterIsInstance<com.youdao.baseapp.views.MultiStateView>().first()
        // The history is still in LOADING once setup has returned.
        assertEquals(com.youdao.baseapp.views.MultiStateView.ViewState.LOADING, states.viewState)
    }

    @Test
    fun thePdfPreviewOfASavedGroupShowsItsTitle() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // 7 is the request code, and the group id and title go to the preview along with two null
        // arguments.
        ExamPdfPreviewActivity.goExamPdfPreviewActivity(home, 7, "group-1", null, null, "试卷擦除结果")
        val next = shadowOf(home).nextStartedActivityForResult
        // The preview is started for a result, so the recorded request carries the same code 7.
        assertEquals(7, next.requestCode)
        val activity = Robolectric.buildActivity(ExamPdfPreviewActivity::class.java, next.intent).setup().get()

        assertEquals("试卷擦除结果", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(!activity.isFinishing)
    }
}
