/*
 * Shows a photo passed in the intent inside a uCrop view, crops it on confirm, uploads the JPEG
 * for word recognition and hands the recognised text back through WordCardBleCallBackManager
 * listeners. initData wires the views, then setImageData reads the uCrop intent options through
 * processOptions and loads the image. A full-screen blocking view is laid over the crop area while
 * the image loads or a crop runs. When the user confirms, cropAndSaveImage crops the image, stores
 * the crop details as the activity result and starts handleImageOcr in lifecycleScope. That
 * request either ends in onTransparentSuccess, which notifies the listeners and closes the screen,
 * or in onTransparentCancle, which only hides the progress so the user can try again.
 */
package com.youdao.wordcard.ui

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
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.StringUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.immersive.ImmersiveManage
import com.luck.picture.lib.tools.PictureFileUtils
import com.yalantis.ucrop.UCropActivity.ALL
import com.yalantis.ucrop.UCropActivity.DEFAULT_COMPRESS_FORMAT
import com.yalantis.ucrop.UCropActivity.ROTATE
import com.yalantis.ucrop.UCropActivity.SCALE
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.model.AspectRatio
import com.yalantis.ucrop.view.CropImageView
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.djt.base.utils.DisplayUtil
import com.youdao.djt.base.utils.ToastUtils
import com.youdao.wordcard.sdk.R
import com.youdao.wordcard.sdk.http.SyncApiRepo

import java.io.File
import java.net.URI

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class OcrTransUCropActivity : BaseAppActivity() {

    companion object {
        /**
         * Runs once when the class is first initialised, before any instance exists, so vector
         * drawables from resources can be inflated on every screen this activity shows.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * Filled in initData from the UCropView and null until then, so the !! uses in the methods
     * below need initData to have run first.
     */
    private  var mGestureCropImageView: GestureCropImageView? = null
    private  var mOverlayView: OverlayView? = null
    /**
     * Created once and reused if addBlockingView runs again; when clickable it swallows every
     * touch aimed at the crop view beneath it.
     */
    private var mBlockingView: View? = null

    private var bookId = 0
    private var wordCount = 0
    private var addAgain=false
    //已添加的单词
    private var addedWordTxt=""

    /**
     * Set from the intent in processOptions; the crop itself passes its own fixed format and
     * quality.
     */
    private var mCompressFormat: Bitmap.CompressFormat = DEFAULT_COMPRESS_FORMAT
    private var mCompressQuality = 90
    /**
     * Gesture mode for each tab index; processOptions replaces it only when the intent supplies an
     * array of exactly three entries.
     */
    private var mAllowedGestures = intArrayOf(SCALE, ROTATE, ALL)

    private var isScaleEnabled = false
    private var isRotateEnabled = false
    /**
     * processOptions sets this from the intent with a default of true, so the false here holds
     * only until then.
     */
    private var isDragFrame = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the base onCreate so the black status and navigation bar colours are set
        // first.
        immersive()
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.ydcard_photobox_mycrop
    }

    override fun parseIntent() {
        super.parseIntent()
        bookId = intent.getIntExtra("bookId", 0)
        wordCount = intent.getIntExtra("wordCount", 0)
        addAgain = intent.getBooleanExtra("addAgain", false)
        // null2Length0 turns a missing extra into an empty string, so this field is never null.
        addedWordTxt = StringUtils.null2Length0(intent.getStringExtra("addedWordTxt"))
    }

    private fun immersive() {
        val intent = this.intent
        ImmersiveManage.immersiveAboveAPI23(
            this,
            Color.BLACK,
            Color.BLACK,
            true
        )
    }

    override fun initData() {
        super.initData()
        findViewById<TextView>(R.id.ala_tv_title).visibility = View.GONE
        findViewById<ImageView>(R.id.ala_iv_back).setOnClickListener {
            onBackPressed()
        }
        // The listener must be set before setImageData starts the load; otherwise onLoadComplete
        // could be missed and the blocking view would stay clickable.
        mGestureCropImageView = findViewById<UCropView>(R.id.yd_wordcard_ucrop).getCropImageView()
        mOverlayView = findViewById<UCropView>(R.id.yd_wordcard_ucrop).getOverlayView()
        mGestureCropImageView!!.setTransformImageListener(mImageListener)
        setImageData(intent)
        // Runs after setImageData, so its scale and rotate flags replace the ones set there; with
        // the default array, tab 0 is SCALE, which turns scaling on and rotation off.
        setAllowedGestures(0)
        // Added last so it sits above the crop view and keeps blocking touches until
        // onLoadComplete decides otherwise.
        addBlockingView()
        // Sends the confirm statistics event only if a statistics listener is registered, then
        // starts the crop.
        findViewById<ImageView>(R.id.yd_wordcard_sure).setOnClickListener {
            val params = HashMap<String, String>()
            params["action"] = "wordcard_m6_mine_book_page_photo_page_confirm_click"
            val statisticsListener = WordCardBleCallBackManager.statisticsListener
            statisticsListener?.doStatistics(params)
            cropAndSaveImage()
        }
        findViewById<TextView>(R.id.yd_wordcard_cancle).setOnClickListener { onBackPressed() }
    }

    /**
     * @desc： 添加拦截点击的view
     **/
    private fun addBlockingView() {
        // Builds the view only once, so later calls add the same instance again instead of
        // creating a new one.
        if (mBlockingView == null) {
            mBlockingView = View(this)
            val lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            mBlockingView!!.layoutParams = lp
            mBlockingView!!.isClickable = true
        }
        val rl = findViewById<RelativeLayout>(R.id.yd_wordcard_ucrop_photobox)
        // Children added later to a RelativeLayout are drawn above earlier ones and get touches
        // first, which is why this view can cover the crop view.
        rl.addView(mBlockingView)
    }

    /**
     * Sets whether shape gestures are allowed or not, based on selected tab index.
     * Default state = bitmap scale is enabled and image rotation is disabled.
     *
     * @param tab - selected tab index
     */
    private fun setAllowedGestures(tab: Int) {
        // The tab's mode enables scaling for SCALE or ALL and rotation for ROTATE or ALL; for
        // example ALL turns both on. An index outside the array throws.
        mGestureCropImageView!!.setScaleEnabled(mAllowedGestures[tab] == SCALE || mAllowedGestures[tab] == ALL)
        mGestureCropImageView!!.setRotateEnabled(mAllowedGestures[tab] == ROTATE || mAllowedGestures[tab] == ALL)
    }

    private fun setImageData(intent: Intent) {
        // These keys are the same ones the uCrop builder writes, so any caller that starts uCrop
        // normally supplies them.
        val inputUri: Uri? = intent.getParcelableExtra("com.yalantis.ucrop.InputUri")
        val outputUri: Uri? = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri")
        processOptions(intent)
        if (inputUri != null && outputUri != null) {
            try {
                val onTouch = isOnTouch(inputUri)
                // For a GIF onTouch is false and both gestures are turned off; otherwise the flags
                // from processOptions apply.
                mGestureCropImageView!!.setRotateEnabled(if (onTouch) isRotateEnabled else onTouch)
                mGestureCropImageView!!.setScaleEnabled(if (onTouch) isScaleEnabled else onTouch)
                // Zero for both sizes leaves the result size unlimited here; processOptions may
                // already have set limits.
                mGestureCropImageView!!.setImageUri(inputUri, outputUri, 0, 0)
            } catch (e: Exception) {
                // A load that throws is reported to the caller through setResultError, and then
                // the screen closes.
                setResultError(e)
                onBackPressed()
            }
        } else {
            setResultError(NullPointerException("在你的 App 內复写颜色资源 (ucrop_color_toolbar_widget) 使 5.0 以前裝置正常运作"))
            onBackPressed()
        }
    }

    private fun isOnTouch(): Boolean {
        // With no input URI the image counts as editable, matching the null rule of the overload.
        val inputUri: Uri? = intent.getParcelableExtra("com.yalantis.ucrop.InputUri")
            ?: return true
        return isOnTouch(inputUri)
    }

    /**
     * 是否可编辑
     *
     */
    private fun isOnTouch(inputUri: Uri?): Boolean {
        // Editable means not a GIF: a missing URI counts as editable, and a GIF URI returns false.
        if (inputUri == null) {
            return true
        }
        // Remote URIs cannot be queried through the content resolver, so only the file suffix
        // decides whether the image is a GIF.
        return if (PictureMimeType.isHasHttp(inputUri.toString())) {
            !PictureMimeType.isGifForSuffix(PictureMimeType.getLastImgType(inputUri.toString()))
        } else {
            var mimeType = PictureMimeType.getMimeTypeFromMediaContentUri(this, inputUri)
            if (mimeType.endsWith("image/*")) {
                mimeType = PictureMimeType.getImageMimeType(PictureFileUtils.getPath(this, inputUri))
            }
            !PictureMimeType.isGif(mimeType)
        }
    }

    private fun processOptions(intent: Intent) {
        // Bitmap compression options
        val compressionFormatName: String? = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName")
        var format: Bitmap.CompressFormat? = null
        if (!TextUtils.isEmpty(compressionFormatName)) {
            // The name must match a Bitmap.CompressFormat constant such as "JPEG"; valueOf throws
            // for any other value.
            format = Bitmap.CompressFormat.valueOf(compressionFormatName!!)
        }
        mCompressFormat = format ?: DEFAULT_COMPRESS_FORMAT
        // Quality defaults to 90 when the intent does not set it.
        mCompressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 90)

        // Dimmed layer color
        mOverlayView!!.setDimmedBorderColor(
            intent.getIntExtra(
                "com.yalantis.ucrop.DimmedLayerBorderColor",
                resources.getColor(com.luck.picture.lib.R.color.ucrop_color_default_crop_frame)
            )
        )
        // Stored in a field because setDragFrame further down reads it after the other overlay
        // options are applied.
        isDragFrame = intent.getBooleanExtra("com.yalantis.ucrop.DragCropFrame", true)
        mOverlayView!!.setDimmedStrokeWidth(
            intent.getIntExtra(
                "com.yalantis.ucrop.CircleStrokeWidth", 1
            )
        )
        // Overlay & Control layers
        isScaleEnabled = intent.getBooleanExtra("com.yalantis.ucrop.scale", true)
        isRotateEnabled = intent.getBooleanExtra(
            "com.yalantis.ucrop.rotate",
            true
        )
        // Gestures
        val tabs: IntArray? = intent.getIntArrayExtra("com.yalantis.ucrop.AllowedGestures")
        // An array of any other length is ignored, so setAllowedGestures always indexes a
        // three-entry array.
        if (tabs != null && tabs.size == 3) {
            mAllowedGestures = tabs
        }

        // Crop image view options
        mGestureCropImageView!!.setMaxBitmapSize(
            intent.getIntExtra(
                "com.yalantis.ucrop.MaxBitmapSize",
                CropImageView.DEFAULT_MAX_BITMAP_SIZE
            )
        )
        mGestureCropImageView!!.setMaxScaleMultiplier(
            intent.getFloatExtra(
                "com.yalantis.ucrop.MaxScaleMultiplier",
                CropImageView.DEFAULT_MAX_SCALE_MULTIPLIER
            )
        )
        mGestureCropImageView!!.setImageToWrapCropBoundsAnimDuration(
            intent.getIntExtra(
                "com.yalantis.ucrop.ImageToCropBoundsAnimDuration",
                CropImageView.DEFAULT_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION
            ).toLong()
        )

        // Overlay view options
        val mFreeStyleMode: Int = intent.getIntExtra("com.yalantis.ucrop.FreeStyleCropMode", -1)
        // Any value other than -1 that is at most 2 is passed on as a freestyle mode; -1 or a
        // value such as 3 falls back to the boolean FreeStyleCrop extra, which defaults to off.
        if (mFreeStyleMode != -1 && mFreeStyleMode <= 2) {
            mOverlayView!!.setFreestyleCropMode(mFreeStyleMode)
        } else mOverlayView!!.setFreestyleCropEnabled(
            intent.getBooleanExtra(
                "com.yalantis.ucrop.FreeStyleCrop",
                false
            )
        )
        mOverlayView!!.setDragSmoothToCenter(
            intent.getBooleanExtra("com.yalantis.ucrop.DragSmoothToCenter", false)
        )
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
        mOverlayView!!.setShowCropFrame(
            intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true)
        )
        val cropFrameColor = intent.getIntExtra(
            "com.yalantis.ucrop.CropFrameColor",
            resources.getColor(R.color.ucrop_color_default_crop_frame)
        )
        mOverlayView!!.setCropFrameColor(cropFrameColor)

        // Enlarge the corner touch area and tint the corners with the frame color
        try {
            // Sets two private OverlayView fields by name: the corner touch area grows to 15 dp
            // and the corner paint takes the frame colour. If a field cannot be reached, the
            // exception is swallowed and the overlay keeps its own values.
            ReflectUtils.reflect(mOverlayView!!)
                .field("mCropRectCornerTouchAreaLineLength", DisplayUtil.dip2px(this, 15f))
            val mCropFrameCornersPaint =
                ReflectUtils.reflect(mOverlayView!!).field("mCropFrameCornersPaint").get<Any>() as Paint?
            if (mCropFrameCornersPaint != null) mCropFrameCornersPaint.color = cropFrameColor
        } catch (e: Exception) {
        }

        mOverlayView!!.setCropFrameStrokeWidth(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropFrameStrokeWidth",
                resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)
            )
        )
        mOverlayView!!.setShowCropGrid(
            intent.getBooleanExtra(
                "com.yalantis.ucrop.ShowCropGrid",
                true
            )
        )
        mOverlayView!!.setCropGridRowCount(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropGridRowCount",
                OverlayView.DEFAULT_CROP_GRID_ROW_COUNT
            )
        )
        mOverlayView!!.setCropGridColumnCount(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropGridColumnCount",
                OverlayView.DEFAULT_CROP_GRID_COLUMN_COUNT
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
        val aspectRatioX: Float = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0F)
        val aspectRatioY: Float = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0F)
        val aspectRatioSelectedByDefault: Int = intent.getIntExtra(
            "com.yalantis.ucrop.AspectRatioSelectedByDefault", 0
        )
        val aspectRatioList: ArrayList<AspectRatio>? = intent.getParcelableArrayListExtra(
            "com.yalantis.ucrop.AspectRatioOptions"
        )
        // Explicit X and Y win only when both are positive; for example 4 and 3 give 4 / 3 ≈ 1.33.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            mGestureCropImageView!!.setTargetAspectRatio(aspectRatioX / aspectRatioY)
        } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size) {
            // Used only when the default index is within the list; a list of 2 with index 2 falls
            // through to the source image ratio.
            mGestureCropImageView!!.setTargetAspectRatio(
                aspectRatioList[aspectRatioSelectedByDefault].aspectRatioX
                        / aspectRatioList[aspectRatioSelectedByDefault].aspectRatioY
            )
        } else {
            mGestureCropImageView!!.setTargetAspectRatio(CropImageView.SOURCE_IMAGE_ASPECT_RATIO)
        }

        // Result bitmap max size options
        val maxSizeX: Int = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0)
        val maxSizeY: Int = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0)
        // Both limits must be positive, so a single limit such as 1080 by 0 leaves the result size
        // uncapped.
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView!!.setMaxResultImageSizeX(maxSizeX)
            mGestureCropImageView!!.setMaxResultImageSizeY(maxSizeY)
        }
    }

    /**
     * Crops the image, saves it as JPEG and uploads the result for recognition.
     */
    fun cropAndSaveImage() {
        // Blocks touches while the bitmap is cropped and written, so the frame cannot change
        // mid-crop.
        mBlockingView?.setClickable(true)
        // Always writes a JPEG at quality 65 for the upload, whatever format processOptions read.
        mGestureCropImageView?.cropAndSaveImage(
            Bitmap.CompressFormat.JPEG,
            65,
            object : BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri,
                    offsetX: Int,
                    offsetY: Int,
                    imageWidth: Int,
                    imageHeight: Int
                ) {
                    mBlockingView?.setClickable(false)
                    // Records the crop URI, ratio, offsets and size as a RESULT_OK result; that
                    // result stays unless onTransparentSuccess later calls setResult(RESULT_OK)
                    // without data.
                    setResultUri(
                        resultUri,
                        mGestureCropImageView!!.targetAspectRatio,
                        offsetX,
                        offsetY,
                        imageWidth,
                        imageHeight
                    )
                    // Building a File from a java.net.URI needs an absolute file: URI, so the crop
                    // output must be a local file URI.
                    val file = File(URI(resultUri.toString()))
                    val body =
                        file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    // The server receives the crop as a form field named recognize that carries
                    // the file's own name.
                    val filePart =
                        MultipartBody.Part.createFormData("recognize", file.name, body)
                    showProgress()
                    handleImageOcr(filePart)
                }

                // On a crop failure the error becomes the activity result and the screen closes
                // without trying recognition.
                override fun onCropFailure(t: Throwable) {
                    mBlockingView?.setClickable(false)
                    setResultError(t)
                    closeActivity()
                }
            })
    }

    override fun onStop() {
        super.onStop()
        // Stops running scale and wrap animations so none keeps going after the screen is hidden.
        if (mGestureCropImageView != null) {
            mGestureCropImageView!!.cancelAllAnimations()
        }
    }

    /**
     * Back and cancel both go through closeActivity so the exit animation always plays.
     */
    override fun onBackPressed() {
        closeActivity()
    }

    protected fun closeActivity() {
        finish()
        exitAnimation()
    }

    protected fun exitAnimation() {
        // A zero or missing WindowAnimation extra selects the library's fade-out animation.
        val windowAnimationId: Int = intent.getIntExtra("com.yalantis.ucrop.WindowAnimation", 0)
        overridePendingTransition(
            0,
            if (windowAnimationId == 0) com.luck.picture.lib.R.anim.picture_anim_fade_out else windowAnimationId
        )
    }

    private val mImageListener: TransformImageView.TransformImageListener =
        object : TransformImageView.TransformImageListener {
            override fun onLoadComplete() {
                // The crop view fades in over 300 ms once the bitmap is ready.
                val uCropView = findViewById<UCropView>(R.id.yd_wordcard_ucrop)
                uCropView.animate().alpha(1f).setDuration(300)
                    .interpolator = AccelerateInterpolator()
                // Touches stay blocked for GIFs and are released for every other image.
                mBlockingView!!.isClickable = !isOnTouch()
            }

            // Ends with finish alone, so a load failure closes without the exit animation.
            override fun onLoadFailure(e: Exception) {
                setResultError(e)
                finish()
            }

            override fun onRotate(currentAngle: Float) {
            }

            override fun onScale(currentScale: Float) {
            }
        }

    fun handleImageOcr(filePart: MultipartBody.Part) {
        showProgress("正在识别")
            // The coroutine is tied to the activity lifecycle and is cancelled if the screen is
            // destroyed before the response arrives.
            lifecycleScope.launch {
                try {
                    val bean = SyncApiRepo.handleImageOrc(filePart)
                    // Code 0 with non-empty data is the only success; code 0 with empty data shows
                    // a no-words-found toast instead.
                    if (bean.code == 0) {
                        if (bean.data.isNullOrEmpty()) {
                            ToastUtils.showShort("未识别到单词")
                            onTransparentCancle()
                        } else {
                            onTransparentSuccess(bean.data as String)
                        }
                    } else if (bean.code==30000){
                        ToastUtils.showShort(bean.value)
                        onTransparentCancle()
                    }else {
                        ToastUtils.showShort(bean.message)
                        onTransparentCancle()
                    }
                } catch (e: Exception) {
                    ToastUtils.showShort("识别出错")
                    onTransparentCancle()
                }
        }
    }

    /**
     * Only hides the progress; the screen stays open and the activity result is left unchanged.
     */
    internal fun onTransparentCancle() {
        hideProgress()
    }

    internal fun onTransparentSuccess(writeContent: String) {
        hideProgress()
        // setResult without data replaces any result intent stored earlier, so the caller gets
        // RESULT_OK with no crop extras.
        setResult(RESULT_OK)
        val ucropListener = WordCardBleCallBackManager.ucropListener
        // ucropListener is notified right away, before the posted block below runs.
        ucropListener?.onCropSuccess()
        val mHandler = Handler(Looper.getMainLooper())
        // The recognised text goes to cameraTransListener 100 ms later on the main thread,
        // followed by closing the screen, so the two listeners always fire in this order.
        mHandler.postDelayed({
            val cameraTransListener = WordCardBleCallBackManager.cameraTransListener
            cameraTransListener?.onTransparentSuccess(writeContent)
            closeActivity()
        }, 100)
    }

    /**
     * Adds view/widget to carry needed info to parent component.
     *
     * @param uri - uri of cropped image
     */
    protected fun setResultUri(
        uri: Uri,
        resultAspectRatio: Float,
        offsetX: Int,
        offsetY: Int,
        imageWidth: Int,
        imageHeight: Int
    ) {
        // The EditorImage flag is copied unchanged from the launching intent, defaulting to false.
        setResult(
            RESULT_OK, Intent()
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
        )
    }

    /**
     * Adds throwable to carry needed info to parent component.
     *
     * @param throwable - throwable where message will be extracted
     */
    protected fun setResultError(throwable: Throwable) {
        // Reports failures with result code 96 and puts the throwable under the Error key, which
        // works because Throwable is Serializable.
        setResult(96, Intent().putExtra("com.yalantis.ucrop.Error", throwable))
    }

}
