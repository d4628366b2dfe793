/*
 * Loads a badge's detail and a child's profile info from BadgeModel into two LiveData streams that
 * views read through the getters. Each load posts Data.loading() first, then subscribes and posts
 * Data.success or Data.failure to the same stream, handing the subscription to track. The two
 * loads share no state, so they may start in any order and finish in either order.
 */
package com.youdao.wisdom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.mvvm.SimpleViewModel
import com.youdao.wisdom.model.BadgeModel
import com.youdao.wisdom.services.bean.BadgeDetailResult
import com.youdao.wisdom.services.bean.ChildProfileInfoResult

class BadgeViewModel : SimpleViewModel() {
    private val badgeDetailResult: LiveData<Data<BadgeDetailResult>> = MutableLiveData()

    private val childProfileInfoResult: LiveData<Data<ChildProfileInfoResult>> = MutableLiveData()

    fun getBadgeDetailResult(): LiveData<Data<BadgeDetailResult>> {
        return badgeDetailResult
    }

    fun getChildProfileInfoResult(): LiveData<Data<ChildProfileInfoResult>> {
        return childProfileInfoResult
    }

    /**
     * Both badgeKey and yid go to BadgeModel, and the outcome lands only in badgeDetailResult.
     */
    fun getBadgeDetail(badgeKey: String, yid: String) {
        setMutableValue(badgeDetailResult, Data.loading())
        track(
                BadgeModel.getBadgeDetail(badgeKey, yid)
                        .subscribe(
                                { result -> setMutableValue(badgeDetailResult, Data.success(result)) },
                                { e -> setMutableValue(badgeDetailResult, Data.failure(e)) }
                        )
        )
    }

    /**
     * The child's yid is the only key, and the outcome lands only in childProfileInfoResult.
     */
    fun getChildProfileInfo(childYid: String) {
        setMutableValue(childProfileInfoResult, Data.loading())
        track(
                BadgeModel.getChildProfileInfo(childYid)
                        .subscribe(
                                { result: ChildProfileInfoResult -> setMutableValue(childProfileInfoResult, Data.success(result)) },
                                { e: Throwable? -> setMutableValue(childProfileInfoResult, Data.failure(e)) }
                        )
        )
    }
}
