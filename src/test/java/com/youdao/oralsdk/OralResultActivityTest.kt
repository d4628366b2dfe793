/*
 * Opens the oral result screen through OralResultActivity.goResultActivity, which takes the
 * marking result as JSON text and a photo path, and captures the intent from the application's
 * started activities. One test gives a sheet of two equations, one judged Right and one Wrong, and
 * checks the counts line and which buttons show. The other gives an empty result with no photo
 * path and expects the screen to finish.
 */
package com.youdao.oralsdk

import android.app.Application
import android.view.View
import android.widget.TextView
import com.youdao.baseapp.MessengerFactory
import com.youdao.wisdom.Wisdom2TestEnv
import com.youdao.wisdom.component.WisdomOralMessenger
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
import java.io.File

/** The marked oral sheet (job 24): the counts of the answer, and the wrong-answer buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OralResultActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun aSheetWithOneWrongAnswerShowsItsCountsAndTheExplainButtons() {
        val app = Wisdom2TestEnv.start()
        OralSdkApplication.getInstance(app).onCreate()
        MessengerFactory.getInstance().register(OralSdkApplication.getInstance(app), WisdomOralMessenger.getInstance())
        // A small file is written so the photo path points at something that exists. Its contents
        // are not checked.
        val photo = File(app.cacheDir, "sheet.jpg").apply { writeBytes(ByteArray(8)) }
        // totalNum 2 and rightNum 1 feed the counts line, and the single Wrong judgement is the
        // case that must bring up the explain buttons.
        val result = """{"totalNum":2,"rightNum":1,"wrongNum":1,"correctResult":{"imageWidth":100,"imageHeight":80,
            "equations":[{"type":"h","regionValue":[1,2,3,4],"content":"1+1=2","judgeList":[{"judgeType":"Right","shapeValue":[1,2,30,20]}]},
                         {"type":"h","regionValue":[5,6,7,8],"content":"2+2=5","judgeList":[{"judgeType":"Wrong","shapeValue":[5,26,40,46]}]}]}}"""

        OralResultActivity.goResultActivity(app, result, photo.absolutePath)
        val started = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(OralResultActivity::class.java, started).setup().get()

        // Reads "2 questions in all, 1 right", built from totalNum and rightNum.
        assertEquals("共2题，答对1题", activity.findViewById<TextView>(R.id.tv_tips).text.toString())
        // With a wrong answer, the button container shows and the lone take-photo-again button
        // stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_bt_container).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_take_photo_again_only).visibility)
    }

    @Test
    fun aResultWithoutItsPhotoClosesWithAMessage() {
        val app = Wisdom2TestEnv.start()
        OralResultActivity.goResultActivity(app, "{}", "")
        // Only create() runs, since the screen must already be finishing there when the photo path
        // is empty.
        val activity = Robolectric.buildActivity(OralResultActivity::class.java, shadowOf(app).nextStartedActivity).create().get()
        assertTrue(activity.isFinishing)
    }
}
