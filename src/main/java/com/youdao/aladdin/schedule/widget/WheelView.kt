package com.youdao.aladdin.schedule.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The date and time wheel of the schedule dialogs: the shared hardware wheel.
 */
class WheelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : com.youdao.hardware.common.widget.WheelView(context, attrs, defStyleAttr)
