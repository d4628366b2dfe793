/*
 * Handles a tap on the follow-read start control. It checks network and recording permission
 * first, then sends the current sentence's speech content to repeatScorePresenter.start with a
 * RepeatListener. That listener moves the UI through a recording: it shows the follow-reading
 * layout, feeds volume to the wave view, and parses each scoring result from JSON into
 * RepeatScoreData. Each result updates the sentence display and plays like or perfect effects. On
 * the final result, while the fragment is visible, it opens a result dialog and copies the
 * recorded file; errors reset the screen to the initial follow-read layout. The class keeps no
 * state of its own, and heartArray and random serve only to pick effect icons.
 */
package com.youdao.fr.ui.fragment

import android.Manifest
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.service.model.RepeatScoreData
import com.youdao.fr.service.model.check
import com.youdao.fr.service.util.NetworkUtils
import com.youdao.fr.ui.R
import com.youdao.fr.ui.ext.FRStatsExt
import com.youdao.fr.ui.ext.getViewLocationOnScreenToRect
import com.youdao.fr.ui.utils.PreferenceUtils
import com.youdao.fr.ui.widget.zan.PerfectSpecialEffects
import com.youdao.fr.ui.widget.zan.ZanBean
import com.youdao.fr.ui.widget.zan.ZanSpecialEffects
import com.youdao.repeat.score.RepeatError
import com.youdao.repeat.score.RepeatListener
import java.io.File
import kotlin.random.Random

/**
 * Takes a View like a click callback. heartArray must not be empty, because
 * random.nextInt(heartArray.size) throws for a size of 0.
 */
internal class PassionModelMainFragmentBindStartFRBtnClick1(
    private val fragment: PassionModelMainFragment,
    private val heartArray: Array<ZanBean>,
    private val random: Random,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Network is checked before permission, so with no network the toast shows even when
        // recording permission is missing, and the click is still counted.
        if (!NetworkUtils.isNetworkAvailable(YDFollowRead.context)) {
            Toast.makeText(
                YDFollowRead.context,
                fragment.getString(R.string.fr_ui_no_network_toast_tip),
                Toast.LENGTH_SHORT
            ).show()
            FRStatsExt.clickFR()
            return
        }

        // Returns before FRStatsExt.clickFR, so a tap that leads to the permission request is not
        // counted here.
        if (!YDFollowRead.bridge.checkPermission(arrayOf(Manifest.permission.RECORD_AUDIO))) {
            fragment.requestPermission()
            return
        }

        FRStatsExt.clickFR()

        // Old correction marks and debug text are cleared before the sentence is checked, so even
        // a tap with no sentence resets them.
        fragment.viewBinding.flCenterLayout.clearFRCorrect()
        fragment.viewBinding.tvFrWordResult.text = ""

        // A null or empty speech content stops here without starting a recording.
        val sentence = fragment.viewBinding.flCenterLayout.getCurrentFRSentence()?.speechContent
        if (sentence.isNullOrEmpty()) return
        fragment.viewBinding.flCenterLayout.smoothScrollLayoutToTop()

        fragment.repeatScorePresenter.start(sentence, object : RepeatListener {
            override fun onStartRecording() {
                fragment.showFollowReadingLayout()
            }

            override fun onFinishedRecording() {
                fragment.viewBinding.frWaveView.setState(100)
            }

            override fun onVolumeChanged(percent: Float) {
                if (fragment.viewBinding.frWaveView.isVisible) {
                    // percent is scaled to 0–100 and then halved, so 0.6 becomes 30.
                    fragment.viewBinding.frWaveView.setVolume(percent * 100 / 2)
                }
            }

            // Called for partial results and for the final one, marked by isLast. Only the final
            // result can open the dialog and record success stats.
            override fun onSuccess(result: String, isLast: Boolean, file: File?) {
                try {
                    val scoreData = Gson().fromJson(result, RepeatScoreData::class.java)
                    // When check fails, recording is cancelled, correction marks are cleared, the
                    // initial layout returns and an error toast is shown.
                    if (scoreData.check()) {
                        val scoreResult = scoreData.result
                        // The first lambda gets the effect counts: one heart per countZan with a
                        // random icon, plus a single perfect effect carrying countSuperPerfect
                        // when countPerfect is above zero. The second lambda stops the presenter.
                        fragment.viewBinding.flCenterLayout.updateFRResult(scoreResult, isLast, { countZan, countPerfect, countSuperPerfect ->
                            // 点赞特效
                            for (i in 0 until countZan) {
                                fragment.viewBinding.vZan.addZanXin(ZanSpecialEffects(heartArray[random.nextInt(heartArray.size)], fragment.viewBinding.vZan))
                            }
                            if (countPerfect > 0) {
                                fragment.viewBinding.vZan.addZanXin(
                                    PerfectSpecialEffects(
                                        countSuperPerfect,
                                        heartArray[random.nextInt(heartArray.size)],
                                        fragment.viewBinding.vZan
                                    )
                                )
                            }
                        }, { fragment.repeatScorePresenter.stop() })
                        val activity = fragment.context
                        // fragment.context is null once the fragment is detached; together with
                        // isVisible, this keeps the dialog off a detached or hidden fragment.
                        if (isLast && activity != null && fragment.isVisible) {
                            // Needs a recorded file that exists, which is attached to the result
                            // as sourceVoiceFile before the dialog receives it.
                            if (scoreResult != null && file != null && file.exists()) {
                                scoreResult.sourceVoiceFile = file
                                fun showParaphrase(): Boolean {
                                    // The flag defaults to true and is set to false on first use,
                                    // so the word guide shows once. Later dismissals select the
                                    // first error word instead.
                                    val showGuide = PreferenceUtils.getBoolean(
                                        "first_show_word_paraphrase_guide_key",
                                        true
                                    )
                                    if (showGuide) {
                                        PreferenceUtils.putBoolean(
                                            "first_show_word_paraphrase_guide_key",
                                            false
                                        )
                                        fragment.viewBinding.flCenterLayout.showWordGuide()
                                    } else {
                                        fragment.viewBinding.flCenterLayout.selectFirstFRErrorWordTextView()
                                    }

                                    fragment.viewBinding.ivFrScoreAndMySound.text = scoreResult.overall.toInt().toString()
                                    // Removing any pending runnable before posting leaves only one
                                    // scheduled, 300 ms after the dialog is dismissed.
                                    fragment.viewBinding.root.removeCallbacks(fragment.delayShowAgainFRLayoutRunnable)
                                    return fragment.viewBinding.root.postDelayed(fragment.delayShowAgainFRLayoutRunnable, 300)
                                }

                                // showFollowReadResultBeforeLayout runs when the dialog appears,
                                // and dstOnScreenRect is the screen rect of the view that later
                                // shows the overall score.
                                DialogManager.showFRResultDialog(
                                    context = activity,
                                    result = scoreResult,
                                    onShowListener = { fragment.showFollowReadResultBeforeLayout() },
                                    onDismissListener = {
                                        if (showParaphrase()) return@showFRResultDialog
                                    },
                                    dstOnScreenRect = fragment.viewBinding.ivFrScoreAndMySound.getViewLocationOnScreenToRect()
                                )
                                // copyFile takes two callbacks, and both are empty here.
                                fragment.repeatScorePresenter.copyFile(file, {

                                }, {

                                })
                            }
                        }

                        // Only when bridge.debug() is true, each result's words are appended as
                        // JSON to tvFrWordResult, with the final one tagged by requestId. The
                        // scroll to the bottom is posted so that it runs after the text is laid
                        // out.
                        if (YDFollowRead.bridge.debug()) {
                            scoreData.result?.let {
                                if (!it.words.isNullOrEmpty() && fragment.viewBinding.frResultContainer.isVisible) {
                                    val requestId = if (isLast) "\n最终识别结果: \n requestId: ${scoreData.requestId}\n" else "\n"
                                    fragment.viewBinding.tvFrWordResult.text = fragment.viewBinding.tvFrWordResult.text.toString() + requestId + Gson().toJson(scoreData.result?.words)
                                    fragment.viewBinding.scrollviewFrResult.post { fragment.viewBinding.scrollviewFrResult.fullScroll(View.FOCUS_DOWN) }
                                }
                            }
                        }
                    } else {
                        fragment.repeatScorePresenter.cancel()
                        fragment.viewBinding.flCenterLayout.clearFRCorrect()
                        fragment.showInitFollowReadLayout()
                        YDFollowRead.bridge.showToast("跟读错误,请稍后再试")
                    }
                } catch (e: Exception) {
                    // Exceptions from parsing or UI updates are printed and swallowed, and the
                    // stats step below still runs.
                    e.printStackTrace()
                }


                // This sits after the try/catch, so success stats are recorded for the final
                // result even when parsing threw or check failed.
                if (isLast) {
                    FRStatsExt.invokeFR("success", fragment.frData?.source)
                }
            }

            // The error's text is shown as a toast, the layout is reset and error stats are
            // recorded for the fragment's source.
            override fun onError(error: RepeatError, throwable: Throwable?) {
                val tips = error.error
                Toast.makeText(YDFollowRead.context, tips, Toast.LENGTH_SHORT).show()
                fragment.viewBinding.flCenterLayout.clearFRCorrect()
                fragment.showInitFollowReadLayout()
                FRStatsExt.invokeFR("error", fragment.frData?.source)
            }
        })
    }
}
