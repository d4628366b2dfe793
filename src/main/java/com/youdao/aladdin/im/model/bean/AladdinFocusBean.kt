/*
 * Holds whether the device is in focus as one mutable flag.
 */
package com.youdao.aladdin.im.model.bean

data class AladdinFocusBean(var inFocus: Boolean)
