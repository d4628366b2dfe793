/*
 * Holds one sentence's audio URL, text and word split, parcelled in that order. At construction it
 * also builds validWordIndexMap from the word list, so callers can look up words by server index
 * while skipping entries whose server index is -1.
 */
package com.youdao.fr.ui.model

import android.os.Parcel
import android.os.Parcelable

data class FRSentence(
        val speechUrl: String,
        val speechContent: String,
        val splitWordList: List<SplitWord>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(speechUrl)
        parcel.writeString(speechContent)
        parcel.writeTypedList(splitWordList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FRSentence> = object : Parcelable.Creator<FRSentence> {
            // Null strings become "" and a null list becomes empty, so a sentence is always
            // rebuilt.
            override fun createFromParcel(parcel: Parcel): FRSentence = FRSentence(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.createTypedArrayList(SplitWord.CREATOR) ?: emptyList()
            )

            override fun newArray(size: Int): Array<FRSentence?> = arrayOfNulls(size)
        }
    }

    // Valid words keyed by their server index
    val validWordIndexMap: Map<Int, SplitWord> =
            mutableMapOf<Int, SplitWord>().apply {
                // Built once at construction. If two valid words share a serverIndex, the later
                // one overwrites the earlier.
                splitWordList.forEachIndexed { _, splitWord ->
                    if (splitWord.validWord()) {
                        // Example: words with serverIndex 0, -1 and 2 give a map with keys 0 and 2
                        // only.
                        this[splitWord.serverIndex] = splitWord
                    }
                }
            }
}
