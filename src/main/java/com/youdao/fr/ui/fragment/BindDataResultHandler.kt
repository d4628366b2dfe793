/*
 * Handles the follow-read result for a sentence. It stops pronunciation audio and shows the
 * initial layout when there is no result, or the again layout with the score. In passion model it
 * may then autoplay the sentence's original audio.
 */
package com.youdao.fr.ui.fragment

import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.service.model.Result
import com.youdao.fr.ui.FRModelManager
import com.youdao.fr.ui.databinding.FrUiFragmentPassionModelMainBinding
import com.youdao.fr.ui.ext.runIfResumed
import com.youdao.fr.ui.model.FRData
import com.youdao.fr.ui.model.FRSentence
import com.youdao.fr.ui.utils.PreferenceUtils

internal class BindDataResultHandler(
    private val fragment: PassionModelMainFragment,
    val frData: FRData,
) : Function2<Result?, FRSentence, Unit> {
    override fun invoke(result: Result?, sentence: FRSentence) {
        YDFollowRead.pronounce.stopPronouncePlayAudio()
        if (result == null) {
            fragment.showInitFollowReadLayout()
        } else {
            // toInt drops the fraction of the overall score, so 87.9 shows as 87.
            fragment.showAgainFollowReadLayout()
            (fragment.viewBinding as FrUiFragmentPassionModelMainBinding).ivFrScoreAndMySound.text =
                result.overall.toInt().toString()
        }

        // Reads true when the key was never stored, and true blocks autoplay below.
        val isIntroduceDialogFirstShow = PreferenceUtils.getBoolean(
            "passion_model_introduce_dialog_first_show_key",
            true
        )
        // Autoplay needs passion model and the flag set to false, and the wave view must not be
        // running; playback goes through runIfResumed.
        if (FRModelManager.isPassionModel() && !isIntroduceDialogFirstShow) {
            val waveView =
                (fragment.viewBinding as FrUiFragmentPassionModelMainBinding).frWaveView
            if (!waveView.isRunning) {
                fragment.runIfResumed(BindDataPlayOriginSound(this, sentence))
            }
        }
    }
}
