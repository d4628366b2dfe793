/*
 * Exposes four LiveData streams backed by MutableLiveData and fills each from the matching
 * AiAnswerModel request for a yid. Every request method first posts Data.loading(), then
 * subscribes to the model's observable and posts Data.success with the result or Data.failure with
 * the error to the same stream, and passes the subscription to track. Observers therefore see
 * loading before any outcome, and each stream holds only its latest value.
 */
package com.youdao.wisdom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.mvvm.SimpleViewModel
import com.youdao.wisdom.model.AiAnswerModel
import com.youdao.wisdom.services.bean.AiAnswerListResult
import com.youdao.wisdom.services.bean.AiAnswerSwitchResult
import com.youdao.wisdombase.service.SimpleResult

/**
 * AiAnswer ViewModel
 */

class AiAnswerViewModel : SimpleViewModel() {
    /**
     * These are typed as LiveData, so callers cannot write to them; this class sets them only
     * through setMutableValue.
     */
    private val getAiAnswerSwitchResult: LiveData<Data<AiAnswerSwitchResult>> = MutableLiveData()
    private val modifyAiAnswerSwitchResult: LiveData<Data<SimpleResult>> = MutableLiveData()
    private val getAiAnswerListResult: LiveData<Data<AiAnswerListResult>> = MutableLiveData()
    private val listAndSwitchResult: LiveData<Data<AiAnswerModel.AnswerListAndSwitchResult>> =
        MutableLiveData()

    fun getGetAiAnswerSwitchResult(): LiveData<Data<AiAnswerSwitchResult>> {
        return getAiAnswerSwitchResult
    }

    fun getModifyAiAnswerSwitchResult(): LiveData<Data<SimpleResult>> {
        return modifyAiAnswerSwitchResult
    }

    fun getGetAiAnswerListResult(): LiveData<Data<AiAnswerListResult>> {
        return getAiAnswerListResult
    }

    fun getListAndSwitchResult(): LiveData<Data<AiAnswerModel.AnswerListAndSwitchResult>> {
        return listAndSwitchResult
    }

    /**
     * Each call starts a new subscription and posts loading again.
     */
    fun getAiAnswerSwitch(yid: String) {
        setMutableValue(getAiAnswerSwitchResult, Data.loading())
        track(
            AiAnswerModel.queryAiAnswerSwitch(yid)
                .subscribe(
                    { result: AiAnswerSwitchResult ->
                        setMutableValue(getAiAnswerSwitchResult, Data.success(result))
                    }
                ) { e: Throwable? ->
                    setMutableValue(getAiAnswerSwitchResult, Data.failure(e))
                }
        )
    }

    /**
     * Both success and failure carry the requested showAnswer value, so an observer knows which
     * setting the outcome belongs to, even though the result itself is only a SimpleResult.
     */
    fun modifyAiAnswerSwitch(yid: String, showAnswer: Boolean) {
        setMutableValue(modifyAiAnswerSwitchResult, Data.loading())
        track(
            AiAnswerModel.modifyAiAnswerSwitch(yid, showAnswer)
                .subscribe(
                    { result ->
                        setMutableValue(
                            modifyAiAnswerSwitchResult,
                            Data.success(result, showAnswer)
                        )
                    }
                ) { e: Throwable? ->
                    setMutableValue(
                        modifyAiAnswerSwitchResult,
                        Data.failure(e, showAnswer)
                    )
                }
        )
    }

    fun getAiAnswerList(yid: String) {
        setMutableValue(getAiAnswerListResult, Data.loading())
        track(
            AiAnswerModel.getAiAnswerList(yid)
                .subscribe(
                    { result: AiAnswerListResult ->
                        setMutableValue(getAiAnswerListResult, Data.success(result))
                    }
                ) { e: Throwable? ->
                    setMutableValue(getAiAnswerListResult, Data.failure(e))
                }
        )
    }

    /**
     * A single request returns both the answer list and the switch state as an
     * AnswerListAndSwitchResult, posted to its own stream apart from the list-only and switch-only
     * streams.
     */
    fun getAiAnswerListAndSwitch(yid: String) {
        setMutableValue(listAndSwitchResult, Data.loading())
        track(
            AiAnswerModel.getAiAnswerListAndSwitch(yid)
                .subscribe(
                    { result: AiAnswerModel.AnswerListAndSwitchResult ->
                        setMutableValue(listAndSwitchResult, Data.success(result))
                    }
                ) { e: Throwable? -> setMutableValue(listAndSwitchResult, Data.failure(e)) }
        )
    }
}
