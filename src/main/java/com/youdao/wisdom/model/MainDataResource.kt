/*
 * Declares four calls for start configs, the unread message count, the device list and banners
 * chosen by an integer position code, each returned as an RxJava Single.
 */
package com.youdao.wisdom.model

import com.youdao.wisdom.services.bean.BannerDataResult
import com.youdao.wisdom.services.bean.DeviceListResult
import com.youdao.wisdom.services.bean.InfoCountResult
import com.youdao.wisdom.services.bean.StartConfigsResult
import io.reactivex.Single

interface MainDataResource {

    fun getConfig(): Single<StartConfigsResult>

    fun getUnreadMessageCount(): Single<InfoCountResult>

    fun getDeviceList(): Single<DeviceListResult>

    fun getBannerList(positionCode: Int): Single<BannerDataResult>

}
