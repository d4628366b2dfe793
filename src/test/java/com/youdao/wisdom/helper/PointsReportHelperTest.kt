package com.youdao.wisdom.helper

import android.net.Uri
import com.youdao.wisdom.MineTestEnv
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Points for a task (job 17): the task deep link names the key that the target screen reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PointsReportHelperTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun taskLinkCarriesKeysAndTheFirstOfSeveralIsReported() {
        val link = Uri.parse(
            "ydwisdom://com.youdao/zicidayin?pointsReportFrom=all&pointsFrom=task" +
                "&pointsKeys=" + Uri.encode("[\"copybook_print\",\"copybook_share\"]") + "&url=" + Uri.encode("https://c.example/x")
        )
        MineTestEnv.start()
        val helper = PointsReportHelper().initPointsData(link)
        assertEquals("all", helper.pointsReportFrom)
        assertEquals("task", helper.from)
        assertEquals("https://c.example/x", helper.url)
        assertEquals(listOf("copybook_print", "copybook_share"), helper.pointsKeyMayHaveList)

        // Without pointsKey, the first listed key becomes the one reported.
        helper.checkPointsKeyAndReport()
        assertEquals("copybook_print", helper.pointsKey)
    }
}
