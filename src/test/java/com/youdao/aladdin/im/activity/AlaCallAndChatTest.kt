/*
 * Robolectric tests for the IM pages: call records, chat, the audio call with its floating window,
 * and the monitor entry, reached through the IM router or activity start helpers. setUp reroutes
 * the IM library's own OkHttp client to the local server, stores a parent sign-in and configures
 * the IM manager, so that pages opened afterwards find that state. Tests inject sent and received
 * messages through the IM SDK's MsgService before opening a page, so the page's history already
 * holds them. The next helper asserts the started class before building the page. waitFor polls
 * for results that arrive later than one looper idle.
 */
package com.youdao.aladdin.im.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.fragment.AudioCallFragment
import com.youdao.aladdin.im.router.AlaIMRouterImpl
import com.youdao.aladdin.im.service.FloatingService
import com.youdao.commoninfo.Env
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.im.login.LoginManager
import com.youdao.im.nim.YoudaoIMManager
import com.youdao.wisdom.LocalApi
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * Jobs 3, 4, 5, 8 and 12: calls, the monitor entry, the floating call window, the chat and the call
 * records, reached through the IM provider (/alaim/basic) as the home page and the bridge reach them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlaCallAndChatTest {
    private lateinit var api: LocalApi
    private lateinit var host: AppCompatActivity
    /**
     * A getter rather than a stored value, so each access returns Robolectric's current
     * application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        api = LocalApi(app)
        // The IM library's own HTTP calls (/yunxin/...) go to the same server on this machine.
        val local = com.youdao.luna.appbase.network.NetworkManager.getDynamicBaseUrl("hardware")!!.toHttpUrl()
        // The field is static (it is set on null) and not public, so reflection opens it and swaps
        // in the test's own client.
        val field = Class.forName("com.youdao.im.network.HttpRequest").getDeclaredField("okHttpClient")
        field.isAccessible = true
        field.set(null, OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host(local.host).port(local.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build())
        // Account id, token and cookie are stored before YoudaoIMManager.config is called below.
        LoginManager.getInstance(app).setAccountId("parent_acc")
        LoginManager.getInstance(app).setToken("token")
        LoginManager.getInstance(app).setCookie("DICT_SESS=s")
        Env.initContext(app)
        YoudaoIMManager.config(app)
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = api.stop()

    private fun <T : Activity> next(from: Activity, clz: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        // Checks the target first, so a page that starts the wrong activity fails here with both
        // class names rather than later.
        assertEquals(clz.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(clz, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each round so posted results
     * get delivered. It returns quietly on timeout and leaves the failure to the caller's
     * assertions.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun callRecordsLookUpTheChildsAccountAndListItsCalls() {
        // The accid lookup maps the child's user id to the IM account rec_acc.
        api.answers["/yunxin/accid"] = """{"code":0,"data":{"accid":"rec_acc","avatar":""}}"""
        // One received netcall message from rec_acc, so the record list should hold one call once
        // that account is known.
        NIMClient.getService(MsgService::class.java).receive(MessageBuilder.createReceivedMessage("rec_acc",
            MsgTypeEnum.nrtc_netcall, "", """{"type":1,"status":2,"durations":[]}"""))
        AlaIMRouterImpl().openCallRecordPage(host, "c_rec", "Amy", null, "HWAladdin")
        val activity = next(host, CallRecordActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.ala_call_record_recyclerview)
        // The list fills later than the first idle, so wait until it has at least one item.
        waitFor { list.adapter!!.itemCount > 0 }

        // The lookup sends the child id as ydUserId and the product argument as yunxinProduct.
        assertTrue(api.asked.single().startsWith("/yunxin/accid?ydUserId=c_rec&yunxinProduct=HWAladdin"))
        // The looked-up accid is also stored in ChildAccountManager.
        assertEquals("rec_acc", ChildAccountManager.getAccid())
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ala_layout_record_empty).visibility)
    }

    @Test
    fun chatShowsTheChildsNameAndTheHistory() {
        // One sent message and one received message give the chat a history of two items.
        YoudaoIMManager.sendTextMessage("chat_acc", "from the parent", false, null)
        NIMClient.getService(MsgService::class.java).receive(
            MessageBuilder.createReceivedMessage("chat_acc", MsgTypeEnum.text, "from the child", null))
        // Unlike the call-record page, the chat is handed the IM account directly.
        AlaIMRouterImpl().openChatPage(host, "c_chat", "Amy", "HWAladdin", "chat_acc")
        val activity = next(host, ChatActivity::class.java)

        assertEquals("Amy", activity.findViewById<TextView>(R.id.ala_tv_title).text.toString())
        // Both the parent's and the child's message are listed.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rv_message).adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingView).visibility)
    }

    @Test
    fun outgoingAudioCallRingsTheChildAndCanFloat() {
        // the phone is on vibrate: no ring tone is played
        app.getSystemService(android.media.AudioManager::class.java).ringerMode = android.media.AudioManager.RINGER_MODE_VIBRATE
        // ChannelType.AUDIO.value selects the audio call fragment asserted below.
        VideoAndAudioActivity.start(host, "c_call", "call_acc", "Amy", null, ChannelType.AUDIO.value)
        val activity = next(host, VideoAndAudioActivity::class.java)

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.ala_call_fragment)
        assertTrue(fragment is AudioCallFragment)
        assertEquals("Amy", activity.findViewById<TextView>(R.id.ala_audio_nickname).text.toString())
        // While ringing, the status line shows the call-status text.
        assertEquals(activity.getString(R.string.ala_text_call_status),
            activity.findViewById<TextView>(R.id.ala_audio_status).text.toString())

        // Leaving the call with the overlay allowed hands it to the floating window (job 5).
        ShadowSettings.setCanDrawOverlays(true)
        // With the overlay allowed, the activity starts FloatingService, which is read from the
        // activity's shadow rather than the application's.
        activity.showFloatView(ChannelType.AUDIO.value, null, "Amy", false, 0)
        val service = shadowOf(activity).nextStartedService
        assertEquals(FloatingService::class.java.name, service.component!!.className)
        // Creating the service and passing it the start command makes it add its bubble view to
        // the window manager.
        Robolectric.buildService(FloatingService::class.java, service).create().startCommand(0, 1)
        // The bubble is the last view added to the shadowed window manager, and it repeats the
        // call page's status text.
        val bubble = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(android.view.WindowManager::class.java))
            .views.last() as TextView
        assertEquals(activity.getString(R.string.ala_text_call_status), bubble.text.toString())
        // The bubble starts the call activity from the application context, so the intent is read
        // from the application's shadow.
        bubble.performClick()
        assertEquals(VideoAndAudioActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun monitorEntryShowsTheGuideThenStartsAMonitorCall() {
        // openMonitor is given only the product and the child id; the child's IM account is set
        // here beforehand.
        ChildAccountManager.setAccid("mon_acc")
        AlaIMRouterImpl().openMonitor(host, "HWAladdin", "c_mon")
        // Idling lets the dialog's fragment transaction commit, so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.findFragmentByTag("ala_monitor") as DialogFragment
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.ala_monitor_guide).visibility)
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.ala_monitor_loading).visibility)

        // Confirming the guide starts the call activity with the monitor scene type and a video
        // channel; -1 marks a missing extra.
        dialog.requireView().findViewById<View>(R.id.tv_ok).performClick()
        val call = shadowOf(host).nextStartedActivity
        assertEquals(VideoAndAudioActivity::class.java.name, call.component!!.className)
        assertEquals(VideoAndAudioActivity.SCENE_ALADDIN_MONITOR, call.getIntExtra(VideoAndAudioActivity.SCENE_TYPE, -1))
        assertEquals(ChannelType.VIDEO.value, call.getIntExtra("ALA_CALL_TYPE_KEY", -1))
    }
}
