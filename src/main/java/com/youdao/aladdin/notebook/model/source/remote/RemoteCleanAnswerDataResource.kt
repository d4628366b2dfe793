/*
 * Implements answer cleaning and question editing over the network, as a singleton that is built
 * on the first read of instance. Each call asks NetworkManager for the NotebookApi service and
 * passes the arguments through unchanged. It then maps the response: cleanAnswer emits the
 * response's data field, and modifyQuestion emits true only when the response message equals "OK".
 */
package com.youdao.aladdin.notebook.model.source.remote

import com.youdao.aladdin.notebook.api.NotebookApi
import com.youdao.aladdin.notebook.model.bean.Base64Bean
import com.youdao.aladdin.notebook.model.source.CleanAnswerDataResource
import com.youdao.luna.appbase.network.NetworkManager

import io.reactivex.Single

class RemoteCleanAnswerDataResource private constructor() : CleanAnswerDataResource {

    companion object {
        val instance: RemoteCleanAnswerDataResource
            get() = CleanAnswerDateSourceHolder.INSTANCE
    }

    private object CleanAnswerDateSourceHolder {
        val INSTANCE = RemoteCleanAnswerDataResource()
    }


    /**
     * 智能擦题检测接口请求
     */
    override fun cleanAnswer(base64img: String): Single<Base64Bean> =
        NetworkManager.instance.getApi(NotebookApi::class.java).cleanAnswer(base64img)
            .map { it.data }

    /**
     *编辑错题本
     */
    override fun modifyQuestion(map: Map<String, Any>): Single<Boolean> =
        NetworkManager.instance.getApi(NotebookApi::class.java).modifyQuestion(map)
            .map { "OK" == it.msg }

}
