/*
 * Drives the identity picker the way a caller does: a bare AppCompatActivity host asks
 * IdentityUtils to open the picker, and the intent it started is replayed into a real
 * IdentityChooseActivity. The test then reads the grid, clicks commit before and after choosing a
 * row, and checks the result handed back.
 */
package com.youdao.wisdom.identity

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.youdao.wisdom.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Choose an identity (job 34): the grid lists the seven identities; the chosen one is returned. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IdentityChooseActivityTest {

    @Test
    fun gridListsIdentitiesAndCommitReturnsTheChosenOne() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        IdentityUtils.getIdentityByNewPage(host, 7)
        // The picker is opened for a result, so its intent is taken from the for-result queue
        // rather than from plain starts.
        val started = shadowOf(host).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(IdentityChooseActivity::class.java, started.intent).setup().get()
        // Runs the main looper's pending tasks, so grid rows are attached before getChildAt reads
        // them.
        shadowOf(Looper.getMainLooper()).idle()

        val grid = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_identity)
        assertEquals(7, grid.adapter!!.itemCount)
        assertEquals("爸爸", grid.getChildAt(0).findViewById<TextView>(R.id.tv_identity).text.toString())

        // Commit does nothing before a choice.
        screen.findViewById<TextView>(R.id.tv_commit).performClick()
        assertEquals(false, screen.isFinishing)

        // Choosing the second row; the result checked below is that row's key, so row order
        // matters here.
        grid.getChildAt(1).performClick()
        screen.findViewById<TextView>(R.id.tv_commit).performClick()
        assertEquals(true, screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("MOTHER", shadowOf(screen).resultIntent.getStringExtra(IdentityUtils.CHOOSE_IDENTITY))
    }
}
