/*
 * Checks the PDF list screen when it is given two entries, one of them a name that climbs out of
 * its folder with "../". The test initialises Preference and BusinessApp and lets startActivity
 * build the intent. It then replays that intent into a real activity and reads the title, the list
 * and two views that should stay hidden.
 */
package com.youdao.wisdom

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.youdao.luna.businessbase.application.BusinessApp
import com.youdao.wisdom.services.bean.PdfResult
import com.youdao.wisdombase.base.Preference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The PDF list that the word book's export opens: one download row per PDF kept inside the app's files. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiPDFPreviewActivityTest {

    /**
     * Builds one list entry whose download address ends in the given name.
     */
    private fun pdf(name: String) = PdfResult.Data().apply {
        pdfName = name
        pdfUrl = "https://files.example/$name"
    }

    @Test
    fun listsThePdfsUnderTheTitleAndDropsANameThatLeavesTheFilesDir() {
        val app = RuntimeEnvironment.getApplication()
        Preference.initialize(app)
        BusinessApp().onCreate(app)
        // startActivity is called with the application as context, so the intent is read back from
        // the application's shadow.
        MultiPDFPreviewActivity.startActivity(app, "单词本", 1, listOf(pdf("words.pdf"), pdf("../escape.pdf")))
        val intent = shadowOf(app).nextStartedActivity

        val activity = Robolectric.buildActivity(MultiPDFPreviewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("单词本", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(View.VISIBLE, list.visibility)
        // Two entries go in and one row comes out: words.pdf stays, and ../escape.pdf, which would
        // resolve outside the app's files directory, is left out.
        assertEquals(1, list.adapter!!.itemCount)
        // With a list to show, the single-document preview and the bottom bar stay hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pdfView).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_bottom_container).visibility)
    }
}
