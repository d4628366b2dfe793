/*
 * Opens the phone binding screen from BindingTelephoneActivity.getIntent and checks that it starts
 * on the number input with the code view hidden. It then checks that submitting a well-formed
 * 11-digit number swaps the two.
 */
package com.youdao.oralloginsdk.bind

import android.app.Application
import android.view.View
import android.widget.EditText
import com.youdao.oralloginsdk.R
import com.youdao.wisdom.Wisdom2TestEnv
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Bind a phone after a third-party login (job 33): number first, the code page only for a valid number. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingTelephoneActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun aValidNumberLeadsToTheCodePage() {
        val app = Wisdom2TestEnv.start()
        // setup() runs the full create-start-resume cycle, so the views checked below are in their
        // first-shown state.
        val activity = Robolectric.buildActivity(BindingTelephoneActivity::class.java,
            BindingTelephoneActivity.getIntent(app, false)).setup().get()
        val codeView = activity.findViewById<View>(R.id.identifying_code_view)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tele_input).visibility)
        assertEquals(View.GONE, codeView.visibility)

        // Nothing is idled between the click and the asserts, so the number must be accepted and
        // the views swapped synchronously.
        activity.findViewById<EditText>(R.id.phone_number).setText("13800138000")
        activity.findViewById<View>(R.id.send_message).performClick()

        assertEquals(View.GONE, activity.findViewById<View>(R.id.tele_input).visibility)
        assertEquals(View.VISIBLE, codeView.visibility)
    }
}
