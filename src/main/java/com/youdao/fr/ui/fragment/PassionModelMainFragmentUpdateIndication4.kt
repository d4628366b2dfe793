/*
 * Supplies a foreground color span that uses fr_ui_color_text_white_040 in passion model and
 * fr_ui_color_text_0_040 otherwise. Because FRModelManager is checked per getStyleSpan call, only
 * spans made after a model change pick up the new color.
 */
package com.youdao.fr.ui.fragment

import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.xycoding.richtext.typeface.IStyleSpan
import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.ui.FRModelManager
import com.youdao.fr.ui.R

internal object PassionModelMainFragmentUpdateIndication4 : IStyleSpan<ForegroundColorSpan> {
    override fun getStyleSpan(): ForegroundColorSpan {
        val isPassionModel = FRModelManager.isPassionModel()
        return ForegroundColorSpan(
            ContextCompat.getColor(
                YDFollowRead.context,
                if (isPassionModel) R.color.fr_ui_color_text_white_040
                else R.color.fr_ui_color_text_0_040
            )
        )
    }
}
