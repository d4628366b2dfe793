/*
 * Models a category node with optional child categories and makes it Parcelable so it can travel
 * in a Bundle. writeToParcel writes each nullable field as a 1 or 0 presence flag followed by the
 * value. createFromParcel reads the same fields back in the same order. The two must stay in step,
 * because a Parcel is read by position. Child categories are written recursively, with their count
 * first.
 */
package com.youdao.wisdom.bean

import android.os.Parcel
import android.os.Parcelable

data class PGCTabInfoData(
    val data: TabDescribe?,
    val dataCode: String?, //类目code
    val dataName: String?, //类目名称
    val id: Int?,
    val isValid: Int?,
    val subList: List<PGCTabInfoData>?, //子类目
    val weight: Int?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The strings are written directly because Parcel writes and reads null strings itself, while
     * the other fields need the presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(dataCode)
        parcel.writeString(dataName)
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        if (isValid != null) {
            parcel.writeInt(1)
            parcel.writeInt(isValid)
        } else {
            parcel.writeInt(0)
        }
        // Example: two children give flag 1, size 2, then each child's full encoding in order. An
        // empty list gives flag 1 and size 0, which reads back as an empty list, not null.
        if (subList != null) {
            parcel.writeInt(1)
            parcel.writeInt(subList.size)
            subList.forEach {
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        if (weight != null) {
            parcel.writeInt(1)
            parcel.writeInt(weight)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PGCTabInfoData> {
        override fun createFromParcel(parcel: Parcel): PGCTabInfoData {
            val data = if (parcel.readInt() == 0) {
                null
            } else {
                TabDescribe.CREATOR.createFromParcel(parcel)
            }
            val dataCode = parcel.readString()
            val dataName = parcel.readString()
            val id = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val isValid = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val subList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<PGCTabInfoData>(size).apply {
                    repeat(size) {
                        add(PGCTabInfoData.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // This test is the reverse of the other fields but means the same thing: a nonzero
            // flag means an int value follows.
            val weight = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            return PGCTabInfoData(data, dataCode, dataName, id, isValid, subList, weight)
        }

        override fun newArray(size: Int): Array<PGCTabInfoData?> {
            return arrayOfNulls<PGCTabInfoData>(size)
        }
    }
}
