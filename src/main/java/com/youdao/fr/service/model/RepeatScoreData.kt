/*
 * Carries a scoring result with its request id, action and error code as an Android Parcelable.
 * The nested Result is written inline after a presence flag, and Creator must read fields back in
 * exactly the order writeToParcel writes them.
 */
package com.youdao.fr.service.model

import android.os.Parcel
import android.os.Parcelable

data class RepeatScoreData(val result:Result?,val requestId:String,val action:String,val errorCode:Int):Parcelable{

    override fun toString(): String {
        return "RepeatScoreData(result=$result, requestId='$requestId', action='$action', errorCode=$errorCode)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 1 marks a present result, 0 a null one
        if (result != null) {
            parcel.writeInt(1)
            result.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(requestId)
        parcel.writeString(action)
        parcel.writeInt(errorCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepeatScoreData> = Creator()
    }

    class Creator : Parcelable.Creator<RepeatScoreData> {
        override fun createFromParcel(parcel: Parcel): RepeatScoreData {
            // Kotlin evaluates arguments left to right, so the reads follow the write order. With
            // a null result the parcel holds 0, requestId, action, errorCode. A null requestId or
            // action in the parcel throws on the !!.
            return RepeatScoreData(if (parcel.readInt() != 0) Result.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<RepeatScoreData?> {
            return arrayOfNulls(size)
        }
    }
}
