/*
 * Downloads a message's video attachment through YoudaoIMManager, then moves the file into app
 * storage. downloadResource starts the download, and on success removeFile copies the file to a
 * storage path named from the attachment md5. It then deletes the downloaded copy, repoints the
 * attachment path and saves the message status before telling the view. Progress reaches the view
 * only while observeAttachmentProgress(true) is in effect.
 */
package com.youdao.aladdin.im.presenter

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.youdao.aladdin.im.view.VideoPlayerView
import com.youdao.hardware.common.utils.FileUtil
import com.youdao.im.nim.YoudaoIMManager
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvp.contract.Presenter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

class VideoPlayerPresenter(mvpView: VideoPlayerView) : Presenter<VideoPlayerView>(mvpView) {
    /**
     * Turns transferred bytes into a whole percentage, so 250 of 1000 gives 25.
     */
    private val progressObserver = Observer<AttachmentProgress> { progress ->
        mvpView.downloadProgress((progress.transferred.toFloat() / progress.total * 100).toInt())
    }

    fun downloadResource(message: IMMessage) {
        YoudaoIMManager.downloadAttachment(message, false, object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                removeFile(message)
            }

            override fun onFailed(code: Int) {
                YdLog.d("VideoPlayerPresenter", "download video failed code= ${code}")
            }

            override fun onException(exception: Throwable?) {

            }
        })
    }

    // Moves the downloaded video into local storage, named by its md5
    fun removeFile(message: IMMessage) {
        val attachment = message.attachment as VideoAttachment
        val path = attachment.path
        val file = File(path)
        // Despite its name, this is the destination, a storage file called md5 plus ".mp4".
        val oldPath = (message.attachment as VideoAttachment)
            .run {
                FileUtil().createStorageFile("video", md5 + ".mp4").absolutePath
            }

        // The downloaded file is the source, so it goes first in copyFile.
        val newPath =file.absolutePath
        copyFile(newPath, oldPath)
        file.delete()
        (message.attachment as VideoAttachment).path = oldPath
        YoudaoIMManager.updateIMMessageStatus(message)
        mvpView?.downloadComplete()
    }

    fun copyFile(oldPath: String, newPath: String) {
        try {
            val oldFile = File(oldPath)
            // Nothing is written when the source is absent, and exceptions stay inside this
            // method.
            if (oldFile.exists()) {
                val `is`: InputStream = FileInputStream(oldPath)
                val fs = FileOutputStream(newPath)
                // Copies in 1444-byte chunks until read returns -1 at end of stream.
                val buffer = ByteArray(1444)
                var byteread = 0
                while (`is`.read(buffer).also { byteread = it } != -1) {
                    fs.write(buffer, 0, byteread)
                }
                `is`.close()
                fs.close()
            }
        } catch (e: Exception) {

        }
    }

    fun observeAttachmentProgress(register: Boolean) {
        YoudaoIMManager.observeAttachmentProgress(progressObserver, register)
    }
}
