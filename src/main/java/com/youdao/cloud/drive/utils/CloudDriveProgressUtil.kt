/*
 * Holds progress proportion constants and squeezes a byte count into Int range for use as a
 * progress total; getTotalProgress only delegates to reducePrecision.
 */
package com.youdao.cloud.drive.utils

object CloudDriveProgressUtil {

    /**
     * 上传进度占比
     */
    const val UPLOAD_PROGRESS_PROPORTION = 0.95

    /**
     * 下载进度占比
     */
    const val DOWNLOAD_PROGRESS_PROPORTION = 0.90

    /**
     * 当前进度
     */
    const val CURRENT_PROGRESS = 1

    /**
     * 获取进度
     * @param total 文件的long字节总数
     */
    fun  getTotalProgress(total:Long) :Int{
        val totalPicSize = reducePrecision(total)
        return totalPicSize
    }

    fun reducePrecision(origin: Long):Int{
        val max = Integer.MAX_VALUE.toLong()
        if(origin <= max){
            return origin.toInt()
        }
        var z = origin
        var divide = 10
        // Values above Int.MAX_VALUE are divided by 10, then 50, 250 and so on until they fit:
        // 3000000000 becomes 300000000.
        while (z > max){
            z /= divide
            divide *= 5
        }
        return z.toInt()
    }

}
