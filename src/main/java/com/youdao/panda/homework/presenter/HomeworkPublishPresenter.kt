/*
 * Keeps the state of a homework form and turns it into a publish or modify request. addAlbumList
 * and removeImagePath change mediaList, which the image adapter reads directly, so they call
 * notifyDataSetChanged and then ask the view to refresh the media and send areas. Audio and text
 * changes refresh their own views and the send area, whose state follows canSend. publish uploads
 * the local pictures, then the voice clips, then the first video. It then builds a HomeworkBean
 * from the returned urls and the stored times and sends it as JSON through the data source, on the
 * io scheduler with results delivered on the main thread.
 */
package com.youdao.panda.homework.presenter

import android.content.Context
import com.google.gson.Gson
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.youdao.hardware.common.activity.PicturesPreviewActivity
import com.youdao.hardware.common.activity.VideoPlayerActivity
import com.youdao.hardware.common.manager.ParentInfoManager
import com.youdao.hardware.common.utils.FileUtils
import com.youdao.hardware.common.utils.stamp2Date
import com.youdao.luna.appbase.ui.mvp.contract.Presenter
import com.youdao.panda.homework.adapter.HomeworkPublishImageAdapter
import com.youdao.panda.homework.model.bean.HomeworkBean
import com.youdao.panda.homework.model.bean.Media
import com.youdao.panda.homework.model.bean.MediaBean
import com.youdao.panda.homework.model.bean.SourceFileBean
import com.youdao.panda.homework.model.source.HomeworkPublishDataSource
import com.youdao.panda.homework.view.HomeworkPublishView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Holds the homework being composed (text, pictures, one video, voice clips, start and end time),
 * uploads the local files and publishes or modifies it.
 */
class HomeworkPublishPresenter(
    mvpView: HomeworkPublishView,
    private val dataSource: HomeworkPublishDataSource
) : Presenter<HomeworkPublishView>(mvpView) {

    /** Pictures are MediaBean, the video is a SourceFileBean, in the order they were added. */
    private val mediaList = mutableListOf<Media>()
    /**
     * Voice clips in the order they were added; each keeps its duration through upload.
     */
    private val audioList = mutableListOf<SourceFileBean>()
    private var homeworkText: String? = null
    /**
     * Start defaults to now and end to exactly one day later; setData replaces both.
     */
    private var startTime = System.currentTimeMillis()
    private var endTime = startTime + ONE_DAY
    /**
     * Holds the subscription of the latest publish call and is replaced on each call.
     */
    private var disposable: Disposable? = null

    var imageAdapter: HomeworkPublishImageAdapter? = null
        private set

    /** Fills the form from homework that is being modified. */
    fun setData(bean: HomeworkBean) {
        homeworkText = bean.textAssignHomework
        // Saved pictures come back as strings and are wrapped as MediaBean paths. upload returns
        // any path that starts with http unchanged instead of uploading it again.
        bean.pictureAssignHomework.forEach { mediaList.add(MediaBean(it, null)) }
        // The saved video, if any, is added after the pictures, so it sits at the end of
        // mediaList.
        bean.videoAssignHomework?.let { mediaList.add(it) }
        audioList.addAll(bean.audioAssignHomework)
        startTime = bean.startTime
        endTime = bean.endTime
        mvpView.refreshAllView()
    }

    fun initAdapter(context: Context) {
        // The adapter wraps mediaList itself, so later adds and removes show up after
        // notifyDataSetChanged without building a new adapter. Until this runs, imageAdapter is
        // null and the ?. calls skip the notify.
        imageAdapter = HomeworkPublishImageAdapter(mediaList, context)
    }

    fun addAlbumList(result: List<LocalMedia>) {
        result.forEach {
            // realPath is preferred; path is the fallback when realPath is null.
            val path = it.realPath ?: it.path
            // Videos become a SourceFileBean with their duration and no thumbnail; any other mime
            // type becomes a MediaBean.
            if (PictureMimeType.isHasVideo(it.mimeType)) {
                mediaList.add(SourceFileBean(path, it.duration, null))
            } else {
                mediaList.add(MediaBean(path, null))
            }
        }
        imageAdapter?.notifyDataSetChanged()
        mvpView.refreshMediaView()
        mvpView.refreshSendView()
    }

    fun removeImagePath(position: Int) {
        // A position outside the list is ignored, and nothing is refreshed.
        if (position in mediaList.indices) {
            mediaList.removeAt(position)
            imageAdapter?.notifyDataSetChanged()
            mvpView.refreshMediaView()
            mvpView.refreshSendView()
        }
    }

    fun addAudio(file: File, duration: Long) {
        audioList.add(SourceFileBean(file.absolutePath, duration, null))
        mvpView.refreshAudioView()
        mvpView.refreshSendView()
    }

    fun removeAudio(index: Int) {
        if (index in audioList.indices) {
            audioList.removeAt(index)
            mvpView.refreshAudioView()
            mvpView.refreshSendView()
        }
    }

    /**
     * Returns the live list, so the caller sees later adds and removes.
     */
    fun getAudioList(): List<SourceFileBean> = audioList

    /** type 0 counts the pictures, 1 the videos. */
    fun getMediaTypeCount(type: Int): Int =
        mediaList.count { if (type == 0) it is MediaBean else it is SourceFileBean }

    /** Something to send: text, a picture or video, or a voice clip. */
    fun canSend(): Boolean = !homeworkText.isNullOrBlank() || mediaList.isNotEmpty() || audioList.isNotEmpty()

    fun getStartTime(): Long = startTime

    fun setStartTime(time: Long) {
        startTime = time
    }

    fun getEndTime(): Long = endTime

    fun setEndTime(time: Long) {
        endTime = time
    }

    fun formatStartTime(): String = stamp2Date(TIME_FORMAT, startTime)

    fun formatEndTime(): String = stamp2Date(TIME_FORMAT, endTime)

    fun getHomeworkText(): String? = homeworkText

    fun setHomeworkText(text: String?) {
        // canSend treats blank text as empty, so text made only of spaces does not enable sending
        // on its own.
        homeworkText = text
        mvpView.refreshSendView()
    }

    fun startPreviewActivity(position: Int, context: Context) {
        val media = mediaList.getOrNull(position) ?: return
        if (media is SourceFileBean) {
            VideoPlayerActivity.start(context, media.url)
        } else {
            // The preview index counts pictures only. With mediaList [A, video, B], tapping
            // position 2 opens the preview of [A, B] at index 1.
            val pictures = mediaList.filterIsInstance<MediaBean>()
            // Each picture falls back from path to thumbnail to an empty string, so the list keeps
            // one entry per picture and the index still lines up.
            PicturesPreviewActivity.start(context, ArrayList(pictures.map { it.path ?: it.thumbnail ?: "" }),
                pictures.indexOf(media))
        }
    }

    fun addHomework(childYid: String) {
        // New homework carries the child id and no homework id; modifyHomework passes the reverse.
        publish(null, childYid) { dataSource.assignHomework(it) }
    }

    fun modifyHomework(assignHomeworkId: Long?) {
        publish(assignHomeworkId, null) { dataSource.modifyHomework(it) }
    }

    /**
     * Uploads every local picture, video and voice clip (urls are kept as they are), then sends the
     * homework as JSON.
     */
    private fun publish(assignHomeworkId: Long?, childYid: String?, send: (String) -> Single<Boolean>) {
        mvpView.showLoadingView()
        // pictureUrls ends up in the same order as the pictures in mediaList.
        val pictures = mediaList.filterIsInstance<MediaBean>().map { it.path ?: it.thumbnail ?: "" }
        // Only the first SourceFileBean is uploaded and sent.
        val video = mediaList.filterIsInstance<SourceFileBean>().firstOrNull()
        // concatMapSingle uploads one file at a time and keeps the input order. A failed upload
        // ends the whole chain in the error handler, so nothing is sent.
        disposable = Observable.fromIterable(pictures).concatMapSingle { upload(it) }.toList()
            .flatMap { pictureUrls ->
                Observable.fromIterable(audioList).concatMapSingle { audio ->
                    upload(audio.url).map { SourceFileBean(it, audio.duration, null) }
                }.toList().flatMap { audios ->
                    val videoSingle = if (video == null) Single.just(listOf()) else
                        upload(video.url).map { listOf(SourceFileBean(it, video.duration, video.thumbnail)) }
                    // With no video, the empty list makes videos.firstOrNull() null, so the bean
                    // carries no video.
                    videoSingle.flatMap { videos ->
                        val bean = HomeworkBean(assignHomeworkId, childYid, ParentInfoManager.getParentId(),
                            homeworkText, pictureUrls.toMutableList(), audios.toMutableList(), videos.firstOrNull(),
                            startTime, endTime)
                        // The request is built inside the innermost flatMap, so it goes out only
                        // after every upload has succeeded.
                        send(Gson().toJson(bean))
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ok ->
                mvpView.hideLoadingView()
                // A false result from send counts as failure without the error toast, which only
                // the error path shows.
                if (ok) mvpView.operateSuccess() else mvpView.operateFailed()
            }, {
                mvpView.hideLoadingView()
                mvpView.showErrorToast()
                mvpView.operateFailed()
            })
    }

    /**
     * A path starting with http is treated as already uploaded and returned as is. A null url from
     * uploadImage becomes an IllegalStateException, which ends publish through its error handler.
     */
    private fun upload(path: String): Single<String> =
        if (path.startsWith("http")) Single.just(path)
        else FileUtils.uploadImage(path).map { it ?: throw IllegalStateException("upload failed: $path") }

    companion object {
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms; the L suffix makes the product a Long to match the
         * millisecond times.
         */
        private const val ONE_DAY = 24 * 60 * 60 * 1000L
        private const val TIME_FORMAT = "MM月dd日 HH:mm"
    }
}
