/*
 * Checks that setDebug switches the server base URL both ways and leaves debug mode off, and that
 * with no connected card the manager's queries return null or false.
 */
package com.torvora.wordcard.blelibrary

import android.app.Application
import com.talsarel.module_base.http.HttpConstants
import com.youdao.basejlwapper.WordCardConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Gen-1 SDK facade (job 1): the debug switch picks the word-card server; queries without a card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordCardManagerTest {

    @Test
    fun debugSwitchPicksTheServerAndNothingIsConnected() {
        // Order matters: true then false, so the test ends on the production URL and DEBUG_MODE is
        // checked after the switch back.
        WordCardManager.setDebug(true)
        assertEquals("https://www.test-server.example:8027", HttpConstants.Server.BASE_URL)
        WordCardManager.setDebug(false)
        assertEquals("https://www.prod-server.example:8033", HttpConstants.Server.BASE_URL)
        assertFalse(WordCardConstants.DEBUG_MODE)

        // No card was connected in this test.
        assertNull(WordCardManager.getConnectDevice())
        assertFalse(WordCardManager.getSyncDataStatus("SN-1"))
        assertNull(WordCardManager.getDeviceInfo("yid-1", "SN-1"))
    }
}
