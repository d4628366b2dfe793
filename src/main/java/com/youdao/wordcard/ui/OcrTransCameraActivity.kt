/*
 * Lets the user photograph text or pick a gallery image, then hands the image to
 * OcrTransUCropActivity for cropping and closes itself once cropping succeeds. The activity
 * registers itself as the shared ucropListener in onCreate and clears it in onDestroy. initData
 * binds the views, and the camera starts only after the camera permission is granted. A captured
 * photo is saved, trimmed to the rows under the preview frame, and saved again before being passed
 * on. A gallery pick skips that trim and goes straight to the crop step. The activity finishes
 * either when the crop activity returns RESULT_OK or when onCropSuccess is called through the
 * listener.
 */
package com.youdao.wordcard.ui

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.content.Intent

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.CameraView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.dialog.PictureLoadingDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.immersive.ImmersiveManage
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.DateUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.listener.IUcropListener
import com.youdao.djt.base.utils.DisplayUtil
import com.youdao.basejlwapper.util.FileUtil
import com.youdao.djt.base.utils.NavigationBarUtils
import com.youdao.djt.base.utils.ToastUtils
import com.youdao.wordcard.sdk.R
import com.youdao.wordcard.sdk.widget.GlideEngine

import java.io.File

import kotlinx.coroutines.launch

class OcrTransCameraActivity : BaseAppActivity(), IUcropListener {
    /**
     * Assigned in initData, but the handlers below look the camera view up again with findViewById
     * instead of reading this field.
     */
    protected var mCameraView: CameraView? = null
    /**
     * Created lazily by showPleaseDialog and reused afterwards. It is set back to null whenever
     * dismissing it throws, so the next showPleaseDialog builds a fresh dialog.
     */
    protected var mLoadingDialog: PictureLoadingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.ydcard_trans_camera
    }

    /**
     * The camera is bound only inside the grant branch, so the preview stays empty after a denial.
     * A denial shows a short toast, and an error from the permission stream is only logged.
     */
    override fun initData() {
        super.initData()
        mCameraView = findViewById(R.id.yd_wordcard_cameraview)
        initView()
        RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(
            {
                if (it) {
                    showCamera()
                } else {
                    ToastUtils.showShort("没有相机权限")
                }
            },
            {
                LogUtils.dTag(it.message)
            }
        )
    }

    /**
     * Runs the full-screen, translucent and keep-screen-on window setup before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersiveManage.immersiveAboveAPI23(
            this, Color.BLACK, Color.BLACK, false
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES exists only from API 28, so older devices skip
        // it and keep the default cutout handling.
        if (Build.VERSION.SDK_INT >= 28) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        super.onCreate(savedInstanceState)
        // Stores this activity in a shared static slot so onCropSuccess can reach it. onDestroy
        // clears the slot again so it doesn't keep pointing at a destroyed activity.
        WordCardBleCallBackManager.ucropListener = this
    }

    private fun showCamera() {
        // bindToLifecycle makes CameraView open and close the camera along with this activity's
        // lifecycle. It is called only after the permission check succeeds.
        findViewById<CameraView>(R.id.yd_wordcard_cameraview).bindToLifecycle(this)
        findViewById<CameraView>(R.id.yd_wordcard_cameraview).setPinchToZoomEnabled(false)

    }

    private fun initView() {
        findViewById<TextView>(R.id.ala_tv_title).visibility = View.GONE
        findViewById<ImageView>(R.id.ala_iv_back).setOnClickListener {
            onBackPressed()
        }

        // The bottom controls are resized only when a navigation bar is currently visible. They
        // get 20dp padding on the top and sides, 50dp at the bottom, and a fixed height of 160dp,
        // which keeps the buttons clear of the bar.
        if (NavigationBarUtils.getNavigationBarCurrentHeight(this) > 0) {
            val dp20 = DisplayUtil.dip2px(this, 20f)
            val dp50 = DisplayUtil.dip2px(this, 50f)
            findViewById<LinearLayout>(R.id.layout_bottom_control).setPadding(
                dp20,
                dp20,
                dp20,
                dp50
            )
            val layoutParams =
                findViewById<LinearLayout>(R.id.layout_bottom_control).layoutParams as LinearLayout.LayoutParams
            layoutParams.height = DisplayUtil.dip2px(this, 160f)
            findViewById<LinearLayout>(R.id.layout_bottom_control).layoutParams = layoutParams
        }

        //闪光灯
        findViewById<ImageView>(R.id.yd_wordcard_light).setOnClickListener {
            // Toggles the torch by reading its current state, so each tap flips it on or off.
            val isTorchOn = findViewById<CameraView>(R.id.yd_wordcard_cameraview).isTorchOn
            if (isTorchOn) {
                findViewById<CameraView>(R.id.yd_wordcard_cameraview).enableTorch(false)
            } else {
                findViewById<CameraView>(R.id.yd_wordcard_cameraview).enableTorch(true)
            }
        }
        //拍照
        findViewById<ImageView>(R.id.yd_wordcard_takepicture).setOnClickListener {
            // Disabling the shutter stops a second capture from starting while one is in progress.
            // Every exit path below (saved, save failure, capture error) enables it again and
            // dismisses the dialog.
            findViewById<ImageView>(R.id.yd_wordcard_takepicture).isEnabled = false
            showPleaseDialog()
            val outPutPath =
                FileUtil.getExternalFilesDir(this, "addWordPic")!!.absolutePath
            FileUtil.creatAllDir(outPutPath)
            val photo =
                File(outPutPath, DateUtils.getCreateFileName("IMG_") + ".jpeg")
            val outputFileOptions =
                ImageCapture.OutputFileOptions.Builder(photo).build()
            findViewById<CameraView>(R.id.yd_wordcard_cameraview).takePicture(
                outputFileOptions,
                ContextCompat.getMainExecutor(this),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        lifecycleScope.launch {
                            try {
                                // The callback runs on the main executor, and lifecycleScope
                                // cancels this block if the activity is destroyed. Any exception
                                // from decoding, cropping or saving falls into the catch block
                                // below.
                                val decodeFile = BitmapFactory.decodeFile(photo.absolutePath)

                                //截取图片
                                val position = IntArray(2)
                                findViewById<RelativeLayout>(R.id.yd_wordcard_preview).getLocationInWindow(
                                    position
                                )

                                // Maps the preview frame's window top onto bitmap rows using the
                                // camera view's height as the scale. For example, with the frame
                                // at y=300, a camera view 2000px high and a bitmap 4000px high, y
                                // = 300*4000/2000 = 600. The multiplication happens before the
                                // integer division, so precision is lost only once.
                                val y = position[1] * decodeFile.height / DisplayUtil.getViewHeight(
                                    findViewById(R.id.yd_wordcard_cameraview)
                                )
                                // Scales the preview frame's height the same way. An 800px frame
                                // gives 800*4000/2000 = 1600 bitmap rows, so the crop spans rows
                                // 600 to 2200 at full width.
                                val height =
                                    DisplayUtil.getViewHeight(findViewById(R.id.yd_wordcard_preview)) * decodeFile.height / DisplayUtil.getViewHeight(
                                        findViewById(R.id.yd_wordcard_cameraview)
                                    )

                                val bitmap = Bitmap.createBitmap(
                                    decodeFile,
                                    0,
                                    y,
                                    decodeFile.width,
                                    height
                                )

                                val croppedPath = File(
                                    outPutPath,
                                    DateUtils.getCreateFileName("IMG_") + "_croprect" + ".jpeg"
                                )
                                // The trimmed copy is written next to the full photo with a
                                // "_croprect" suffix. The full photo is not deleted here.
                                FileUtil.saveBitmapToFile(
                                    null,
                                    bitmap,
                                    croppedPath.absolutePath
                                )
                                val photoStr = croppedPath.absolutePath
                                findViewById<ImageView>(R.id.yd_wordcard_takepicture).isEnabled =
                                    true
                                // The dialog is dismissed before the crop activity starts, so the
                                // spinner is not left showing behind it.
                                dismissDialog()
                                takePictureSuccess(photoStr)
                            } catch (e: Exception) {
                                findViewById<ImageView>(R.id.yd_wordcard_takepicture).isEnabled =
                                    true
                                dismissDialog()
                                ToastUtils.showShort("保存照片失败")
                            }
                        }
                    }

                    override fun onError(exception: ImageCaptureException) {
                        findViewById<ImageView>(R.id.yd_wordcard_takepicture).isEnabled = true
                        dismissDialog()
                        LogUtils.e(exception.message)
                        ToastUtils.showShort("拍照失败")
                    }
                })
        }
        //相册
        findViewById<ImageView>(R.id.yd_wordcard_album).setOnClickListener {
            // Both storage permissions must be granted before the gallery opens. Otherwise only a
            // toast is shown.
            RxPermissions(this).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe(
                {
                    if (it) {
                        getOcrContentByAlbum()
                    } else {
                        ToastUtils.showShort("没有存储权限")
                    }
                },
                {
                    LogUtils.dTag(it.message)
                }
            )
        }

    }

    override fun onBackPressed() {
        exit()
    }

    /**
     * Finishes with no enter animation and a fade-out exit. Back, a RESULT_OK from the crop
     * screen, and onCropSuccess all end here.
     */
    protected fun exit() {
        finish()
        overridePendingTransition(0, R.anim.picture_anim_fade_out)
    }

    protected fun showPleaseDialog() {
        try {
            if (!isFinishing) {
                if (mLoadingDialog == null) {
                    mLoadingDialog = PictureLoadingDialog(this)
                }
                // If the dialog is already showing, it is dismissed and shown again, so repeated
                // calls never stack dialogs. The call is skipped while finishing, and exceptions
                // are only printed.
                if (mLoadingDialog!!.isShowing) {
                    mLoadingDialog!!.dismiss()
                }
                mLoadingDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun dismissDialog() {
        // Does nothing once the activity is finishing.
        if (!isFinishing) {
            try {
                if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
                    mLoadingDialog!!.dismiss()
                }
            } catch (e: java.lang.Exception) {
                mLoadingDialog = null
                e.printStackTrace()
            }
        }
    }

    /**
     * Dismisses the dialog before the window goes away, then clears the static listener slot
     * before calling super.
     */
    override fun onDestroy() {
        try {
            if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.dismiss()
            }
        } catch (e: java.lang.Exception) {
            mLoadingDialog = null
            e.printStackTrace()
        }
        WordCardBleCallBackManager.ucropListener = null
        super.onDestroy()
    }


    /**
     * Opens a single-select image gallery with no camera tile and with the picker's own cropping
     * turned off. Compression is on, so compressPath is the expected result.
     */
    fun getOcrContentByAlbum() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .imageSpanCount(4)
            .maxSelectNum(1)
            .minSelectNum(1)
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(true)
            .isCamera(false)
            .enableCrop(false)
            .isCompress(true)
            .hideBottomControls(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {

                override fun onResult(result: MutableList<LocalMedia>?) {
                    // Uses the compressed path first and falls back to the cut path. If both are
                    // empty, nothing happens and the camera stays open.
                    var compressPath = result?.get(0)?.compressPath
                    if (TextUtils.isEmpty(compressPath)) {
                        compressPath = result?.get(0)?.cutPath
                    }
                    if (!TextUtils.isEmpty(compressPath)) {
                        // compressPath is already known to be non-empty here; null2Length0 only
                        // turns the nullable type into a String.
                        takePictureSuccess(StringUtils.null2Length0(compressPath))
                    }
                }

                // Cancelling leaves the camera screen as it is.
                override fun onCancel() {
                }
            })
    }

    /**
     * Used both by the camera path (with the trimmed capture) and by the gallery path (with the
     * compressed pick). It passes the source and destination as file URIs under uCrop's extra
     * keys.
     */
    fun takePictureSuccess(outputPath: String) {
        val intent = Intent()
        intent.setClass(this, OcrTransUCropActivity::class.java)
        intent.putExtra(
            "com.yalantis.ucrop.InputUri",
            Uri.fromFile(File(outputPath))
        )
        // The crop output goes into the same directory as the input, named after the input file
        // plus "_crop.jpg".
        intent.putExtra(
            "com.yalantis.ucrop.OutputUri", Uri.fromFile(
                File(
                    File(outputPath).parent,
                    FileUtil.getFileNameWithExt(outputPath) + "_crop.jpg"
                )
            )
        )
        intent.putExtra(
            "com.yalantis.ucrop.StatusBarColor", Color.BLACK
        )
        // The remaining extras ask for compression quality 65, free-style cropping with the frame
        // and grid hidden, output capped at 1024 by 1024, frame and grid colors, and hidden bottom
        // controls.
        intent.putExtra(
            "com.yalantis.ucrop.CompressionQuality", 65
        )
        intent.putExtra(
            "com.yalantis.ucrop.FreeStyleCrop", true
        )
        intent.putExtra(
            "com.yalantis.ucrop.ShowCropFrame", false
        )
        intent.putExtra(
            "com.yalantis.ucrop.ShowCropGrid", false
        )

        intent.putExtra(
            "com.yalantis.ucrop.MaxSizeX", 1024
        )
        intent.putExtra(
            "com.yalantis.ucrop.MaxSizeY", 1024
        )

        intent.putExtra(
            "com.yalantis.ucrop.CropFrameColor", Color.parseColor("#4492FF")
        )
        intent.putExtra(
            "com.yalantis.ucrop.CropGridColor", Color.parseColor("#4492FF")
        )
        intent.putExtra(
            "com.yalantis.ucrop.HideBottomControls", true
        )
        // The request code 3001 must match the check in onActivityResult, or this activity will
        // never close after cropping.
        startActivityForResult(intent, 3001)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful crop closes this screen. A cancelled crop returns here so the user can
        // shoot or pick again.
        if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
            exit()
        }
    }

    /**
     * A second way to close the screen, used when the crop success comes through the shared
     * listener instead of through the activity result.
     */
    override fun onCropSuccess() {
        exit()
    }
}
