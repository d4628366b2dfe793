/*
 * Mini program descriptor that Gson fills through its SerializedName keys, made Parcelable so it
 * can travel in a Parcel. writeToParcel and createFromParcel must keep one order: five strings,
 * then pageConfig, then a presence flag, then a count-prefixed run of key/value strings for
 * extraParameters. Any new field has to be added at the same position on both sides.
 */
package com.youdao.wisdom.applet.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MiniProgram(
        @SerializedName("darkIconImg")
        var darkIconImg: String? = null,
        @SerializedName("iconImg")
        var iconImg: String? = null,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("pageConfig")
        var pageConfig: PageConfig? = null,
        @SerializedName("extraParameters")
        var extraParameters: Map<String, String>? = HashMap()
):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MiniProgram> = object : Parcelable.Creator<MiniProgram> {
            // readString returns String?, so the pairs are Pair<String?, String?>, and the cast to
            // Map<String, String> is not checked.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = MiniProgram(
               parcel.readString(), parcel.readString(),
               parcel.readString(), parcel.readString(),parcel.readString(),
                    parcel.readParcelable<PageConfig>(MiniProgram::class.java.classLoader),
                    if (parcel.readInt() == 0) { null } else {
                        // toMap reads the whole sequence at once, in write order. For example, the
                        // map {"a" to "1"} is written as 1, 1, "a", "1" and read back as flag 1,
                        // size 1, then the pair "a" to "1".
                        sequence {
                            val size = parcel.readInt()
                            repeat(size) {
                                yield(parcel.readString() to parcel.readString())
                            }
                        }.toMap() as Map<String, String>
                    }
            )

            override fun newArray(size: Int): Array<MiniProgram?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(darkIconImg)
        parcel.writeString(iconImg)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeParcelable(pageConfig,flags)
        // A 0 marks a null map, which is distinct from an empty map, written as 1 followed by a
        // size of 0.
        if (extraParameters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraParameters?.run {
                parcel.writeInt(size)
                forEach {
                    parcel.writeString(it.key)
                    parcel.writeString(it.value)
                }
            }
        }
    }
}
