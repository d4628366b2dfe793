/*
 * Parcelable holder for one homework content item: its id, url, optional comment text and comment
 * id, and a count, so it can be passed between Android components. writeToParcel and CREATOR must
 * handle the five fields in the same order.
 */
package com.youdao.aladdin.homework.model.bean

import android.os.Parcel
import android.os.Parcelable

data class HomeworkPreviewBean(
        var hwContentId: Int,
        var url: String,
        var comment:String?,
        var hwCommentId: Int?,
        var commendCount:Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(hwContentId)
        out.writeString(url)
        out.writeString(comment)
        // A presence flag precedes the nullable comment id
        if (hwCommentId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(hwCommentId!!)
        }
        out.writeInt(commendCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeworkPreviewBean> {
            override fun createFromParcel(parcel: Parcel): HomeworkPreviewBean {
                // Arguments are evaluated left to right, matching the write order. The flag is
                // read before the id, so a 0 gives null and no id is read.
                return HomeworkPreviewBean(parcel.readInt(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<HomeworkPreviewBean?> {
                return arrayOfNulls(size)

            }
        }
    }
}
