package com.youdao.fr.ui.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class SplitWord(
        val word: String,
        val serverIndex: Int = INVALID_WORD_INDEX,
        var clientIndex: Int = INVALID_WORD_INDEX
) : Parcelable {

    /**
     * Only serverIndex decides validity; clientIndex may still be -1 or change later.
     */
    fun validWord(): Boolean {
        return serverIndex != INVALID_WORD_INDEX
    }

    companion object {
        const val INVALID_WORD_INDEX = -1
    }
}
