/*
 * Holds a transport tab's title, fragment class and fragment tag.
 */
package com.youdao.cloud.drive.base

import androidx.fragment.app.Fragment

data class TransportTabInfo(
    val title: String,
    val clazz: Class<out Fragment>,
    val fragmentTag: String
)
