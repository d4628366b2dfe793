/*
 * Holds one PGC article or video entry for a multi-type list and for passing between Android
 * components. itemType picks one of four PGCMediaType layouts from mediaType and uiType.
 * writeToParcel and the CREATOR companion encode and decode every field, and they must keep
 * exactly the same field order and encoding, because a Parcel is read back by position.
 */
package com.youdao.wisdom.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.youdao.wisdom.utils.PGCUtils

/**
 *
 * PGC 文章 or 视频 列表 数据
 */
data class PGCArticlesData(
    val isHot: Boolean?,
    var collects: Int = 0,
    val contentUrl: String?,
    val id: Int,
    val isNew: Boolean?,
    val label: String?,
    var liked: Boolean = false,
    var collected: Boolean = false,
    var likes: Int = 0,
    val mediaType: String?,
    val mediaUrl: String,
    val uiType: String?,
    val updateTime: String?,
    var shares: Int = 0,
    var views: Int = 0,
    val title: String?,
    val noteInfo: String?,
    val purchaseLink: String?
) : MultiItemEntity, Parcelable {

    override val itemType: Int get() {
        // PGCUtils.isVideo(mediaType) picks video or article. Then uiType "1" picks the small
        // layout, and any other value, null included, picks the big one; for example, an article
        // with uiType "2" gives MEDIA_TYPE_ARTICLE_BIG.
        return if (PGCUtils.isVideo(mediaType)) {
            if (uiType == "1") PGCMediaType.MEDIA_TYPE_VIDEO_SMALL.convertType else PGCMediaType.MEDIA_TYPE_VIDEO_BIG.convertType
        } else {
            if (uiType == "1") PGCMediaType.MEDIA_TYPE_ARTICLE_SMALL.convertType else PGCMediaType.MEDIA_TYPE_ARTICLE_BIG.convertType
        }
    }

    /**
     * Plain booleans are written as ints 1 or 0, and strings may be null. Each write here has a
     * matching read at the same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable booleans: a presence flag, then the value
        if (isHot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isHot) 1 else 0)
        }
        parcel.writeInt(collects)
        parcel.writeString(contentUrl)
        parcel.writeInt(id)
        if (isNew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNew) 1 else 0)
        }
        parcel.writeString(label)
        parcel.writeInt(if (liked) 1 else 0)
        parcel.writeInt(if (collected) 1 else 0)
        parcel.writeInt(likes)
        parcel.writeString(mediaType)
        parcel.writeString(mediaUrl)
        parcel.writeString(uiType)
        parcel.writeString(updateTime)
        parcel.writeInt(shares)
        parcel.writeInt(views)
        parcel.writeString(title)
        parcel.writeString(noteInfo)
        parcel.writeString(purchaseLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PGCArticlesData> {
        override fun createFromParcel(parcel: Parcel): PGCArticlesData {
            // Arguments follow the constructor order, which matches the write order. Each nullable
            // boolean takes one int when null and two otherwise, so isHot = true reads as 1, 1 and
            // null reads as 0.
            return PGCArticlesData(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PGCArticlesData?> {
            return arrayOfNulls(size)
        }
    }
}
