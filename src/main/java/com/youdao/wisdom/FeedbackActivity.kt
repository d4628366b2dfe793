/*
 * Zips the SDK log files and the word card log directory when the activity starts, then lets the
 * web page upload that zip through a JS bridge call. The two steps share the zip path through a
 * preference key. zipFile writes the key after a successful zip, and upLoadLog reads it. The
 * upload callbacks and onDestroy clear it to empty. A new zip is built only when the key is empty,
 * so a stored path is reused instead.
 */
package com.youdao.wisdom

import com.google.gson.JsonObject
import com.youdao.baseapp.AppContext
import com.youdao.hardware.common.utils.FileUtil
import com.youdao.jssdk.common.util.JsonUtils
import com.youdao.jssdk.jsbridge.JsBridgeInterface
import com.youdao.jssdk.jsbridge.entity.Message
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler
import com.youdao.log.LogCallback
import com.youdao.log.YdLog
import com.youdao.luna.businessbase.utils.PreferenceUtil
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class FeedbackActivity : WisdomWebActivity() {
    val TAG = "FeedbackActivity"
    private val ZIP_LOCAL_PATH_KEY = "ZIP_LOCAL_PATH_KEY"
    override fun initData() {
        super.initData()
        // The zip starts here, once per activity start, and its result arrives through YdLog's
        // callback.
        zipFile()
    }

    @JsBridgeInterface
    override fun openWebview(): BaseJsHandler {
        return baseYDKApi.openWebview(this.javaClass)
    }

    private fun zipFile() {

        val zipLocalPath = PreferenceUtil.getString(ZIP_LOCAL_PATH_KEY, "")
        // An empty or missing stored path means no zip is waiting, and a stored path skips the
        // whole rebuild.
        if (zipLocalPath.isNullOrEmpty()) {
            val paths = ArrayList<String>()
            // If getExternalFilesDir gives null, the path string begins with "null", so exists()
            // is false and the file is left out.
            var mRtcPath: String = getExternalFilesDir(null)?.path + File.separator + "nertc_sdk.log"
            var mNimPath: String?
            if (File(mRtcPath).exists()) {
                paths.add(mRtcPath)
            }
            mNimPath = getExternalFilesDir(null)?.path + File.separator + "log/nim_sdk.log"
            if (File(mNimPath).exists()) {
                paths.add(mNimPath)
            }

            // listFiles returns null when the directory can't be listed, and then no word card
            // files are added.
            val files = WORD_CARD_PLUS_LOG_DIR.listFiles()
            files?.forEach {
                paths.add(it.absolutePath)
            }
            YdLog.zipLogFolder(this, paths, object : LogCallback {
                override fun onFailed(msg: String) {
                    YdLog.d(TAG, "zipLogFolder onFailed $msg")
                }

                override fun onSuccess(filePath: String) {
                    YdLog.d(TAG, "zipLogFolder onSuccess $filePath")
                    // Storing the path here is the only way upLoadLog can find the zip.
                    PreferenceUtil.putString(ZIP_LOCAL_PATH_KEY, filePath)

                    // Only the word card log files are deleted after zipping, and the two SDK logs
                    // stay.
                    files?.forEach {
                       it.delete()
                    }
                }
            })
        }
    }

    @JsBridgeInterface
    fun upLoadLog(): BaseJsHandler = object : BaseJsHandler() {
        override fun handle(message: Message) {
            val zipLocalPath = PreferenceUtil.getString(ZIP_LOCAL_PATH_KEY, "")
            YdLog.d(TAG, "upLoadLog")
            YdLog.d(TAG, "zipLogFolder $zipLocalPath")
            // With no stored zip, the page gets an error object at once.
            if (zipLocalPath.isNullOrEmpty()) {
                mYdkManager.response(message, JsonUtils.makeErrorJsonObject())
            } else {
                val util = FileUtil()
                // Uploads on the io scheduler and replies on the main thread, and the string it
                // emits is sent back as the log URL.
                util.uploadImage(zipLocalPath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<String> {
                        override fun onSubscribe(d: Disposable) {}
                        override fun onSuccess(t: String) {
                            YdLog.d(TAG, "upload file url: $t")
                            val responseObj = JsonUtils.makeOkJsonObject()
                            val result = JsonObject()
                            // The page gets the URL as data.logUrl inside the ok object.
                            result.addProperty("logUrl", t)
                            responseObj.add("data", result)
                            YdLog.d(TAG, "upload file: $responseObj")
                            mYdkManager.response(message, responseObj)
                            PreferenceUtil.putString(ZIP_LOCAL_PATH_KEY, "")
                        }

                        override fun onError(error: Throwable) {
                            YdLog.d(TAG, "upload file onError: ${error.message}")
                            mYdkManager.response(message, JsonUtils.makeErrorJsonObject())
                            // The key is cleared on failure too, so a retry in the same activity
                            // finds no path and gets an error.
                            PreferenceUtil.putString(ZIP_LOCAL_PATH_KEY, "")
                        }
                    })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the key on close makes the next start build a fresh zip.
        PreferenceUtil.putString(ZIP_LOCAL_PATH_KEY, "")
    }

    companion object {
        /**
         * The directory is created lazily on first access under the app's internal files
         * directory, and made if it is missing.
         */
        val WORD_CARD_PLUS_LOG_DIR by lazy {
            File(AppContext.context().filesDir, "/wordCardLog/").apply {
                if (!exists()) {
                    mkdirs()
                }
            }
        }

    }
}
