package com.youdao.fr.ui.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FRSentence(
        val speechUrl: String,
        val speechContent: String,
        val splitWordList: List<SplitWord>
) : Parcelable {

    // Valid words keyed by their server index
    val validWordIndexMap: Map<Int, SplitWord> =
            mutableMapOf<Int, SplitWord>().apply {
                splitWordList.forEachIndexed { _, splitWord ->
                    if (splitWord.validWord()) {
                        // If two valid words share a serverIndex, the later one in splitWordList
                        // replaces the earlier.
                        this[splitWord.serverIndex] = splitWord
                    }
                }
            }
}
