/*
 * Lets the user pick or shoot one image, cropped and compressed, then uploads it for word
 * recognition. It reports either the text or a cancel to the listener held in
 * WordCardBleCallBackManager.cameraTransListener. getOcrContentByCamera drives the picker, and its
 * result callback builds a multipart part for handleImageOcr. handleImageOcr then calls
 * SyncApiRepo on a background coroutine. Empty recognitions, error codes and exceptions all
 * surface to the listener as onTransparentCancle.
 */
package com.youdao.wordcard.sdk

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.listener.IAlbumListener
import com.youdao.djt.base.utils.ToastUtils
import com.youdao.wordcard.sdk.http.SyncApiRepo
import com.youdao.wordcard.sdk.widget.GlideEngine

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

// 开启拍照 ，识别内容
class WordCardOcrHelper(
    val activity: Activity,
) : IAlbumListener {

    private var mHandler = Handler(Looper.getMainLooper())
    var isNeedGotoAlbum = false

    /**
     * 获取 ocr 内容
     */
    fun getOcrContentByCamera() {

        // UCrop options handed to the selector through basicUCropConfig: a blue frame and grid,
        // free-style cropping, rotate and scale gestures, hidden bottom controls and compression
        // quality 65.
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
        // Opens a single-selection image gallery with a camera entry, so exactly one image is
        // requested. Cropping starts at a 1:1 aspect ratio, and the chosen image is compressed.
        PictureSelector.create(activity)
            .openGallery(
                PictureMimeType.ofImage()
            )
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
                    // Only the first item is used, which matches maxSelectNum(1). A null result
                    // list makes localMedia null, so nothing is uploaded.
                    val localMedia = result?.get(0)
                    var data = localMedia?.compressPath
                    // Prefers the compressed file and falls back to the cropped one when
                    // compressPath is null or empty. If both are missing, no upload happens and
                    // the listener is not called.
                    if (TextUtils.isEmpty(data)) {
                        data = localMedia?.cutPath
                    }
                    data?.let { file ->
                        val file = File(file)
                        // The whole file becomes the body of the form field recognize, named after
                        // the file.
                        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                        val multipartBody =
                            MultipartBody.Part.createFormData("recognize", file.name, requestFile)
                        handleImageOcr(multipartBody)
                    }
                }

                override fun onCancel() {
                    // Closing the picker without choosing an image is reported to the listener as
                    // a cancel.
                    WordCardBleCallBackManager.cameraTransListener?.onTransparentCancle()
                }

            })
    }

    fun handleImageOcr(filePart: MultipartBody.Part) {
        // GlobalScope ties the request to no lifecycle, so it keeps running even after the
        // activity finishes.
        GlobalScope.launch {
            try {
                val bean = SyncApiRepo.handleImageOrc(filePart)
                // Only code 0 with non-empty data reaches onTransparentSuccess. Code 0 without
                // data, code 30000 (toast from value) and any other code (toast from message) each
                // end in a cancel.
                if (bean.code == 0) {
                    if (bean.data.isNullOrEmpty()) {
                        ToastUtils.showShort("未识别到单词")
                        WordCardBleCallBackManager.cameraTransListener?.onTransparentCancle()
                        return@launch
                    }
                    WordCardBleCallBackManager.cameraTransListener?.onTransparentSuccess(bean.data!!)
                } else if (bean.code == 30000) {
                    ToastUtils.showShort(bean.value)
                    WordCardBleCallBackManager.cameraTransListener?.onTransparentCancle()
                } else {
                    ToastUtils.showShort(bean.message)
                    WordCardBleCallBackManager.cameraTransListener?.onTransparentCancle()
                }
            } catch (e:Exception){
                // Network or parsing exceptions also end as a cancel, but without a toast.
                WordCardBleCallBackManager.cameraTransListener?.onTransparentCancle()
            }
        }
    }

    override fun onGotoAlbum() {

        // Only records that the album was requested, in the public isNeedGotoAlbum flag; no
        // navigation happens here.
        isNeedGotoAlbum = true
    }
}
