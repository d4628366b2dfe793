/*
 * Carries the snapshot share page's settings through an intent as a Parcelable. writeToParcel and
 * CREATOR must keep the same field order: the from string, then the layout class as a
 * Serializable, then the map as a count followed by key/value pairs, then the share items as a
 * count followed by each item. A change on one side must be mirrored on the other, or reads fall
 * out of step.
 */
package com.youdao.ydshare.snapshot

import android.os.Parcel
import android.os.Parcelable

class SnapshotShareConfig(
    val from: String,
    val snapshotShareUILayoutClass: Class<out SnapshotShareUILayout>,
    val extraParameters: Map<String, String> = emptyMap(),
    val supportedShareItems: List<ShareItem>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(from)
        // Class implements Serializable, so the layout class crosses the parcel and is resolved
        // again on read.
        dest.writeSerializable(snapshotShareUILayoutClass)
        // For example, the map {a=1} is written as 1, "a", "1".
        dest.writeInt(extraParameters.size)
        extraParameters.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        dest.writeInt(supportedShareItems.size)
        supportedShareItems.forEach {
            // writeValue throws at runtime unless each ShareItem is a type Parcel can write, such
            // as a Parcelable or Serializable.
            dest.writeValue(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnapshotShareConfig> = object : Parcelable.Creator<SnapshotShareConfig> {
            override fun createFromParcel(source: Parcel): SnapshotShareConfig {
                return SnapshotShareConfig(
                    from = source.readString()!!,
                    snapshotShareUILayoutClass = source.readSerializable() as Class<out SnapshotShareUILayout>,
                    extraParameters = mutableMapOf<String, String>().apply {
                        repeat(source.readInt()) {
                            put(source.readString()!!, source.readString()!!)
                        }
                    },
                    supportedShareItems = mutableListOf<ShareItem>().apply {
                        repeat(source.readInt()) {
                            // Uses this class's class loader so that ShareItem classes from this
                            // module can be resolved when read.
                            add(source.readValue(SnapshotShareConfig::class.java.classLoader) as ShareItem)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<SnapshotShareConfig?> {
                return arrayOfNulls<SnapshotShareConfig>(size)
            }
        }
    }
}
