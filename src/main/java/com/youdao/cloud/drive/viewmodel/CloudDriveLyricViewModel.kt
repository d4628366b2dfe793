/*
 * Loads the lyric data for one article. getLyric posts loading to lyricResult, runs the repository
 * request on the io scheduler, and posts the success or error on the main thread. The subscription
 * goes to mark and is also kept in lyricViewModelDisposable, which each call overwrites.
 */
package com.youdao.cloud.drive.viewmodel

import androidx.lifecycle.MutableLiveData

import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.base.CloudDriveBaseViewModel
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.observer.CloudDriveSingleObserver
import com.youdao.cloud.drive.net.entity.lyric.LyricResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CloudDriveLyricViewModel : CloudDriveBaseViewModel() {

    /** 歌词观察者 */
    var lyricViewModelDisposable: Disposable? = null

    /** 歌词返回结果 */
    val lyricResult = MutableLiveData<CloudDriveBaseResource<LyricResult.LyricData>>()

    /**
     * 获取歌词
     * @param userid String 用户id
     * @param articleKey String 课本key
     */
    fun getLyric(
        userid: String,
        articleKey: String
    ) {
        lyricResult.value = CloudDriveBaseResource.loading()
        cloudDriveRepository.getLyric(userid, articleKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<LyricResult.LyricData>() {

                override fun onSubscribe(d: Disposable) {
                    // Each new getLyric call replaces this reference; an earlier request is not
                    // disposed here.
                    lyricViewModelDisposable = d
                    mark(d)
                }

                override fun whenSuccess(t: LyricResult.LyricData?) {
                    // A null body posts nothing, leaving lyricResult in the loading state.
                    t?.let {
                        lyricResult.value = CloudDriveBaseResource.success(it)
                    }
                }

                // The message is null when the error itself is null.
                override fun whenError(error: NetworkException?) {
                    lyricResult.value = CloudDriveBaseResource.error(error?.message)
                }
            })
    }
}
