/*
 * Runs a book-page camera screen on CameraX and files each shot by take type. Preview,
 * ImageCapture and ImageAnalysis are bound to a CameraLifecycle, and analysis frames go to the
 * edge-border view. That view's status callback can fire an automatic capture. Each captured JPEG
 * is decoded, rotated and shown with a fly-to-thumbnail animation, then saved into the output
 * directory. Depending on takeType, the file is queued on the upload service or returned as the
 * activity result. The isEnableTakePic flag is shared between the main thread and the analyzer
 * thread. It is cleared when a capture starts and set again only when the preview animation ends
 * or the capture fails.
 */
package com.youdao.pandabook.activity

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Toast

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.internal.utils.ImageUtil
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.DeviceUtils
import com.youdao.baseapp.utils.ImageUtils
import com.youdao.baseapp.utils.PreferenceUtil
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.hardware.common.camera.widget.MultiContourPathView
import com.youdao.hardware.common.widget.PermissionTipDialog
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.pandabook.R
import com.youdao.pandabook.databinding.PandaActivityCameraBinding
import com.youdao.pandabook.databinding.PandaCameraCustomTabBinding
import com.youdao.pandabook.dialog.BookImageDemoFragment
import com.youdao.pandabook.dialog.BookPageGuideDialogFragment
import com.youdao.pandabook.upload.UploadServiceConnectManager
import com.youdao.pandabook.util.isFastClick
import com.youdao.pandabook.widget.CameraLifecycle

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.abs

import timber.log.Timber

class Book2ImageCameraActivity : MvvmActivity<PandaActivityCameraBinding>() {

    companion object {
        /**
         * Builds the launch intent through getIntent and starts it; when no type is given, the
         * screen opens in multi-page mode.
         */
        fun start(
            context: Context, bookId: Long,
            takePicType: Int = TAKE_PIC_TYPE_MULTI_PAGE,
            titleText: String? = null
        ) {
            val intent = getIntent(context, bookId, takePicType, titleText)
            context.startActivity(intent)
        }

        /**
         * Packs the book id, optional title and take type as extras; initView reads them back
         * under the same keys.
         */
        fun getIntent(context: Context, bookId: Long, takePicType: Int, titleText: String? = null): Intent {
            val intent = Intent(context, Book2ImageCameraActivity::class.java)
            if (context !is Activity) {
                // 要给intent添加FLAG_ACTIVITY_NEW_TASK否则android.util.AndroidRuntimeException异常闪退
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(BOOK_ID, bookId)
            intent.putExtra(TITLE_TEXT, titleText)
            intent.putExtra(TAKE_PIC_TYPE, takePicType)
            return intent
        }

        private const val BOOK_ID = "book_id"
        private const val TITLE_TEXT = "title_text"
        private const val TAKE_PIC_TYPE = "take_pic_type"
        /**
         * Preference key recording that the demo dialog has already been shown once on a
         * multi-page entry.
         */
        private const val IS_SHOW_DEMO="is_show_demo"
        /**
         * Snapped device orientations in degrees; curOrientation holds one of these and
         * rotateDegree animates between them.
         */
        private const val ORIENTATION_0=0
        private const val ORIENTATION_90=90
        private const val ORIENTATION_180=180
        private const val ORIENTATION_270=270

        /**
         * getFile uses "s_" while single-page mode is active and "m_" otherwise.
         */
        const val FILE_NAME_MULTI_PAGE_PRE = "m_"
        const val FILE_NAME_SINGLE_PAGE_PRE = "s_"

        const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"

        /**
         * Reference ratios that aspectRatio compares the screen against to choose the nearer
         * CameraX ratio.
         */
        private const val RATIO_4_3_VALUE = 4.0 / 3.0

        // aspect ratio for 16:9 displays like 1080p
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
        /**
         * Take types decide which guide appears in initView, whether the mode tabs are visible,
         * and what uploadOrReturnWithTakeType does with the saved photo.
         */
        const val TAKE_PIC_TYPE_COVER_PAGE = 1
        const val TAKE_PIC_TYPE_TITLE_PAGE = 2
        const val TAKE_PIC_TYPE_SINGLE_PAGE = 3
        const val TAKE_PIC_TYPE_RETAKE_SINGLE_PAGE = 4
        const val TAKE_PIC_TYPE_MULTI_PAGE = 5
        const val TAKE_PIC_TYPE_CONTINUE_MULTI_PAGE = 6

    }



    /**
     * Hides the auto-capture hint; it is posted autoTakePicCancelTime (3000 ms) after the hint is
     * shown.
     */
    private val autoTakePicRunnable = Runnable {
        binding.tvCameraAuto.visibility = View.GONE
    }
    private val autoTakePicCancelTime = 3000L
    private var camera: Camera? = null
    private var orientationChangeListener: OrientationEventListener? = null
    private var cameraLifecycle: CameraLifecycle? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var imageReader:ImageAnalysis? = null
    /**
     * Set by startCamera to the back lens, the front lens, or -1 when neither is available.
     */
    private var lensFacing = 0
    /**
     * Flipped by the ivCameraAuto button; while false, edge status changes never start a capture.
     */
    private var isAutoTakePic = true
    /**
     * True on tab 0 and false on tab 1. It picks the rotation formula in takePic, the file prefix
     * and the statistics label.
     */
    private var isSinglePage = true
    /**
     * Single background thread that receives ImageAnalysis frames before they are handed to the
     * edge-border view.
     */
    private val cameraExecutors: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    /**
     * Handle returned by UploadServiceConnectManager.bindService; it stays -1 until bindService
     * runs and is used for every later getConnection call.
     */
    private var connectId = -1
    private var bookId = -1L
    private var title: String? = ""
    /**
     * Last snapped orientation (0, 90, 180 or 270), written only by the orientation listener; in
     * two-page mode takePic adds it to the sensor rotation.
     */
    var curOrientation=0
    private var takeType = TAKE_PIC_TYPE_MULTI_PAGE
    /**
     * Counts photos taken while this screen is open; setWindowPreview increments it and shows it
     * in tvCount.
     */
    private var imageCount  = 0

     /**
      * Capture gate, read on the analyzer thread and on the main thread. When it is false,
      * analysis frames are dropped and auto capture is suppressed.
      */
     private val isEnableTakePic = AtomicBoolean(true)
     /**
      * Status 2 is the only value acted on. A capture starts only if auto mode is on, the activity
      * is alive and no capture is already in progress.
      */
     private val edgeBorderListener: MultiContourPathView.EdgeBorderListener = object : MultiContourPathView.EdgeBorderListener {
        override fun onStatusChange(status: Int) {
            if (status == 2) {
                //自动拍照触发的条件
                if (isAutoTakePic && isActivityAlive() && isEnableTakePic.get()) {
                    takePic()
                }
            }
        }
    }
    /**
     * Stays true until the listener reports a known angle; while true, takePic falls back to 270
     * degrees in two-page mode.
     */
    var isOrientationUnknown:Boolean=true
    override fun getNeedPermissions(): Array<String> {
        return arrayOf(Manifest.permission.CAMERA)
    }

    override fun initObserver() {
    }

    override fun bind(): PandaActivityCameraBinding {
        return PandaActivityCameraBinding.inflate(layoutInflater)
    }

    /**
     * Reads the launch extras and shows the guide or demo that matches the take type. It then
     * builds the single/two-page tabs and wires the shutter, auto toggle, thumbnail and edge
     * listener.
     */
    override fun initView() {
        super.initView()
        intent?.let {
            bookId = it.getLongExtra(BOOK_ID, -1)
            title = it.getStringExtra(TITLE_TEXT)
            takeType = it.getIntExtra(TAKE_PIC_TYPE, TAKE_PIC_TYPE_MULTI_PAGE)
        }

        // Cover and title pages show their guide dialog unless the matching "not_need_tip"
        // preference is true. All other types show no guide here, and only multi-page goes on to
        // the one-time demo.
        when (takeType) {
            TAKE_PIC_TYPE_COVER_PAGE -> {
                if (!PreferenceUtil.getBoolean(
                        "not_need_tip_cover_page",
                        false
                    )
                ) {
                    val dialog = BookPageGuideDialogFragment()
                    dialog.setType("guide_type_cover_page")
                    dialog.show(supportFragmentManager)
                }
                AppContext.doShowStatistics(
                    arrayOf("from", "cover"),
                    "panda_bookScreen_photo_page_view"
                )
            }

            TAKE_PIC_TYPE_TITLE_PAGE -> {
                if (!PreferenceUtil.getBoolean(
                        "not_need_tip_title_page",
                        false
                    )
                ) {
                    val dialog = BookPageGuideDialogFragment()
                    dialog.setType("guide_type_title_page")
                    dialog.show(supportFragmentManager)
                }
                AppContext.doShowStatistics(
                    arrayOf("from", "title_page"),
                    "panda_bookScreen_photo_page_view"
                )
            }

            else -> {
                // The flag is stored before the dialog opens, so the demo appears on the first
                // multi-page entry only; tvGuide can still reopen it later.
                if (takeType == TAKE_PIC_TYPE_MULTI_PAGE) {
                    if (!PreferenceUtil.getBoolean(IS_SHOW_DEMO, false)) {
                        PreferenceUtil.putBoolean(IS_SHOW_DEMO, true)
                        showDemoDialog()
                    }
                }
                AppContext.doShowStatistics(
                    arrayOf("from", "content"),
                    "panda_bookScreen_photo_page_view"
                )
            }
        }

        binding.tvGuide.setOnClickListener {
            showDemoDialog()
            AppContext.doActionStatistics(
                null,
                "panda_bookScreen_photo_page_example_click")

        }
        // Cover and title captures have no example button.
        if (takeType == TAKE_PIC_TYPE_COVER_PAGE || takeType == TAKE_PIC_TYPE_TITLE_PAGE)
             { binding.tvGuide.visibility = android.view.View.GONE }
        binding.ivBack.setOnClickListener {
            finish()
        }






        // Tab 0 is single-page mode and tab 1 is two-page mode; both share one custom tab layout.
        val customTab1 = binding.tabLayout.newTab()
        val tab1View: PandaCameraCustomTabBinding =
            PandaCameraCustomTabBinding.inflate(LayoutInflater.from(binding.tabLayout.context))
        tab1View.tvTitle.text = getString(R.string.panda_book_camera_tab_1)
        customTab1.setCustomView(tab1View.root)
        binding.tabLayout.addTab(customTab1)
        val customTab2 = binding.tabLayout.newTab()
        val tab2View: PandaCameraCustomTabBinding =
            PandaCameraCustomTabBinding.inflate(LayoutInflater.from(binding.tabLayout.context))
        tab2View.tvTitle.text = getString(R.string.panda_book_camera_tab_2)
        customTab2.setCustomView(tab2View.root)
        binding.tabLayout.addTab(customTab2)
        // Only multi-page and continue-multi-page may switch modes. Every other type keeps the
        // initial single-page state, and INVISIBLE still reserves the tab row's space.
        if (takeType != TAKE_PIC_TYPE_CONTINUE_MULTI_PAGE && takeType != TAKE_PIC_TYPE_MULTI_PAGE) {
            binding.tabLayout.visibility = View.INVISIBLE
        }
        // Switching tabs changes the mode flag, the tip text and the edge detector's border count
        // (1 or 2), and toggles the orientation listener. Orientation is only tracked in two-page
        // mode.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.position==0) {
                    isSinglePage = true
                    changeCameraTip(1)
                    orientationChangeListener?.disable()
                    binding.edgeBorderPreview.setMaxEdgeBorderCount(1)
                    binding.vBlueLine.visibility = View.GONE
                } else if (tab?.position==1) {
                    isSinglePage = false
                    //toast 开启自动旋转
                    ToastUtils.show(
                        AppContext.context(),
                        getString(R.string.panda_camera_rotate_tip)
                    )
                    changeCameraTip(2)
                    //开启监听设备旋转
                    orientationChangeListener?.enable()
                    binding.edgeBorderPreview.setMaxEdgeBorderCount(2)
                    binding.vBlueLine.visibility = View.VISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })

        // Manual shutter; isFastClick filters rapid repeat taps before takePic runs.
        binding.ivTakePic.setOnClickListener {
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            takePic()

        }
        // A selected state means auto capture is off. The pending hide is removed first so that
        // the hint just shown stays visible for a full 3000 ms.
        binding.ivCameraAuto.setOnClickListener {
            it.isSelected = !it.isSelected
            binding.ivCameraAuto.setImageResource(if (it.isSelected) R.drawable.panda_ic_camera_auto_close else R.drawable.panda_ic_camera)
            binding.tvCameraAuto.handler.removeCallbacks(autoTakePicRunnable)
            binding.tvCameraAuto.visibility = View.VISIBLE
            if (it.isSelected) {
                binding.tvCameraAuto.text =
                    getString(R.string.panda_book_camera_auto_take_pic_tip_close)
                isAutoTakePic = false
            } else {
                binding.tvCameraAuto.text =
                    getString(R.string.panda_book_camera_auto_take_pic_tip_open)
                isAutoTakePic = true
            }
            binding.tvCameraAuto.handler.postDelayed(
                autoTakePicRunnable,
                autoTakePicCancelTime
            )
        }
        // Posted so the view is attached and its handler exists; the first auto-capture hint then
        // hides after 3000 ms.
        binding.tvCameraAuto.post {
            binding.tvCameraAuto.handler.postDelayed(autoTakePicRunnable, autoTakePicCancelTime)
        }
        // In continue mode the caller is already showing the book, so the screen just closes.
        // Otherwise it opens BookDetailInfoActivity, using " " when there is no title, and closes.
        binding.siPreview.setOnClickListener {
            if (takeType == TAKE_PIC_TYPE_CONTINUE_MULTI_PAGE) {
                finish()
            } else {
                BookDetailInfoActivity.start(
                    this,
                    title ?: " ",
                    bookId
                )
                finish()
            }

            AppContext.doActionStatistics(
                null,
                "panda_bookScreen_photo_page_photoGallery_click"
            )
        }

        // Turns on edge detection and routes its status changes to edgeBorderListener for auto
        // capture.
        binding.edgeBorderPreview.needEdgeBorder(true)
        binding.edgeBorderPreview.setEdgeBorderListener(edgeBorderListener)
    }

    /**
     * Snaps raw angles with dead zones. For example, 100 maps to 90, 170 maps to 180 and 270 maps
     * to 270. Anything below 20 or above 340 maps to 0. Values in the gaps, such as 45 or 130,
     * keep the current orientation, so small tilts near a boundary do not flicker. The listener is
     * created here but only enabled in two-page mode.
     */
    private fun startGetOrientation() {
        orientationChangeListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                Timber.d("orientation : $orientation")
                // ORIENTATION_UNKNOWN is reported, for example, when the device lies flat; takePic
                // then uses its fixed 270 fallback.
                if (orientation == ORIENTATION_UNKNOWN) {
                    isOrientationUnknown = true
                    return
                } else {
                    isOrientationUnknown = false
                }
                if (orientation in 20..340) {
                    if (orientation in 71..109) {
                        if (curOrientation != ORIENTATION_90) {
                               rotateDegree(curOrientation,ORIENTATION_90)
                            curOrientation = ORIENTATION_90
                        }
                    } else if (orientation in 161..199) {
                        if (curOrientation != ORIENTATION_180) {
                               rotateDegree(curOrientation,ORIENTATION_180)
                            curOrientation = ORIENTATION_180
                        }
                    } else if (orientation in 251..289) {
                        if (curOrientation != ORIENTATION_270) {
                               rotateDegree(curOrientation,ORIENTATION_270)
                            curOrientation = ORIENTATION_270
                        }
                    }
                } else if (curOrientation != ORIENTATION_0) {
                        rotateDegree(curOrientation,ORIENTATION_0)
                    curOrientation = ORIENTATION_0
                }
            }
        }

    }
     /**
      * Counter-rotates the auto button and the preview container by the negated device angle, and
      * 270 is rewritten as -90 for the short path. For example, 0→270 gives to=-90, then animates
      * 0→90, and 270→0 gives from=-90, then animates 90→0. fillAfter keeps the final angle after
      * 500 ms. The container pivots half a thumbnail width from its left and half a thumbnail
      * height from its bottom.
      */
     internal fun rotateDegree(fromDegree:Int,toDegree:Int){
         var from=fromDegree
         var to=toDegree
         if(fromDegree== ORIENTATION_270){
             from=-90
             to=-toDegree
         }
         if(toDegree == ORIENTATION_270){
             to=-90
             from=-from
         }
         val futureStart= -from
         val futureTo = -to
        val ra = RotateAnimation(futureStart.toFloat(), futureTo.toFloat(), Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        ra.duration = 500
        ra.fillAfter = true
        binding.ivCameraAuto.startAnimation(ra)

         val ra2 = RotateAnimation(futureStart.toFloat(), futureTo.toFloat(), Animation.RELATIVE_TO_SELF, binding.siPreview.width/2F/binding.clPreviewContainer.width,
             Animation.RELATIVE_TO_SELF, (1-binding.siPreview.height/2F/binding.clPreviewContainer.height))
         ra2.duration = 500
         ra2.fillAfter = true
         binding.clPreviewContainer.startAnimation(ra2)
    }

    /**
     * Stops orientation callbacks and drops the listener so it no longer references this activity.
     */
    private fun releaseOrientationListener() {
        orientationChangeListener?.disable()
        orientationChangeListener = null
    }

    /**
     * Type 1 shows the single-page tip and type 2 the two-page tip; any other value leaves both
     * unchanged.
     */
    private fun changeCameraTip(type: Int) {
        when (type) {
            1 -> {
                binding.tvCameraTip.visibility = View.VISIBLE
                binding.tvCameraTip2.visibility = View.GONE
            }
            2 -> {
                binding.tvCameraTip.visibility = View.GONE
                binding.tvCameraTip2.visibility = View.VISIBLE
            }
        }
    }



    /**
     * Refuses to start when free space is at or below the limit. Otherwise it closes the capture
     * gate before asking for a frame, so neither auto capture nor the shutter can start a second
     * capture. The target file is chosen now, so its prefix reflects the mode at the moment of the
     * press.
     */
    private fun takePic() {
        if(isFileSizeNotEnough()){
            ToastUtils.show(AppContext.context(),getString(R.string.panda_dir_size_not_enough))
            return
        }

        if (!isActivityAlive()) return
        setViewEnableForInitCamera(false)
        val tempImageCapture = imageCapture ?: return
        //根据单页/多页模式生成不同的文件名前缀
        val photoFile=getFile()
          tempImageCapture.takePicture(
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageCapturedCallback() {
                // Single page uses the sensor rotation alone. Two-page mode adds the snapped
                // device angle: for example, sensor 90 plus curOrientation 90 gives 180, and with
                // an unknown orientation 90 + 270 gives 360.
                override fun onCaptureSuccess(image: ImageProxy) {
                    Timber.d("take pic")
                    var rotation:Float
                    if(isSinglePage){
                        rotation=image.imageInfo.rotationDegrees.toFloat()
                    }else{
                        Timber.d("take pic orientation")
                          rotation = (if(isOrientationUnknown) (270 + image.imageInfo.rotationDegrees) else (curOrientation + image.imageInfo.rotationDegrees)).toFloat()
                    }
                    showFlashAnimation()
                    var out: FileOutputStream? = null
                    try {
                        // Decodes at most the smaller of the screen and preview sizes, rotates,
                        // and shows the result. The bitmap is written as JPEG at quality 65 before
                        // the file is handed on.
                        val screenWidth = DeviceUtils.getScreenWH(this@Book2ImageCameraActivity)
                        val previewWidth = binding.ivPreview.width
                        val previewHeight = binding.ivPreview.height
                        val data: ByteArray = ImageUtil.jpegImageToJpegByteArray(image)
                        val bitmap = ImageUtils.rotateBitmap(ImageUtils.getBitmapFromByteArray(data, 0, data.size,minOf(screenWidth.widthPixels,previewWidth),
                            minOf(screenWidth.heightPixels,previewHeight)),
                            rotation)

                        binding.ivPreview.visibility = View.VISIBLE
                        binding.ivPreview.setImageBitmap(bitmap)
                        showPreImgAnimation(bitmap)

                            out = FileOutputStream(photoFile)
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 65, out)
                        AppContext.doActionStatistics(
                            arrayOf("state",if(isAutoTakePic) "auto_photo" else "manual_photo",
                                "type",if(isSinglePage) "single_page" else "double_page",
                                "content",
                                when(takeType){
                                    TAKE_PIC_TYPE_COVER_PAGE ->{"cover"}
                                    TAKE_PIC_TYPE_TITLE_PAGE->{"title_page"}
                                    else->{"content"}
                                }),
                            "panda_bookScreen_photo_page_photo_click")
                            uploadOrReturnWithTakeType(photoFile)

                    } catch (e: ImageUtil.CodecFailedException) {
                        e.printStackTrace()
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } finally {
                        try {
                            out?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // The base callback closes the ImageProxy, which releases the buffer for the
                    // next capture.
                    super.onCaptureSuccess(image)
                }

                // Reopens the capture gate and reports the failure, but only while the activity is
                // still alive.
                override fun onError(exception: ImageCaptureException) {
                    super.onError(exception)
                    if (isActivityAlive()) {
                        setViewEnableForInitCamera(true)
                        ToastUtils.show(AppContext.context(), "拍照失败")
                    }
                }

            }
        )
    }


    /**
     * Multi-page types queue the file under the book id and stay open for more shots. Single,
     * cover and title types return the path as "replace_pic_path_key" and close. A retake queues
     * the file and closes. When no upload connection exists for connectId, nothing is queued.
     */
    private fun uploadOrReturnWithTakeType(localPhoto:File){

        when(takeType){
            TAKE_PIC_TYPE_MULTI_PAGE,TAKE_PIC_TYPE_CONTINUE_MULTI_PAGE ->{
                val uploadService = UploadServiceConnectManager.getConnection(connectId)?.uploadInterface
                uploadService?.addUploadTaskList(listOf(localPhoto.path), bookId.toString())
            }
            TAKE_PIC_TYPE_SINGLE_PAGE,TAKE_PIC_TYPE_COVER_PAGE,TAKE_PIC_TYPE_TITLE_PAGE ->{
                val intent = Intent()
                intent.putExtra("replace_pic_path_key", localPhoto.path)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            TAKE_PIC_TYPE_RETAKE_SINGLE_PAGE ->{
                val uploadService = UploadServiceConnectManager.getConnection(connectId)?.uploadInterface
                uploadService?.addUploadTaskList(listOf(localPhoto.path), bookId.toString())
                finish()
            }
        }
    }

    /**
     * Integer megabytes of free space in the output directory; 200 MB or less blocks capture, so
     * 200.9 MB truncates to 200 and is refused.
     */
    private fun isFileSizeNotEnough(): Boolean {
        return Math.floor(getAvailableCacheSize().toDouble())<=200 //MB
    }
    private fun getAvailableCacheSize(): Long {
        return getOutputDirectory().freeSpace/(1024*1024)
    }

    /**
     * Puts the latest shot in the thumbnail and bumps the counter; the 100th and later shots show
     * "99+".
     */
    private fun setWindowPreview(bitmap: Bitmap) {
        binding.siPreview.setImageBitmap(bitmap)
        binding.siPreview.visibility = View.VISIBLE
        imageCount++
        binding.tvCount.visibility = View.VISIBLE
        binding.tvCount.text = if(imageCount > 99) "99+" else imageCount.toString()
    }



    /**
     * Brief 50 ms shutter flash that fades the overlay's alpha out.
     */
    private fun showFlashAnimation() {
        val anim = ObjectAnimator.ofFloat(binding.ivTakeAnima, "Alpha", 100f, 0f)
        anim.duration = 50
        anim.start()
    }

    /**
     * Runs after layout so the sizes are measured. It moves the centre of ivPreview onto the
     * centre of siPreview in window coordinates and scales it to the thumbnail size. For example,
     * a preview at (0,100) sized 1000x1300 and a thumbnail at (40,1800) sized 100x130 give
     * targetX=-410, targetY=1115 and scale 0.1.
     */
    private fun showPreImgAnimation(bitmap: Bitmap) {
        binding.ivPreview.visibility = View.VISIBLE
        binding.ivPreview.post {
            binding.ivPreview.pivotX = binding.ivPreview.width / 2f
            binding.ivPreview.pivotY = binding.ivPreview.height / 2f

            val previewRight = binding.siPreview.width / 2f
            val previewBottom = binding.siPreview.height / 2f

            val preLocation = intArrayOf(0, 0)
            val curLocation = intArrayOf(0, 0)
            binding.ivPreview.getLocationInWindow(preLocation)
            binding.siPreview.getLocationInWindow(curLocation)

            val targetX =
                (curLocation[0] + previewRight) - preLocation[0] - binding.ivPreview.pivotX
            val targetY =
                (curLocation[1] + previewBottom) - preLocation[1] - binding.ivPreview.pivotY

            val scaleX =
                binding.siPreview.width.toFloat() / binding.ivPreview.width
            val scaleY =
                binding.siPreview.height.toFloat() / binding.ivPreview.height
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding.ivPreview, "ScaleX", 1f, scaleX),
                ObjectAnimator.ofFloat(binding.ivPreview, "ScaleY", 1f, scaleY),
                ObjectAnimator.ofFloat(binding.ivPreview, "translationY", 0f, targetY),
                ObjectAnimator.ofFloat(binding.ivPreview, "translationX", 0f, targetX),
            )
            animatorSet.startDelay = 200
            animatorSet.duration = 400
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // If the screen is closing, the view reset and gate reopening are skipped.
                    if (!isActivityAlive()) return
                    binding.ivPreview.visibility = View.INVISIBLE
                    binding.ivPreview.scaleX = 1f
                    binding.ivPreview.scaleY = 1f
                    binding.ivPreview.translationX = 0f
                    binding.ivPreview.translationY = 0f
                    // Only after the fly-in is undone does the thumbnail update and the capture
                    // gate reopen, which makes this the normal end of a capture.
                    setWindowPreview(bitmap)
                    setViewEnableForInitCamera(true)
                }

            })
            animatorSet.start()
        }
    }

    /**
     * One switch for the shutter, the tip, edge detection and the capture flag, so they always
     * change together.
     */
    internal fun setViewEnableForInitCamera(isEnable: Boolean) {
        binding.ivTakePic.isEnabled = isEnable
        binding.tvCameraTip.isEnabled = isEnable
        binding.edgeBorderPreview.needEdgeBorder(isEnable)
        isEnableTakePic.set(isEnable)
    }

    /**
     * CameraLifecycle must exist before bindCameraUseCases, which binds to it with !!. The upload
     * service is bound here so the connection is ready by the first shot. The orientation listener
     * is created but not enabled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraLifecycle = CameraLifecycle()
        lifecycle.addObserver(cameraLifecycle!!)
        StatusBarUtil.setImmersiveStatusBarForImageView(this, null, 0)
        StatusBarUtil.setSystemStatusBarLightMode(this, true)
        window?.decorView?.apply {
            systemUiVisibility = systemUiVisibility or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
        }
        bindService()
        startGetOrientation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the upload connection and the orientation listener that were acquired in
        // onCreate.
        unbindService()
        releaseOrientationListener()
    }

    /**
     * Both permission callbacks start the camera; startCamera unbinds everything before binding,
     * so a repeat call rebinds rather than adding use cases.
     */
    override fun onPermissionGrantedSuccess() {
        startCamera()
    }

    override fun onPermissionGrantedFailed() {
    }

    /**
     * Names the file prefix plus current milliseconds, for example "m_<millis>.jpg", in the output
     * directory.
     */
    private fun getFile(): File {
        val filePrefix=if(isSinglePage) FILE_NAME_SINGLE_PAGE_PRE else FILE_NAME_MULTI_PAGE_PRE
        return File(
            getOutputDirectory(),
            filePrefix+System.currentTimeMillis() + ".jpg"
        )
    }

    /**
     * Prefers an app-named folder in the first external media directory, creating it if needed. It
     * falls back to filesDir when no such directory exists or the folder could not be made.
     */
    private fun getOutputDirectory(): File {
        val mediaDir = externalMediaDirs.firstOrNull()?.let {
            File(it, getString(R.string.app_name)).apply {
                if (!this.exists()) {
                    this.mkdirs()
                }
            }
        }

        return mediaDir?.takeIf { it.exists() } ?: filesDir
    }

    override fun allPermissionGranted() {
        startCamera()
    }

    /**
     * Waits for the camera provider on the main thread and prefers the back lens over the front
     * one. When neither is available it shows a toast and binds nothing.
     */
    private fun startCamera() {

        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(
            {

                try {cameraProvider = cameraProviderFuture.get()

                    lensFacing = when {
                        hasBackCamera() -> CameraSelector.LENS_FACING_BACK
                        hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
                        else -> -1
                    }
                    if (lensFacing == -1) {
                        Toast.makeText(
                            applicationContext,
                            "无可用的设备cameraId!,请检查设备的相机是否被占用",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@addListener
                    }
                    bindCameraUseCases()
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }


            },
            ContextCompat.getMainExecutor(this)
        )
    }

    /**
     * Picks the ratio from the screen's long and short sides and sizes the preview view to match.
     * All three use cases share that ratio and the display rotation. While the gate is closed,
     * frames are closed immediately so analysis keeps receiving the latest image. The surface
     * provider is set after binding.
     */
    private fun bindCameraUseCases() {
        val screenWidth = DeviceUtils.getScreenWH(this)
        val ratio = aspectRatio(
            Math.max(screenWidth.widthPixels,screenWidth.heightPixels),
            Math.min(screenWidth.widthPixels,screenWidth.heightPixels))

        if (ratio == AspectRatio.RATIO_4_3) {
            //分辨率4:3
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            constraintSet.setDimensionRatio(binding.edgeBorderPreview.id, "w,4:3")
            constraintSet.applyTo(binding.root)
        } else {
            //分辨率16:9
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            constraintSet.setDimensionRatio(binding.edgeBorderPreview.id, "w,16:9")
            constraintSet.applyTo(binding.root)
        }
        binding.tvCameraTip.visibility = View.VISIBLE
         //拿到旋转角度
         val rotation: Int = windowManager.defaultDisplay.rotation
         if(cameraProvider ==null) {
             Toast.makeText(applicationContext, "相机初始化失败", Toast.LENGTH_SHORT).show()
             return
         }
        preview= Preview.Builder().setTargetAspectRatio(ratio).setTargetRotation(rotation).build()
        imageCapture= ImageCapture.Builder().setTargetAspectRatio(ratio).setTargetRotation(rotation).build()
        imageReader = ImageAnalysis.Builder().setTargetAspectRatio(ratio).setTargetRotation(rotation).setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
        imageReader?.setAnalyzer(cameraExecutors){
                image-> if(isEnableTakePic.get()) binding.edgeBorderPreview.postNV21Frame(image) else image.close()
        }

        cameraProvider!!.unbindAll()
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        camera=cameraProvider!!.bindToLifecycle(cameraLifecycle!!,cameraSelector,preview,imageCapture,imageReader)
        preview!!.setSurfaceProvider(binding.edgeBorderPreview.getPreview().surfaceProvider)
    }

    /**
     * Chooses whichever reference ratio is nearer, with ties going to 4:3. For example, 1920x1080
     * gives 1.78, which picks 16:9, and 1600x1200 gives 1.33, which picks 4:3.
     */
    private fun aspectRatio(width:Int,height:Int):Int{
        val previewRatio= kotlin.math.max(width,height)/ kotlin.math.min(width,height).toDouble()
         return if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
             AspectRatio.RATIO_4_3
         } else {
             AspectRatio.RATIO_16_9
         }
     }

    /**
     * Returns false when the provider is missing or camera info is unavailable; hasFrontCamera
     * below does the same for the front lens.
     */
    private fun hasBackCamera(): Boolean {
        return cameraProvider?.let {
            try {
                it.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
            } catch (e: CameraInfoUnavailableException) {
                e.printStackTrace()
                false
            }
        } ?: false
    }
    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.let {
            try {
                it.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
            } catch (e: CameraInfoUnavailableException) {
                e.printStackTrace()
                false
            }
        } ?: false
    }

    private fun showDemoDialog() {
        val dialog = BookImageDemoFragment()
        dialog.show(supportFragmentManager)
    }

    /**
     * Stores the connection handle. Once the service connects, this book becomes the priority
     * upload group so its photos go first.
     */
    private fun bindService() {
        connectId = UploadServiceConnectManager.bindService(
            this,
            object : UploadServiceConnectManager.UploadObserverWrapper() {
                override fun onServiceConnected() {
                    super.onServiceConnected()
                    val uploadService =
                        UploadServiceConnectManager.getConnection(connectId)?.uploadInterface
                    uploadService?.setCurPriorityUploadGroupId(bookId.toString())
                }
            })
    }
    private fun unbindService() {
        UploadServiceConnectManager.unbindService(this, connectId)
    }

    /**
     * Guards callbacks that arrive after finish() or destruction before they touch views.
     */
    internal fun isActivityAlive() = !isFinishing && !isDestroyed

    /**
     * The orientation listener runs only while resumed and in two-page mode; onPause disables it
     * in every case.
     */
    override fun onResume() {
        super.onResume()
        if(!isSinglePage){
            //开启监听设备旋转
            orientationChangeListener?.enable()
        }
    }
    override fun onPause() {
        super.onPause()
        // When finishing, the edge view is released and the analyzer detached so no further frames
        // reach it.
        if(isFinishing){
            binding.edgeBorderPreview.releaseEdge()
            imageReader?.clearAnalyzer()
        }
        orientationChangeListener?.disable()
    }

    /**
     * The permission dialog cannot be dismissed by back or an outside touch; the left button runs
     * navigationBtn and the right button runs positionBtn.
     */
    override fun showCustomPermissionDialog(permission: String, navigationBtn: () -> Unit, positionBtn: () -> Unit) {
        val dialog =
            PermissionTipDialog(this, permission, object : PermissionTipDialog.OnButtonClickListener {
                override fun onLeftButtonClick(dialog: Dialog) {
                    dialog.dismiss()
                    navigationBtn()
                }

                override fun onRightButtonClick(dialog: Dialog) {
                    dialog.dismiss()
                    positionBtn()
                }
            })
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun isShowCustomPermissionDialog(): Boolean {
        return true
    }
}
