/*
 * Bundles a list of sentences with display settings so they can travel between Android components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * sequence. When a nullable read returns null, the reader substitutes an empty list, "1" or "".
 */
package com.youdao.fr.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.youdao.dict.module.bridge.pronounce.IndividuationConfig

/**
 * Written to a Parcel field by field in declaration order; type defaults to the string "1", not a number.
 */
data class FRData(
        val frSentences: List<FRSentence>,
        val type: String = 1.toString(),
        val individuationConfig: IndividuationConfig? = null,
        val source: String = "",
        val defaultShowItemIndex: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each sentence is written through its own writeToParcel, so FRSentence's field order is
        // nested inside this one.
        parcel.writeTypedList(frSentences)
        parcel.writeString(type)
        parcel.writeParcelable(individuationConfig, flags)
        parcel.writeString(source)
        parcel.writeInt(defaultShowItemIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FRData> = object : Parcelable.Creator<FRData> {
            // Reads must mirror writeToParcel exactly: list, type, config, source, then index;
            // reordering either side misaligns every later field.
            override fun createFromParcel(parcel: Parcel): FRData = FRData(
                parcel.createTypedArrayList(FRSentence.CREATOR) ?: emptyList(),
                parcel.readString() ?: "1",
                parcel.readParcelable(IndividuationConfig::class.java.classLoader),
                parcel.readString() ?: "",
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<FRData?> = arrayOfNulls(size)
        }
    }
}
