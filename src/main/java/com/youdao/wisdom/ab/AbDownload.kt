/*
 * Downloads the update package for a version into the app's private "ab" directory, verifies it,
 * unzips it and hands out the extracted files. Every path comes from the MD5 of version.deltaUrl,
 * so download, unzip, lookup and deletion all find the same archive and folder for the same
 * version. download enqueues an OkDownload task and returns an AbDownloadTask handle. Its cancel
 * and pause set the task tag, and the tag tells the listener which callback to fire. Both file
 * getters scan the unzip folder first and unzip the archive only when nothing usable is found,
 * emitting one value on the IO scheduler.
 */
package com.youdao.wisdom.ab

import android.text.TextUtils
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
import com.youdao.wisdom.ab.service.bean.AbNewVersion
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt

object AbDownload {

    const val TAG = "AbDownload"

    // 系统版本"不带字体"的包，文件名中包含"_no_font"字样
    private const val WORD_CARD_SYSTEM_NO_FONT_MARK = "_no_font"

    // 增量版 ab 卡升级包 系统包文件后缀
    private const val WORD_CARD_PLUS_SYSTEM_SUFFIX = ".ufw"
    // 增量版 ab 卡升级包 字体包 文件后缀
    private const val WORD_CARD_PLUS_FONT_SUFFIX = ".bin"

    /**
     * The folder is created on demand on every call, and the result of mkdirs is not checked.
     */
    fun getAbDownloadDir(): File {
        val appContext = AppContext.context()
        return File(appContext.filesDir, "ab").also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
    }

    /**
     * 获取 下载文件
     * @param version
     */
    fun getLocalFile(version: AbNewVersion.Version): File {
        // The name matches the file name given to DownloadTask in download, so the finished
        // archive is found here.
        return File(getAbDownloadDir(), MD5Utils.getStringMD5(version.deltaUrl))
    }

    private fun getUnzipFileDir(version: AbNewVersion.Version): File {
        // Each version gets its own extraction folder next to its archive, named with an "_unzip"
        // suffix.
        return File(getAbDownloadDir(), MD5Utils.getStringMD5(version.deltaUrl) + "_unzip")
    }

    /**
     * Removes both the archive and the extracted folder, so the next lookup or download starts
     * over.
     */
    internal fun deleteFiles(version: AbNewVersion.Version) {
        FileUtils.delete(getLocalFile(version))
        FileUtils.delete(getUnzipFileDir(version))
    }

    /**
     * 获取单词卡系统文件Observable
     * @param version
     */
    fun getWordCardPlusSystem(version: AbNewVersion.Version): Observable<PlusCardFile> {
        return Observable.create(ObservableOnSubscribe<PlusCardFile> { emitter ->
            try {
                // Files left by an earlier unzip are reused without opening the archive again.
                val fileDir = getUnzipFileDir(version)
                var system: File? = null
                var font: File? = null
                // 判断解压后的路径是否存在
                fileDir.list()?.forEach {
                    val file = File(fileDir, it)
                    if (file.exists() && file.length() != 0L) {
                        if (file.name.endsWith(WORD_CARD_PLUS_SYSTEM_SUFFIX)) {
                            system = file
                        } else if (file.name.endsWith(WORD_CARD_PLUS_FONT_SUFFIX)) {
                            font = file
                        }
                    }
                }

                // Emits when at least one file was found, so a member may still be null and
                // callers need isSystemValid or isFontValid.
                if (system != null || font != null) {
                    emitter.onNext(PlusCardFile(system, font))
                    emitter.onComplete()
                    return@ObservableOnSubscribe
                }

                // 走解压路径
                unzip(version)?.let { unzipFileList ->

                    unzipFileList.forEach {
                        if (it.exists() && it.length() != 0L) {
                            if (it.name.endsWith(WORD_CARD_PLUS_SYSTEM_SUFFIX)) {
                                system = it
                            } else if (it.name.endsWith(WORD_CARD_PLUS_FONT_SUFFIX)) {
                                font = it
                            }
                        }
                    }
                    if (system != null || font != null) {
                        emitter.onNext(PlusCardFile(system, font))
                        emitter.onComplete()
                        return@ObservableOnSubscribe
                    }
                    // 未获取到 UFW  & BIN
                    emitter.onNext(plusCardFileEmpty)
                    emitter.onComplete()
                } ?: kotlin.run {
                    // 压缩包解压失败
                    emitter.onNext(plusCardFileEmpty)
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Only exceptions thrown inside this block reach onError.
                emitter.onError(e)
            }
        }).subscribeOn(Schedulers.io())
    }

    /**
     * A shared instance with both files null, so every is*Valid check returns false for it.
     */
    val plusCardFileEmpty = PlusCardFile(null, null)

    /**
     * 空文件，没有具体路径
     */
    object FileEmpty : File("empty")

    /**
     * Pairs the incremental system file (.ufw) with the font file (.bin), and either one may be
     * null.
     */
    data class PlusCardFile constructor(val system: File?, val font: File?) {

        /**
         * 是否单词卡 系统 && 字体 文件都可用
         */
        fun isSystemAndFontValid(): Boolean {
            // Requires both files to be non-null and to exist on disk at the time of the call.
            return !(system == null || font == null) && system.exists() && font.exists()
        }

        /**
         * 字体文件可用
         */
        fun isFontValid(): Boolean {
            return !(font == null) && font.exists()
        }

        /**
         * 系统是否可用
         */
        fun isSystemValid(): Boolean {
            return !(system == null) && system.exists()
        }
    }


    /**
     * 获取单词卡系统文件Observable
     * @param version 版本信息
     * @param withFont 是否含有字体文件，true : 含有字体，false : 没有字体
     */
    fun getWordCardSystem(version: AbNewVersion.Version, withFont: Boolean = false): Observable<File> {
        return Observable.create(ObservableOnSubscribe<File> { emitter ->
            try {
                val fileDir = getUnzipFileDir(version)
                // 判断解压后的路径是否存在
                fileDir.list()?.forEach {
                    val file = File(fileDir, it)
                    if (file.exists() && file.length() != 0L) {
                        // A file counts as having a font unless its name contains "_no_font". The
                        // first non-empty file whose flag equals withFont is emitted, whatever its
                        // suffix. For example, withFont=false picks "a_no_font.bin" and skips
                        // "a.bin".
                        val isWithFont = !file.name.contains(WORD_CARD_SYSTEM_NO_FONT_MARK)
                        if (isWithFont == withFont) {
                            emitter.onNext(file)
                            emitter.onComplete()
                            return@ObservableOnSubscribe
                        }
                    }
                }

                // 走解压路径
                unzip(version)?.let { unzipFileList ->
                    unzipFileList.forEach {
                        if (it.exists() && it.length() != 0L) {
                            val isWithFont = !it.name.contains(WORD_CARD_SYSTEM_NO_FONT_MARK)
                            if (isWithFont == withFont) {
                                emitter.onNext(it)
                                emitter.onComplete()
                                return@ObservableOnSubscribe
                            }
                        }
                    }
                    // The archive was extracted but no non-empty file matched the requested font
                    // flag.
                    emitter.onNext(FileEmpty)
                    emitter.onComplete()
                } ?: kotlin.run {
                    // 压缩包解压失败
                    emitter.onNext(FileEmpty)
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }).subscribeOn(Schedulers.io())
    }

    /**
     * Locks on the AbDownload object, so two lookups cannot extract into the same folder at the
     * same time.
     */
    @Synchronized
    fun unzip(version: AbNewVersion.Version): List<File>? {
        val localFile = getLocalFile(version)
        if (!localFile.exists()) {
            return null
        }
        val unzipFile = getUnzipFileDir(version)
        try {
            if (!unzipFile.exists()) {
                unzipFile.mkdirs()
            }
            val unzipFileList = ZipUtils.unzipFile(localFile, unzipFile)
            // Logs the extracted file list as JSON.
            YLog.d(TAG, "unzipFileList : ${Gson().toJson(unzipFileList)}")
            return unzipFileList
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Reached only after an IOException. Other exceptions propagate, and inside the
        // Observables they end up in onError.
        return null
    }

    fun download(version: AbNewVersion.Version, listener: OnAbDownloadListener<AbNewVersion.Version>): AbDownloadTask {

        val abUrl = version.deltaUrl
        val fileName = MD5Utils.getStringMD5(abUrl)
        // Uses a single connection. Because setPassIfAlreadyCompleted is on, a complete file with
        // this name is not downloaded again.
        val task = DownloadTask.Builder(abUrl, getAbDownloadDir().absolutePath, fileName)
                .setConnectionCount(1)
                .setPassIfAlreadyCompleted(true) // 如果目标文件已下载完成，则不再重新下载
                .build()

        val taskListener = object : DownloadListener3() {
            override fun started(task: DownloadTask) {

            }

            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {

            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                // The percentage is rounded to a whole number and then scaled back down. For
                // example, 512 of 1024 gives 50, which becomes 0.5, so the listener sees 0..1 in
                // steps of 0.01.
                val roundTo = (currentOffset * 100f / totalLength).roundToInt()

                listener.onDownloadProgress(version, roundTo / 100f)

            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {

            }

            override fun warn(task: DownloadTask) {

            }

            override fun canceled(task: DownloadTask) {

                // cancel sets the tag to true and pause sets it to false before calling
                // task.cancel. A null tag is treated as a pause.
                if (task.tag != null && (task.tag as Boolean)) {
                    // task tag == true 表示 canceled 逻辑在执行中，所以直接回调 onDownloadCanceled
                    listener.onDownloadCanceled(version)
                } else {
                    // task tag == false 表示 canceled 逻辑通过 pause 逻辑触发
                    listener.onDownloadPaused(version)
                }
            }

            override fun completed(task: DownloadTask) {
                val abLocalFile = task.file!!.absolutePath
                // The size must equal version.fileSize, and then the MD5 must match
                // version.md5sum, because passing a null md5 with force selects that branch. If
                // either check fails, an error is reported and the file is left in place.
                if (isFileValidSimple(abLocalFile, version.fileSize)
                        && isFileValid(abLocalFile, version, null, true)) {
                    listener.onDownloadSuccess(version)
                } else {
                    listener.onDownloadError(version, Exception("sorry ~ , file is invalid !!"))
                }
            }


            override fun error(task: DownloadTask, e: Exception) {

                listener.onDownloadError(version, e)
            }
        }

        // Starts the download at once. The returned handle drives this same task and listener.
        task.enqueue(taskListener)

        return object : AbDownloadTask {

            // Volatile, so that invalidation by cancel is seen by calls made on other threads.
            @Volatile
            private var isValid = true
            override fun isValid(): Boolean {
                return isValid
            }

            @Throws(RuntimeException::class)
            override fun cancel() {
                // Cancel works only once. Afterwards isValid is false, and any later cancel, pause
                // or resume throws.
                checkValid()

                isValid = false
                // Runs on the IO scheduler. The tag is set before cancelling so canceled() reports
                // a cancel, and the file and breakpoint record are removed so a later download
                // starts from zero.
                Observable.just(task)
                        .observeOn(Schedulers.io())
                        .subscribe {
                            task.tag = true
                            // 主动删除下载文件
                            task.file?.let {
                                if (it.exists()) {
                                    it.delete()
                                }
                            }
                            task.cancel()
                            OkDownload.with().breakpointStore().remove(task.id)
                        }
            }

            private fun checkValid() {
                if (!isValid) {
                    throw RuntimeException("this task has been invalid !")
                }
            }

            @Throws(RuntimeException::class)
            override fun pause() {
                checkValid()
                // A false tag sends canceled() to onDownloadPaused. The file and breakpoint are
                // kept for resume.
                task.tag = false
                task.cancel()
            }

            @Throws(RuntimeException::class)
            override fun resume() {
                checkValid()
                // Re-enqueues the same task with the same listener, so callbacks still reach the
                // original OnAbDownloadListener.
                task.enqueue(taskListener)
            }
        }
    }

    /**
     * Returns false for a missing file. Otherwise the length must equal fileSize exactly.
     */
    fun isFileValidSimple(localFile: String, fileSize: Long): Boolean {
        val file = File(localFile)
        return file.exists() && fileSize == file.length()
    }

    /**
     * When force is on, the stream MD5 is compared without regard to case, against md5 if it is
     * non-empty or else against version.md5sum. When force is off, only existence is checked.
     */
    private fun isFileValid(localFile: String, version: AbNewVersion.Version, md5: String?, isMd5VerifyForce: Boolean): Boolean {
        return if (isMd5VerifyForce) {
            if (TextUtils.isEmpty(md5)) {
                File(localFile).exists() && version.md5sum.equals(MD5Utils.getStreamMD5(localFile), true)
            } else {
                File(localFile).exists() && md5.equals(MD5Utils.getStreamMD5(localFile), true)
            }
        } else {
            File(localFile).exists()
        }
    }

}
