/*
 * Each test starts the drive with the resource flag on, opens the home from the captured intent,
 * selects the second title tab and finds the resource library fragment, so every test body begins
 * on the library. setUp also asserts the two-tab title, so a start that fails to add the library
 * stops the test before the body runs. The tests then click library views and take the next
 * started activity, or start the book list directly, and check titles, hints and loading states.
 */
package com.youdao.cloud.drive.page.home

import android.app.Application
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.youdao.baseapp.views.MultiStateView
import com.youdao.cloud.drive.DriveTestEnv
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.databinding.CloudDriveFragmentFirstCategoryBinding
import com.youdao.cloud.drive.databinding.CloudDriveFragmentHomeSourceBinding
import com.youdao.cloud.drive.page.resource.CloudDriveResourceListActivity
import com.youdao.cloud.drive.page.resource.CloudDriveResourceSearchActivity
import com.youdao.cloud.drive.widget.SimpleMultiStateView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The resource library, the home's second tab when the host turns it on (jobs 19-22). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudDriveHomeSourceFragmentTest {
    private lateinit var app: Application
    private lateinit var home: CloudDriveHomeActivity
    private lateinit var source: CloudDriveHomeSourceFragment

    @Before
    fun setUp() {
        app = DriveTestEnv.start()
        // The true flag adds the library as a second title tab, and the source string goes to the
        // points report.
        CloudDriveBridge.start("points_task", true)
        // Start launches from the application context, so the intent is taken from the
        // application's shadow, not from an activity's.
        home = DriveTestEnv.open(shadowOf(app).nextStartedActivity, CloudDriveHomeActivity::class.java)
        val tabs = home.getRootBinding().baseTitle.getCenterTabLayoutTitleView()
        assertEquals(2, tabs.tabCount)
        // Index 1 is the library tab, and selecting it swaps in the library fragment.
        tabs.getTabAt(1)!!.select()
        // Lets the fragment swap commit before findIn looks for the library fragment.
        DriveTestEnv.idle()
        source = DriveTestEnv.findIn(home, CloudDriveHomeSourceFragment::class.java)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Binds to the fragment's existing view on each call rather than inflating a new one.
     */
    private fun sourceBinding() = CloudDriveFragmentHomeSourceBinding.bind(source.requireView())

    /** Job 19: the library shows its subjects, the first one loading its categories. */
    @Test
    fun libraryShowsTheSubjectsAndLoadsTheFirst() {
        val subjects = sourceBinding().tabLayoutSubjects
        // Subject labels are read in tab order, so both the count and the order are checked.
        assertEquals(listOf("英语", "语文"),
            (0 until subjects.tabCount).map { subjects.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab).text.toString() })
        val first = DriveTestEnv.findIn(home, CloudDriveFirsCategoryFragment::class.java)
        // The first subject's category fragment has no response yet, so its state view is still
        // loading.
        assertEquals(SimpleMultiStateView.ViewState.LOADING, CloudDriveFragmentFirstCategoryBinding.bind(first.requireView()).multiView.viewState)
    }

    /** Job 20: "mine" opens the subscribed books, loading. */
    @Test
    fun mineOpensTheSubscribedBooks() {
        sourceBinding().tvMineSource.performClick()
        val mine = DriveTestEnv.next(home, CloudDriveSourceMineActivity::class.java)
        assertEquals(app.getString(R.string.cloud_drive_source_mine), mine.getBinding().baseTitle.findViewById<TextView>(R.id.tvTitle).text.toString())
        // This page uses the base MultiStateView, whose ViewState type differs from
        // SimpleMultiStateView's in the library check above.
        assertEquals(MultiStateView.ViewState.LOADING, mine.getBinding().multiView.viewState)
    }

    /** Job 22: the library's search box opens the book search. */
    @Test
    fun searchBoxOpensTheBookSearch() {
        sourceBinding().layoutSearchBox.performClick()
        val search = DriveTestEnv.next(home, CloudDriveResourceSearchActivity::class.java)
        assertEquals(app.getString(R.string.cloud_drive_resource_search_hint), search.binding.titleView.editText.hint.toString())
    }

    /** Job 21: a book opens its content under the book's title, with the subscribe toggle. */
    @Test
    fun bookOpensItsContentWithTheSubscribeToggle() {
        // The list is started directly with a book code, a null argument, a count, the title and a
        // subject key, marked as coming from the user's own resources.
        CloudDriveResourceListActivity.start(home, "code-1", null, 5, "Book 3", "english", false,
            CloudDriveResourceListActivity.FROM_MY_RESOURCE)
        val list = DriveTestEnv.next(home, CloudDriveResourceListActivity::class.java)
        assertEquals("Book 3", list.binding.titleView.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The title bar's right text holds the subscribe label for a book started this way.
        assertEquals(app.getString(R.string.cloud_drive_resource_subscribe), list.binding.titleView.rightText.text.toString())
    }
}
