package com.youdao.cloud.drive.page.home

import android.Manifest
import android.app.Application
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.tencent.mmkv.MMKV
import com.youdao.cloud.drive.DriveTestEnv
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.databinding.CloudDriveFragmentHomeBinding
import com.youdao.cloud.drive.page.baidu.CloudDriveBaiduActivity
import com.youdao.cloud.drive.page.baidu.CloudDriveBindBaiduActivity
import com.youdao.cloud.drive.page.search.CloudDriveSearchActivity
import com.youdao.cloud.drive.page.share.CloudDriveShareHistoryActivity
import com.youdao.cloud.drive.page.transport.CloudDriveTransportActivity
import com.youdao.cloud.drive.page.upload.LocalFileUploadActivity
import com.youdao.cloud.drive.page.web.CloudDriveWebActivity
import com.youdao.cloud.drive.net.consts.HttpConst
import com.youdao.cloud.drive.widget.CloudDriveBottomDialog
import com.youdao.cloud.drive.widget.CloudDriveCenterInputDialog
import com.youdao.cloud.drive.widget.CloudDriveHomeMenuDialog
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The jobs that the drive home opens: its "+" menu, search box, title icons and settings sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudDriveHomeEntriesTest {
    private lateinit var app: Application
    private lateinit var home: CloudDriveHomeActivity
    private lateinit var fragment: CloudDriveHomeFragment

    @Before
    fun setUp() {
        app = DriveTestEnv.start()
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun openHome() {
        val (activity, f) = DriveTestEnv.openHome(app)
        home = activity
        fragment = f
    }

    /** Taps the home's "+" and then the menu row [row]. */
    private fun menu(row: Int) {
        CloudDriveFragmentHomeBinding.bind(fragment.requireView()).ivMenu.performClick()
        DriveTestEnv.idle()
        val menu = DriveTestEnv.findOrNull(fragment.childFragmentManager, CloudDriveHomeMenuDialog::class.java)!!
        menu.requireView().findViewById<View>(row).performClick()
        DriveTestEnv.idle()
    }

    private fun inputDialog() = DriveTestEnv.findOrNull(fragment.childFragmentManager, CloudDriveCenterInputDialog::class.java)!!

    /** Job 3: "+" then "new folder" asks for the name, prefilled and ready to submit. */
    @Test
    fun newFolderAsksForItsName() {
        openHome()
        menu(R.id.llCreateFile)
        val view = inputDialog().requireView()
        assertEquals(app.getString(R.string.cloud_drive_dialog_title_create_dir), view.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(app.getString(R.string.cloud_drive_create_folder_default_text), view.findViewById<TextView>(R.id.etInput).text.toString())
        assertTrue(view.findViewById<View>(R.id.tvSubmit).isEnabled)

        // A name with a special character is refused under the input, before any request.
        view.findViewById<TextView>(R.id.etInput).text = "a/b"
        view.findViewById<View>(R.id.tvSubmit).performClick()
        assertEquals(app.getString(R.string.cloud_drive_special_char_tip), view.findViewById<TextView>(R.id.tvErrorMsg).text.toString())
    }

    /** Job 14: "+" then "share file" asks for a share code; submit waits for one. */
    @Test
    fun shareFileAsksForTheShareCode() {
        openHome()
        menu(R.id.llUploadShareFile)
        val view = inputDialog().requireView()
        assertEquals(app.getString(R.string.cloud_drive_dialog_title_share), view.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertFalse(view.findViewById<View>(R.id.tvSubmit).isEnabled)
    }

    /** Job 6: "+" then "upload" lists the phone's files to pick. */
    @Test
    fun uploadListsTheLocalFiles() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        File(dir, "song.mp3").writeText("x")
        openHome()
        menu(R.id.llUploadLocalFile)

        val upload = DriveTestEnv.next(home, LocalFileUploadActivity::class.java)
        assertEquals(1, upload.binding.recyclerView.adapter!!.itemCount)
        assertEquals("已选择0个文件", upload.binding.tvCount.text.toString())
        assertFalse(upload.binding.layoutBottom.tvAdd.isEnabled)
    }

    /** Job 8: "+" then "Baidu file" without a bound account opens the bind page with its terms. */
    @Test
    fun baiduFileWithoutAccountOpensTheBindPage() {
        MMKV.defaultMMKV()!!.encode("bind_baidu_key", false)
        openHome()
        menu(R.id.llUploadBaiduFile)
        val bind = DriveTestEnv.next(home, CloudDriveBindBaiduActivity::class.java)
        assertEquals("我已阅读并同意 服务条款 和 隐私政策以及《儿童信息保护》", bind.binding.tvPrivacyPolicy.text.toString())
    }

    /** Job 9: with a bound account the same row opens the Baidu browser at its root. */
    @Test
    fun baiduFileWithAccountOpensTheBaiduRoot() {
        MMKV.defaultMMKV()!!.encode("bind_baidu_key", true)
        openHome()
        menu(R.id.llUploadBaiduFile)
        val baidu = DriveTestEnv.next(home, CloudDriveBaiduActivity::class.java)
        assertEquals(CloudDriveBaiduActivity.HOME_BAIDU_TITLE, baidu.binding.baseTitle.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("按修改时间", baidu.binding.tvSortType.text.toString())
    }

    /** Job 10: the Baidu browser's search box opens the search over the Baidu files. */
    @Test
    fun baiduSearchBoxOpensTheBaiduSearch() {
        MMKV.defaultMMKV()!!.encode("bind_baidu_key", true)
        openHome()
        menu(R.id.llUploadBaiduFile)
        val baidu = DriveTestEnv.next(home, CloudDriveBaiduActivity::class.java)
        baidu.binding.layoutSearchBox.performClick()
        val search = DriveTestEnv.next(baidu, CloudDriveSearchActivity::class.java)
        assertEquals("搜索网盘文件", search.binding.baseTitle.editText.hint.toString())
        DriveTestEnv.findIn(search, com.youdao.cloud.drive.page.search.CloudDriveSearchBaiduResultFragment::class.java)
    }

    /** Job 5: the search box opens the drive search. */
    @Test
    fun searchBoxOpensTheDriveSearch() {
        openHome()
        CloudDriveFragmentHomeBinding.bind(fragment.requireView()).layoutSearchBox.performClick()
        val search = DriveTestEnv.next(home, CloudDriveSearchActivity::class.java)
        assertEquals("搜索云盘文件", search.binding.baseTitle.editText.hint.toString())
    }

    /** Job 7: the title's transport icon opens the transfer list with its two tabs. */
    @Test
    fun transportIconOpensTheTransferList() {
        openHome()
        home.getRootBinding().baseTitle.findViewById<View>(R.id.ivTransport).performClick()
        val transport = DriveTestEnv.next(home, CloudDriveTransportActivity::class.java)
        val tabs = transport.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(2, tabs.tabCount)
        assertEquals(app.getString(R.string.cloud_drive_transport_tab_title),
            tabs.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tv_text).text.toString())
    }

    private fun settings(): View {
        home.getRootBinding().baseTitle.findViewById<View>(R.id.ivMore).performClick()
        DriveTestEnv.idle()
        return DriveTestEnv.findOrNull(fragment.childFragmentManager, CloudDriveBottomDialog::class.java)!!.requireView()
    }

    /** Job 12: the settings sheet offers unbinding only with a bound account, and opens the guide. */
    @Test
    fun settingsOpenTheUsageGuide() {
        MMKV.defaultMMKV()!!.encode("bind_baidu_key", false)
        openHome()
        val sheet = settings()
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.tvUnbindBaidu).visibility)
        sheet.findViewById<View>(R.id.tvInstructions).performClick()
        val web = DriveTestEnv.next(home, CloudDriveWebActivity::class.java)
        assertEquals("有道云盘使用指南", web.binding.baseTitle.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(HttpConst.getGuideUrl(), shadowOf(web.webView).lastLoadedUrl)
    }

    /** Job 15: "my shares" in the settings sheet opens the share history with its three tabs. */
    @Test
    fun mySharesOpensTheShareHistory() {
        openHome()
        settings().findViewById<View>(R.id.tvshare).performClick()
        val history = DriveTestEnv.next(home, CloudDriveShareHistoryActivity::class.java)
        val tabs = history.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(3, tabs.tabCount)
        assertEquals(app.getString(R.string.cloud_drive_share_tab_2),
            tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tv_text).text.toString())
    }
}
