/*
 * Opens the drive home through the shared test environment before each test. Each test then starts
 * one file action directly, either through an activity's static starter or by showing a dialog in
 * the home fragment's child fragment manager, and checks the first screen it shows. New activities
 * are taken from the home with DriveTestEnv.next. Dialogs are looked up only after
 * DriveTestEnv.idle has let the show transaction commit. RxJava plugins are reset after each test
 * so scheduler hooks set during one test do not carry into the next.
 */
package com.youdao.cloud.drive.page.home

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.youdao.cloud.drive.DriveTestEnv
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.net.entity.cloud.CloudListResult
import com.youdao.cloud.drive.page.lyric.CloudDriveLyricActivity
import com.youdao.cloud.drive.page.move.CloudDriveFileMoveActivity
import com.youdao.cloud.drive.page.move.CloudDriveFileMoveFragment
import com.youdao.cloud.drive.page.video.CloudDriveVideoPlayerActivity
import com.youdao.cloud.drive.widget.CloudDriveLrcLanDialog
import com.youdao.cloud.drive.widget.CloudDriveShareDialog
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the drive home opens for its files: move, share, captions, lyrics and video. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudDriveHomeFilesTest {
    private lateinit var app: Application
    private lateinit var home: CloudDriveHomeActivity
    private lateinit var fragment: CloudDriveHomeFragment

    @Before
    fun setUp() {
        app = DriveTestEnv.start()
        // The environment returns the home activity together with its file fragment, and the
        // dialogs below are attached to that fragment.
        val (activity, f) = DriveTestEnv.openHome(app)
        home = activity
        fragment = f
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /** Job 4: the move page opens at the drive's root, one level deep. */
    @Test
    fun moveStartsAtTheDriveRoot() {
        val title = app.getString(R.string.cloud_drive_home_title)
        // The title string is formatted into the move page's heading at the assert below, and the
        // home column key marks the starting level, where the back arrow is expected to be hidden.
        CloudDriveFileMoveActivity.startActivity(home, "col-1", -1, title, CloudDriveHomeFragment.HOME_COLUMN_KEY)
        val move = DriveTestEnv.next(home, CloudDriveFileMoveActivity::class.java)

        assertEquals(app.getString(R.string.cloud_drive_file_move_title, title), move.binding.tvTitle.text.toString())
        assertEquals(View.GONE, move.binding.ivBack.visibility)
        // findIn fails the test if the move page did not attach its list fragment.
        DriveTestEnv.findIn(move, CloudDriveFileMoveFragment::class.java)
    }

    /** Job 13: sharing a folder first asks for how long the code stays valid. */
    @Test
    fun shareAsksForTheValidityPeriod() {
        // Gson fills only the two given fields of the column, and every other field keeps its
        // default.
        val column = Gson().fromJson("""{"columnKey":"c1","title":"Unit 1"}""", CloudListResult.Column::class.java)
        CloudDriveShareDialog().setColumn(column).show(fragment.childFragmentManager)
        // show only schedules the fragment transaction, so without this idle findOrNull would find
        // no dialog.
        DriveTestEnv.idle()
        val view = DriveTestEnv.findOrNull(fragment.childFragmentManager, CloudDriveShareDialog::class.java)!!.requireView()

        assertEquals(app.getString(R.string.cloud_drive_share_title_1), view.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Four choices for how long a share code stays valid.
        assertEquals(4, view.findViewById<ViewGroup>(R.id.llCheckGroup).childCount)
    }

    /** Job 16: making captions first asks for the audio's language. */
    @Test
    fun captionsAskForTheLanguage() {
        // The listener wraps the home fragment, so a chosen language goes back to it.
        CloudDriveLrcLanDialog().setLanSelectListener(LrcLanSelectListener(fragment)).show(fragment.childFragmentManager)
        DriveTestEnv.idle()
        val view = DriveTestEnv.findOrNull(fragment.childFragmentManager, CloudDriveLrcLanDialog::class.java)!!.requireView()

        assertEquals(app.getString(R.string.cloud_drive_lrc_lan_title), view.findViewById<TextView>(R.id.tvTitle).text.toString())
        val rows = view.findViewById<ViewGroup>(R.id.llCheckGroup)
        // The two language rows are read in layout order, so the order is part of the check.
        assertEquals(listOf("中文", "英文"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvCheck).text.toString() })
    }

    /** Job 17: a lyric item opens its lyrics page under the file's title, loading. */
    @Test
    fun lyricItemOpensItsLyrics() {
        // The second argument becomes the lyric page's title.
        fragment.openLyric("a-1", "song.lrc")
        val lyric = DriveTestEnv.next(home, CloudDriveLyricActivity::class.java)

        assertEquals("song.lrc", lyric.binding.baseTitle.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Right after opening, no response has arrived, so the loading view shows and the
        // no-network layout stays hidden.
        assertEquals(View.VISIBLE, lyric.binding.loadingView.visibility)
        assertEquals(View.GONE, lyric.binding.rlLayoutNoNet.visibility)
    }

    /** Job 18: a video item opens the player on the file's address. */
    @Test
    fun videoItemOpensThePlayer() {
        // The address is only stored on the player, so the check below holds whether or not it can
        // be reached.
        fragment.openVideoFile("http://localhost:1/v.mp4")
        val video = DriveTestEnv.next(home, CloudDriveVideoPlayerActivity::class.java)

        val item = video.binding.videoView.player!!.currentMediaItem!!
        // The player's current media item keeps the exact address that was passed in.
        assertEquals("http://localhost:1/v.mp4", item.localConfiguration!!.uri.toString())
    }
}
