/*
 * Robolectric tests for the notebook pages: the subject list, the web notebook page, the label
 * editor, the answer-erasing screen and the test-paper preview. Page requests go to a local
 * server, whose answers each test sets and whose asked list it checks. The web page is driven by
 * calling the JavaScript bridge object directly through sendFromPage, just as the page's script
 * would. setUp sets the product, which then appears in the notebook page's URL.
 */
package com.youdao.aladdin.notebook

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.youdao.aladdin.notebook.activity.CleanAnswerActivity
import com.youdao.aladdin.notebook.activity.NotebookActivity
import com.youdao.aladdin.notebook.activity.NotebookEditActivity
import com.youdao.aladdin.notebook.activity.NotebookSubjectActivity
import com.youdao.aladdin.notebook.activity.PaperPreviewActivity
import com.youdao.aladdin.notebook.router.AlaNotebookRouterImpl
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.normalweb.NormalWebFragment
import com.youdao.wisdom.LocalApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Jobs 20-24: the wrong-question notebook, its web page, labels, answer erasing and the test paper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlaNotebookTest {
    private lateinit var api: LocalApi
    private lateinit var host: Activity

    @Before
    fun setUp() {
        api = LocalApi(RuntimeEnvironment.getApplication())
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChildAccountManager.setProduct("HWAladdin")
    }

    @After
    fun tearDown() = api.stop()

    private fun <T : Activity> next(from: Activity, clz: Class<T>): T {
        // Unlike other tests' helpers, this one takes the activity whose started intent to read,
        // though every test here passes the host.
        val activity = Robolectric.buildActivity(clz, shadowOf(from).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Looks up the object registered as YDKNative on the WebView's shadow and invokes its
     * send(String) with a JSON message of handlerName, callbackId and data. getMethod finds only
     * public methods, and setAccessible lets the call through even when the bridge class itself is
     * not public. The final idle runs any UI work the handler posted.
     */
    private fun sendFromPage(webView: android.webkit.WebView, json: String) {
        val bridge = shadowOf(webView).getJavascriptInterface("YDKNative")
        val send = bridge.javaClass.getMethod("send", String::class.java)
        send.isAccessible = true
        send.invoke(bridge, json)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun subjectsShowAndOpenTheNotebookPage() {
        // Two subjects, one with a count of 0; both are listed.
        api.answers["/app/qcollect/subject"] = """{"code":0,"data":[
            {"subject":1,"subjectName":"数学","backgroundImageUrl":"","count":3,"webUrl":"https://h5.example/q"},
            {"subject":2,"subjectName":"语文","backgroundImageUrl":"","count":0,"webUrl":"https://h5.example/q"}]}"""
        AlaNotebookRouterImpl().openNotebookListPage(host, "c1", "sn1", "https://h5.example/notebook")
        val activity = next(host, NotebookSubjectActivity::class.java)

        // Only childYid reaches the query; the sn and the URL passed to the router do not.
        assertEquals(listOf("/app/qcollect/subject?childYid=c1"), api.asked)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_view).visibility)
    }

    @Test
    fun notebookPageLoadsTheSubjectsQuestionsAndTakesItsTitleFromThePage() {
        NotebookActivity.start(host, 1, "数学", "c1", "https://h5.example/notebook", "sn1")
        val activity = next(host, NotebookActivity::class.java)
        val fragment = activity.supportFragmentManager.findFragmentByTag(NormalWebFragment::class.java.simpleName) as NormalWebFragment
        val webView = fragment.webView

        // The page URL is the given base plus subject, childYid, the product from setUp and sn, in
        // that order.
        assertEquals("https://h5.example/notebook?subject=1&childYid=c1&product=HWAladdin&sn=sn1",
            shadowOf(webView).lastLoadedUrl)
        // The setPageTitle handler puts the page's title into the native title bar.
        sendFromPage(webView, """{"handlerName":"setPageTitle","callbackId":"cb_1","data":{"title":"数学错题本"}}""")
        assertEquals("数学错题本", activity.binding.tvTitle.text.toString())

        sendFromPage(webView, """{"handlerName":"exportPdf","callbackId":"cb_2","data":{"subject":"1","paperName":"P","quesIds":"5,6","childYid":"c1"}}""")
        // exportPdf starts PaperPreviewActivity; peek reads that intent without consuming it.
        assertEquals(PaperPreviewActivity::class.java.name, shadowOf(activity).peekNextStartedActivity().component!!.className)
    }

    @Test
    fun labelEditorShowsTheChildsLabelsAndAnAddButton() {
        // Two labels come from the server.
        api.answers["/app/qcollect/ques/options"] = """{"code":0,"data":{"labels":[
            {"labelType":1,"label":"粗心"},{"labelType":2,"label":"不会"}]}}"""
        NotebookEditActivity.start(host, "c1", "q1", arrayListOf("粗心"))
        val activity = next(host, NotebookEditActivity::class.java)

        assertEquals(listOf("/app/qcollect/ques/options?childYid=c1"), api.asked)
        // The two labels plus the add button make three children.
        assertEquals(3, activity.findViewById<ViewGroup>(R.id.fl_label).childCount)
    }

    @Test
    fun eraseScreenWaitsForTheQuestionImage() {
        CleanAnswerActivity.start(host, "c1", "q1", "https://img.example/b.png", null, false)
        val activity = next(host, CleanAnswerActivity::class.java)

        // Until the question image is loaded, the loading view stays up and the erase button shows
        // its unchecked drawable.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loadingView).visibility)
        assertEquals(R.drawable.ala_note_ic_clean_un_check,
            shadowOf(activity.findViewById<android.widget.ImageView>(R.id.iv_clean).drawable).createdFromResId)
    }

    @Test
    fun paperThatCannotBeBuiltSaysTheDownloadFailed() {
        // No answer is registered for the paper request, and the page ends on the download-failed
        // toast.
        PaperPreviewActivity.start(host, "c1", "1", "P", "5,6")
        next(host, PaperPreviewActivity::class.java)

        // The prefix covers childYid, paperName and subject; anything after it, such as the
        // question ids, is left unchecked.
        assertTrue(api.asked.single().startsWith("/app/qcollect/paper/add?childYid=c1&paperName=P&subject=1"))
        assertEquals("下载pdf失败，请稍后再试", ShadowToast.getTextOfLatestToast())
    }
}
