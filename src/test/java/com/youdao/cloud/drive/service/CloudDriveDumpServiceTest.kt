/*
 * Opens the drive home, takes the intent it used to start the dump service, then creates the
 * service with Robolectric and calls it through the AIDL interface as a client would. With nothing
 * queued, the service reports the last sync as done, and no task id counts as complete or
 * saturated. Removing a task that is absent sends no count update to a registered observer.
 */
package com.youdao.cloud.drive.service

import android.app.Application
import com.youdao.cloud.drive.DriveTestEnv
import com.youdao.cloud.drive.IDumpInterface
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

/** Job 11: the drive home starts the dump service and binds to its AIDL interface. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudDriveDumpServiceTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun homeStartsTheDumpServiceWhichAnswersWithNothingQueued() {
        val app = DriveTestEnv.start()
        val (home, _) = DriveTestEnv.openHome(app)
        // nextStartedService returns null once no started service is left, which ends the
        // sequence, and first then throws if no dump service intent turned up.
        val intent = generateSequence { shadowOf(home).nextStartedService }
            .first { it.component?.className == CloudDriveDumpService::class.java.name }

        val service = Robolectric.buildService(CloudDriveDumpService::class.java, intent).create().get()
        // In the same process, asInterface returns the service's own stub, so each call runs
        // directly and its effects can be checked right away.
        val dump = IDumpInterface.Stub.asInterface(service.onBind(intent))
        assertTrue(dump.isLastFileSyncDone)
        assertFalse(dump.isDownloadComplete(1L))
        assertFalse(dump.isDownloadingTaskSaturation(1L))
        // Removing a task that is not there leaves nothing to count.
        val counts = mutableListOf<Int>()
        // Count updates go to this observer, and the other two callbacks are ignored here.
        dump.registerTransportCountObserver(object : com.youdao.cloud.drive.ITransportChangeObserver.Stub() {
            override fun updateTransportCount(transportCount: Int) { counts.add(transportCount) }
            override fun onRefreshTransportData() {}
            override fun mobileTrafficNotify(isStartAll: Boolean, fsId: Long) {}
        })
        dump.removeDumpTask(1L)
        // An empty list means the removal made no count call.
        assertEquals(emptyList<Int>(), counts)
    }
}
