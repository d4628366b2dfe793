/*
 * Backs the image comment screen by holding the homework items shown in a pager adapter and
 * tracking which one is selected. It turns an edited image into a JPEG file, uploads it, and
 * stores the returned string as that item's comment. setHomeworkData fills the list and tells the
 * view how many pages to lay out. getHomeworkByPosition moves the shared position that the upload
 * callback later writes into. submitCommend collects every non-empty comment and sends them in one
 * request for childId, reporting results through the view on the main thread.
 */
package com.youdao.aladdin.homework.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix

import com.youdao.aladdin.homework.adapter.ImageCommentPageAdapter
import com.youdao.aladdin.homework.model.bean.CommentEntity
import com.youdao.aladdin.homework.model.bean.HomeworkPreviewBean
import com.youdao.aladdin.homework.model.source.repository.ImageCommentRepository
import com.youdao.aladdin.homework.view.ImageCommentView
import com.youdao.hardware.common.utils.FileUtil
import com.youdao.log.YdLog
import com.youdao.luna.appbase.network.exception.NetworkException
import com.youdao.luna.appbase.ui.mvp.contract.Presenter
import com.youdao.luna.businessbase.network.observer.YoudaoSingleObserver

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.FileOutputStream

import me.kareluo.imaging.view.IMGView

class ImageCommentPresenter(
    mvpView: ImageCommentView,
    private val dataSource: ImageCommentRepository,
    private val childId: String
) : Presenter<ImageCommentView>(mvpView) {

    private val TAG = "ImageCommentPresenter"

    /**
     * Single store for all homework items; the adapter is built over it and every position index
     * in this class refers into it.
     */
    private val homeworkList = mutableListOf<HomeworkPreviewBean>()

    var adapter: ImageCommentPageAdapter? = null

    /**
     * Index of the selected item, changed only by getHomeworkByPosition and read by
     * getCurrentHomework and the upload callback.
     */
    var position = 0


    /**
     * Must run before setHomeworkData for that call to notify the pager, since adapter stays null
     * until then.
     */
    fun initAdapter() {
        adapter = ImageCommentPageAdapter(homeworkList)
    }

    fun setHomeworkData(list: ArrayList<HomeworkPreviewBean>?) {
        list?.let {
            // Appends rather than replaces, so a second call adds the items again after the
            // existing ones.
            homeworkList.addAll(it)
        }
        adapter?.notifyDataSetChanged()

        mvpView?.initPointGroup(homeworkList.size)
        mvpView?.initIMGView(homeworkList.size)
    }

    fun getHomeworkByPosition(position: Int): HomeworkPreviewBean? {
        // An index past the end returns null and leaves position untouched; a negative index is
        // not checked here and makes the list access throw.
        if (homeworkList.size <= position) {
            return null
        }

        this.position = position
        return homeworkList[position]
    }

    /**
     * Throws on an empty list, since position starts at 0 and is not checked.
     */
    fun getCurrentHomework(): HomeworkPreviewBean {
        return homeworkList[position]
    }

    fun resizeBitmap(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        // 获得图片的宽，高
        val width_bitmap = bitmap.getWidth()
        val height_bitmap = bitmap.getHeight()

        // 计算压缩的比率
        var scaleHeight = targetHeight.toFloat() / height_bitmap
        val scaleWidth = targetWidth.toFloat() / width_bitmap
        // Keeps the smaller ratio so the image fits both targets with its aspect kept; e.g.
        // 200x100 into 100x100 gives ratios 1.0 and 0.5, so 0.5 is used and the result is 100x50.
        if (!(scaleHeight < scaleWidth)) {
            scaleHeight = scaleWidth
        }

        // 设置矩阵参数
        val matrix = Matrix()
        matrix.postScale(scaleHeight, scaleHeight)
        return Bitmap.createBitmap(bitmap, 0, 0, width_bitmap, height_bitmap, matrix, true)
    }

    /**
     * Exports the edited image from the IMGView, writes it to disk and starts the upload only when
     * a path came back.
     */
    fun saveAndUploadBitmap(context: Context, imgView: IMGView) {
        val bitmap = imgView.saveBitmap()
        val localPath = saveBitmap(context, bitmap)

        localPath?.let { uploadImage(it) }
    }

    private fun saveBitmap(context: Context, bitmap: Bitmap): String? {
        val file = FileUtil().createFile(context, "comment", "temp.jpeg")
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // JPEG quality 90 of 100; the stream is flushed and closed only when compress reports
            // success, and the path is returned either way.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush()
                fos.close()
            }
            YdLog.d(TAG, "saveBitmap success filename = ${file.absolutePath}")
            return file.absolutePath
        } catch (e: Exception) {
            YdLog.d(TAG, "saveBitmap failed Exception = $e")
            if (fos != null) {
                fos.flush()
                fos.close()
            }
        }
        return null
    }

    private fun uploadImage(path: String) {
        FileUtil().uploadImage(path)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<String> {
                override fun onSuccess(t: String) {
                    // Uses position as it is when the result arrives, so the comment lands on
                    // whichever item is selected at that moment.
                    homeworkList[position].comment = t
                    adapter?.notifyDataSetChanged()
                    mvpView?.showPreviewView()
                }

                override fun onError(error: Throwable) {
                    mvpView?.showToast("请求失败，请稍后再试")
                }

                override fun onSubscribe(d: Disposable) {

                }
            })
    }

    fun submitCommend() {
        val comments = getComments()
        // No request is made when no item has a comment.
        if (comments.size == 0) {
            return
        }

        dataSource.homeworkCommentAdd(childId, comments)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<String>() {
                override fun whenSuccess(t: String?) {
                    mvpView?.showToast("点评成功")
                    adapter?.notifyDataSetChanged()
                    mvpView?.commendSuccess()
                }

                override fun whenError(error: NetworkException?) {
                    error?.let {
                        it.errorMsg?.let {
                            mvpView?.showToast(it)
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * Skips items whose comment is null or empty; e.g. comments "a", null and "" yield one entity,
     * built from the first item's hwContentId and "a".
     */
    fun getComments(): List<CommentEntity> {
        val list = ArrayList<CommentEntity>()
        for (homework in homeworkList) {
            homework.comment?.let {
                if (it.isNotEmpty()) {
                    list.add(
                        CommentEntity(
                            homework.hwContentId,
                            1,
                            it
                        )
                    )
                }
            }
        }
        return list
    }

}
