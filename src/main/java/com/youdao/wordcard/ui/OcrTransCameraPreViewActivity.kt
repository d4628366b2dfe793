/*
 * Shows a full-screen back-camera preview where the user either takes a photo or picks one image
 * from the gallery, then passes the image file to OcrTransUCropActivity for cropping. The first
 * window focus requests camera permission, then showCamera, setUpCamera and bindPreview bind a
 * Preview and an ImageCapture use case. The shutter handler crops the saved frame to the on-screen
 * preview box and rotates it by its EXIF angle. Both the shutter and gallery paths end in
 * takePictureSuccess. The activity closes when the crop screen returns RESULT_OK or the shared
 * callback manager calls onCropSuccess. The three buttons are disabled while work runs and
 * re-enabled on failure or in onResume.
 */
package com.youdao.wordcard.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCapture.OnImageSavedCallback
import androidx.camera.core.ImageCapture.OutputFileOptions
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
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
import com.youdao.djt.base.utils.BitmapUtil
import com.youdao.djt.base.utils.DisplayUtil
import com.youdao.basejlwapper.util.FileUtil
import com.youdao.djt.base.utils.NavigationBarUtils
import com.youdao.djt.base.utils.ToastUtils
import com.youdao.wordcard.sdk.R
import com.youdao.wordcard.sdk.widget.GlideEngine

import java.io.File
import java.util.HashMap

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.launch

/**
 * Implements IUcropListener so the crop flow can close this screen through onCropSuccess. It is
 * registered in onCreate and unregistered in onDestroy.
 */
class OcrTransCameraPreViewActivity : BaseAppActivity(), IUcropListener {
    /**
     * Set by bindPreview. clearCurrentLifecycle detaches its surface provider.
     */
    protected var mPreview: Preview? = null
    /**
     * Stays null until bindPreview runs. The shutter handler calls takePicture through a safe
     * call, so no capture happens before binding.
     */
    protected var imageCapture: ImageCapture? = null
    /**
     * Holds the bound camera for torch control. The light button does nothing while this is null.
     */
    protected var camera: Camera? = null
    /**
     * Assigned once the provider future resolves. While it is null, clearCurrentLifecycle has
     * nothing to unbind.
     */
    protected var mCameraProvider: ProcessCameraProvider? = null
    /**
     * Ensures the camera permission request and binding run only on the first focus gain, not on
     * later focus changes such as returning from the crop screen.
     */
    private var isFirstLoad = true

    override fun getLayoutId(): Int {
        return R.layout.ydcard_trans_camera_preview
    }

    override fun initData() {
        super.initData()
        // Wires the click handlers here. Camera binding waits for window focus and permission.
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The black immersive bars, full-screen and translucent status and navigation flags let
        // the preview draw edge to edge behind the system bars.
        ImmersiveManage.immersiveAboveAPI23(
            this, android.graphics.Color.BLACK,
            android.graphics.Color.BLACK, false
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
        // layoutInDisplayCutoutMode exists only from API 28, so the preview extends into a notch
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
        // Keeps the display awake while the user frames the page.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        super.onCreate(savedInstanceState)
        // Registers for crop callbacks. onDestroy clears this so the manager does not keep a
        // destroyed activity.
        WordCardBleCallBackManager.ucropListener = this
    }

    private fun showCamera() {
        val previewView =
            findViewById<PreviewView>(R.id.yd_wordcard_camera_previewview)
        setUpCamera(previewView)
    }

    private fun setUpCamera(previewView: PreviewView) {

        // Bind the CameraProvider to the LifeCycleOwner
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            try {
                mCameraProvider = cameraProviderFuture.get()
                bindPreview(
                    mCameraProvider!!,
                    previewView
                )
            } catch (e: Exception) {
                // Any failure is only logged. The preview stays empty and camera stays null, so
                // the torch and shutter do nothing.
                e.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Defaults to 16:9 and is replaced in bindPreview. The shutter handler reads it to rebuild the
     * geometry of the captured frame.
     */
    protected var screenAspectRatio = AspectRatio.RATIO_16_9
    private fun bindPreview(
        cameraProvider: ProcessCameraProvider,
        previewView: PreviewView
    ) {
        // Unbinds any earlier use cases so binding again does not stack a second Preview or
        // ImageCapture.
        clearCurrentLifecycle()

        screenAspectRatio = aspectRatio(
            DisplayUtil.getScreenWidth(
                this
            ),
            DisplayUtil.getScreenHeight(this)
        )
        // The view's current display rotation is used so that both the preview and the captured
        // image match how the device is held.
        val rotation = previewView.display.rotation
        mPreview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        // Uses the same aspect ratio and rotation as the preview. The crop math below assumes the
        // captured frame has the preview's proportions.
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(
                ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY
            )
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        val camSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // Binding to this activity makes CameraX open and close the back camera as the activity
        // starts and stops.
        camera = cameraProvider.bindToLifecycle(
            this,
            camSelector,
            mPreview as UseCase,
            imageCapture as UseCase
        )

        // Attach the preview to preview view
        // aka View Finder
        mPreview?.setSurfaceProvider(previewView.surfaceProvider)
    }

    /**
     * About 1.333 and 1.778, compared against the long-to-short side ratio of the screen.
     */
    protected val RATIO_4_3_VALUE = 4.0.div(3)
    protected val RATIO_16_9_VALUE = 16.0.div(9)

    /**
     * Picks the CameraX aspect ratio (4:3 or 16:9) closest to the given screen size.
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        // The ratio is long side over short side, so orientation does not matter. For example,
        // 1080x2340 gives 2.167, which is 0.389 from 16:9 and 0.833 from 4:3, so the result is
        // 16:9. 1536x2048 gives 1.333 and picks 4:3. The <= test sends an exact tie to 4:3.
        val previewRatio = max(width, height).toDouble().div(
            min(
                width,
                height
            )
        )
        return if (kotlin.math.abs(previewRatio - RATIO_4_3_VALUE) <= kotlin.math.abs(
                previewRatio
                        - RATIO_16_9_VALUE
            )
        ) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    private fun initView() {
        findViewById<View>(R.id.ala_tv_title).visibility =
            View.GONE
        findViewById<View>(R.id.ala_iv_back).setOnClickListener(
            View.OnClickListener { v -> onBackPressed() })
        // With a visible navigation bar, the bottom panel gets 20dp side and top padding, 50dp
        // bottom padding and a 160dp height so the buttons stay clear of the translucent bar. The
        // cast requires the panel's parent to be a LinearLayout.
        if (NavigationBarUtils.getNavigationBarCurrentHeight(this) > 0) {
            val btnPaddingLFromB: Int =
                DisplayUtil.dip2px(this, 20f)
            val btnPaddingBottom: Int =
                DisplayUtil.dip2px(this, 50f)
            findViewById<View>(R.id.layout_bottom_control)
                .setPadding(
                    btnPaddingLFromB,
                    btnPaddingLFromB,
                    btnPaddingLFromB,
                    btnPaddingBottom
                )
            val layoutParams =
                findViewById<View>(R.id.layout_bottom_control)
                    .layoutParams as LinearLayout.LayoutParams
            layoutParams.height = DisplayUtil.dip2px(this, 160f)
            findViewById<View>(R.id.layout_bottom_control).layoutParams = layoutParams
        }
        findViewById<View>(R.id.yd_wordcard_light)
            .setOnClickListener(View.OnClickListener { v ->
                if (camera != null) {
                    // The torch LiveData can have no value yet. A null value is treated as off, so
                    // the first tap turns the torch on.
                    val isOpen = camera!!.cameraInfo.torchState.value

                    if (isOpen != null && isOpen.toInt() == TorchState.ON) {
                        camera!!.cameraControl.enableTorch(false)
                    } else {
                        camera!!.cameraControl.enableTorch(true)
                    }
                }
            })
        findViewById<View>(R.id.yd_wordcard_takepicture)
            .setOnClickListener(
                View.OnClickListener { v ->
                    val statisticsMap =
                        HashMap<String, String>()
                    // The event is reported only when a statistics listener is registered.
                    statisticsMap["action"] =
                        "wordcard_m6_mine_book_page_photo_page_photo_click"
                    val statisticsListener =
                        WordCardBleCallBackManager.statisticsListener
                    statisticsListener?.doStatistics(statisticsMap)
                    // Buttons are disabled and the dialog is shown before capture starts. The
                    // error path and the catch block undo this. On success the crop screen opens,
                    // and onResume re-enables the buttons on return.
                    disableButton()
                    showPleaseDialog()
                    val
                            picturePath: String = FileUtil.getExternalFilesDir(
                        this,
                        "addWordPic"
                    )!!
                        .absolutePath
                    // Creates the directory before CameraX writes the file, because ImageCapture
                    // does not create parent folders.
                    FileUtil.creatAllDir(picturePath)
                    val
                            file =
                        File(
                            picturePath,
                            DateUtils.getCreateFileName("IMG_") + ".jpeg"
                        )
                    val
                            outputFileOptions =
                        OutputFileOptions.Builder(file)
                            .build()


                    // Both callbacks run on the main executor, so they can touch views and dialogs
                    // directly.
                    imageCapture?.takePicture(
                        outputFileOptions,
                        ContextCompat.getMainExecutor(
                            this@OcrTransCameraPreViewActivity
                        ),
                        object : OnImageSavedCallback {
                            override fun onError(exception: ImageCaptureException) {
                                enableButton()
                                dismissDialog()
                                LogUtils.e(exception.message)
                                ToastUtils.showShort("\u62cd\u7167\u5931\u8d25")
                            }

                            override fun onImageSaved(
                                outputFileResults: ImageCapture.OutputFileResults
                            ) {
                                // Runs in lifecycleScope on the main dispatcher, so the work is
                                // cancelled if the activity is destroyed mid-processing.
                                lifecycleScope.launch {
                                    try {
                                        // BitmapFactory ignores EXIF, so the angle is read from
                                        // the saved file and applied after cropping.
                                        val angle: Int =
                                            BitmapUtil.getExifOrientation(file.absolutePath)
                                        val bitmap: Bitmap = BitmapFactory.decodeFile(file.absolutePath)

                                        val width = bitmap.width
                                        val height = bitmap.height

                                        // realHeight is the preview view's height. maxHeight is
                                        // that height divided by the chosen ratio, which gives the
                                        // on-screen width of the full frame. For example, a height
                                        // of 2000 at 16:9 gives 1125.
                                        val realHeight = DisplayUtil.getViewHeight(
                                            findViewById<View>(R.id.yd_wordcard_camera_previewview)
                                        )
                                        val maxHeight =
                                            (realHeight / (if (screenAspectRatio
                                                == AspectRatio.RATIO_16_9
                                            )
                                                RATIO_16_9_VALUE
                                            else
                                                RATIO_4_3_VALUE)).toInt()
                                        val
                                                // The preview box is centred, so its left offset is
                                                // half the spare width. A box 900 wide gives
                                                // (1125-900)/2 = 112.
                                                fromLeft: Int =
                                            (maxHeight - findViewById<RelativeLayout>(R.id.yd_wordcard_preview).width) / 2
                                        // Scales the box's top (relative to its parent) from view
                                        // pixels to bitmap rows. A 1920-row bitmap with top 400
                                        // and view height 2000 gives 384.
                                        val radioY: Int =
                                            (bitmap.height
                                                    * (findViewById<RelativeLayout>(R.id.yd_wordcard_preview).top)
                                                    / findViewById<PreviewView>(R.id.yd_wordcard_camera_previewview).height)
                                        // The crop is done in decoded-bitmap coordinates, before
                                        // rotation. Continuing the example with a 1080-wide
                                        // bitmap, x = 112*1080/1125 = 107 and width =
                                        // 1080*900/1125 = 864. A box 600 high gives height =
                                        // 1920*600/2000 = 576. Integer division truncates each
                                        // value. A rectangle that falls outside the bitmap throws,
                                        // which ends in the outer catch.
                                        var newBitmap: Bitmap =
                                            Bitmap.createBitmap(
                                                bitmap,
                                                fromLeft * width / maxHeight,
                                                radioY,
                                                width * findViewById<RelativeLayout>(R.id.yd_wordcard_preview).width / maxHeight,
                                                bitmap.height
                                                        * findViewById<RelativeLayout>(R.id.yd_wordcard_preview).height
                                                        / findViewById<PreviewView>(R.id.yd_wordcard_camera_previewview).height
                                            )
                                        // A rotation failure is only logged, and the unrotated
                                        // crop is saved instead.
                                        if (angle != 0) {
                                            try {
                                                val m = Matrix()
                                                m.postRotate(angle.toFloat())
                                                newBitmap =
                                                    Bitmap.createBitmap(
                                                        newBitmap,
                                                        0,
                                                        0,
                                                        newBitmap.width,
                                                        newBitmap.height,
                                                        m,
                                                        true
                                                    )
                                            } catch (e: java.lang.Exception) {
                                                e.printStackTrace()
                                            }
                                        }


                                        // Written beside the raw capture with a _croprect suffix.
                                        // The raw IMG_ file is left in place.
                                        val mOutCompressFile: String =
                                            File(picturePath, DateUtils.getCreateFileName("IMG_") + "_croprect.jpeg")
                                                .absolutePath

                                        FileUtil.saveBitmapToFile(null, newBitmap, mOutCompressFile)

                                        // The dialog is dismissed before the crop screen is
                                        // launched.
                                        dismissDialog()
                                        takePictureSuccess(mOutCompressFile)
                                    } catch (e: java.lang.Exception) {
                                        // Any decode, crop or save failure re-enables the buttons
                                        // and shows a toast.
                                        enableButton()
                                        dismissDialog()
                                        ToastUtils.showShort("\u4fdd\u5b58\u7167\u7247\u5931\u8d25")
                                    }
                                }
                            }
                        })
                })
        findViewById<View>(R.id.yd_wordcard_album)
            .setOnClickListener(
                View.OnClickListener { v ->
                    RxPermissions(this)
                        .request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .subscribe(
                            { aBoolean ->
                                if (aBoolean!!) {
                                    disableButton()
                                    getOcrContentByAlbum()
                                    return@subscribe
                                } else {
                                    ToastUtils.showShort("\u6ca1\u6709\u5b58\u50a8\u6743\u9650")
                                }
                            }
                        ) { throwable ->
                            LogUtils.dTag(
                                throwable.message
                            )
                        }
                })
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Waiting for focus means the PreviewView is attached and has a display, which bindPreview
        // reads for its rotation. The flag is cleared first so a quick second focus event does not
        // request permission twice.
        if (hasFocus && isFirstLoad) {
            isFirstLoad = false
            RxPermissions(this)
                .request(
                    Manifest.permission.CAMERA
                )
                .subscribe(
                    { aBoolean ->
                        if (aBoolean!!) {
                            showCamera()
                            return@subscribe
                        } else {
                            ToastUtils.showShort("\u6ca1\u6709\u76f8\u673a\u6743\u9650")
                        }
                    }
                ) { throwable ->
                    LogUtils.dTag(
                        throwable.message
                    )
                }
        }
    }

    /**
     * Restores the buttons when returning from the gallery picker or the crop screen.
     */
    override fun onResume() {
        super.onResume()
        enableButton()
    }

    private fun disableButton() {
        findViewById<View>(R.id.yd_wordcard_light)
            .setEnabled(false)
        findViewById<View>(R.id.yd_wordcard_takepicture)
            .setEnabled(false)
        findViewById<View>(R.id.yd_wordcard_album)
            .setEnabled(false)
    }

    internal  fun enableButton() {
        findViewById<View>(R.id.yd_wordcard_light)
            .setEnabled(true)
        findViewById<View>(R.id.yd_wordcard_takepicture)
            .setEnabled(true)
        findViewById<View>(R.id.yd_wordcard_album)
            .setEnabled(true)
    }

    override fun onBackPressed() {
        val cameraTransListener =
            WordCardBleCallBackManager.cameraTransListener
        // Tells the listener, if one is registered, that the flow was cancelled before closing.
        cameraTransListener?.onTransparentCancle()
        exit()
    }

    protected fun exit() {
        finish()
        // Uses no enter animation and a fade-out exit.
        this.overridePendingTransition(
            0,
            R.anim.picture_anim_fade_out
        )
    }

    protected var mLoadingDialog: PictureLoadingDialog? = null

    /**
     * Reuses one dialog. If it is already showing, it is dismissed and shown again. Nothing is
     * shown once the activity is finishing, and any exception is only logged.
     */
    protected fun showPleaseDialog() {
        try {
            if (!isFinishing) {
                if (mLoadingDialog == null) {
                    mLoadingDialog = PictureLoadingDialog(this)
                }
                if (mLoadingDialog!!.isShowing) {
                    mLoadingDialog!!.dismiss()
                }
                mLoadingDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If dismissing throws, the reference is dropped so the next show builds a new dialog.
     */
    protected fun dismissDialog() {
        try {
            if (!isFinishing) {
                if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
                    mLoadingDialog!!.dismiss()
                }
            }
        } catch (e: java.lang.Exception) {
            mLoadingDialog = null
            e.printStackTrace()
        }
    }

    /**
     * Dismisses the dialog, clears the crop listener and unbinds the camera before the base class
     * tears down.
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
        clearCurrentLifecycle()
        super.onDestroy()
    }

    /**
     * Does nothing until a provider has been obtained. Otherwise it unbinds every use case and
     * detaches the preview surface.
     */
    fun clearCurrentLifecycle() {
        if (mCameraProvider != null) {
            mCameraProvider!!.unbindAll()
            mPreview?.setSurfaceProvider(null)
        }
    }

    /**
     * Opens the gallery for exactly one image, with no in-picker camera or crop and compression
     * enabled. The result goes to takePictureSuccess.
     */
    fun getOcrContentByAlbum() {
        PictureSelector.create(this)
            .openGallery(
                PictureMimeType.ofImage()
            )
            .loadImageEngine(GlideEngine.createGlideEngine())
            .imageSpanCount(4)
            .maxSelectNum(1)
            .minSelectNum(1)
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(true)
            .isCamera(false)
            .enableCrop(false)
            .isCompress(
                true
            )
            .hideBottomControls(true)
            .forResult(
                object :
                    OnResultCallbackListener<LocalMedia?> {
                    // Cancelling does nothing here. onResume re-enables the buttons when the
                    // picker closes.
                    override fun onCancel() {
                    }

                    override fun onResult(
                        result: MutableList<LocalMedia?>?
                    ) {
                        // The compressed path is preferred, with the cut path as fallback. If both
                        // are empty, the method returns without opening the crop screen.
                        var
                                media = result?.get(0)
                        var
                                path = media?.compressPath
                        if (TextUtils.isEmpty(path) && null != media) {
                            path = media.cutPath
                        }
                        if (TextUtils.isEmpty(path)) {
                            return
                        }
                        path = StringUtils.null2Length0(path)
                        takePictureSuccess(path!!)
                    }
                })
    }

    /**
     * Builds uCrop-style extras for OcrTransUCropActivity. The input is the given file, and the
     * output goes in the same directory with a _crop.jpg suffix. The crop is free-style with the
     * frame and grid hidden, capped at 1024x1024, and saved at quality 65. The request code 3001
     * is matched in onActivityResult.
     */
    internal fun takePictureSuccess(outputPath: String) {
        val intent =
            Intent()
        intent.setClass(this, OcrTransUCropActivity::class.java)

        val inputUri: Uri =
            Uri.fromFile(File(outputPath))
        intent.putExtra(
            "com.yalantis.ucrop.InputUri",
            inputUri
        )
        val outputUri: Uri =
            Uri.fromFile(
                File(
                    File(
                        outputPath
                    ).parent,
                    FileUtil.getFileNameWithExt(outputPath) + "_crop.jpg"
                )
            )
        intent.putExtra(
            "com.yalantis.ucrop.OutputUri",
            outputUri
        )
        intent.putExtra(
            "com.yalantis.ucrop.StatusBarColor",
            android.graphics.Color.BLACK
        )
        intent.putExtra(
            "com.yalantis.ucrop.CompressionQuality",
            65
        )
        intent.putExtra(
            "com.yalantis.ucrop.FreeStyleCrop",
            true
        )
        intent.putExtra(
            "com.yalantis.ucrop.ShowCropFrame",
            false
        )
        intent.putExtra(
            "com.yalantis.ucrop.ShowCropGrid",
            false
        )
        intent.putExtra(
            "com.yalantis.ucrop.MaxSizeX",
            1024
        )
        intent.putExtra(
            "com.yalantis.ucrop.MaxSizeY",
            1024
        )
        intent.putExtra(
            "com.yalantis.ucrop.CropFrameColor",
            android.graphics.Color.parseColor("#4492FF")
        )
        intent.putExtra(
            "com.yalantis.ucrop.CropGridColor",
            android.graphics.Color.parseColor("#4492FF")
        )
        intent.putExtra(
            "com.yalantis.ucrop.HideBottomControls",
            true
        )
        startActivityForResult(
            intent,
            3001
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to request 3001 closes this screen. Cancelling the crop returns
        // the user to the camera for another try.
        if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
            exit()
        }
    }

    /**
     * Called through the shared callback manager. It closes this screen the same way a RESULT_OK
     * reply does.
     */
    override fun onCropSuccess() {
        exit()
    }
}
