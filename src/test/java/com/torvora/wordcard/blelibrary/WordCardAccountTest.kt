/*
 * Robolectric tests that drive the word-card manager against a test server whose replies come from
 * a shared path-to-JSON map. Each test fills that map, calls the manager and checks the ids it
 * returns or the screen it starts; tearDown empties the map and forgets the connected card so
 * tests stay independent.
 */
package com.torvora.wordcard.blelibrary

import android.app.Activity
import android.app.Application
import android.widget.TextView
import com.torvora.wordcard.blelibrary.ui.SyncDataActivity
import com.torvora.wordcard.blelibrary.utills.YDException
import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.WordCardTestServer
import com.youdao.basejlwapper.bean.DeviceBean
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Gen-1 cards against the word-card server on this machine: bind (job 3), sync (job 4), the user and
 * card ids (job 5) and a raw command with no card (job 8).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordCardAccountTest {

    /**
     * Keyed by request path with the JSON body to return; shared with the server, so it is cleared
     * after each test.
     */
    private val answers = WordCardTestServer.answers

    @Before
    fun setUp() {
        WordCardManager.initContext(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        WordCardConstants.conenctDeviceBean = null
        answers.clear()
    }

    /**
     * Scripts the user login reply with the given user id and the device lookup reply with the
     * given device id.
     */
    private fun serverKnows(userId: String, deviceId: Int) {
        answers["/WordCard/ThirdUserRegAndLog"] = """{"Code":0,"Data":{"ydUserId":"$userId","userToken":"tk","platformUserName":"Ann"}}"""
        answers["/WordCard/GetDeviceByCondition"] = """{"Code":0,"Data":{"Id":$deviceId}}"""
    }

    @Test
    fun bindingANewCardRegistersItAndItsIdsFollow() = runBlocking {
        serverKnows("42", 0)
        // The lookup answers id 0 while the bind answers id 9, so expecting 9 below checks that
        // the bound device's id is what the manager reports.
        answers["/WordCard/BindWordCardDevice"] = """{"Code":0,"Data":{"Id":9,"UserId":42}}"""

        assertTrue(WordCardManager.bindDevice("yid-bind", "SN-1"))
        assertEquals(9, WordCardManager.getDeviceInfo("yid-bind", "SN-1")!!.id)

        val info = WordCardManager.getCurTorvoRaInfo("yid-bind", "SN-1")
        assertEquals("42", info.userInfo!!.ydUserId)
        assertEquals(9, info.deviceBean!!.id)
    }

    @Test
    fun aRefusedUserLookupFailsWith1001() = runBlocking {
        // A non-zero Code on the user lookup is expected to surface as YDException with code 1001.
        answers["/WordCard/ThirdUserRegAndLog"] = """{"Code":5,"Message":"no"}"""
        try {
            WordCardManager.bindDevice("yid-refused", "SN-1")
            fail("expected YDException")
        } catch (e: YDException) {
            assertEquals(1001, e.errorCode)
        }
    }

    @Test
    fun syncOpensTheProgressScreenForTheServersUserAndCard() = runBlocking {
        serverKnows("43", 11)
        // Marks a card as connected with the same serial that syncData is given.
        WordCardConstants.conenctDeviceBean = DeviceBean().apply { deviceNo = "SN-2" }
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()

        WordCardManager.syncData(home, "yid-sync", "SN-2", false)

        val started = shadowOf(home).nextStartedActivity
        assertEquals(SyncDataActivity::class.java.name, started.component?.className)
        // The user id arrives as the string 43 from the server but is expected as an int extra.
        assertEquals(43, started.getIntExtra("userId", 0))
        assertEquals(11, started.getIntExtra("deviceId", 0))
        val sync = Robolectric.buildActivity(SyncDataActivity::class.java, started).create().get()
        assertEquals("正在同步...", sync.findViewById<TextView>(R.id.tv_dialog_title).text.toString())
    }

    @Test
    fun withoutACardNothingIsSentAndBindingToTheCardIsRefused() = runBlocking {
        // No card was connected in this test, so each call is expected to refuse rather than reach
        // the server.
        assertFalse(WordCardManager.isDeviceInited())
        assertEquals(0, WordCardManager.sendDataASync(byteArrayOf(1, 2)).size)
        assertFalse(WordCardManager.bindWCDevice("yid-none", "SN-3"))
        assertFalse(WordCardManager.bindYDAccount("yid-none", "SN-3"))
    }
}
