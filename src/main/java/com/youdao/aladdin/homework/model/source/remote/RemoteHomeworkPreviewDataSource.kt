/*
 * Implements the homework preview contract as one lazily created instance that calls HomeworkApi
 * via NetworkManager. Each method checks ChildAccountManager.getProduct() per call. It routes to
 * the Aladdin endpoint when that equals DeviceEnum.ALADDIN.value, otherwise to the Panda one.
 * Content loading unwraps the response through emmitResponseData with a Gson TypeToken. Thumb-up,
 * read and delete emit true only when the response msg is exactly "OK".
 */
package com.youdao.aladdin.homework.model.source.remote

import com.google.gson.reflect.TypeToken
import com.youdao.aladdin.homework.api.HomeworkApi
import com.youdao.aladdin.homework.model.bean.HomeworkDataBean
import com.youdao.aladdin.homework.model.source.HomeworkPreviewDataResource
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.DeviceEnum
import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.luna.businessbase.network.params.emmitResponseData

import io.reactivex.Single

class RemoteHomeworkPreviewDataSource private constructor() : HomeworkPreviewDataResource {
    companion object {
        fun getInstance(): RemoteHomeworkPreviewDataSource {
            return HomeworkDateSourceHolder.INSTANCE
        }
    }

    private object HomeworkDateSourceHolder {
        val INSTANCE = RemoteHomeworkPreviewDataSource()
    }

    override fun getHomeworkContent(yid: String, hwId: String): Single<HomeworkDataBean> {
        val homeworkContentApi = if (ChildAccountManager.getProduct() == DeviceEnum.ALADDIN.value) {
            // hwId arrives as a String and is parsed here. A non-numeric id such as "abc" throws
            // NumberFormatException at call time, before any Single is returned.
            NetworkManager.getInstance().getApi(HomeworkApi::class.java).getAladdinHomeworkContent(yid, hwId.toLong())
        } else {
            NetworkManager.getInstance().getApi(HomeworkApi::class.java).getPandaHomeworkContent(yid, hwId.toLong())
        }
        // The anonymous TypeToken subclass keeps the full generic type
        // YoudaoParams<HomeworkDataBean>, which type erasure would otherwise lose when the payload
        // is parsed.
        return homeworkContentApi.emmitResponseData(
                object : TypeToken<YoudaoParams<HomeworkDataBean>>() {}
        )
    }

    override fun homeworkThumbUp(yid: String, hwId: Long, cancel: Boolean): Single<Boolean> {
        return if (ChildAccountManager.getProduct() == DeviceEnum.ALADDIN.value) {
            NetworkManager.getInstance().getApi(HomeworkApi::class.java).aladdinHomeworkThumbUp(yid, hwId, cancel)
        } else {
            NetworkManager.getInstance().getApi(HomeworkApi::class.java).pandaHomeworkThumbUp(yid, hwId, cancel)
        }.map { it.msg == "OK" }
    }

    override fun homeworkRead(yid: String, hwIds: List<Long>): Single<Boolean> {
        // Same two-entry body as the list source: childYid plus the id list.
        val body = mutableMapOf<String, Any>()
        body["childYid"] = yid
        body["hwIds"] = hwIds
        return if (ChildAccountManager.getProduct() == DeviceEnum.ALADDIN.value) {
            NetworkManager.getInstance().getApi(HomeworkApi::class.java).aladdinHomeworkRead(body)
        } else {
            NetworkManager.getInstance().getApi(HomeworkApi::class.java).pandaHomeworkRead(body)
        }.map { it.msg == "OK" }
    }

    /**
     * hwContentId stays a String and is passed through unparsed, unlike hwId in
     * getHomeworkContent.
     */
    override fun homeworkContentDelete(yid: String, hwContentId: String): Single<Boolean> {
        return if (ChildAccountManager.getProduct() == DeviceEnum.ALADDIN.value) {
            NetworkManager.getInstance().getApi(HomeworkApi::class.java).homeworkContentDel(yid, hwContentId)
        } else {
            NetworkManager.getInstance().getApi(HomeworkApi::class.java).pandaHomeworkContentDel(yid, hwContentId)
        }.map { it.msg == "OK" }
    }
}
