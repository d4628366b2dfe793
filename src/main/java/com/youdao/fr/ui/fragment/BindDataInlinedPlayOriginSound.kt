/*
 * Plays the given sentence's speechUrl on the ivPlayOriginSound view, using the individuation
 * config from the frData of the BindDataInlinedRunIfResumed that created it.
 */
package com.youdao.fr.ui.fragment

import com.youdao.fr.ui.databinding.FrUiFragmentPassionModelMainBinding
import com.youdao.fr.ui.model.FRSentence

internal class BindDataInlinedPlayOriginSound(
    private val sentence: FRSentence,
    private val outer: BindDataInlinedRunIfResumed,
) : Function1<PassionModelMainFragment, Unit> {
    /**
     * Only BindDataInlinedRunIfResumed builds this, passing it to fragment.runIfResumed, so the
     * fragment comes from that call.
     */
    override fun invoke(fragment: PassionModelMainFragment) {
        (fragment.viewBinding as FrUiFragmentPassionModelMainBinding).ivPlayOriginSound.playUrl(
            sentence.speechUrl,
            outer.frData.individuationConfig
        )
    }
}
