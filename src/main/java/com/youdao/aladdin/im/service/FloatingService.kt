package com.youdao.aladdin.im.service

/**
 * Each key string equals its constant's name.
 */
const val ACCOUNT_KEY = "ACCOUNT_KEY"

const val AVATAR_KEY = "AVATAR_KEY"

const val CALL_RECEIVED_KEY = "CALL_RECEIVED_KEY"

const val CALL_TIME_KEY = "CALL_TIME_KEY"

const val CALL_TYPE_KEY = "CALL_TYPE_KEY"

const val DISPLAY_WIDTH_KEY = "DISPLAY_WIDTH_KEY"

const val RECEIVED_KEY = "RECEIVED_KEY"
