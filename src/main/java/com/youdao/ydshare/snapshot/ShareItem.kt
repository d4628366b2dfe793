/*
 * Lists the snapshot share targets as a sealed hierarchy, each subclass fixing a display label, an
 * icon resource and a click handler in its call to the base constructor. All six subclasses pass
 * the same ShareItemHandler.snapshotShareHandler, and the handler gets the item itself, so the
 * item's type is what tells one target from another. Each subclass is Parcelable with one
 * placeholder int as its whole payload. The subclasses have no fields of their own, so a new
 * instance built on read carries the same label, icon and handler.
 */
package com.youdao.ydshare.snapshot

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.youdao.ydshare.R

/**
 * 快照分享支持项
 */
sealed class ShareItem(val name: String, val imgResId: Int, val shareItemClickHandler: (snapshotShareActivity: SnapshotShareActivity, item: ShareItem, photoUrl: Bitmap, currentUrl: String) -> Unit) {

    class WXPY : ShareItem("微信朋友圈", R.drawable.share_weixin_friends_of_cycle_xh, ShareItemHandler.snapshotShareHandler), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The reader must consume exactly this one int so that the parcel position stays aligned
         * for whatever is written after the item.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on WXPY, which is
         * where Android's Parcelable machinery looks for the factory.
         */
        companion object CREATOR : Parcelable.Creator<WXPY> {
            override fun createFromParcel(parcel: Parcel): WXPY {
                parcel.readInt() // writeToParcel()写入的是1，所以这里readInt()得到1
                return WXPY()
            }

            /**
             * The framework fills the returned array of nulls with items it reads.
             */
            override fun newArray(size: Int): Array<WXPY?> {
                return arrayOfNulls(size)
            }
        }
    }

    class WX : ShareItem("微信好友", R.drawable.share_weixin_friends_xh, ShareItemHandler.snapshotShareHandler), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<WX> {
            override fun createFromParcel(parcel: Parcel): WX {
                // The int read back is discarded; a fresh WX is enough because its constructor
                // restores every value.
                parcel.readInt() // writeToParcel()写入的是1，所以这里readInt()得到1
                return WX()
            }

            override fun newArray(size: Int): Array<WX?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Follows the same one-int layout as the other items; changing what writeToParcel writes means
     * changing createFromParcel in the same class to match.
     */
    class QQ : ShareItem("QQ好友", R.drawable.share_qq_friends_xh, ShareItemHandler.snapshotShareHandler), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<QQ> {
            override fun createFromParcel(parcel: Parcel): QQ {
                parcel.readInt() // writeToParcel()写入的是1，所以这里readInt()得到1
                return QQ()
            }

            override fun newArray(size: Int): Array<QQ?> {
                return arrayOfNulls(size)
            }
        }
    }

    class WB : ShareItem("新浪微博", R.drawable.share_sina_weibo_xh, ShareItemHandler.snapshotShareHandler), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<WB> {
            override fun createFromParcel(parcel: Parcel): WB {
                parcel.readInt() // writeToParcel()写入的是1，所以这里readInt()得到1
                return WB()
            }

            override fun newArray(size: Int): Array<WB?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Label, icon and handler match SAVE_SNAPSHOT_ONLY exactly, so only the class tells these two
     * items apart.
     */
    class SAVE_SNAPSHOT : ShareItem("保存", R.drawable.ydshare_ic_share_save, ShareItemHandler.snapshotShareHandler), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<SAVE_SNAPSHOT> {
            override fun createFromParcel(parcel: Parcel): SAVE_SNAPSHOT {
                parcel.readInt() // writeToParcel()写入的是1，所以这里readInt()得到1
                return SAVE_SNAPSHOT()
            }

            override fun newArray(size: Int): Array<SAVE_SNAPSHOT?> {
                return arrayOfNulls(size)
            }
        }
    }

    class SAVE_SNAPSHOT_ONLY : ShareItem("保存", R.drawable.ydshare_ic_share_save,ShareItemHandler.snapshotShareHandler), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<SAVE_SNAPSHOT_ONLY> {
            override fun createFromParcel(parcel: Parcel): SAVE_SNAPSHOT_ONLY {
                // Each createFromParcel builds a new object, so an item that has been through a
                // parcel is a different instance from the original and should be compared by type.
                parcel.readInt() // writeToParcel()写入的是1，所以这里readInt()得到1
                return SAVE_SNAPSHOT_ONLY()
            }

            override fun newArray(size: Int): Array<SAVE_SNAPSHOT_ONLY?> {
                return arrayOfNulls(size)
            }
        }
    }

}
