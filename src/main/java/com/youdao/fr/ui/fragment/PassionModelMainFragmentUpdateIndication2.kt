/*
 * Supplies a rich-text size span from the fr_ui_sp_14 dimension. Each getStyleSpan call builds a
 * fresh AbsoluteSizeSpan, so spans are not shared between texts.
 */
package com.youdao.fr.ui.fragment

import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import com.xycoding.richtext.typeface.IStyleSpan
import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.ui.R
import com.youdao.fr.ui.ext.getDimen

internal object PassionModelMainFragmentUpdateIndication2 : IStyleSpan<CharacterStyle> {
    override fun getStyleSpan(): CharacterStyle {
        return AbsoluteSizeSpan(YDFollowRead.context.getDimen(R.dimen.fr_ui_sp_14))
    }
}
