/*
 * Fetches a user's info by accid from the chat repository on the IO scheduler and publishes it
 * through userInfoModel on the main thread. Observers receive the bean on success and null on
 * error, so they must accept a null value.
 */
package com.youdao.aladdin.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.youdao.aladdin.im.Injection
import com.youdao.aladdin.im.model.bean.UserInfoBean
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class VideoAndAudioCallViewModel : BaseViewModel() {

    private val TAG = "VideoAndAudioCallViewModel"

    /**
     * Each call overwrites the previous value, so observers see only the latest result.
     */
    var userInfoModel: MutableLiveData<UserInfoBean> = MutableLiveData<UserInfoBean>()

    fun getUserInfoByAccId(accid: String) {
        Injection.provideChatRepository().getUserInfo(accid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<UserInfoBean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: UserInfoBean) {
                        // Assigning value directly works because observeOn delivers results on the
                        // main thread.
                        userInfoModel.value = t
                        YdLog.d(TAG, "getUserInfoByAccId onSuccess ")
                    }

                    override fun onError(e: Throwable) {
                        userInfoModel.value = null
                        YdLog.d(TAG, "getUserInfoByAccId onError $e")
                    }

                })
    }

}
