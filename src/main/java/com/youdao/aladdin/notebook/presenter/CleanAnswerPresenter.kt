/*
 * Turns a bitmap into Base64, sends it to the data source, and shows the Base64 image that comes
 * back. It then saves that image as a PNG in the external cache directory and uploads the file,
 * passing the uploaded result string to the view. A separate request stores an erase-answer image
 * URL on a question record. So the flow runs cleanAnswer, then its success handler, then
 * uploadImage. Each request runs on the io scheduler and reports back on the main thread, and any
 * failure only shows a toast.
 */
package com.youdao.aladdin.notebook.presenter

import android.content.Context
import android.graphics.Bitmap

import com.youdao.aladdin.notebook.model.bean.Base64Bean
import com.youdao.aladdin.notebook.model.source.CleanAnswerDataResource
import com.youdao.aladdin.notebook.view.CleanAnswerView
import com.youdao.hardware.common.utils.Bitmap2Base64Util
import com.youdao.hardware.common.utils.FileUtil
import com.youdao.hardware.common.utils.ImageLoaderUtils
import com.youdao.luna.appbase.ui.mvp.contract.Presenter

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

class CleanAnswerPresenter(mvpView: CleanAnswerView, private val dataResource: CleanAnswerDataResource) : Presenter<CleanAnswerView>(mvpView) {

    /**
     * Sends childYid, qcollectQuesId and eraseAnswerImageUrl as one map; success calls
     * modifySuccess whatever Boolean value comes back, and any error shows a toast.
     */
    fun modifyQuestionData(childYid: String, qcollectQuesId: String,
                           eraseAnswerImageUrl: String) {
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["childYid"] = childYid
        paramsMap["qcollectQuesId"] = qcollectQuesId
        paramsMap["eraseAnswerImageUrl"] = eraseAnswerImageUrl
        dataResource.modifyQuestion(paramsMap).subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                object : SingleObserver<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: Boolean) {
                        mvpView?.modifySuccess()
                    }

                    override fun onError(e: Throwable) {
                        mvpView?.showToast("修改失败，请稍后重试")
                    }
                }
        )
    }

    fun cleanAnswer(bitmap: Bitmap?, context: Context) {
        // When the bitmap cannot be encoded and the conversion yields null, the method returns
        // without a request or any view update.
        val base64 = Bitmap2Base64Util.bitmapToBase64(bitmap) ?: return
        dataResource.cleanAnswer(base64).subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<Base64Bean> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onSuccess(t: Base64Bean) {
                val resultBitmap = Bitmap2Base64Util.base64ToBitmap(t.base64img)
                mvpView?.refreshImage(resultBitmap)
                // The file name is fixed, so each successful call overwrites the temp.png written
                // by the previous one.
                val path = "${context.externalCacheDir?.absoluteFile}${File.separator}temp.png"
                // The decoded result is written to this path first because uploadImage is given
                // only the path, not the bitmap.
                ImageLoaderUtils.saveBitmap2File(resultBitmap, path)
                uploadImage(path)
            }

            override fun onError(e: Throwable) {
                mvpView?.showToast("请求失败，请稍后再试")
            }
        })

    }

    /**
     * Uploads the file at path; the String the upload emits is handed to refreshEraseAnswer, and
     * an upload failure shows the same toast as a failed clean request.
     */
    private fun uploadImage(path:String){
        FileUtil().uploadImage(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<String> {
                    override fun onSuccess(t: String) {
                        mvpView?.refreshEraseAnswer(t)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(error: Throwable) {
                        mvpView?.showToast("请求失败，请稍后再试")
                    }

                })
    }
}
