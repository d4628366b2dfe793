/*
 * Scores one word at its index and parcels its three fields in declaration order.
 */
package com.youdao.fr.service.model

import android.os.Parcel
import android.os.Parcelable

data class Word(val pronunciation: Float, val index: Int, val word: String):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeFloat(pronunciation)
        parcel.writeInt(index)
        parcel.writeString(word)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Word> = Creator()
    }

    class Creator : Parcelable.Creator<Word> {
        override fun createFromParcel(parcel: Parcel): Word {
            // Arguments evaluate left to right, matching the float, int, string order written
            // above. Result reads its Words back-to-back through this method.
            return Word(parcel.readFloat(), parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Word?> {
            return arrayOfNulls(size)
        }
    }
}
