/*
 * Opens the mode-choice screen with the intent its own factory builds for FROM_DEFAULT, after
 * Wisdom2TestEnv.start prepares the app. It checks the screen before any reply arrives: both mode
 * rows are shown and neither radio button is checked. tearDown resets RxJavaPlugins so scheduler
 * hooks set during the test end with it.
 */
package com.youdao.wisdom

import android.app.Application
import android.view.View
import android.widget.RadioButton
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Parent/student app mode (job 28): both modes are offered, the server's answer picks one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModeSwitchActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun bothModesShowAndNoneIsPickedBeforeTheServerAnswers() {
        val app = Wisdom2TestEnv.start()

        // Building through getModeSwitchActivityIntent gives the activity the same extras the app
        // passes when it opens this screen.
        val activity = Robolectric.buildActivity(
            ModeSwitchActivity::class.java, ModeSwitchActivity.getModeSwitchActivityIntent(app, ModeSwitchActivity.FROM_DEFAULT)
        ).setup().get()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rl_parent_mode).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rl_student_mode).visibility)
        // Neither button is checked, so the screen shows no chosen mode on its own.
        assertFalse(activity.findViewById<RadioButton>(R.id.rb_parent_mode).isChecked)
        assertFalse(activity.findViewById<RadioButton>(R.id.rb_student_mode).isChecked)
    }
}
