/*
 * Exercises the Plus card SDK without a real card. setUp gives WordCardManager the application
 * before each test, and tearDown clears WordCardConstants.conenctDeviceBean, the shared record of
 * the connected card that several tests set. The tests cover the debug server switch and serial
 * matching, bind and unbind with no card, byte round trips of the bind, nickname and book-list
 * messages through toByteMsg and initByByteMsg, and the sync call and sync screen.
 */
package com.youdao.wordcard.sdk

import android.app.Activity
import android.app.Application
import android.widget.TextView
import com.youdao.baseapp.utils.MD5Utils
import com.youdao.basejlwapper.WordCardConstants
import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.wordcard.sdk.ble.msg.GetBookInfoResultMsg
import com.youdao.wordcard.sdk.ble.msg.SetBingUserMsg
import com.youdao.wordcard.sdk.ble.msg.SetBingUserNickNameMsg
import com.youdao.wordcard.sdk.utills.YDException
import com.youdao.wordcard.sdk.ble.msg.help.BookInfoRequest
import com.youdao.wordcard.sdk.ble.msg.help.UserBookInfo
import com.youdao.wordcard.sdk.ble.msg.help.WordBookInfo
import com.youdao.wordcard.ui.SyncDataActivity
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
 * The Plus card SDK: its facade (job 9), binding a card to the account (job 11), the card's book
 * list (job 12) and the sync screen (job 13).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordCardManagerTest {

    @Before
    fun setUp() {
        WordCardManager.initContext(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        WordCardConstants.conenctDeviceBean = null
    }

    @Test
    fun theDebugSwitchPicksTheServerAndACardIsMatchedIgnoringCase() {
        // BASE_URL is shared mutable state; it is saved here and restored below so other tests see
        // the original server.
        val kept = com.youdao.djt.module_base.http.HttpConstants.Server.BASE_URL
        WordCardManager.setDebug(true)
        assertEquals("https://test.server.example:8027", com.youdao.djt.module_base.http.HttpConstants.Server.BASE_URL)
        WordCardManager.setDebug(false)
        assertEquals("https://api.server.example:8033", com.youdao.djt.module_base.http.HttpConstants.Server.BASE_URL)
        com.youdao.djt.module_base.http.HttpConstants.Server.BASE_URL = kept

        // No connected card is recorded yet, so no serial matches.
        assertFalse(WordCardManager.isDeviceConnect("sn-9"))
        WordCardConstants.conenctDeviceBean = DeviceBean().apply { deviceNo = "SN-9" }
        // A card recorded as SN-9 matches the query sn-9, so case is ignored.
        assertTrue(WordCardManager.isDeviceConnect("sn-9"))
        // SN-8 is not the connected card and has no sync running, so the status is false.
        assertFalse(WordCardManager.getSyncDataStatus("SN-8"))
    }

    @Test
    fun bindingSendsTheAccountsDigestAndNameAndNeedsACard() = runBlocking {
        // With no card connected, binding returns false while unbinding still returns true.
        assertFalse(WordCardManager.bindDevice("yid-plus", "Ann", "SN-5"))
        assertTrue(WordCardManager.unbindDevice("yid-plus", "SN-5"))

        // Encoded and decoded through a fresh message, the user id set to the MD5Utils digest of
        // the account id comes back unchanged.
        val sent = SetBingUserMsg().apply { userId = MD5Utils.getStringMD5("yid-plus") }
        val onCard = SetBingUserMsg()
        onCard.initByByteMsg(sent.toByteMsg())
        assertEquals(MD5Utils.getStringMD5("yid-plus"), onCard.userId)

        // Non-ASCII nickname text must also come back unchanged after the round trip.
        val name = SetBingUserNickNameMsg().apply { userName = "小明" }
        val nameOnCard = SetBingUserNickNameMsg()
        nameOnCard.initByByteMsg(name.toByteMsg())
        assertEquals("小明", nameOnCard.userName)
    }

    @Test
    fun theCardsBookListIsReadBackAsSent() = runBlocking {
        // An empty request list with no card connected yields an empty result.
        assertTrue(WordCardManager.getBookInfo("yid-plus", "SN-5", mutableListOf<BookInfoRequest>()).isEmpty())

        val reply = GetBookInfoResultMsg()
        // Sets the message type so that isMsgTypeRight on the decoded copy is true.
        reply.initMsgTypeRight()
        // A plain book entry; bookId 7, taskId 70 and currIndex 5 are read back below.
        reply.wordBookInfoList.add(WordBookInfo().apply { bookId = 7; bookVersion = 3; taskId = 70; bookType = 1; wordsCount = 120; currIndex = 5 })
        val words = "apple,pear"
        // A user book wraps a WordBookInfo and carries word text, with wordsBytesSize set to its
        // byte length, 10 for apple,pear.
        reply.wordBookInfoList.add(UserBookInfo(WordBookInfo().apply { bookId = 8; bookType = 2; wordsCount = 2 }).apply {
            this.words = words; wordsBytesSize = words.toByteArray().size.toShort()
        })

        val read = GetBookInfoResultMsg()
        read.initByByteMsg(reply.toByteMsg())
        assertTrue(read.isMsgTypeRight())
        // Both entries come back, and the second still decodes as a UserBookInfo, as the cast
        // below needs.
        assertEquals(2, read.wordBookInfoList.size)
        assertEquals(7L, read.wordBookInfoList[0].bookId)
        assertEquals(70, read.wordBookInfoList[0].taskId)
        assertEquals(5.toShort(), read.wordBookInfoList[0].currIndex)
        assertEquals(words, (read.wordBookInfoList[1] as UserBookInfo).words)
    }

    @Test
    fun theSyncScreenOpensForAConnectedCardAndAnUnknownUserIsRefused() = runBlocking {
        // SN-6 is recorded as connected and matches the serial passed to syncData.
        WordCardConstants.conenctDeviceBean = DeviceBean().apply { deviceNo = "SN-6" }
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        try {
            // Expected to throw YDException; fail catches a normal return.
            WordCardManager.syncData(home, "yid-unknown", "SN-6", false)
            fail("expected YDException")
        } catch (e: YDException) {
            assertEquals(1001, e.errorCode)
        }

        // Started from home, so the intent is read from home's shadow.
        SyncDataActivity.beginSyncData(home, false, "53", 13)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(SyncDataActivity::class.java.name, started.component?.className)
        // Only create runs, which is enough for the title view to be found.
        val sync = Robolectric.buildActivity(SyncDataActivity::class.java, started).create().get()
        assertEquals("正在同步...", sync.findViewById<TextView>(R.id.tv_dialog_title).text.toString())
    }
}
