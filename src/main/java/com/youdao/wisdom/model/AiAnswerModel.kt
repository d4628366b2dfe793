/*
 * Wraps the AI answer service calls so that each request runs on the io scheduler and delivers on
 * the main thread. getAiAnswerListAndSwitch runs the switch query and the list fetch in parallel.
 * Each writes into one shared result holder, and the holder is emitted once both have completed.
 */
package com.youdao.wisdom.model

import com.youdao.baseapp.net.ProviderFactory
import com.youdao.wisdom.services.AiAnswerService
import com.youdao.wisdom.services.bean.AiAnswerListResult
import com.youdao.wisdom.services.bean.AiAnswerSwitchResult
import com.youdao.wisdombase.service.SimpleResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object AiAnswerModel {

    /**
     * 查询AI讲题的开关
     */
    fun queryAiAnswerSwitch(yid: String): Observable<AiAnswerSwitchResult> {
        return ProviderFactory.getNetServiceProvider().get(AiAnswerService::class.java).queryAiAnswerSwitch(yid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 修改AI讲题的开关
     */
    fun modifyAiAnswerSwitch(yid: String, switch: Boolean): Observable<SimpleResult> {
        return ProviderFactory.getNetServiceProvider().get(AiAnswerService::class.java).modifyAiAnswerSwitch(yid, switch)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取AI讲题的列表
     */
    fun getAiAnswerList(yid: String): Observable<AiAnswerListResult> {
        return ProviderFactory.getNetServiceProvider().get(AiAnswerService::class.java).getAiAnswerList(yid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取AI讲题的列表和开关
     */
    fun getAiAnswerListAndSwitch(yid: String): Observable<AnswerListAndSwitchResult> {
        val result = AnswerListAndSwitchResult()
        val list = mutableListOf<Observable<Unit>>()
        // The map returns Unit; its real work is the side effect of storing the response in
        // result.
        list.add(ProviderFactory.getNetServiceProvider().get(AiAnswerService::class.java).queryAiAnswerSwitch(yid).map {
            result.switch = it
        }.subscribeOn(Schedulers.io()))
        list.add(ProviderFactory.getNetServiceProvider().get(AiAnswerService::class.java).getAiAnswerList(yid).map {
            result.list = it
        }.subscribeOn(Schedulers.io()))
        // Emits the combined holder only from merge's completion callback, so both requests have
        // finished by then. Any single failure errors the whole call, and no result is emitted.
        return Observable.create<AnswerListAndSwitchResult> { emitter ->
            val disposable = Observable.merge(list).subscribe({}, {
                emitter.onError(it)
            }, {
                emitter.onNext(result)
                emitter.onComplete()
            })
            // Disposing the returned stream also disposes the merged inner requests.
            emitter.setDisposable(disposable)
        }
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Mutable holder filled by the parallel requests; each field stays null until its own request
     * succeeds.
     */
    data class AnswerListAndSwitchResult(
        var switch: AiAnswerSwitchResult? = null,
        var list: AiAnswerListResult? = null,
    )
}
