/*
 * Opens the account binding screens under Robolectric after wiring the account module the way the
 * app does, then checks what their lists and input rows show on first display. The child's screen
 * is reached through its own launcher method. Its intent is captured from a plain host activity
 * and replayed into the real one.
 */
package com.youdao.oralloginsdk

import android.app.Application
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.youdao.baseapp.MessengerFactory
import com.youdao.wisdom.Wisdom2TestEnv
import com.youdao.wisdom.component.WisdomAccountMessenger
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Linked login methods (job 34) and a child's virtual account (job 35): the lists they first show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountBindingActivityTest {

    /**
     * Creates the module application and only then registers the app's account messenger for it.
     * These tests don't use the returned Application.
     */
    private fun startAccountModule(): Application {
        val app = Wisdom2TestEnv.start()
        AccountApplication.getInstance(app).onCreate()
        MessengerFactory.getInstance().register(AccountApplication.getInstance(app), WisdomAccountMessenger)
        return app
    }

    /**
     * Clears any RxJava hooks a test installed so they don't carry into the next one.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun theBindingPageListsTheFiveLoginMethods() {
        startAccountModule()
        val activity = Robolectric.buildActivity(AccountBindingActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.listView)

        assertEquals(5, list.adapter.count)
        // A null convertView makes the adapter inflate a fresh row for position 0, which must be
        // the phone binding row.
        val phoneRow = list.adapter.getView(0, null, list)
        assertEquals(activity.getString(R.string.bind_phone), phoneRow.findViewById<TextView>(R.id.bind_title).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.email_input_view).visibility)
    }

    @Test
    fun theChildsPageShowsItsAccountAndTheMailRow() {
        startAccountModule()
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        VirtualAccountBindingActivity.goVirtualAccountBindingActivity(home, "child-yid-7")
        // Captures the intent that goVirtualAccountBindingActivity built, carrying the child id
        // the screen later shows.
        val started = org.robolectric.Shadows.shadowOf(home).nextStartedActivity

        val activity = Robolectric.buildActivity(VirtualAccountBindingActivity::class.java, started).setup().get()

        assertEquals("child-yid-7", activity.findViewById<TextView>(R.id.tv_child_account).text.toString())
        assertEquals(1, activity.findViewById<ListView>(R.id.listView).adapter.count)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.email_input_view).visibility)
    }
}
