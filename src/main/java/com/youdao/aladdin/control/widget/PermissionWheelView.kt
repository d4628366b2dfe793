package com.youdao.aladdin.control.widget

import android.content.Context
import android.util.AttributeSet
import com.youdao.hardware.common.widget.WheelView

/**
 * The wheel of the function-permission dialog (allow / forbid): the shared hardware wheel.
 */
class PermissionWheelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WheelView(context, attrs, defStyleAttr)
