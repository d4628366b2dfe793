/*
 * Lets the user pick or shoot one image, which is cropped square and compressed, then uploads it
 * for OCR through SyncApiRepo and reports the outcome to the listener held in
 * WordCardBleCallBackManager.cameraTransListener. getOcrContentByCamera opens the picker. Its
 * result callback builds a multipart part and passes it to handleImageOcr, which runs the request
 * in a coroutine. A picker cancel, an error code, empty text or an exception ends in
 * onTransparentCancle. The listener is read only when each event fires, so it must be registered
 * in the manager before then.
 */
package com.torvora.wordcard.blelibrary

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.youdao.djt.base.utils.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.basejlwapper.listener.IAlbumListener
import com.torvora.wordcard.blelibrary.http.SyncApiRepo
import com.youdao.wordcard.sdk.widget.GlideEngine

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class WordCardOcrHelper(val  activity: Activity) :IAlbumListener{
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Becomes true once onGotoAlbum is called, and this class never resets it.
     */
    var isNeedGotoAlbum=false

    fun getOcrContentByCamera(){
        val options: UCrop.Options = UCrop.Options()
        options.setCropFrameColor(Color.parseColor("#4492FF"))
        options.setCropGridColor(Color.parseColor("#4492FF"))
        options.setFreeStyleCropEnabled(true)
        options.setShowCropFrame(true)
        options.setShowCropGrid(true)
        options.setRotateEnabled(true)
        options.setScaleEnabled(true)
        // Compression quality for the cropped output, on a 0–100 scale.
        options.setCompressionQuality(65)
        //开启编辑页面时隐藏底部工具栏
        options.setHideBottomControls(true)
        // The picker is in single-image mode with a camera entry. Cropping is locked to a 1:1
        // ratio, and the cropped image is compressed before the result arrives.
        PictureSelector.create(activity)//注意activity作用域
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .imageSpanCount(4)//每行显示个数
            .maxSelectNum(1)
            .minSelectNum(1)
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(true)
            .isCamera(true)
            .enableCrop(true)// 是否裁剪
            .freeStyleCropEnabled(true)
            .showCropFrame(true)
            .showCropGrid(true)
            .basicUCropConfig(options)
            .isCompress(true)
            .rotateEnabled(true)// 裁剪是否可旋转图片
            .scaleEnabled(true)// 裁剪是否可放大缩小图片
            .withAspectRatio(1, 1)
            .hideBottomControls(true)
            .forResult(object :  OnResultCallbackListener<LocalMedia>{
                override fun onResult(result: MutableList<LocalMedia>?) {
                    // Only the first item is used, since selection is capped at one.
                    val localMedia = result?.get(0)
                    var filepath = localMedia?.compressPath
                    // Prefers the compressed file and falls back to the crop output when the
                    // compressed path is empty. If both are missing, nothing is uploaded and no
                    // listener callback fires.
                    if (TextUtils.isEmpty(filepath)) {
                        filepath = localMedia?.cutPath
                    }
                    filepath?.let {
                        val file = File(it)
                        val requestFile: RequestBody =
                            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                        // The image goes up under the form field "recognize", with the file's own
                        // name.
                        val filePart =  MultipartBody.Part.createFormData( "recognize",file.name,requestFile)
                        handleImageOcr(filePart)
                    }
                }

                override fun onCancel() {
                    WordCardBleCallBackManager.cameraTransListener?.onTransparentCancle()
                }
            })
    }

    fun handleImageOcr(filePart: MultipartBody.Part){
        // GlobalScope.launch with no dispatcher runs on Dispatchers.Default, so the listener
        // callbacks below arrive off the main thread.
        GlobalScope.launch {
            try {
                val data = SyncApiRepo.handleImageOrc(filePart)

                // Success needs both code 0 and non-empty text. With code 0 and null or empty
                // data, the user sees a toast and the request is treated as a cancel.
                if (data.code==0) {
                    if (data.data!=null&&data.data!!.isNotEmpty()) {
                        WordCardBleCallBackManager.cameraTransListener?.onTransparentSuccess(data.data!!)
                    }else{
                        ToastUtils.showShort("未识别到单词")
                        WordCardBleCallBackManager.cameraTransListener?.onTransparentCancle()

                    }
                }else if(data.code==30000){
                    // For code 30000 the toast shows data.value. Every other non-zero code shows
                    // data.message.
                    ToastUtils.showShort(data.value)
                    WordCardBleCallBackManager.cameraTransListener?.onTransparentCancle()
                }else{
                    ToastUtils.showShort(data.message)
                    WordCardBleCallBackManager.cameraTransListener?.onTransparentCancle()
                }
            }catch (e:Exception){
                // Any exception thrown while making the request or handling the response ends as a
                // silent cancel, with no toast.
                WordCardBleCallBackManager.cameraTransListener?.onTransparentCancle()

            }

        }
    }

    override fun onGotoAlbum() {
        isNeedGotoAlbum=true
    }



}
