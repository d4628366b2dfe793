package com.youdao.aladdin.schedule.widget

import android.content.Context
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

/**
 * The task picture thumbnail: an image view with rounded corners (8dp unless the layout sets riv_corner_radius).
 */
class RoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RoundedImageView(context, attrs, defStyleAttr) {
    init {
        if (cornerRadius == 0f) {
            cornerRadius = 8 * resources.displayMetrics.density
        }
    }
}
