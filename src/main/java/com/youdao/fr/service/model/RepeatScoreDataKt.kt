/*
 * Treats a score as usable only when errorCode is 0 and a result exists; Result.check is not
 * applied.
 */
@file:JvmName("RepeatScoreDataKt")

package com.youdao.fr.service.model

fun RepeatScoreData.check(): Boolean {
    return errorCode == 0 && result != null
}
