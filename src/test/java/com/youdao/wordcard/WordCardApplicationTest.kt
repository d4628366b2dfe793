/*
 * Calls onCreate on the word card module's application and checks that both SDKs' BaseUtils then
 * hold that same application instance. It then creates a WordCardMessenger subclass and checks
 * that getWordCardSupporter returns that very object, with no other registration step.
 */
package com.youdao.wordcard

import android.app.Application
import com.youdao.api.wordcard.WordCardMessenger
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The word card module's start: its application sets up both SDKs and takes the host's messenger. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordCardApplicationTest {

    @Test
    fun onCreateHandsTheAppToBothSdksAndTheMessengerBecomesTheSupporter() {
        val app = RuntimeEnvironment.getApplication()
        WordCardApplication.getInstance(app).onCreate()
        assertSame(app, com.youdao.djt.base.utils.BaseUtils.context)
        assertSame(app, com.talsarel.base.utils.BaseUtils.getContext())

        val messenger = object : WordCardMessenger() {
            override fun getExamURL(): String = "https://exam.example/"
        }
        assertSame(messenger, WordCardApplication.getWordCardSupporter())
    }
}
