/*
 * Exposes points-center state as LiveData holding Data values, backed by MutableLiveData and
 * written through setMutableValue. Each request method posts a loading value first. It then
 * subscribes to a PointsCenterModel call, hands the subscription to track, and posts success or
 * failure. Check-in outcomes also drive checkInStateChange, which checkIn and the task-center flow
 * both write. Goods-list requests stamp their results with a System.nanoTime version, which is
 * also published on goodsListRequestVersion, so the newest request can be told apart from older
 * ones.
 */
package com.youdao.wisdom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.mvvm.SimpleViewModel
import com.youdao.wisdom.model.PointsCenterModel
import com.youdao.wisdom.model.bean.CheckInRemind
import com.youdao.wisdom.services.bean.CheckInHistoryResult
import com.youdao.wisdom.services.bean.CheckInResult
import com.youdao.wisdom.services.bean.CheckInStateResult
import com.youdao.wisdom.services.bean.GetYidListResult
import com.youdao.wisdom.services.bean.GoodsListResult
import com.youdao.wisdom.services.bean.TaskListResult

class PointsCenterViewModel : SimpleViewModel() {

    val checkInSate: LiveData<Data<CheckInStateResult>> = MutableLiveData()

    /**
     * Carries no payload and only signals the loading, success or failure of a check-in.
     */
    val checkInStateChange: LiveData<Data<Unit>> = MutableLiveData()

    val checkInResult: LiveData<Data<CheckInResult>> = MutableLiveData()

    val checkInRemindResult: LiveData<Data<CheckInRemind>> = MutableLiveData()

    val checkInHistoryResult: LiveData<Data<CheckInHistoryResult>> = MutableLiveData()

    val taskCenterResult: LiveData<Data<PointsCenterModel.TaskCenterData>> = MutableLiveData()

    val taskListResult: LiveData<Data<TaskListResult>> = MutableLiveData()

    val pointsMallResult: LiveData<Data<PointsCenterModel.PointsMallData>> = MutableLiveData()

    val goodsListResult: LiveData<Data<GoodsListResult>> = MutableLiveData()

    val goodsListResult4NewType: LiveData<Data<GoodsListResult>> = MutableLiveData()

    val getYidListResult4PointsDetail: LiveData<Data<GetYidListResult>> = MutableLiveData()

    val goodsListRequestVersion: LiveData<Long> = MutableLiveData()

    /**
     * Unlike the other requests, this uses a callback that posts the model's Data as it is, and
     * the call is not passed to track.
     */
    fun getCheckInState(yid: String) {
        setMutableValue(checkInSate, Data.loading())
        PointsCenterModel.refreshCheckInState(yid) {
            setMutableValue(checkInSate, it)
        }
    }

    fun checkIn(yid: String) {
        setMutableValue(checkInResult, Data.loading())
        setMutableValue(checkInStateChange, Data.loading())
        // Both outcomes write checkInResult before checkInStateChange, so both streams end in the
        // same state.
        track(PointsCenterModel.checkIn(yid).subscribe({
            setMutableValue(checkInResult, Data.success(it))
            setMutableValue(checkInStateChange, Data.success(Unit))
        }, {
            setMutableValue(checkInResult, Data.failure(it))
            setMutableValue(checkInStateChange, Data.failure(it))
        }))
    }

    fun switchCheckInRemind(yid: String, checkInRemindState: Boolean) {
        setMutableValue(checkInRemindResult, Data.loading())
        // Built before the request so that every outcome, including a thrown error, carries the
        // requested state as its second value.
        val checkInRemind = CheckInRemind(checkInRemindState, yid)
        track(PointsCenterModel.switchCheckInRemind(yid, checkInRemindState)
            .subscribe({
                // A nonzero code is still posted as a success, but with CheckInRemind.FAILURE as
                // the payload; only an error from the stream becomes Data.failure.
                if (it.code == 0) {
                    setMutableValue(checkInRemindResult, Data.success(checkInRemind, checkInRemind))
                } else {
                    setMutableValue(checkInRemindResult,
                        Data.success(CheckInRemind.FAILURE, checkInRemind))
                }

            }, {
                setMutableValue(checkInRemindResult, Data.failure(it, checkInRemind))
            }))
    }

    fun getCheckInHistory(yid: String) {
        setMutableValue(checkInHistoryResult, Data.loading())
        track(PointsCenterModel.getCheckInHistory(yid)
            .subscribe({
                setMutableValue(checkInHistoryResult, Data.success(it))
            }, {
                setMutableValue(checkInHistoryResult, Data.failure(it))
            }))
    }

    fun getTaskList(yid: String) {
        setMutableValue(taskListResult, Data.loading())
        track(PointsCenterModel.getTaskList(yid)
            .subscribe({
                setMutableValue(taskListResult, Data.success(it))
            }, {
                setMutableValue(taskListResult, Data.failure(it))
            }))
    }

    fun getTaskCenterDataWithCheckIn(yid: String) {
        setMutableValue(taskCenterResult, Data.loading())
        // When the local record shows today's check-in, no check-in request is made and
        // checkInStateChange is left untouched.
        if (PointsCenterModel.isCheckInTodayFromLocal(yid)) {
            getTaskCenterData(yid)
        } else {
            setMutableValue(checkInStateChange, Data.loading())
            track(PointsCenterModel.checkIn(yid)
                .subscribe({
                    // Check-in success is not posted here. Passing true defers it until the
                    // task-center data loads, so if that load fails, checkInStateChange stays at
                    // loading.
                    getTaskCenterData(yid, true)
                }, {
                    // A failed check-in still loads the task-center data, with false so no success
                    // signal follows.
                    setMutableValue(checkInStateChange, Data.failure(it))
                    getTaskCenterData(yid, false)
                }))
        }
    }

    fun getTaskCenterData(yid: String, isWithCheckInSuccess: Boolean = false) {
        // When reached through getTaskCenterDataWithCheckIn, taskCenterResult receives loading a
        // second time here.
        setMutableValue(taskCenterResult, Data.loading())
        track(PointsCenterModel.getTaskCenterData(yid)
            .subscribe({
                setMutableValue(taskCenterResult, Data.success(it))
                if (isWithCheckInSuccess) setMutableValue(checkInStateChange, Data.success(Unit))
            }, {
                setMutableValue(taskCenterResult, Data.failure(it))
            }))
    }

    fun getGoodsList4NewType(yid: String, goodsType: String, pageNum: Int = 1, pageSize: Int = 10) {
        // Every result of this call carries the same stamp. For example, if request A is stamped
        // 100 and request B is stamped 200, then goodsListRequestVersion holds 200, and any late
        // result from A still carries 100.
        val nanoVersion = System.nanoTime()
        setMutableValue(goodsListRequestVersion, nanoVersion)
        setMutableValue(goodsListResult4NewType, Data.loading(null, nanoVersion))
        track(PointsCenterModel.getGoodsList(yid, goodsType, pageNum, pageSize)
            .subscribe({
                setMutableValue(goodsListResult4NewType, Data.success(it, nanoVersion))
            }, {
                setMutableValue(goodsListResult4NewType, Data.failure(it, nanoVersion))
            }))
    }

    fun getYidList4PointsDetail(yid: String) {
        setMutableValue(getYidListResult4PointsDetail, Data.loading())
        track(PointsCenterModel.getYidList(yid)
            .subscribe({
                setMutableValue(getYidListResult4PointsDetail, Data.success(it))
            }, {
                setMutableValue(getYidListResult4PointsDetail, Data.failure(it))
            }))
    }

    /**
     * Writes to goodsListResult rather than goodsListResult4NewType, but it shares
     * goodsListRequestVersion with getGoodsList4NewType. A call to either method therefore
     * replaces the version published by the other.
     */
    fun getGoodsList(yid: String, goodsType: String, pageNum: Int = 1, pageSize: Int = 10) {
        val nanoVersion = System.nanoTime()
        setMutableValue(goodsListRequestVersion, nanoVersion)
        setMutableValue(goodsListResult, Data.loading(null, nanoVersion))
        track(PointsCenterModel.getGoodsList(yid, goodsType, pageNum, pageSize)
            .subscribe({
                setMutableValue(goodsListResult, Data.success(it, nanoVersion))
            }, {
                setMutableValue(goodsListResult, Data.failure(it, nanoVersion))
            }))
    }

    /**
     * goodsType defaults to null and is passed to the model unchanged.
     */
    fun getPointsMallData(yid: String, goodsType: String? = null) {
        setMutableValue(pointsMallResult, Data.loading())
        track(PointsCenterModel.getPointsMallData(yid, goodsType)
            .subscribe({
                setMutableValue(pointsMallResult, Data.success(it))
            }, {
                setMutableValue(pointsMallResult, Data.failure(it))
            }))
    }

}
