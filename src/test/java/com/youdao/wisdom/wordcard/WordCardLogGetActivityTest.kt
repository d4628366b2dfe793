/*
 * Builds the log page from the intent WisdomWordCardPlusMessenger creates for a card id and
 * serial, after WordCardManager gets the application. It clicks the get-log button while no card
 * is connected and checks that the page stays open and shows the not-connected toast.
 */
package com.youdao.wisdom.wordcard

import android.app.Application
import android.view.View
import com.youdao.wisdom.R
import com.youdao.wisdom.Wisdom2TestEnv
import com.youdao.wisdom.component.WisdomWordCardPlusMessenger
import com.youdao.wordcard.sdk.WordCardManager
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Word card Plus (job 42): the log page the messenger opens asks for a connected card first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordCardLogGetActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun gettingTheLogWithoutTheCardConnectedSaysSo() {
        val app = Wisdom2TestEnv.start()
        WordCardManager.initContext(app)
        val intent = WisdomWordCardPlusMessenger.getWordCardLogGetIntent(app, "yid-1", "SN-1")

        val activity = Robolectric.buildActivity(WordCardLogGetActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.tv_get_log).performClick()

        // The click is refused without ending the page.
        assertFalse(activity.isFinishing)
        assertEquals(app.getString(R.string.wordcard_login_fail_4_ble), ShadowToast.getTextOfLatestToast())
    }
}
