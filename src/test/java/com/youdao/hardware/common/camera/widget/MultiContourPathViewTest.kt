/*
 * Tests two rules of the camera outline view that hold while its native model is not loaded. A
 * frame given before the model is ready goes straight back through the close callback, and the
 * listener hears no status. The number of outlines that may be asked for is capped at eight.
 */
package com.youdao.hardware.common.camera.widget

import android.app.Application
import android.graphics.Matrix
import android.util.Size
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 34: the outline view over the camera preview. The on-device model is native and is not loaded
 * here; these are the rules that hold before it is ready.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiContourPathViewTest {

    @Test
    fun framesBeforeTheModelIsReadyAreHandedBackUnread() {
        val view = MultiContourPathView(RuntimeEnvironment.getApplication())
        val statuses = mutableListOf<Int>()
        view.setEdgeBorderListener(object : MultiContourPathView.EdgeBorderListener {
            override fun onStatusChange(status: Int) {
                statuses.add(status)
            }
        })
        var closed = false
        // The buffer size 4 * 4 * 3 / 2 = 24 bytes matches a 4 by 4 frame in a YUV 4:2:0 layout,
        // which is 16 luma bytes plus 8 chroma bytes; the lambda is the close callback that hands
        // the frame back.
        view.execEdgeDetection(ByteArray(4 * 4 * 3 / 2), Size(4, 4), Matrix(), 0) { closed = true }

        // The frame was handed back, and no status change reached the listener.
        assertTrue(closed)
        assertTrue(statuses.isEmpty())
    }

    @Test
    fun atMostEightOutlinesCanBeAsked() {
        val view = MultiContourPathView(RuntimeEnvironment.getApplication())
        view.setMaxEdgeBorderCount(8)
        // 8 is accepted and 9 is rejected; the exception class is compared exactly, so a subclass
        // of IllegalArgumentException would fail the test.
        val error = runCatching { view.setMaxEdgeBorderCount(9) }.exceptionOrNull()
        assertEquals(IllegalArgumentException::class.java, error!!.javaClass)
    }
}
