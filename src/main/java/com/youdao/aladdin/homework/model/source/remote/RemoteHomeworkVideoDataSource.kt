/*
 * Sends homework video requests to the server through HomeworkApi. On each call it picks between
 * the Aladdin and Panda endpoints by comparing ChildAccountManager.getProduct() with
 * DeviceEnum.ALADDIN.value. A single shared instance, built lazily through a private holder
 * object, implements HomeworkVideoDataResource, and HomeworkVideoRepository forwards to it.
 * Content requests pass their response through emmitResponseData, while the write actions reduce
 * their response to a Boolean.
 */
package com.youdao.aladdin.homework.model.source.remote

import com.google.gson.reflect.TypeToken
import com.youdao.aladdin.homework.api.HomeworkApi
import com.youdao.aladdin.homework.model.bean.HomeworkDataBean
import com.youdao.aladdin.homework.model.source.HomeworkVideoDataResource
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.DeviceEnum
import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.luna.businessbase.network.params.emmitResponseData

import io.reactivex.Single

class RemoteHomeworkVideoDataSource private constructor(): HomeworkVideoDataResource {

    companion object {
        val instance: RemoteHomeworkVideoDataSource
        get() = HomeworkDateSourceHolder.INSTANCE
    }

    /**
     * The JVM initializes this holder on its first access, so the instance is created once, when
     * instance is first read.
     */
    private object HomeworkDateSourceHolder {
        val INSTANCE = RemoteHomeworkVideoDataSource()
    }

    override fun getHomeworkContent(childYid: String, hwId: Long): Single<HomeworkDataBean> {
        // The product is read on every call, so a change of product affects the next request. Any
        // value other than ALADDIN's, including an unknown one, takes the Panda branch.
        if (ChildAccountManager.getProduct() == DeviceEnum.ALADDIN.value) {
            return NetworkManager.instance.getApi(HomeworkApi::class.java)
                    .getAladdinHomeworkContent(childYid, hwId)
                    .emmitResponseData(
                            object : TypeToken<YoudaoParams<HomeworkDataBean>>() {})
        } else {
            return NetworkManager.instance.getApi(HomeworkApi::class.java)
                    .getPandaHomeworkContent(childYid, hwId)
                    .emmitResponseData(
                            object : TypeToken<YoudaoParams<HomeworkDataBean>>() {})
        }
    }

    override fun thumbUpVideo(childYid: String, hwId: Long, cancel: Boolean?): Single<Boolean> {
        return (if (ChildAccountManager.getProduct() == DeviceEnum.ALADDIN.value) {
            NetworkManager.instance.getApi(HomeworkApi::class.java)
                    .aladdinHomeworkThumbUp(childYid, hwId)
        } else{
            NetworkManager.instance.getApi(HomeworkApi::class.java)
                .pandaHomeworkThumbUp(childYid, hwId)
        }).map { it.msg == "OK" }
    }

    override fun homeworkRead(childYid: String, hwIds: List<Long>): Single<Boolean> {
        // Both branches send this same map body, with keys childYid and hwIds, which LinkedHashMap
        // keeps in insertion order.
        val map = LinkedHashMap<String, Any>()
        map["childYid"] = childYid
        map["hwIds"] = hwIds
        return (if (ChildAccountManager.getProduct() == DeviceEnum.ALADDIN.value) {
            NetworkManager.instance.getApi(HomeworkApi::class.java)
                    .aladdinHomeworkRead(map)
        } else {
            NetworkManager.instance.getApi(HomeworkApi::class.java).pandaHomeworkRead(map)
        }).map { it.msg == "OK" }
    }

    /**
     * hwIds is passed on as one String, unchanged, so any joining of several ids has to happen in
     * the caller.
     */
    override fun homeworkDel(yid: String, hwIds: String): Single<Boolean> {
         return (if (ChildAccountManager.getProduct() == DeviceEnum.ALADDIN.value) {
            NetworkManager.instance.getApi(HomeworkApi::class.java)
                    .homeworkDel(yid, hwIds)
        } else {
            NetworkManager.instance.getApi(HomeworkApi::class.java).pandaHomeworkDel(yid, hwIds)
        }).map { it.msg == "OK" }
    }
}
