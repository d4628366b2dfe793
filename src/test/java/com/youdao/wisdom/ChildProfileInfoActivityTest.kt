/*
 * Opens the child-profile screen through its static starter with a fixed child id and a chosen
 * nickname, then builds it from the intent captured on the application. A non-empty nickname must
 * appear as the toolbar title; an empty one makes the activity finish during setup.
 */
package com.youdao.wisdom

import android.app.Application
import android.widget.TextView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A child's profile (job 32): opens under the child's nickname; a child without one closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChildProfileInfoActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun open(nickname: String): ChildProfileInfoActivity {
        val app = MineTestEnv.start()
        ChildProfileInfoActivity.goChildInfoActivity(app, "c1", nickname)
        return Robolectric.buildActivity(ChildProfileInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun theProfileOpensUnderTheChildsName() {
        val activity = open("小明")
        assertFalse(activity.isFinishing)
        assertEquals("小明", activity.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun aChildWithoutNicknameClosesThePage() {
        // The empty nickname alone decides this case; the child id stays "c1", as in the other
        // test.
        assertTrue(open("").isFinishing)
    }
}
