/*
 * Holds one image upload task as a Parcelable value that can be sent between processes, such as
 * through the upload service's interface. Path, name, status, group and error message are fixed at
 * construction, while speed and progress fields change in place through resetProgress and
 * setProgress. writeToParcel writes nine values in a fixed order, and CREATOR reads them back in
 * the same order, so the two must change together.
 */
package com.youdao.pandabook.upload

import android.os.Parcel
import android.os.Parcelable

/**
 * 专属于书立拍的图片上传任务
 */
data class PandaBook2ImageUploadTask(
        /**
         * 全路径文件名(含后缀名)
         */
        val filePath: String,
        /**
         * 文件名
         */
        val fileName: String,
        /**
         * 等待上传, 即为将要上传
         * 上传中,当前正在上传的, 暂停, 用户暂停的
         * 失败,表明上传遭受到不可抗拒因素, 错误,表明本地文件存在异常
         */
        val status: PandaUploadTaskStatus = PandaUploadTaskStatus.WAIT,
        /**
         * 上传任务的组别
         */
        val groupId: String? = null,
        /**
         * 错误信息
         */
        val errorMsg: String? = null,
        var speed: String = "",
        var currentProgress: Int = 0,
        var maxProgress: Int = 100,
        var progressInfo: String = "") : Parcelable {

    /**
     * Built from fileName followed by groupId; with fileName "a.jpg" and groupId "g1" it is
     * "a.jpgg1", and a null groupId is written out as the text "null".
     */
    val taskId get() = "$fileName$groupId"

    /**
     * maxProgress is left as it is, so only the progress made so far is cleared.
     */
    fun resetProgress() {
        speed = ""
        currentProgress = 0
        progressInfo = ""
    }

    /**
     * Null texts are stored as empty strings, so speed and progressInfo are never null.
     */
    fun setProgress(currentProgress: Int, progressInfo: String?, speed: String?) {
        this.speed = speed ?: ""
        this.progressInfo = progressInfo ?: ""
        this.currentProgress = currentProgress
    }

    /**
     * The status is written by its enum name rather than its ordinal, and createFromParcel
     * rebuilds it with valueOf.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
        parcel.writeString(fileName)
        parcel.writeString(status.name)
        parcel.writeString(groupId)
        parcel.writeString(errorMsg)
        parcel.writeString(speed)
        parcel.writeInt(currentProgress)
        parcel.writeInt(maxProgress)
        parcel.writeString(progressInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PandaBook2ImageUploadTask> {
            override fun createFromParcel(parcel: Parcel): PandaBook2ImageUploadTask {
                // The reads follow writeToParcel's order. Each non-null field is read with !!, so
                // a null string there throws, and an unknown status name makes valueOf throw
                // IllegalArgumentException.
                return PandaBook2ImageUploadTask(
                        filePath = parcel.readString()!!,
                        fileName = parcel.readString()!!,
                        status = PandaUploadTaskStatus.valueOf(parcel.readString()!!),
                        groupId = parcel.readString(),
                        errorMsg = parcel.readString(),
                        speed = parcel.readString()!!,
                        currentProgress = parcel.readInt(),
                        maxProgress = parcel.readInt(),
                        progressInfo = parcel.readString()!!
                )
            }

            // Slots start as null until the Parcel fills them.
            override fun newArray(size: Int): Array<PandaBook2ImageUploadTask?> {
                return arrayOfNulls(size)
            }
        }
    }
}
