/*
 * One word of a split sentence, carrying a server index and a mutable client index that both
 * default to -1. Validity depends only on serverIndex. The word is parcelled as word, serverIndex,
 * clientIndex.
 */
package com.youdao.fr.ui.model

import android.os.Parcel
import android.os.Parcelable

class SplitWord(
        val word: String,
        val serverIndex: Int = INVALID_WORD_INDEX,
        var clientIndex: Int = INVALID_WORD_INDEX
) : Parcelable {

    fun validWord(): Boolean {
        // A clientIndex of -1 does not make a word invalid.
        return serverIndex != INVALID_WORD_INDEX
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(word)
        parcel.writeInt(serverIndex)
        parcel.writeInt(clientIndex)
    }

    companion object {
        const val INVALID_WORD_INDEX = -1

        @JvmField
        val CREATOR: Parcelable.Creator<SplitWord> = object : Parcelable.Creator<SplitWord> {
            // The two ints are read in write order; swapping them would exchange the server and
            // client indices.
            override fun createFromParcel(parcel: Parcel): SplitWord =
                SplitWord(parcel.readString() ?: "", parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<SplitWord?> = arrayOfNulls(size)
        }
    }
}
