/*
 * Exposes homework detail, like, read, delete and file-saving actions to a screen through LiveData
 * fields. Each repository call runs on the IO scheduler and delivers its result on the main
 * thread, where it is written into LiveData and, for like and read, also posted on the default
 * EventBus. Saving picks one of two paths: a plain file under the public Pictures/wisdom folder,
 * or, for audio on API 30 and above, a pending MediaStore entry under Music/wisdom. Both paths run
 * an okdownload DownloadTask whose listener feeds progress and downloadStatus. The task is kept in
 * downloadTask so doCancelSave can stop whichever download was started last.
 */
package com.youdao.aladdin.homework.viewmodel

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.lifecycle.MutableLiveData

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.youdao.aladdin.homework.Injection
import com.youdao.aladdin.homework.enums.DownloadStatus
import com.youdao.aladdin.homework.event.ReadEvent
import com.youdao.aladdin.homework.event.ThumbUpEvent
import com.youdao.aladdin.homework.model.bean.HomeworkDataBean
import com.youdao.baseapp.AppContext
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.MediaFileTypeUtil
import com.youdao.log.YdLog
import com.youdao.luna.appbase.network.exception.CustomServerException
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.greenrobot.eventbus.EventBus

class VideoCommentViewModel : BaseViewModel(){
    val TAG :String = "VideoCommentViewModel"

    var videoDataSource = MutableLiveData<HomeworkDataBean>()

    var thumbUpSuccess = MutableLiveData<Boolean>()

    var homeworkDelSuccess = MutableLiveData<Boolean>()

    val saveSuccess= MutableLiveData<Boolean>()

    val filePath = MutableLiveData<String>()

    val httpError = MutableLiveData<CustomServerException>()

    val downloadStatus: MutableLiveData<DownloadStatus> = MutableLiveData()

    var progress = MutableLiveData<Int>()

    /**
     * Loads one homework item into videoDataSource and logs a page-view statistic whose "status"
     * value is the item's hwType. Only CustomServerException errors reach httpError; any other
     * error is only logged, so observers see nothing.
     */
    fun getHomeworkContent(childYid: String, hwId: Long) {
        Injection.provideHomeworkVideoRepository().getHomeworkContent(childYid, hwId).subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<HomeworkDataBean> {
                override fun onSuccess(t: HomeworkDataBean) {
                    videoDataSource.value = t
                    StatisticsHelper.doActionStatistics(arrayOf("status", t.hwType.toString()),"homework_job_details_page_view")

                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    YdLog.d(TAG, "getHomeworkContent onError " + e.message)
                    if (e is CustomServerException){
                        httpError.value=e
                    }
                }

            })
    }

    /**
     * Only a true result posts ThumbUpEvent (keyed by the id as a string) and sets thumbUpSuccess.
     * A false result or an error leaves thumbUpSuccess unchanged.
     */
    fun thumbUpVideo(childYid: String, hwId: Long) {
        Injection.provideHomeworkVideoRepository().thumbUpVideo(childYid, hwId).subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSuccess(t: Boolean) {
                    if (t) {
                        EventBus.getDefault().post(ThumbUpEvent(hwId.toString()))
                        thumbUpSuccess.value = true
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    YdLog.d(TAG, "thumbUpVideo onError " + e.message)

                }

            })
    }

    /**
     * The repository takes a list, so the single id is wrapped in a one-element list. A true
     * result posts ReadEvent; no LiveData changes here, and errors are dropped silently.
     */
    fun homeworkRead(childYid: String, hwId: Long) {
        Injection.provideHomeworkVideoRepository().homeworkRead(childYid, mutableListOf(hwId)).subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSuccess(t: Boolean) {
                    if (t) {
                        EventBus.getDefault().post(ReadEvent(hwId.toString()))
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(error: Throwable) {

                }

            })
    }

    /**
     * Errors are mapped to false, so an observer of homeworkDelSuccess gets a value for every
     * finished call, success or not.
     */
    fun homeworkDel(childYid: String, hwId: Long) {
        Injection.provideHomeworkVideoRepository().homeworkDel(childYid, hwId.toString())
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSuccess(t: Boolean) {
                    homeworkDelSuccess.value = t
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(error: Throwable) {
                    homeworkDelSuccess.value = false
                }

            })
    }

    /**确认保存*/
    public fun downloadFile(url: String) {
        // Takes the text after the last slash as the file name, e.g. "a/b/c.mp3" gives index 3, so
        // substring from 4 yields "c.mp3". With no slash, lastIndexOf is -1 and the whole url is
        // used.
        val fileName = url.substring(url.lastIndexOf("/")+1, url.length)
        // On API 30 and above audio goes through MediaStore instead, and this method returns
        // without touching the Pictures folder.
        if(MediaFileTypeUtil.isAudioFileType(url) && Build.VERSION.SDK_INT >= 30){
            downLoadAudio(url)
            return
        }
        val dirPath = Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "wisdom"
        val dir = File(dirPath)
        // mkdir creates only the last level, the wisdom folder, inside the existing Pictures path.
        if (!dir.exists()) {
            dir.mkdir()
        }
        val file = File(dir,fileName)
        // A file with the same name counts as already saved, so EXIST is reported and nothing is
        // downloaded. Two urls ending in the same name therefore share one file.
        if (file.exists()) {
            downloadStatus.value = DownloadStatus.EXIST
            return
        } else {
            downloadStatus.value = DownloadStatus.DOWNLOADING
        }

        // Progress callbacks come at most once every 30 ms. setPassIfAlreadyCompleted(false) makes
        // okdownload fetch again even if it has a completed record for this url.
        downloadTask = DownloadTask.Builder(url, dir)
            .setFilename(fileName)
            .setMinIntervalMillisCallbackProcess(30)
            .setPassIfAlreadyCompleted(false)
            .build()

        // The listener writes LiveData through value, which LiveData accepts only on the main
        // thread.
        downloadTask?.enqueue(object: DownloadListener3() {
            override fun started(task: DownloadTask) {
            }

            override fun connected(
                task: DownloadTask,
                blockCount: Int,
                currentOffset: Long,
                totalLength: Long
            ) {
            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                // Integer percentage, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25.
                progress.value = (100 * currentOffset / totalLength).toInt()
                YdLog.d(TAG, "downloadFile current = $currentOffset  total = $totalLength")
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            }

            override fun completed(task: DownloadTask) {
                YdLog.d(TAG, "downloadFile completed")
                // The media scanner broadcast makes the new file visible to gallery apps without a
                // device rescan.
                val uri: Uri? = Uri.fromFile(file)
                uri?.let {
                    AppContext.context().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                }
                // SUCCESS is set only when okdownload reports a file for the task; otherwise the
                // status stays DOWNLOADING.
                if (task.file != null) {
                    downloadStatus.value = DownloadStatus.SUCCESS
                }
            }

            // Removing the partial file matters because a leftover file would make the next
            // attempt stop at the EXIST check.
            override fun canceled(task: DownloadTask) {
                YdLog.d(TAG, "downloadFile canceled")
                downloadStatus.value = DownloadStatus.CANCEL
                if (file.exists()) {
                    file.delete()
                }
            }

            // Same cleanup as on cancel, so a failed download does not leave a partial file that
            // later counts as saved.
            override fun error(task: DownloadTask, e: java.lang.Exception) {
                YdLog.d(TAG, "downloadFile error msg = " + e.message)
                downloadStatus.value = DownloadStatus.FAILED
                if (file.exists()) {
                    file.delete()
                }
            }

            override fun warn(task: DownloadTask) {
            }
        })
    }


    /**
     * Holds only the most recently started task; each download path overwrites it, so earlier
     * tasks can no longer be cancelled from here.
     */
    var downloadTask: DownloadTask? = null

    /**
     * Cancelling makes okdownload call the listener's canceled callback, which reports CANCEL and
     * removes the partial file or MediaStore entry.
     */
    fun doCancelSave(){
        downloadTask?.cancel()
    }
    /**
     *  获取音频文件Uri
     */
    fun getAudioFileUri(context: Context, fileName: String): Uri? {
        var audioCollectionUri: Uri? = null
        try {
            val contentValues = ContentValues().apply {
                put(MediaStore.Audio.Media.DISPLAY_NAME, fileName)
                put(
                    MediaStore.Audio.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_MUSIC + File.separator + "wisdom" + File.separator
                )
                val mimeType = MediaFileTypeUtil.getMimeType(fileName)
                put(MediaStore.Audio.Media.MIME_TYPE, mimeType ?: "audio/mpeg")
                put(MediaStore.Audio.Media.IS_PENDING, 1)
            }
            audioCollectionUri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)
        } catch (e: Exception) {
            downloadStatus.value = DownloadStatus.FAILED
        }
        return audioCollectionUri
    }

    /**
     * 通过 MediaStore 下载音频
     */
    private fun downLoadAudio(url: String) {
        // Same last-slash file name derivation as in downloadFile.
        val fileName = url.substring(url.lastIndexOf("/")+1, url.length)
        val fileUri = getAudioFileUri(AppContext.context(),fileName)
        // The let block ends with enqueue, which returns Unit, so the elvis branch runs only when
        // no Uri was created. In the exception case FAILED is then set a second time.
        fileUri?.let {uri ->
            downloadStatus.value = DownloadStatus.DOWNLOADING
            // okdownload writes straight into the content Uri returned by MediaStore, not into a
            // path.
            downloadTask = DownloadTask.Builder(url,uri)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build()
            downloadTask?.enqueue(object : DownloadListener3() {
                override fun started(task: DownloadTask) {
                }

                override fun connected(
                    task: DownloadTask,
                    blockCount: Int,
                    currentOffset: Long,
                    totalLength: Long
                ) {
                }

                override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                    progress.value = (100 * currentOffset / totalLength).toInt()
                    YdLog.d(TAG, "downloadFile current = $currentOffset  total = $totalLength")
                }

                override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
                }

                // Clearing IS_PENDING publishes the entry. AUDIO_SUCCESS is kept separate from
                // SUCCESS so the screen can tell a MediaStore save apart from a folder save. If
                // publishing throws, the entry is deleted and FAILED is reported.
                override fun completed(task: DownloadTask) {
                    YdLog.d(TAG, "downloadFile completed")
                    try {
                        val values = ContentValues()
                        values.put(MediaStore.Audio.Media.IS_PENDING, 0)
                        AppContext.context().contentResolver.update(uri, values, null, null)
                        AppContext.context().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                        if (task.file != null) {
                            downloadStatus.value = DownloadStatus.AUDIO_SUCCESS
                        }
                    } catch (e: Exception) {
                        downloadStatus.value = DownloadStatus.FAILED
                        AppContext.context().contentResolver.delete(uri, null, null)
                    }
                }

                // The pending entry is deleted so an unfinished row does not remain in MediaStore.
                // Delete errors are ignored because CANCEL has already been reported.
                override fun canceled(task: DownloadTask) {
                    YdLog.d(TAG, "downloadFile canceled")
                    downloadStatus.value = DownloadStatus.CANCEL
                    try {
                        AppContext.context().contentResolver.delete(uri, null, null)
                    } catch (e: Exception) {
                    }
                }

                // Same cleanup as cancel, run after FAILED has been set.
                override fun error(task: DownloadTask, e: java.lang.Exception) {
                    YdLog.d(TAG, "downloadFile error msg = " + e.message)
                    downloadStatus.value = DownloadStatus.FAILED
                    try {
                        AppContext.context().contentResolver.delete(uri, null, null)
                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun warn(task: DownloadTask) {
                }
            })
        } ?: downloadStatus.setValue(DownloadStatus.FAILED)
    }
}
