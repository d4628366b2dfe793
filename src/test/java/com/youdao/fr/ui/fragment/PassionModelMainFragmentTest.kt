/*
 * Tests of the follow-read fragment hosted in a FragmentActivity. Before each test, initFollowRead
 * initializes the follow-read service with three pieces: a pronouncer that plays nothing, a stats
 * sink that records each action name in actions, and a bridge whose methods return defaults or do
 * nothing. Each test adds the fragment with commitNow, binds one sentence built by FRDataBuilder,
 * and advances the main looper by one second so the sentence is laid out. The checks walk the view
 * tree for FRWordTextView instances, set Robolectric's connectivity shadow to no active network to
 * act offline, and read the latest toast from ShadowToast.
 */
package com.youdao.fr.ui.fragment

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.youdao.dict.module.bridge.pronounce.IndividuationConfig
import com.youdao.dict.module.bridge.pronounce.Pronounce
import com.youdao.dict.module.bridge.pronounce.Stats
import com.youdao.dict.module.bridge.pronounce.VoicePlayListener
import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.service.model.Result
import com.youdao.fr.ui.R
import com.youdao.fr.ui.split_sentence.FRDataBuilder
import com.youdao.fr.ui.widget.FRWordTextView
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PassionModelMainFragmentTest {

    /**
     * Action names given to Stats.doAction, in the order they arrive; JUnit makes a new test
     * instance per test, so each test starts with an empty list.
     */
    private val actions = mutableListOf<String>()

    @Before
    fun initFollowRead() {
        // Runs before each test, so the stats object handed over here is the one that fills this
        // instance's actions.
        YDFollowRead.init(
            RuntimeEnvironment.getApplication(),
            object : Pronounce {
                // The pronounce calls neither play audio nor call their listeners.
                override fun asyncPronounceWord(word: String, voicePlayListener: VoicePlayListener, individuationConfig: IndividuationConfig?) {}
                override fun asyncPronounceByUrl(url: String, voicePlayListener: VoicePlayListener, individuationConfig: IndividuationConfig?) {}
                override fun asyncPronounceByFile(filePath: String, voicePlayListener: VoicePlayListener, individuationConfig: IndividuationConfig?) {}
                override fun stopPronouncePlayAudio() {}
                override fun pronounceShowToast(pronounceShowToast: Boolean) {}
            },
            object : Stats {
                // Only the action name is kept; the extra info strings are dropped.
                override fun doAction(action: String, otherInfo: Array<out String>) {
                    actions.add(action)
                }
            },
            object : YDFollowRead.Bridge {
                override fun debug() = false
                override fun getFRWordFont(): Typeface? = null
                override fun getPhoneticFont(): Typeface? = null
                override fun getPerfectFont(): Typeface? = null
                override fun setStatusBarTheme(activity: Activity, isDark: Boolean) {}
                // Returns a plain TextView, and setWordBookTextViewData leaves it empty.
                override fun getWordBookTextView(context: Context) = TextView(context)
                override fun setWordBookTextViewData(word: String, ecDictJsonString: String, wordBookTextView: TextView,
                                                     showWordBook: () -> Unit, hideWordBook: () -> Unit, logFrom: String) {}
                // None of the three permission callbacks is ever called, so any flow waiting on a
                // permission result stays where it is.
                override fun permissionRequestResult(activity: FragmentActivity, permissions: Array<out String>,
                                                     onGrant: () -> Unit, onTempDeny: () -> Unit, ontPermanentDeny: () -> Unit) {}
                // showFRResultDialog is never called, so no result dialog opens after a successful
                // read.
                override fun onFollowReadSuccess(activity: Activity, followResult: Result, index: Int, showFRResultDialog: () -> Unit) {}
                override fun supportJumpMoreWordParaphrase() = false
                override fun jumpMoreWordParaphrase(context: Context, word: String) {}
            })
    }

    @Test
    fun showsTheSentenceWordByWordWithTheStartButton() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PassionModelMainFragment()
        // commitNow attaches the fragment at once, so its viewBinding exists before bindData is
        // called.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.bindData(FRDataBuilder.buildSentenceFRData("1", null, "test", "http://dict.youdao.com/dictvoice?audio=hi", "Hi, you!", 0, false))
        // idleFor runs every main-looper task due within the next second, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        val words = mutableListOf<String>()
        // A depth-first walk in child order, so the words come out in layout order.
        fun collect(view: android.view.View) {
            if (view is FRWordTextView) words.add(view.text.toString())
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(fragment.viewBinding.flCenterLayout)
        // Two words and two runs of punctuation; the comma keeps its trailing space as one piece.
        assertEquals(listOf("Hi", ", ", "you", "!"), words)
        assertEquals(activity.getString(R.string.fr_ui_fr_btn_first_text), fragment.viewBinding.tvStartFr.text.toString())
        assertTrue(fragment.viewBinding.tvStartFr.isShown)
    }

    @Test
    fun withoutNetworkATapCountsButRecordsNothing() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PassionModelMainFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.bindData(FRDataBuilder.buildSentenceFRData("1", null, "test", "http://dict.youdao.com/dictvoice?audio=hi", "Hi, you!", 0, false))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // With no active network, the app's connectivity checks report offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        fragment.viewBinding.tvStartFr.performClick()

        // The filter keeps only follow_read entries, so exactly one was reported for the single
        // tap while other actions may also be recorded.
        assertEquals(listOf("follow_read"), actions.filter { it == "follow_read" })
        // The wave view is not running, which shows no recording started.
        assertTrue(!fragment.viewBinding.frWaveView.isRunning)
    }

    @Test
    fun theHeadsetTipShowsOnlyWithoutAWiredHeadset() {
        val app = RuntimeEnvironment.getApplication()
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
        val fragment = PassionModelMainFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // With a wired headset on, no toast is shown at all, and ShadowToast gives null when no
        // toast exists.
        audio.isWiredHeadsetOn = true
        fragment.tryShowHeadEarToastTip()
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        audio.isWiredHeadsetOn = false
        fragment.tryShowHeadEarToastTip()
        // Once the headset is off, the same call shows the return-to-ear tip.
        assertEquals(app.getString(R.string.fr_ui_ear_to_return_tip_text), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tappingAWordOfflineOpensItsParaphraseSheetWithARetry() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PassionModelMainFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.bindData(FRDataBuilder.buildSentenceFRData("1", null, "test", "http://dict.youdao.com/dictvoice?audio=hi", "Hi, you!", 0, false))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val words = mutableListOf<FRWordTextView>()
        fun collect(view: android.view.View) {
            if (view is FRWordTextView) words.add(view)
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(fragment.viewBinding.flCenterLayout)
        // first throws if no word reads "you", which would also fail the test.
        words.first { it.text.toString() == "you" }.performClick()
        // Runs the work posted by the tap, so the sheet is in place before the lookup.
        shadowOf(Looper.getMainLooper()).idle()

        // The sheet is a child fragment of this fragment, found through its container id.
        val sheet = fragment.childFragmentManager.findFragmentById(R.id.WordParaphraseFragment) as WordParaphraseFragment
        assertTrue(sheet.isVisible)
        // Offline, the sheet shows its error container with the expected text and a visible retry
        // control.
        assertEquals(android.view.View.VISIBLE, sheet.viewBinding.flErrorTextContainer.visibility)
        assertEquals("无网络，请联网后重试", sheet.viewBinding.tvErrorText.text.toString())
        assertEquals(android.view.View.VISIBLE, sheet.viewBinding.tvErrorRetry.visibility)
    }
}
