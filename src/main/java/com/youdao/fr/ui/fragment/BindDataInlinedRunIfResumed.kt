/*
 * When invoked, stops pronunciation audio and plays the original audio of the sentence now shown
 * in the center layout, unless the wave view is running. It then always asks the fragment to try
 * its ear toast tip.
 */
package com.youdao.fr.ui.fragment

import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.ui.databinding.FrUiFragmentPassionModelMainBinding
import com.youdao.fr.ui.ext.runIfResumed
import com.youdao.fr.ui.model.FRData

internal class BindDataInlinedRunIfResumed(
    private val fragment: PassionModelMainFragment,
    val frData: FRData,
) : Function0<Unit> {
    override fun invoke() {
        val waveView =
            (fragment.viewBinding as FrUiFragmentPassionModelMainBinding).frWaveView
        // Skips playback while the wave view runs, and also when getCurrentFRSentence returns
        // null.
        if (!waveView.isRunning) {
            (fragment.viewBinding as FrUiFragmentPassionModelMainBinding).flCenterLayout.getCurrentFRSentence()
                ?.let {
                    // Stops pronunciation audio first so two recordings don't play at once.
                    YDFollowRead.pronounce.stopPronouncePlayAudio()
                    fragment.runIfResumed(BindDataInlinedPlayOriginSound(it, this))
                }
        }
        // Runs whether or not playback started.
        fragment.tryShowHeadEarToastTip()
    }
}
