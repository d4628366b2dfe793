/*
 * Tab descriptor that can travel between Android components as a Parcelable. writeToParcel and
 * CREATOR must handle fields in the same order (contentType, hasNew, isShow, tabName, type, url),
 * because a Parcel is read back by position.
 */
package com.youdao.wisdom.bean

import android.os.Parcel
import android.os.Parcelable

data class TabDescribe(
	val contentType: String?,
	val hasNew: Boolean?,
	val isShow: Boolean?,
	val tabName: String?,
	val type: String?,
	val url: String?
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(contentType)
		// A nullable Boolean takes one or two ints: null → 0, false → 1,0 and true → 1,1. A reader
		// that skips the presence flag would shift every later field.
		if (hasNew == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (hasNew) 1 else 0)
		}
		if (isShow == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (isShow) 1 else 0)
		}
		parcel.writeString(tabName)
		parcel.writeString(type)
		parcel.writeString(url)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TabDescribe> {
		override fun createFromParcel(parcel: Parcel): TabDescribe {
			// Nullable booleans are written as a presence flag followed by the value
			return TabDescribe(
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<TabDescribe?> {
			return arrayOfNulls(size)
		}
	}

}
