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

/**
 * The parent's profile (job 33): opens with the user's id and the points keys of its edits. The page
 * waits for the avatar and its frame before it shows; offline, it shows the placeholder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileInfoActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun offlineTheProfileShowsTheUsersId() {
        val app = MineTestEnv.start()
        Offline.on()
        UserProfileInfoActivity.goUserInfoActivity(app)
        val intent = shadowOf(app).nextStartedActivity
        assertTrue(intent.data.toString().contains("changeNickname"))

        val activity = Robolectric.buildActivity(UserProfileInfoActivity::class.java, intent).setup().get()

        assertFalse(activity.isFinishing)
        assertEquals("y1", activity.findViewById<TextView>(R.id.tv_user_yid).text.toString())
    }
}
