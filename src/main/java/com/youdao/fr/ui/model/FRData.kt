package com.youdao.fr.ui.model

import android.os.Parcelable
import com.youdao.dict.module.bridge.pronounce.IndividuationConfig
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel code; type defaults to the string "1", not a number.
 */
@Parcelize
data class FRData(
        val frSentences: List<FRSentence>,
        val type: String = 1.toString(),
        val individuationConfig: IndividuationConfig? = null,
        val source: String = "",
        val defaultShowItemIndex: Int = 0
) : Parcelable
