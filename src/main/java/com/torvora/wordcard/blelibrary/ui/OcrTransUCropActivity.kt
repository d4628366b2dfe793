/*
 * Shows a uCrop crop view for a photo, lets the user frame it, then uploads the cropped JPEG for
 * text recognition and hands any recognized text to a shared callback manager. Setup hooks
 * inherited from the base activity read the extras and wire the views: the image is loaded from
 * the uCrop input and output URI extras, and the uCrop option extras are applied to the image and
 * overlay views. A blocking view laid over the crop area controls when touches reach the crop
 * view: during loading, during cropping and for GIF input. Confirming crops the image, stores a
 * uCrop-style result intent and posts the file as multipart to the OCR repository inside
 * lifecycleScope; on success it notifies listeners and closes.
 */
package com.torvora.wordcard.blelibrary.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.StringUtils
import com.youdao.djt.base.utils.DisplayUtil
import com.youdao.djt.base.utils.ToastUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.immersive.ImmersiveManage
import com.luck.picture.lib.tools.PictureFileUtils
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.model.AspectRatio
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.torvora.wordcard.blelibrary.R
import com.torvora.wordcard.blelibrary.http.SyncApiRepo

import java.io.File
import java.net.URI

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 拍照提取
 */
class OcrTransUCropActivity : BaseAppActivity() {
    /**
     * Full-size view laid over the crop container. While it is clickable it consumes touches, so
     * the crop view underneath cannot be dragged or zoomed. It starts clickable, is set after
     * loading from the GIF check, and is made clickable again while cropping runs.
     */
    private var mBlockingView: View? = null
    private var mGestureCropImageView: GestureCropImageView? = null
    private var mOverlayView: OverlayView? = null
    /**
     * Book extras read in parseIntent; when an extra is absent they fall back to 0, false or an
     * empty string.
     */
    private var bookId:Int=0
    private var wordCount:Int=0
    private var addAgain:Boolean=false
    private var addedWordTxt:String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Styles the system bars black before super.onCreate runs, so the window is set up ahead
        // of the base class's own onCreate work.
        immersive()
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.yd_wordcard_photobox_mycrop
    }

    override fun parseIntent() {
        super.parseIntent()
        bookId = intent.getIntExtra("bookId",0)
        wordCount = intent.getIntExtra("wordCount",0)
        addAgain = intent.getBooleanExtra("addAgain",false)
        // null2Length0 turns a missing text extra into an empty string, so addedWordTxt is never
        // null.
        addedWordTxt = StringUtils.null2Length0(intent.getStringExtra("addedWordTxt"))
    }
    private fun immersive() {
        ImmersiveManage.immersiveAboveAPI23(this, Color.BLACK, Color.BLACK, true)
    }

    override fun initData() {
        super.initData()
        findViewById<TextView>(R.id.ala_tv_title).visibility=View.GONE
        findViewById<ImageView>(R.id.ala_iv_back).setOnClickListener { onBackPressed() }
        // Both views come from the same UCropView. The listener is attached before setImageData
        // starts loading, so the load callbacks reach mImageListener.
        mGestureCropImageView = findViewById<UCropView>(R.id.yd_wordcard_ucrop).cropImageView
        mOverlayView = findViewById<UCropView>(R.id.yd_wordcard_ucrop).overlayView
        mGestureCropImageView!!.setTransformImageListener(mImageListener)

        val intent = intent
        // setImageData calls processOptions, which dereferences mOverlayView and
        // mGestureCropImageView, so both lookups above must run first.
        setImageData(intent)
        // Runs after setImageData, so these flags replace the scale and rotate values it set. With
        // the default gesture table, index 0 is SCALE, which gives scale on and rotate off.
        setAllowedGestures(0)

        //点击确认
        findViewById<ImageView>(R.id.yd_wordcard_sure).setOnClickListener{
            var map=HashMap<String,String>()
            map.put("action","mine_book_photo_page_confirm_click")
            // Reports the confirm tap to the statistics listener, if one is registered, before
            // cropping starts.
            WordCardBleCallBackManager.statisticsListener?.doStatistics(map)
            cropAndSaveImage()
        }
        findViewById<TextView>(R.id.yd_wordcard_cancle).setOnClickListener{
            onBackPressed()
        }
        //block 点击事件
        addBlockingView()
    }
    /**
     * Creates the blocking view once and reuses it. Added last to the photobox container, it is
     * drawn on top and receives touches first.
     */
    private fun addBlockingView() {
        if (mBlockingView == null) {
            mBlockingView = View(this)
            val lp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            mBlockingView!!.layoutParams = lp
            mBlockingView!!.isClickable = true
        }

        findViewById<RelativeLayout>(R.id.yd_wordcard_ucrop_photobox).addView(
            mBlockingView
        )
    }
    private fun setAllowedGestures(tab: Int) {

        // tab indexes mAllowedGestures, so it must be 0 to 2. A gesture value of ALL enables both
        // scale and rotation; SCALE or ROTATE enables only that one.
        mGestureCropImageView!!.isScaleEnabled = mAllowedGestures[tab] == UCropActivity.ALL || mAllowedGestures[tab] == UCropActivity.SCALE
        mGestureCropImageView!!.isRotateEnabled = mAllowedGestures[tab] == UCropActivity.ALL || mAllowedGestures[tab] == UCropActivity.ROTATE
    }
    private fun setImageData(intent: Intent) {
        // Options are applied even when a URI is missing. If either URI is absent, or loading
        // throws, an error result is stored and the activity closes.
        val inputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")
        val outputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
        processOptions(intent)
        if (inputUri != null && outputUri != null) {
            try {
                val isOnTouch = isOnTouch(inputUri)
                // GIF input disables both gestures; other input keeps the scale and rotate flags
                // read by processOptions.
                mGestureCropImageView!!.isRotateEnabled=if (isOnTouch) isRotateEnabled else isOnTouch
                mGestureCropImageView!!.isScaleEnabled=if (isOnTouch) isScaleEnabled else isOnTouch
                mGestureCropImageView!!.setImageUri(inputUri, outputUri, 0, 0)
            } catch (e: Exception) {
                setResultError(e)
                onBackPressed()
            }
        } else {
            setResultError(NullPointerException("在你的 App 內复写颜色资源 (ucrop_color_toolbar_widget) 使 5.0 以前裝置正常运作"))
            onBackPressed()
        }
    }
    /**
     * 如果是gif 动图禁止拖动
     */
    private fun isOnTouch(): Boolean {
        // Re-reads the input URI from the activity intent; when there is no URI, the image counts
        // as touchable.
        val mInputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")
            ?: return true
        return isOnTouch(mInputUri)
    }
    private fun isOnTouch(mInputUri: Uri?): Boolean {
        if (mInputUri == null) {
            return true
        }
        // Remote URLs are judged by the file suffix taken from the URL string, and local URIs by a
        // resolved MIME type.
        val isHasHttp = PictureMimeType.isHasHttp(mInputUri.toString())
        if (isHasHttp) {
            return !PictureMimeType.isGifForSuffix(
                PictureMimeType.getLastImgType(
                    mInputUri.toString()
                )
            )
        } else {
            val mimeType =
                PictureMimeType.getMimeTypeFromMediaContentUri(this, mInputUri)
            val isEqualsImage = mimeType.endsWith("image/*")
            val pictureType =
                if (isEqualsImage) PictureMimeType.getImageMimeType(
                    PictureFileUtils.getPath(
                        this, mInputUri
                    )
                ) else mimeType
            return !PictureMimeType.isGif(pictureType)
        }
    }
    /**
     * Filled by processOptions from the uCrop compression extras; the defaults are the uCrop
     * default format and quality 90.
     */
    private var mCompressFormat = UCropActivity.DEFAULT_COMPRESS_FORMAT
    private var mCompressQuality = 90
    /**
     * Gesture modes indexed by the tab argument of setAllowedGestures. An AllowedGestures extra
     * replaces this array only when it has exactly three entries.
     */
    private var mAllowedGestures = intArrayOf(
        UCropActivity.SCALE,
        UCropActivity.ROTATE,
        UCropActivity.ALL
    )
    /**
     * Drag-frame and gesture flags read from the extras; each defaults to true when its extra is
     * absent.
     */
    private var isDragFrame = false
    private var isScaleEnabled = false
    private var isRotateEnabled = false

    /**
     * Maps uCrop option extras onto the overlay and image views, using each option's default when
     * an extra is missing. Both view fields must already be assigned.
     */
    private fun processOptions(intent: Intent) {
        var compressFormatName = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName")
        // A missing or empty format name gives null, and so the uCrop default. A non-empty name
        // that matches no Bitmap.CompressFormat constant makes valueOf throw
        // IllegalArgumentException.
        val format = if (!TextUtils.isEmpty(compressFormatName)) Bitmap.CompressFormat.valueOf(compressFormatName!!) else null
        mCompressFormat = format ?: UCropActivity.DEFAULT_COMPRESS_FORMAT
        mCompressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 90)
        mOverlayView!!.setDimmedBorderColor(
            intent.getIntExtra(
                "com.yalantis.ucrop.DimmedLayerBorderColor",
                resources.getColor(com.luck.picture.lib.R.color.ucrop_color_default_crop_frame)
            )
        )
        isDragFrame = intent.getBooleanExtra("com.yalantis.ucrop.DragCropFrame", true)
        mOverlayView!!.setDimmedStrokeWidth(
            intent.getIntExtra(
                "com.yalantis.ucrop.CircleStrokeWidth",
                1
            )
        )
        isScaleEnabled = intent.getBooleanExtra("com.yalantis.ucrop.scale", true)
        isRotateEnabled = intent.getBooleanExtra("com.yalantis.ucrop.rotate", true)
        val allowedGestures = intent.getIntArrayExtra("com.yalantis.ucrop.AllowedGestures")
        if (allowedGestures != null && allowedGestures.size == 3) {
            mAllowedGestures = allowedGestures
        }
        mGestureCropImageView!!.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0))
        mGestureCropImageView!!.setMaxScaleMultiplier(
            intent.getFloatExtra(
                "com.yalantis.ucrop.MaxScaleMultiplier",
                10.0f
            )
        )
        mGestureCropImageView!!.setImageToWrapCropBoundsAnimDuration(
            intent.getIntExtra(
                "com.yalantis.ucrop.ImageToCropBoundsAnimDuration",
                500
            ).toLong()
        )
        // -1 means the extra is absent. Any other value up to 2, negatives included, is passed to
        // setFreestyleCropMode; larger values fall back to the boolean FreeStyleCrop extra.
        val cropMode = intent.getIntExtra("com.yalantis.ucrop.FreeStyleCropMode", -1)
        if (cropMode != -1 && cropMode <= 2) {
            mOverlayView!!.setFreestyleCropMode(cropMode)
        } else {
            mOverlayView!!.setFreestyleCropEnabled(
                intent.getBooleanExtra(
                    "com.yalantis.ucrop.FreeStyleCrop",
                    false
                )
            )
        }
        mOverlayView!!.setDragSmoothToCenter(intent.getBooleanExtra("com.yalantis.ucrop.DragSmoothToCenter", false))
        mOverlayView!!.setDragFrame(isDragFrame)
        mOverlayView!!.setDimmedColor(
            intent.getIntExtra(
                "com.yalantis.ucrop.DimmedLayerColor",
                resources.getColor(R.color.ucrop_color_default_dimmed)
            )
        )
        mOverlayView!!.setCircleDimmedLayer(
            intent.getBooleanExtra(
                "com.yalantis.ucrop.CircleDimmedLayer",
                false
            )
        )
        mOverlayView!!.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true))
        val cropFrameColor = intent.getIntExtra(
            "com.yalantis.ucrop.CropFrameColor",
            resources.getColor(R.color.ucrop_color_default_crop_frame)
        )
        mOverlayView!!.setCropFrameColor(cropFrameColor)
        try {
            // Sets two private OverlayView fields by reflection: the corner touch line length
            // becomes 15dp in pixels, and the corner paint takes the crop frame color. Any
            // exception is swallowed, leaving the library's own values.
            ReflectUtils.reflect(
                mOverlayView!!
            ).field(
                "mCropRectCornerTouchAreaLineLength",
                DisplayUtil.dip2px(this, 15f)
            )
            val cropFramePaint =
                ReflectUtils.reflect(mOverlayView!!).field("mCropFrameCornersPaint")
                    .get<Paint>()
            cropFramePaint?.color = cropFrameColor
        } catch (e: Exception) {
        }
        mOverlayView!!.setCropFrameStrokeWidth(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropFrameStrokeWidth",
                resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)
            )
        )
        mOverlayView!!.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true))
        mOverlayView!!.setCropGridRowCount(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropGridRowCount",
                2
            )
        )
        mOverlayView!!.setCropGridColumnCount(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropGridColumnCount",
                2
            )
        )
        mOverlayView!!.setCropGridColor(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropGridColor",
                resources.getColor(R.color.ucrop_color_default_crop_grid)
            )
        )
        mOverlayView!!.setCropGridStrokeWidth(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropGridStrokeWidth",
                resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)
            )
        )


        // Aspect ratio options
        val aspectRatioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0f)
        val aspectRatioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0f)
        val aspectRatioSelectedByDefault = intent.getIntExtra(
            "com.yalantis.ucrop.AspectRatioSelectedByDefault",
            0
        )
        val aspectRatioList =
            intent.getParcelableArrayListExtra<AspectRatio?>("com.yalantis.ucrop.AspectRatioOptions")
        // An explicit ratio wins: X 4 and Y 3 give 1.333. Otherwise the default-selected entry of
        // the options list is used, provided its index is in range. Failing both, the ratio is 0.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            mGestureCropImageView!!.setTargetAspectRatio(aspectRatioX / aspectRatioY)
        } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size) {
            mGestureCropImageView!!.targetAspectRatio =
                aspectRatioList[aspectRatioSelectedByDefault]!!.aspectRatioX / aspectRatioList[aspectRatioSelectedByDefault]!!.aspectRatioY
        } else {
            mGestureCropImageView!!.targetAspectRatio = 0f
        }

        // Result bitmap max size options
        val maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0)
        val maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0)
        // Result size limits are applied only when both are positive; otherwise the crop view
        // keeps its own limits.
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView!!.setMaxResultImageSizeX(maxSizeX)
            mGestureCropImageView!!.setMaxResultImageSizeY(maxSizeY)
        }
    }
    /**
     * Crop view callbacks; rotation and scale updates are ignored.
     */
    private val mImageListener: TransformImageView.TransformImageListener = object : TransformImageView.TransformImageListener {
        override fun onRotate(currentAngle: Float) {
        }

        override fun onScale(currentScale: Float) {
        }

        override fun onLoadComplete() {
            // Fades the crop view to full opacity over 300 ms.
            findViewById<UCropView>(R.id.yd_wordcard_ucrop).animate().alpha(1f).setDuration(300)
                .setInterpolator(
                    AccelerateInterpolator()
                )
            // Once loaded, touches pass through for non-GIF input and stay blocked for GIFs.
            mBlockingView!!.isClickable = !isOnTouch()

        }

        override fun onLoadFailure(e: Exception) {
            // Stores the error result and finishes without the exit animation that closeActivity
            // would add.
            setResultError(e)
            finish()
        }
    }

    /**
     * Blocks touches, then has the crop view crop and save asynchronously as JPEG at quality 65.
     * The callback receives the saved URI and the crop geometry.
     */
    fun cropAndSaveImage() {
        mBlockingView?.isClickable = true
        mGestureCropImageView?.cropAndSaveImage(
            Bitmap.CompressFormat.JPEG,
            65, object : BitmapCropCallback {

                override fun onBitmapCropped(
                    resultUri: Uri,
                    offsetX: Int,
                    offsetY: Int,
                    imageWidth: Int,
                    imageHeight: Int
                ) {
                    // Touches are unblocked before the upload starts, so the image can be moved
                    // again while recognition runs.
                    mBlockingView?.isClickable = false
                    // The uCrop-style result is stored first, so closing before recognition ends
                    // still returns RESULT_OK with the crop data.
                    setResultUri(
                        resultUri, mGestureCropImageView!!.targetAspectRatio,
                        offsetX, offsetY, imageWidth, imageHeight
                    )


                    // Going through java.net.URI to build a File requires a file: URI. The file is
                    // sent in the form field recognize under its own name.
                    val file = File(URI(resultUri.toString()))
                    val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    val filePart = MultipartBody.Part.createFormData(
                        "recognize",
                        file.name, requestFile
                    )

                    showProgress()
                    handleImageOcr(filePart)
                }

                override fun onCropFailure(t: Throwable) {
                    // Unblocks touches, stores the error result and closes with the exit
                    // animation.
                    mBlockingView?.isClickable = false
                    setResultError(t)
                    closeActivity()
                }
            })
    }

    override fun onStop() {
        super.onStop()
        if (mGestureCropImageView != null) {
            // Stops any running crop-view animations once the activity is no longer visible.
            mGestureCropImageView?.cancelAllAnimations()
        }
    }

    override fun onBackPressed() {
        // Back closes through closeActivity, so the exit animation applies. Any result set earlier
        // stays in place.
        closeActivity()

    }
    /**
     * Close activity
     */
    protected fun closeActivity() {
        // finish runs before overridePendingTransition, so the override applies to this closing
        // transition.
        finish()
        exitAnimation()
    }

    /**
     * Animation
     */
    protected fun exitAnimation() {
        // 0, meaning the extra is absent, selects the picture library's fade-out; the enter
        // animation is always 0.
        val mAnimationId = intent.getIntExtra("com.yalantis.ucrop.WindowAnimation", 0)
        val exitAnimation = if (mAnimationId == 0) com.luck.picture.lib.R.anim.picture_anim_fade_out else mAnimationId
        overridePendingTransition(0, exitAnimation)
    }

    companion object {
        init {
            // Runs once when the class is initialized, before any instance exists, and lets
            // AppCompat load vector drawables referenced from resources.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * 识别图片中的文字
     * @param filePart
     */
    fun handleImageOcr(filePart: MultipartBody.Part) {
        // The request runs in lifecycleScope, so it ends with the activity's lifecycle. Code 0
        // with non-empty data succeeds. Code 0 with empty data, code 30000 (which toasts
        // result.value), other codes (which toast result.message) and any exception all just hide
        // the progress.
        showProgress("正在识别")
        lifecycleScope.launch {
            try {
                val result = SyncApiRepo.handleImageOrc(filePart)
                if (result.code == 0) {
                    if (result.data.isNullOrEmpty()) {
                        ToastUtils.showShort("未识别到单词")
                        onTransparentCancle()
                    } else {
                        // data is cast to String; a payload of another type throws
                        // ClassCastException, which the catch below turns into the error toast.
                        onTransparentSuccess(writeContent =result.data as String)
                    }
                } else if(result.code == 30000){
                    ToastUtils.showShort(result.value)
                    onTransparentCancle()
                } else{
                    ToastUtils.showShort(result.message)
                    onTransparentCancle()
                }
            } catch (e: Exception) {
                ToastUtils.showShort("识别出错")
                onTransparentCancle()
            }

        }
    }
    /**
     * 识别取消
     */
    fun onTransparentCancle() {
        // Only hides the progress. The activity stays open on the crop view, so the user can
        // adjust the crop and confirm again.
        hideProgress()

    }

    /**
     * 识别成功
     */
    fun onTransparentSuccess(writeContent: String)  {
        hideProgress()
        // setResult without data replaces the intent stored by setResultUri. The crop listener is
        // told at once; the text listener and the close run 100 ms later on the main looper.
        setResult(Activity.RESULT_OK)

        WordCardBleCallBackManager.ucropListener?.onCropSuccess()
        Handler(Looper.getMainLooper()).postDelayed({
            WordCardBleCallBackManager.cameraTransListener?.onTransparentSuccess(writeContent)
            closeActivity()
        }, 100)

    }
    /**
     * Sends the crop result to the result intent
     */
    protected fun setResultUri(
        uri: Uri?, resultAspectRatio: Float, offsetX: Int, offsetY: Int,
        imageWidth: Int, imageHeight: Int
    ) {
        // Builds the result under uCrop's extra keys and copies the EditorImage flag from the
        // incoming intent, which is false when absent.
        val resultIntent = Intent()
            .putExtra("com.yalantis.ucrop.OutputUri", uri)
            .putExtra("com.yalantis.ucrop.CropAspectRatio", resultAspectRatio)
            .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
            .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
            .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
            .putExtra("com.yalantis.ucrop.OffsetY", offsetY)
            .putExtra(
                "com.yalantis.ucrop.EditorImage",
                intent.getBooleanExtra("com.yalantis.ucrop.EditorImage", false)
            )
        setResult(Activity.RESULT_OK, resultIntent)
    }

    /**
     * Sends error to result intent
     *
     * @param throwable - occurred error
     */
    protected fun setResultError(throwable: Throwable) {
        // Returns the throwable under the uCrop error key with result code 96; any later setResult
        // call replaces it.
        val resultIntent = Intent()
            .putExtra("com.yalantis.ucrop.Error", throwable)
        setResult(96, resultIntent)
    }
}
