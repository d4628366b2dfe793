/*
 * Builds the profile-completion form from an intent started by a plain host activity, then
 * compares its texts and visibilities for the two values of the newChild flag. A new child's form
 * shows the child title tip, the child nickname label, the identity row and the new-child tip. The
 * parent's own form shows the user title tip and hides the identity row.
 */
package com.youdao.wisdom

import android.app.Activity
import android.app.Application
import android.view.View
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Completing a profile (job 32): a new child's form asks for the child and its guardian's role; the parent's own does not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompleteChildProfileActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun open(newChild: Boolean): CompleteChildProfileActivity {
        Wisdom2TestEnv.start()
        // The intent is read back from the host's shadow, because the starter is called on the
        // host rather than on the application.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The 3 is passed unchanged in both tests; only newChild varies.
        CompleteChildProfileActivity.goCompleteChildProfileActivity(host, 3, newChild)
        return Robolectric.buildActivity(CompleteChildProfileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun aNewChildsFormAsksForTheChild() {
        val activity = open(newChild = true)
        val form = activity.mContentBinding
        assertEquals(activity.getString(R.string.complete_child_profile_title_tip), form.tvTitle.text.toString())
        assertEquals(activity.getString(R.string.nickname_child), form.tvNicknameTitle.text.toString())
        assertEquals(View.VISIBLE, form.llIdentity.visibility)
        assertEquals(View.VISIBLE, form.tvNewChildTip.visibility)
    }

    @Test
    fun theParentsOwnFormHasNoRole() {
        val activity = open(newChild = false)
        val form = activity.mContentBinding
        assertEquals(activity.getString(R.string.complete_user_profile_title_tip), form.tvTitle.text.toString())
        assertEquals(View.GONE, form.llIdentity.visibility)
    }
}
