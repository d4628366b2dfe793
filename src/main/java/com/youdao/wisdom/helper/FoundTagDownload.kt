/*
 * Downloads a zip resource for a FoundTagResult.Data entry into an app-private "foundTag" folder,
 * names it by the MD5 of its resource URL, and unpacks it into a sibling "_unzip" folder that
 * should hold a Lottie JSON file and an images folder. download queues an OkDownload task and
 * reports cancel, pause, error, progress and success to a SimpleDownloadListener. It returns a
 * handle that can pause, resume or cancel the task. getFoundTagFile later reads the unpacked
 * folder on the IO scheduler, unzipping the stored archive first when the folder has neither
 * piece, and emits a LottieFile. deleteFiles removes both the archive and its unpacked folder.
 */
package com.youdao.wisdom.helper

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.google.gson.Gson
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.log.YLog
import com.youdao.baseapp.utils.MD5Utils
import com.youdao.wisdom.services.bean.FoundTagResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt

object FoundTagDownload {

    const val TAG = "FoundTagDownload"

    /**
     * Shared result with both paths null, emitted when no archive exists or the unpacked content
     * has neither a JSON file nor an images folder; its isConfigJsonValid and isImagesDirValid
     * both return false.
     */
    val lottieFileEmpty: LottieFile = LottieFile(null, null)

    /**
     * The name is the MD5 of the resource URL, so one URL always maps to the same path that
     * download writes to.
     */
    fun getLocalFile(data: FoundTagResult.Data): File {
        return File(getFoundTagDir(), MD5Utils.getStringMD5(data.getResourceUrl()))
    }

    /**
     * Uses the same hash as the archive plus a suffix, so each resource URL has one fixed unpack
     * folder next to its archive.
     */
    private fun getUnzipFileDir(data: FoundTagResult.Data): File {
        return File(getFoundTagDir(), "${MD5Utils.getStringMD5(data.getResourceUrl())}_unzip")
    }

    internal fun deleteFiles(data: FoundTagResult.Data) {
        FileUtils.delete(getLocalFile(data))
        FileUtils.delete(getUnzipFileDir(data))
    }

    /**
     * Scans the unpack folder and skips zero-length entries. A file ending in .json becomes the
     * config, and a directory named images becomes the images folder; with several .json files,
     * the last one in list() order is kept. If neither is found, it unzips and scans again. Any
     * exception is printed and sent to onError.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    fun getFoundTagFile(data: FoundTagResult.Data) : Observable<LottieFile> {
        return Observable.create<LottieFile> { emitter ->
            try {
                val unzipFileDir = getUnzipFileDir(data)
               val unzipFiles = unzipFileDir.list()
               var jsonFile: File? = null
               var imagesDir: File? = null
               unzipFiles?.forEach {
                  val temp = File(unzipFileDir, it)
                  if (temp.exists() && temp.length() != 0L) {
                     when {
                        temp.name.endsWith(LottieFile.JSON_FILE_SUFFIX) && temp.isFile -> {
                           jsonFile = temp
                        }
                        temp.name == LottieFile.IMAGES_DIR_NAME && temp.isDirectory -> {
                           imagesDir = temp
                        }
                     }
                  }
               }

               // Either piece alone is enough, so a folder holding only images still yields a
               // LottieFile whose configJson is null.
               if (jsonFile != null || imagesDir != null) {
                  emitter.onNext(LottieFile(jsonFile, imagesDir))
                  emitter.onComplete()
                  return@create
               }

               // unzip returns null when the archive has not been downloaded or extraction threw
               // IOException; subscribers then get the empty result rather than an error.
               unzip(data) ?: run {
                  emitter.onNext(lottieFileEmpty)
                  emitter.onComplete()
                  return@create
               }

               // Both variables are still null here because the first scan found nothing, so only
               // this fresh listing can fill them.
               val newUnzipFiles = unzipFileDir.list()
               newUnzipFiles?.forEach {
                  val temp = File(unzipFileDir, it)
                  if (temp.exists() && temp.length() != 0L) {
                     when {
                        temp.name.endsWith(LottieFile.JSON_FILE_SUFFIX) && temp.isFile -> {
                           jsonFile = temp
                        }
                        temp.name == LottieFile.IMAGES_DIR_NAME && temp.isDirectory -> {
                           imagesDir = temp
                        }
                     }
                  }
               }

               if (jsonFile != null || imagesDir != null) {
                  emitter.onNext(LottieFile(jsonFile, imagesDir))
                  emitter.onComplete()
                  return@create
               }
               emitter.onNext(lottieFileEmpty)
               emitter.onComplete()
            } catch (e: Exception) {
               e.printStackTrace()
               emitter.onError(e)
            }
        }.subscribeOn(Schedulers.io())
    }


    /**
     * Holds the object's lock, so unzips of any resource run one at a time and cannot interleave
     * clearing and extracting a folder. Returns the extracted files, or null when the archive is
     * missing or extraction fails.
     */
    @Synchronized
    fun unzip(data: FoundTagResult.Data): List<File>? {
        val zipFile = getLocalFile(data)
        if (!zipFile.exists()) {
            return null
        }
        val unzipFileDir = getUnzipFileDir(data)
        return try {
            if (!unzipFileDir.exists()) {
                unzipFileDir.mkdirs()
            } else {
                FileUtils.deleteAllInDir(unzipFileDir)
            }
            val unzipFileList = ZipUtils.unzipFile(zipFile, unzipFileDir)
            YLog.d(TAG, "unzipFileList : ${Gson().toJson(unzipFileList)}")
            unzipFileList
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

   /**
    * The task is keyed by URL, folder and hashed file name and uses one connection.
    * setPassIfAlreadyCompleted lets an already finished file report completion without being
    * fetched again.
    */
   fun download(data: FoundTagResult.Data, listener: SimpleDownloadListener<FoundTagResult.Data>): SimpleDownloadTask {
        val url = data.getResourceUrl()
        val filename = MD5Utils.getStringMD5(url)
        val task = DownloadTask.Builder(url, getFoundTagDir().absolutePath, filename)
            .setConnectionCount(1)
            .setPassIfAlreadyCompleted(true)
            .build()

        val downloadListener = object : DownloadListener3() {
            override fun canceled(task: DownloadTask) {
                // tag == true marks a cancel, otherwise it is a pause
                val tagCasuedCanceled: Boolean = task.tag != null && task.tag as Boolean
                if (tagCasuedCanceled) {
                    listener.onDownloadCanceled(data)
                } else {
                    listener.onDownloadPaused(data)
                }
            }

            override fun error(task: DownloadTask, e: Exception) {
                listener.onDownloadError(data, e)
            }

            override fun warn(task: DownloadTask) {

            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                // Reports a fraction rounded to two decimals: 1 of 3 bytes gives 33.33, rounds to
                // 33, then becomes 0.33; 512 of 1024 gives 0.5.
                listener.onDownloadProgress(data, (currentOffset * 100f / totalLength).roundToInt() / 100F)
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {

            }

            override fun connected(
                task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long
            ) {

            }

            override fun completed(task: DownloadTask) {
                // Completion counts as success only if the file is really on disk; otherwise it is
                // reported as an error.
                val file = task.file!!
                if (file.exists()) {
                    listener.onDownloadSuccess(data)
                } else {
                    listener.onDownloadError(data, Exception("sorry ~ , file is invalid !!"))
                }
            }

            override fun started(task: DownloadTask) {

            }
        }

        task.enqueue(downloadListener)

        // After cancel() sets valid to false, any further cancel, pause or resume throws
        // RuntimeException; callers can check isValid first.
        return object : SimpleDownloadTask {
            @Volatile
            private var valid = true
            override fun isValid(): Boolean {
                return valid
            }

            override fun cancel() {
                checkValid()
                // cancel 的本质： 下载线程被中断+文件清理+断点缓存的清理
                valid = false
                // The work runs on the IO scheduler. The tag is set to true before cancel so the
                // canceled callback reports a cancel, not a pause. Removing the breakpoint record
                // means a later download of the same URL starts from zero.
                Observable.just(task).observeOn(Schedulers.io()).subscribe {
                    it.tag = true
                    val file = it.file
                    if (file != null && file.exists()) {
                        file.delete()
                    }
                    it.cancel()
                    OkDownload.with().breakpointStore().remove(it.id)
                }
            }

            private fun checkValid() {
                if (!valid) {
                    throw RuntimeException("this task has been invalid !")
                }
            }

            override fun pause() {
                checkValid()
                // Unlike cancel, pause leaves the partial file and breakpoint record in place and
                // keeps the handle valid, so resume can enqueue the same task with the same
                // listener.
                task.tag = false
                task.cancel()
            }

            override fun resume() {
                checkValid()
                task.enqueue(downloadListener)
            }
        }
    }

   /**
    * Lives under the app's internal files directory and is created on demand at each call; every
    * archive and unpack folder sits here.
    */
   fun getFoundTagDir(): File {
      val dir = File(AppContext.context().filesDir, "foundTag")
      if (!dir.exists()) {
         dir.mkdirs()
      }
      return dir
   }

   /**
    * Either path may be null. The isValid checks test existence at call time, so they turn false
    * once deleteFiles removes the files.
    */
   data class LottieFile(
      val configJson: File?,
      val imagesDir: File?
   ) {

      fun isConfigJsonValid(): Boolean {
         return (configJson?.exists() ?: false)
      }

      fun isImagesDirValid(): Boolean {
         return (imagesDir?.exists() ?: false)
      }

      companion object {
         const val IMAGES_DIR_NAME = "images"
         const val JSON_FILE_SUFFIX = ".json"
      }
   }
}
