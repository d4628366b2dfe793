/*
 * Binds PandaBook2ImageUploadService inside Robolectric and talks to it only through the
 * IUploadInterface that onBind returns. An observer records onTaskAdded and onTaskCountChange
 * calls. Adding one photo path for group 7 must produce one added notice for group 7 whose task
 * list names the file, one count change for group 7, and a zero count for another group.
 */
package com.youdao.pandabook.service

import android.app.Application
import android.content.Intent
import com.youdao.pandabook.IUploadInterface
import com.youdao.pandabook.IUploadObserver
import com.youdao.wisdom.MineTestEnv
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 42: page photos handed to the upload service through its AIDL interface, per book group. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PandaBook2ImageUploadServiceTest {

    /**
     * Resets RxJava's global plugin hooks after the test, so none carry into other tests run in
     * the same JVM.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun addedPhotosAreAnnouncedForTheirBookOnly() {
        val app = MineTestEnv.start()
        com.youdao.baseapp.BaseModuleApplication.init(app)
        val intent = Intent(app, PandaBook2ImageUploadService::class.java)
        val service = Robolectric.buildService(PandaBook2ImageUploadService::class.java, intent).create().get()
        // asInterface on a binder from the same process returns the service's own stub, so calls
        // run synchronously and the observer has fired by the time the asserts run.
        val upload = IUploadInterface.Stub.asInterface(service.onBind(intent))

        val added = mutableListOf<Pair<String, String?>>()
        val changed = mutableListOf<String?>()
        // Only the two recording callbacks matter here; the rest are empty overrides that the
        // interface requires.
        upload.registerObservers(object : IUploadObserver.Stub() {
            override fun mobileTrafficNotify(isStartAll: Boolean, taskId: String?, groupId: String?) {}
            override fun onTaskAdded(taskList: String, groupId: String?) { added.add(taskList to groupId) }
            override fun onTaskStart(taskId: String?) {}
            override fun onTaskProgress(taskId: String?, currentProgress: Int, progressInfo: String?, speed: String?) {}
            override fun onTaskFailure(taskId: String?, errorMsg: String?) {}
            override fun onTaskError(taskId: String?, errorMsg: String?) {}
            override fun onTaskComplete(taskId: String?, uploadResult: String?) {}
            override fun onTaskPause(isPauseAll: Boolean, taskId: String?, groupId: String?) {}
            override fun onTaskCountChange(groupId: String?) { changed.add(groupId) }
        })
        upload.addUploadTaskList(listOf("/sdcard/m_1.jpg"), "7")

        assertEquals("7", added.single().second)
        // The task list arrives as a single string, so the test only checks that it mentions the
        // file name.
        assertTrue(added.single().first.contains("m_1.jpg"))
        assertEquals(listOf<String?>("7"), changed)
        // A group that has had nothing added reports a count of zero.
        assertEquals(0, upload.getUploadTaskCount("8"))
    }
}
