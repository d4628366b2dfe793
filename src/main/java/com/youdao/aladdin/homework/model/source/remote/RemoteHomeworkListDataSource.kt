/*
 * Implements the homework list contract as one lazily created instance that calls HomeworkApi
 * through NetworkManager. Every method reads ChildAccountManager.getProduct() at call time. It
 * uses the Aladdin endpoint when that equals DeviceEnum.ALADDIN.value and the Panda endpoint
 * otherwise, so a product change affects the next call. The list call emits the response's data,
 * while the action calls emit whether the response msg is exactly "OK".
 */
package com.youdao.aladdin.homework.model.source.remote

import com.youdao.aladdin.homework.api.HomeworkApi
import com.youdao.aladdin.homework.model.bean.HomeworkItemBean
import com.youdao.aladdin.homework.model.source.HomeworkListDataResource
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.DeviceEnum
import com.youdao.luna.appbase.network.NetworkManager

import io.reactivex.Single

class RemoteHomeworkListDataSource private constructor() : HomeworkListDataResource {
    companion object {
        fun getInstance(): RemoteHomeworkListDataSource {
            return HomeworkDateSourceHolder.INSTANCE
        }
    }

    /**
     * The holder object is initialized once, on the first getInstance call, so the constructor
     * runs only then.
     */
    private object HomeworkDateSourceHolder {
        val INSTANCE = RemoteHomeworkListDataSource()
    }

    override fun getHomeworkList(yid: String, startDate: String?, endDate: String?, page: Int?, pageSize: Int): Single<List<HomeworkItemBean>> {
        val homeworkListApi = if (ChildAccountManager.getProduct() == DeviceEnum.ALADDIN.value) {
            NetworkManager.getInstance().getApi(HomeworkApi::class.java).getAladdinHomeworkList(yid, startDate, endDate, page, pageSize)
        } else {
            NetworkManager.getInstance().getApi(HomeworkApi::class.java).getPandaHomeworkList(yid, startDate, endDate, page, pageSize)
        }
        // Emits only the envelope's data field; msg and any other envelope fields are dropped
        // here.
        return homeworkListApi.map { it.data }
    }

    /**
     * A msg other than exactly "OK", including a different letter case, becomes false rather than
     * an error.
     */
    override fun homeworkThumbUp(yid: String, hwId: Long, cancel: Boolean) =
            if (ChildAccountManager.getProduct() == DeviceEnum.ALADDIN.value) {
                NetworkManager.getInstance().getApi(HomeworkApi::class.java).aladdinHomeworkThumbUp(yid, hwId, cancel)
            } else {
                NetworkManager.getInstance().getApi(HomeworkApi::class.java).pandaHomeworkThumbUp(yid, hwId, cancel)
            }.map { it.msg == "OK" }

    override fun homeworkRead(yid: String, hwIds: List<Long>): Single<Boolean> {
        // The request body is a map of two entries: childYid and the list of homework ids.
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
     * hwIds is passed through as a single string, unlike the list taken by homeworkRead.
     */
    override fun homeworkDel(yid: String, hwIds: String): Single<Boolean> {
        return if (ChildAccountManager.getProduct() == DeviceEnum.ALADDIN.value) {
            NetworkManager.getInstance().getApi(HomeworkApi::class.java).homeworkDel(yid, hwIds)
        } else {
            NetworkManager.getInstance().getApi(HomeworkApi::class.java).pandaHomeworkDel(yid, hwIds)
        }.map { it.msg == "OK" }
    }
}
