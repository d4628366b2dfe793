/*
 * Declares only file-private timing constants; INVALID_TIME is a Long, the others Int.
 */
@file:JvmName("ContentLoadingProgressBarKt")

package com.youdao.hardware.common.widget

private const val MIN_DELAY = 1_000

//标识进度最小显示时间
private const val MIN_SHOW_TIME = 1_000

// 状态复位
private const val INVALID_TIME = -1L
