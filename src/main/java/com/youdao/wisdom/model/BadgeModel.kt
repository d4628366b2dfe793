/*
 * Supplies the badge detail and child profile info requests, each subscribed on the io scheduler
 * and observed on the main thread.
 */
package com.youdao.wisdom.model

import com.youdao.baseapp.net.ProviderFactory
import com.youdao.wisdom.services.AccountService
import com.youdao.wisdom.services.BadgeService
import com.youdao.wisdom.services.bean.BadgeDetailResult
import com.youdao.wisdom.services.bean.ChildProfileInfoResult
import com.youdao.wisdombase.service.CommonErrorResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object BadgeModel {

    /**
     * Both arguments are passed to the badge service unchanged and in this order.
     */
    fun getBadgeDetail(badgeKey: String, yid: String): Observable<BadgeDetailResult> {

        return ProviderFactory.getNetServiceProvider().get(BadgeService::class.java)
                .getBadgeDetail(badgeKey, yid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getChildProfileInfo(childYid: String): Observable<ChildProfileInfoResult> {
        // Unlike getBadgeDetail, this request goes through CommonErrorResult.wrapObservableCompat
        // before scheduling, so its errors follow that wrapper's handling.
        return CommonErrorResult.wrapObservableCompat(
            ProviderFactory.getNetServiceProvider().get(AccountService::class.java).getChildProfileInfo(childYid)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
