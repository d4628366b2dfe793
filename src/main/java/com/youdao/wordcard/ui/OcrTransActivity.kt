package com.youdao.wordcard.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.djt.base.utils.ToastUtils
import com.youdao.djt.module_base.http.data.BaseJsonBean
import com.youdao.wordcard.sdk.R
import com.youdao.wordcard.sdk.http.SyncApiRepo
import com.youdao.wordcard.sdk.widget.GlideEngine
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 系统相机拍摄与相册选取入口.
 *
 * 入口: [getOcrContentByCamera] 通过 PictureSelector 打开相机/相册,
 * 裁剪后取压缩或裁剪后的路径,再组装 MultipartBody.Part (字段名 "recognize"),
 * 调用 [handleImageOcr] 上传给后台 OCR,拿到识别后的文本交给 cameraTransListener.
 *
 * 后台接口: [handleImageOcr] 使用 [SyncApiRepo.handleImageOrc].
 */
class OcrTransActivity : BaseAppActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView = R.layout.ydcard_trans
        // Picker opens immediately; every outcome ends in onTransparentCancle or
        // onTransparentSuccess, both of which finish, so the activity serves one recognition.
        getOcrContentByCamera()
    }


    fun getOcrContentByCamera() {
        val options = UCrop.Options().apply {
            setCropFrameColor(Color.parseColor("#4492FF"))
            setCropGridColor(Color.parseColor("#4492FF"))
            setFreeStyleCropEnabled(true)
            setShowCropFrame(true)
            setShowCropGrid(true)
            setRotateEnabled(true)
            setScaleEnabled(true)
            setCompressionQuality(65)
            setHideBottomControls(true)
        }

        // Exactly one image, taken with the camera or picked from the gallery, is cropped and
        // compressed before onResult.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())// 设置图片加载引擎
            .imageSpanCount(4)// 每行显示个数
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
            .isCompress(true)// 压缩
            .rotateEnabled(true)// 裁剪是否可旋转图片
            .scaleEnabled(true)// 裁剪是否可放大缩小图片
            .withAspectRatio(1, 1)
            .hideBottomControls(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    val media = result?.get(0)
                    // Compressed file is preferred; the cropped file is the fallback, and with
                    // neither path the flow is cancelled.
                    var realPath = media?.compressPath
                    if (realPath.isNullOrEmpty()) {
                        realPath = media?.cutPath
                    }
                    val file = if (TextUtils.isEmpty(realPath)) {
                        onTransparentCancle()
                        return
                    } else {
                        File(realPath)
                    }
                    val requestBody =
                        RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                    // Image is sent as a multipart part named "recognize", keeping the file's own
                    // name.
                    val filePart =
                        MultipartBody.Part.createFormData("recognize", file.name, requestBody)
                    handleImageOcr(filePart)
                }

                override fun onCancel() {
                    onTransparentCancle()
                }
            })
    }

    fun handleImageOcr(filePart: MultipartBody.Part) {
        // Every branch below reaches onTransparentCancle or onTransparentSuccess, which hide this
        // progress dialog.
        showProgress("正在识别")
        lifecycleScope.launch {
            val response:BaseJsonBean<String>
            try {
                response = SyncApiRepo.handleImageOrc(filePart)
                if (response.code == 0) {
                    // Code 0 with empty text counts as nothing recognised, not as success.
                    if (response.data.isNullOrEmpty()) {
                        ToastUtils.showShort("未识别到单词")
                        onTransparentCancle()
                        return@launch
                    }
                    onTransparentSuccess(response.data!!)
                } else {
                    // For code 30000 the toast text comes from value instead of message.
                    if (response.code == 30000) {
                        ToastUtils.showShort(response.value)
                    } else {
                        ToastUtils.showShort(response.message)
                    }
                    onTransparentCancle()
                }
            } catch (e: Exception) {
                onTransparentCancle()
            }
        }


    }



    /**
     * 透传取消,透传失败
     */
    fun onTransparentCancle() {
        hideProgress()
        // Listener may be unset; the activity still finishes.
        WordCardBleCallBackManager.cameraTransListener?.onTransparentCancle()
        finish()
    }

    /**
     * 透传成功
     * @param writeContent String
     */
    fun onTransparentSuccess(writeContent: String) {
        hideProgress()
        WordCardBleCallBackManager.cameraTransListener?.onTransparentSuccess(writeContent)
        finish()
    }
}
