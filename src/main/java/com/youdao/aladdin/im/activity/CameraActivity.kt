/*
 * Full-screen camera screen that takes a photo or records a video, registers the resulting file
 * with the media scanner and hands its path to ChatActivity. initView opens a
 * MediaScannerConnection, configures the camera view and attaches the error, result and back
 * listeners. onResume and onPause forward the lifecycle to the camera view, and onDestroy closes
 * the scanner connection. Photo results are passed on with type 0 and video results with type 1.
 */
package com.youdao.aladdin.im.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import android.view.WindowManager
import com.youdao.aladdin.im.camera.listener.CameraListener
import com.youdao.aladdin.im.camera.listener.ErrorListener
import com.youdao.aladdin.im.camera.util.FileUtil
import com.youdao.aladdin.im.databinding.AlaActivityCameraBinding
import com.youdao.aladdin.im.presenter.CameraPresenter
import com.youdao.aladdin.im.view.CameraView
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.businessbase.utils.ToastUtils
import java.io.File

class CameraActivity : MvpActivity<AlaActivityCameraBinding, CameraPresenter>(), CameraView {
    /**
     * Opened in initView and closed in onDestroy; both capture callbacks use it to make new files
     * visible to the media store.
     */
    private var mMediaScannerConnection: MediaScannerConnection? = null
    override fun initView() {
        super.initView()
        mMediaScannerConnection = MediaScannerConnection(this, null)
        mMediaScannerConnection?.connect()
        //全屏显示
        val window = window
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding.jcameraview.apply {
            // Recorded videos are written to a folder named camera at the root of external
            // storage.
            setSaveVideoPath(Environment.getExternalStorageDirectory().path + File.separator + "camera")
            setFeatures(259)
            setMediaQuality(1600000)
            setErrorLisenter(object : ErrorListener {
                override fun onError() {
                    ToastUtils.show(this@CameraActivity, "拍摄失败，请稍后再试")
                }

                override fun AudioPermissionError() {
                }
            })
            setJCameraLisenter(object : CameraListener {
                override fun captureSuccess(bitmap: Bitmap) {
                    // The bitmap is written to a file, and the returned path is what the scanner
                    // and ChatActivity receive.
                    val saveBitmap = FileUtil.saveBitmap("camera", bitmap)
                    mMediaScannerConnection?.scanFile(saveBitmap, "image/jpeg")
                    ChatActivity.start(this@CameraActivity, saveBitmap, 0)
                    StatisticsHelper.doActionStatistics(arrayOf("file", "photo"), "message_phtotgrahp_finish_confirm_click")
                }

                override fun recordSuccess(url: String?, firstFrame: Bitmap?) {
                    // A null url ends the callback early, so no statistics event, scan or
                    // navigation happens for that recording.
                    if (url == null) {
                        return
                    }
                    StatisticsHelper.doActionStatistics(arrayOf("file", "video"), "message_phtotgrahp_finish_confirm_click")
                    mMediaScannerConnection?.scanFile(url, "video/mp4")
                    ChatActivity.start(this@CameraActivity, url, 1)
                }
            })
            // The back button logs its event before closing the screen.
            setLeftClickListener {
                StatisticsHelper.doActionStatistics(null, "message_phtotgrahp_back_click")
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.jcameraview.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.jcameraview.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMediaScannerConnection?.disconnect()
    }

    override fun createPresenter(): CameraPresenter {
        return CameraPresenter(this)
    }

    override fun bind(): AlaActivityCameraBinding {
        return AlaActivityCameraBinding.inflate(layoutInflater)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, CameraActivity::class.java)
            // Starting an activity from a non-Activity context, such as an application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
