/*
 * Holds one upload entry's path, name, status and live progress, and passes it through a Parcel so
 * it can be sent between components. The identity fields are read-only, while speed, progress and
 * info are mutable so progress updates change the same instance in place. writeToParcel and
 * CREATOR.createFromParcel must keep exactly the same field order and types.
 */
package com.youdao.cloud.drive.page.upload

import android.os.Parcel
import android.os.Parcelable

data class CloudDriveUploadTask(
    val filePath: String,
    val fileName: String,
    val status: CloudDriveUploadTaskStatus = CloudDriveUploadTaskStatus.WAIT,
    val columnKey: String? = null,
    val errorMsg: String? = null,
    var speed: String = "",
    var currentProgress: Int = 0, //当前进度
    var maxProgress: Int = 100, //最大进度
    var progressInfo: String = ""
) : Parcelable {

    /**
     * Clears the displayed progress but keeps maxProgress, status and errorMsg as they are.
     */
    fun resetProgress() {
        speed = ""
        currentProgress = 0
        progressInfo = ""
    }

    /**
     * Null text arguments become empty strings, which keeps speed and progressInfo non-null for
     * the !! reads in createFromParcel.
     */
    fun setProgress(currentProgress: Int, progressInfo: String?, speed: String?) {
        this.speed = speed ?: ""
        this.progressInfo = progressInfo ?: ""
        this.currentProgress = currentProgress
    }

    /**
     * Concatenates fileName and columnKey, so a null columnKey is appended as the text "null":
     * "a.pdf" with key "k1" gives "a.pdfk1", and with no key gives "a.pdfnull".
     */
    val taskId: String
        get() = fileName + columnKey

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
        parcel.writeString(fileName)
        // The status is stored by its enum name, so the reading side's valueOf needs the same
        // constant names.
        parcel.writeString(status.name)
        parcel.writeString(columnKey)
        parcel.writeString(errorMsg)
        parcel.writeString(speed)
        parcel.writeInt(currentProgress)
        parcel.writeInt(maxProgress)
        parcel.writeString(progressInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CloudDriveUploadTask> {
        override fun createFromParcel(parcel: Parcel): CloudDriveUploadTask {
            // The !! reads match fields that writeToParcel always fills with non-null strings,
            // while columnKey and errorMsg may come back null.
            val filePath = parcel.readString()!!
            val fileName = parcel.readString()!!
            // valueOf throws IllegalArgumentException for a name that is not a constant of the
            // enum.
            val status = CloudDriveUploadTaskStatus.valueOf(parcel.readString()!!)
            val columnKey = parcel.readString()
            val errorMsg = parcel.readString()
            val speed = parcel.readString()!!
            val currentProgress = parcel.readInt()
            val maxProgress = parcel.readInt()
            val progressInfo = parcel.readString()!!
            return CloudDriveUploadTask(
                filePath,
                fileName,
                status,
                columnKey,
                errorMsg,
                speed,
                currentProgress,
                maxProgress,
                progressInfo
            )
        }

        override fun newArray(size: Int): Array<CloudDriveUploadTask?> {
            return arrayOfNulls(size)
        }
    }
}
