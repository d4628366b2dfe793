/*
 * Hosts one word's follow-read practice: it shows the word and its phonetic text, plays the
 * reference pronunciation, records the user through RepeatScorePresenter, and shows a score. The
 * bottom area moves between three layouts: initial, reading and again. The RepeatListener
 * callbacks from the presenter choose which layout is shown. bindData must run before the start
 * button does anything, because it binds that button's click handler. onStop, onHiddenChanged and
 * recorder errors cancel a running session and bring back the initial layout.
 */
package com.youdao.fr.ui.fragment

import android.Manifest
import android.transition.TransitionManager
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.service.model.RepeatScoreData
import com.youdao.fr.service.model.WordParaphrase
import com.youdao.fr.service.model.check
import com.youdao.fr.service.util.NetworkUtils
import com.youdao.fr.ui.FRModelManager
import com.youdao.fr.ui.R
import com.youdao.fr.ui.databinding.FrUiFragmentPractisePronunciationBinding
import com.youdao.fr.ui.ext.setPressState
import com.youdao.fr.ui.ext.setTextColor
import com.youdao.fr.ui.ext.throttleClick
import com.youdao.fr.ui.presenter.RepeatScorePresenter
import com.youdao.permission.inject.library.PermissionInjectDelegateWrapper
import com.youdao.repeat.score.RepeatError
import com.youdao.repeat.score.RepeatListener
import java.io.File

internal class PracticePronunciationFragment : ViewBindFragment<FrUiFragmentPractisePronunciationBinding>() {

    /**
     * One presenter instance per fragment, shared by every start, stop, cancel and copyFile call
     * below.
     */
    private val repeatScorePresenter = RepeatScorePresenter(false)

    init {
        // The presenter is registered in init, so it receives this fragment's lifecycle events
        // from construction onward.
        lifecycle.addObserver(repeatScorePresenter)
    }

    /**
     * A font from the bridge is applied only when the bridge returns one; on null the layout's
     * default typeface stays.
     */
    override fun initView(): Boolean {
        //英文单词的字体
        YDFollowRead.bridge.getFRWordFont()?.let {
            viewBinding.tvFrWord.typeface = it
        }
        //音标的字体
        YDFollowRead.bridge.getPhoneticFont()?.let {
            viewBinding.tvPhonetic.typeface = it
        }
        return super.initView()
    }

    override fun setListener(): Boolean {
        // State 101 is only set by showFollowReadingLayout, so a click on the wave view stops
        // recording only while a reading session is shown.
        viewBinding.frWaveView.throttleClick {
            //说话状态时点击波浪View，中断本次录音操作
            if (viewBinding.frWaveView.state == 101) {
                repeatScorePresenter.stop()
            }
        }
        setPressState()
        return super.setListener()
    }

    private fun setPressState() {
        viewBinding.tvStartFr.setPressState()
        viewBinding.ivBackPronounceGuide.setPressState()
        viewBinding.ivFrScoreAndMySound.setPressState()
        viewBinding.llPhoneticContainer.setPressState()
    }

    /**
     * 初始化跟读布局
     */
    private fun showInitFollowReadLayout() {
        // Initial state: the phonetic container can be clicked again, the start button shows the
        // first-time text, and the score view is hidden because no result exists yet.
        viewBinding.llPhoneticContainer.isEnabled = true
        viewBinding.ivBackPronounceGuide.visibility = View.VISIBLE
        viewBinding.tvStartFr.visibility = View.VISIBLE
        viewBinding.tvStartFr.text = getString(R.string.fr_ui_fr_btn_first_text)
        viewBinding.frWaveView.visibility = View.INVISIBLE
        viewBinding.ivFrScoreAndMySound.visibility = View.INVISIBLE
        viewBinding.frWaveView.stopAnim()
        TransitionManager.beginDelayedTransition(viewBinding.flBottomOperationContainer)
    }

    /**
     * 跟读结束后加载"再次跟读"布局
     */
    private fun showAgainFollowReadLayout() {
        // Matches the initial layout except for the start button's "again" text and a visible
        // score view, which holds the last score and replays the recording.
        viewBinding.llPhoneticContainer.isEnabled = true
        viewBinding.ivBackPronounceGuide.visibility = View.VISIBLE
        viewBinding.tvStartFr.visibility = View.VISIBLE
        viewBinding.tvStartFr.text = getString(R.string.fr_ui_fr_btn_again_text)
        viewBinding.frWaveView.visibility = View.INVISIBLE
        viewBinding.ivFrScoreAndMySound.visibility = View.VISIBLE
        viewBinding.frWaveView.stopAnim()
        TransitionManager.beginDelayedTransition(viewBinding.flBottomOperationContainer)
    }

    /**
     * 跟读中加载的布局
     */
    private fun showFollowReadingLayout() {
        // While reading, the phonetic container is disabled so reference audio cannot play over
        // the recording, and only the wave view is visible.
        viewBinding.llPhoneticContainer.isEnabled = false
        viewBinding.ivBackPronounceGuide.visibility = View.INVISIBLE
        viewBinding.tvStartFr.visibility = View.INVISIBLE
        viewBinding.frWaveView.visibility = View.VISIBLE
        viewBinding.ivFrScoreAndMySound.visibility = View.INVISIBLE
        viewBinding.frWaveView.state = 101
        TransitionManager.beginDelayedTransition(viewBinding.flBottomOperationContainer)
    }

    /**
     * Each call replaces the click handlers for the given word, so a later call rebinds the
     * fragment to a new word and resets it to the initial layout.
     */
    fun bindData(
        wordParaphrase: WordParaphrase,
        backPronunciationGuideFragmentFunction: () -> Unit,
    ) {
        //返回"发音指导"按钮的点击
        viewBinding.ivBackPronounceGuide.throttleClick {
            backPronunciationGuideFragmentFunction()
        }

        viewBinding.tvFrWord.text = wordParaphrase.returnPhrase
        viewBinding.tvPhonetic.text = wordParaphrase.phonetic
        // A null or empty phonetic collapses the view with GONE rather than leaving blank space.
        viewBinding.tvPhonetic.visibility = if (wordParaphrase.phonetic.isNullOrEmpty()) View.GONE else View.VISIBLE
        //音标的点击
        viewBinding.llPhoneticContainer.throttleClick {
            // Playback is posted to run after the click returns; a word with no phoneticSpeech URL
            // falls back to playWord on the phrase text.
            it.post {
                if (wordParaphrase.phoneticSpeech.isNullOrEmpty()) {
                    viewBinding.ivPronounceAnimView.playWord(wordParaphrase.returnPhrase)
                } else {
                    viewBinding.ivPronounceAnimView.playUrl(wordParaphrase.phoneticSpeech)
                }
            }
        }
        //开始跟读按钮的点击监听
        bindStartFRBtnClick(wordParaphrase)
        //绑定数据后展示初始化的布局
        showInitFollowReadLayout()
    }

    private fun requestPermission() {
        if (!YDFollowRead.bridge.checkPermission(arrayOf(Manifest.permission.RECORD_AUDIO))) {
            // 100 is the request code; the result arrives in onRequestPermissionsResult.
            PermissionInjectDelegateWrapper.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 100)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        activity?.let {
            // When the grant succeeds, the start button is clicked programmatically, so the user
            // does not have to tap again to begin.
            YDFollowRead.bridge.permissionRequestResult(it, permissions, {
                //成功时
                viewBinding.tvStartFr.performClick()
            })
        }
    }

    private fun bindStartFRBtnClick(wordParaphrase: WordParaphrase) {
        // The checks run in order: network first, then microphone permission, then the recording
        // starts. A failed check returns without starting anything.
        viewBinding.tvStartFr.throttleClick(1000L) {
            if (!NetworkUtils.isNetworkAvailable(YDFollowRead.context)) {
                Toast.makeText(YDFollowRead.context, getString(R.string.fr_ui_no_network_toast_tip), Toast.LENGTH_SHORT)
                        .show()
                return@throttleClick
            }
            if (!YDFollowRead.bridge.checkPermission(arrayOf(Manifest.permission.RECORD_AUDIO))) {
                requestPermission()
                return@throttleClick
            }
            repeatScorePresenter.start(wordParaphrase.returnPhrase, object : RepeatListener {
                override fun onError(error: RepeatError, throwable: Throwable?) {
                    // Any recorder error ends the session and brings back the initial layout, so
                    // the UI never stays in the reading state.
                    Toast.makeText(YDFollowRead.context, error.error, Toast.LENGTH_SHORT).show()
                    showInitFollowReadLayout()
                }

                // State 100 replaces 101, so the wave-view click no longer stops the presenter
                // after recording has finished.
                override fun onFinishedRecording() {
                    viewBinding.frWaveView.state = 100
                }

                override fun onStartRecording() {
                    showFollowReadingLayout()
                }

                // Results can arrive in several stream chunks; isLast marks the final one. Parse
                // and layout failures are caught and only printed.
                override fun onSuccess(result: String, isLast: Boolean, tempFile: File?) {
                    try {
                        val repeatScoreData = Gson().fromJson(result, RepeatScoreData::class.java)
                        //检查是否跟读正确
                        if (repeatScoreData.check()) {
                            val word = repeatScoreData.result?.words?.find {
                                it.word == wordParaphrase.returnPhrase
                            }
                            // A matching word in a non-final chunk stops recording early. The
                            // score is shown only when a chunk with isLast arrives and contains
                            // the word.
                            if (word != null && !isLast) {
                                repeatScorePresenter.stop()
                            }
                            //单词对上，且为最后一次语音流
                            if (word != null && isLast) {
                                // The pronunciation value is converted with toInt before display,
                                // so the score view shows a whole number.
                                viewBinding.ivFrScoreAndMySound.text = word.pronunciation.toInt().toString()
                                showAgainFollowReadLayout()
                            }
                        } else {
                            //跟读错误时，取消跟读并恢复初始布局
                            repeatScorePresenter.cancel()
                            showInitFollowReadLayout()
                            Toast.makeText(context, "跟读错误,请稍后再试", Toast.LENGTH_SHORT).show()
                        }

                        // The temp recording is attached at once. When copyFile calls back, its
                        // copy replaces the temp file, and later playback uses that copy.
                        if (isLast && tempFile != null && tempFile.exists()) {
                            //记录我的发音
                            repeatScoreData.result?.sourceVoiceFile = tempFile
                            repeatScorePresenter.copyFile(tempFile, { copyFile ->
                                repeatScoreData.result?.sourceVoiceFile = copyFile
                            })
                        }

                        // This handler is set again on every onSuccess chunk. Each time it
                        // captures that chunk's repeatScoreData, so playback uses the most
                        // recently parsed result.
                        viewBinding.ivFrScoreAndMySound.throttleClick {
                            val sourceVoiceFile = repeatScoreData.result?.sourceVoiceFile
                            if (sourceVoiceFile != null && sourceVoiceFile.exists()) {
                                //播放我的发音
                                viewBinding.vMySoundAnimView.playVoice(sourceVoiceFile.absolutePath)
                            } else {
                                // Reached when no recording was attached or its file has since
                                // been deleted from disk.
                                YDFollowRead.bridge.showToast(R.string.fr_ui_voice_already_deleted_tip)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onVolumeChanged(percent: Float) {
                    val view = viewBinding.frWaveView
                    if (view.visibility == View.VISIBLE) {
                        // Halves the percent scale: for example, percent 0.6 gives 0.6 * 100 / 2 =
                        // 30.
                        view.setVolume(percent * 100 / 2)
                    }
                }
            }, false)
        }
    }

    /**
     * Cancel comes before the reset, so the presenter is no longer reporting when the initial
     * layout comes back.
     */
    private fun cancelFRAndResetView() {
        repeatScorePresenter.cancel()
        showInitFollowReadLayout()
    }

    fun changeFRModelStyle() {
        val passionModel = FRModelManager.isPassionModel()
        viewBinding.tvFrWord.setTextColor(R.color.fr_ui_color_text_white, R.color.fr_ui_color_text_0)
        viewBinding.tvPhonetic.setTextColor(R.color.fr_ui_passion_color_text_2, R.color.fr_ui_color_text_2)
        //分割线，音标两边的分割线颜色一致
        val drawableRes = if (passionModel) R.drawable.fr_ui_passion_phonetic_divider else R.drawable.fr_ui_traditional_phoneme_divider
        //0 左,1 顶,2 右,3 底
        viewBinding.tvPhonetic.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, drawableRes, 0)
    }

    override fun onStop() {
        super.onStop()
        // Cancels only while the wave view reports it is running, so an idle or finished screen
        // keeps its score layout.
        if (viewBinding.frWaveView.isRunning) {
            cancelFRAndResetView()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            //播放单词发音
            viewBinding.llPhoneticContainer.performClick()
        } else {
            // Hiding the fragment follows the same rule as onStop.
            if (viewBinding.frWaveView.isRunning) {
                cancelFRAndResetView()
            }
        }
    }
}
