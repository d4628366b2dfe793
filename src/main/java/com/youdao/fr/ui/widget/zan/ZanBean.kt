/*
 * Pairs a color int with a bitmap as one immutable value holder.
 */
package com.youdao.fr.ui.widget.zan

import android.graphics.Bitmap

data class ZanBean(
        val zanColor: Int,
        val zanBitmap: Bitmap
)
