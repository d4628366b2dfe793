/*
 * Performs the same playback as BindDataInlinedPlayOriginSound, but BindDataResultHandler creates
 * it for the sentence it was given and takes the individuation config from that handler's frData.
 */
package com.youdao.fr.ui.fragment

import com.youdao.fr.ui.databinding.FrUiFragmentPassionModelMainBinding
import com.youdao.fr.ui.model.FRSentence

internal class BindDataPlayOriginSound(
    private val outer: BindDataResultHandler,
    private val sentence: FRSentence,
) : Function1<PassionModelMainFragment, Unit> {
    override fun invoke(fragment: PassionModelMainFragment) {
        (fragment.viewBinding as FrUiFragmentPassionModelMainBinding).ivPlayOriginSound.playUrl(
            sentence.speechUrl,
            outer.frData.individuationConfig
        )
    }
}
