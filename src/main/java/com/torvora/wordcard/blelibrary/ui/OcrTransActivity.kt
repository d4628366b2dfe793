/*
 * Lets the user pick or shoot one image, crops and compresses it, uploads it for text recognition,
 * and reports the recognized text or a cancellation to a shared listener before closing. onCreate
 * opens the picker at once. The picker callback wraps the chosen file as a multipart part and
 * passes it to handleImageOcr, which runs the request in lifecycleScope. Each outcome handled here
 * ends in onTransparentSuccess or onTransparentCancle. Both hide the progress, notify
 * WordCardBleCallBackManager.cameraTransListener if one is set, and finish the activity.
 */
package com.torvora.wordcard.blelibrary.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.youdao.djt.base.utils.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.torvora.wordcard.blelibrary.R
import com.torvora.wordcard.blelibrary.http.SyncApiRepo
import com.youdao.wordcard.sdk.widget.GlideEngine
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

//ocr文字识别
class OcrTransActivity : BaseAppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yd_wordcard_trans)
        // The picker opens right after the layout is set, so the screen only hosts this pick,
        // recognize and close flow.
        getOcrContentByCamera()
    }

    /**
     * 相机获取文件
     */
    fun getOcrContentByCamera() {
        // Crop screen settings for UCrop; compression quality 65 is on its 0 to 100 scale.
        val options = UCrop.Options()
        options.setCropFrameColor(Color.parseColor("#4492FF"))
        options.setCropGridColor(Color.parseColor("#4492FF"))
        options.setFreeStyleCropEnabled(true)
        options.setShowCropFrame(true)
        options.setShowCropGrid(true)
        options.setRotateEnabled(true)
        options.setScaleEnabled(true)
        options.setCompressionQuality(65)
        options.setHideBottomControls(true)

        // Minimum and maximum selection are both 1 in single mode, so the result is expected to
        // hold one image; isCamera adds a shooting option, and enableCrop plus isCompress produce
        // the paths read in onResult.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .imageSpanCount(4)
            .maxSelectNum(1)
            .minSelectNum(1)
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(true)
            .isCamera(true)
            .enableCrop(true)
            .freeStyleCropEnabled(true)
            .showCropFrame(true)
            .showCropGrid(true)
            .basicUCropConfig(options)
            .isCompress(true)
            .rotateEnabled(true)
            .scaleEnabled(true)
            .withAspectRatio(1, 1)
            .hideBottomControls(true)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: MutableList<LocalMedia?>?) {
                    val localMedia = result?.get(0)
                    // The compressed file is preferred; if it is empty the cropped file is used,
                    // and if both are empty the flow is cancelled.
                    var imagePath = localMedia?.compressPath
                    if (TextUtils.isEmpty(imagePath)) {
                        imagePath = localMedia?.cutPath
                    }
                    if (TextUtils.isEmpty(imagePath)) {
                        onTransparentCancle()
                        return
                    }
                    val imageFile = File(imagePath!!)
                    // The whole image file becomes the body, sent under the form field "recognize"
                    // with the file's own name.
                    val multipartRequestBody: RequestBody = RequestBody.create(
                        "multipart/form-data".toMediaTypeOrNull(),
                        imageFile
                    )
                    val filePart: MultipartBody.Part = MultipartBody.Part.createFormData(
                        "recognize",
                        imageFile.name,
                        multipartRequestBody
                    )
                    handleImageOcr(filePart)
                }

                override fun onCancel() {
                    onTransparentCancle()
                }
            })
    }

    /**
     * 识别图片返回内容
     */
    fun handleImageOcr(filePart: MultipartBody.Part) {
        // The progress shown here is hidden by both finishing methods, so every branch below must
        // end in one of them.
        showProgress("正在识别")
        lifecycleScope.launch {
            try {
                // This is a suspend call; any exception it throws, such as a network or parsing
                // error, is caught below and treated as a cancellation.
                val ocrContentBean = SyncApiRepo.handleImageOrc(filePart)
                // Code 0 counts as success only when data is non-empty; empty text is shown as "no
                // word recognized" and cancels.
                if (ocrContentBean.code == 0) {
                    if (TextUtils.isEmpty(ocrContentBean.data)) {
                        ToastUtils.showShort("未识别到单词")
                        onTransparentCancle()
                        return@launch
                    }
                    onTransparentSuccess(ocrContentBean.data!!)
                } else if (ocrContentBean.code == 30000) {
                    ToastUtils.showShort(ocrContentBean.value)
                    onTransparentCancle()
                } else {
                    ToastUtils.showShort(ocrContentBean.message)
                    onTransparentCancle()
                }
            } catch (e: Exception) {
                onTransparentCancle()
            }
        }
    }


    private fun onTransparentCancle() {
        hideProgress()
        // The listener may be null; the activity still closes and no result is delivered.
        var listener = WordCardBleCallBackManager.cameraTransListener
        listener?.onTransparentCancle()
        finish()

    }

    private fun onTransparentSuccess(writeContent: String) {
        hideProgress()
        var listener = WordCardBleCallBackManager.cameraTransListener
        listener?.onTransparentSuccess(writeContent)
        finish()
    }

}
