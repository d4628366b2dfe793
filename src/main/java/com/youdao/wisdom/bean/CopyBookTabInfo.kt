package com.youdao.wisdom.bean

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * clazz only accepts Fragment subclasses, and args may be null.
 */
data class CopyBookTabInfo(
    val clazz: Class<out Fragment>,
    val text: CharSequence?,
    val args: Bundle?
)
