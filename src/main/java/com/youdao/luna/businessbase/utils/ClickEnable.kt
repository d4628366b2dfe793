package com.youdao.luna.businessbase.utils

import android.view.View
import com.youdao.baseapp.utils.JitterUtils.isJitter

/**
 * A click is let through unless the same view was clicked within the last second.
 */
fun clickEnable(view: View): Boolean = !view.isJitter()
