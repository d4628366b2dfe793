package com.youdao.wisdom.push

import com.youdao.wisdom.RouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** IM push taps (job 46): a chat message opens the router screen on that chat; any other tap opens it plain. */
@RunWith(RobolectricTestRunner::class)
// Runs under WisdomApplication from the manifest; the UMeng SDK it starts needs instrumenting.
@Config(instrumentedPackages = ["com.tencent.mmkv", "com.umeng"])
class IMPushMessageHandlerTest {

    @Test
    fun aChatMessageOpensItsChat() {
        val app = RuntimeEnvironment.getApplication()
        val payload = mapOf("url" to """{"deeplink":"ydwisdom://im.example/chat?accid=a1"}""")

        assertTrue(IMPushMessageHandler().onNotificationClicked(app, payload))

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(RouterActivity::class.java.name, opened.component!!.className)
        assertEquals("a1", opened.getStringExtra("accid"))
        assertEquals("3", opened.getStringExtra("messageType"))
    }

    @Test
    fun aTapWithoutPayloadOpensTheRouterPlain() {
        val app = RuntimeEnvironment.getApplication()

        assertTrue(IMPushMessageHandler().onNotificationClicked(app, emptyMap()))

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(RouterActivity::class.java.name, opened.component!!.className)
        assertFalse(opened.hasExtra("accid"))
    }
}
