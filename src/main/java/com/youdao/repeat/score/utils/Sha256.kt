package com.youdao.repeat.score.utils

import com.youdao.ydasr.asrengine.utils.sha256 as asrSha256

/**
 * The SHA-256 of the UTF-8 text as lower-case hex (same as the speech recognition SDK's).
 */
fun String.sha256(): String = asrSha256()
