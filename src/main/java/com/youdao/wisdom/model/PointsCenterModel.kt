/*
 * Wraps the points-center network service for check-in, the task center and the goods mall, and
 * keeps a small amount of check-in and task-list state on the device. Check-in status, today's
 * check-in flag and the last time the remind was shown are each stored as one Gson JSON record in
 * the default MMKV, tagged with the yid and a timestamp. Local readers use a record only when its
 * yid matches and, for check-in data, its timestamp falls on the current day. The task list is
 * kept in InnerRAMRepository slot 3 and published through taskListResult. Most requests run on the
 * io scheduler and deliver on the main thread; getTaskCenterData and getPointsMallData combine two
 * requests into one holder emission.
 */
package com.youdao.wisdom.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.youdao.baseapp.AppContext
import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.utils.DateUtils
import com.youdao.wisdom.InnerRAMRepository
import com.youdao.wisdom.model.bean.CheckInRemindShow
import com.youdao.wisdom.model.bean.CheckInToday
import com.youdao.wisdom.services.PointsCenterService
import com.youdao.wisdom.services.bean.AccountSimpleResult
import com.youdao.wisdom.services.bean.CheckInHistoryResult
import com.youdao.wisdom.services.bean.CheckInResult
import com.youdao.wisdom.services.bean.CheckInStateResult
import com.youdao.wisdom.services.bean.GetYidListResult
import com.youdao.wisdom.services.bean.GoodsBuyResult
import com.youdao.wisdom.services.bean.GoodsListResult
import com.youdao.wisdom.services.bean.GoodsTypeListResult
import com.youdao.wisdom.services.bean.TaskListResult
import com.youdao.wisdombase.base.GsonInstance
import com.youdao.wisdombase.base.Preference
import com.youdao.wisdombase.service.CommonErrorResult

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object PointsCenterModel {

    /**
     * Written only by updateTaskListResult, and only with results whose code is 0, so observers
     * never see a failed task list.
     */
    private val mutableTaskListResult = MutableLiveData<TaskListResult>()
    val taskListResult: LiveData<TaskListResult> = mutableTaskListResult
    // 签到提醒的展示间隔周期
    private const val A_WEEK = 7 * 24 * 60 * 60 * 1000L

    /**
     * 更新签到提醒展示时间
     */
    fun updateCheckInRemindShowTime(yid: String) {
        // There is one remind record for the whole device, so showing the remind for one yid
        // overwrites the record of any previous yid.
        Preference.defaultMMKV().encode(
            "check_in_remind_show",
            GsonInstance.gson.toJson(
                CheckInRemindShow(
                    System.currentTimeMillis(), yid
                ), CheckInRemindShow::class.java
            )
        )
    }

    /**
     * 签到提醒上次展示的时间距离现在是否超过[A_WEEK]
     */
    fun isCheckInRemindShouldShow(yid: String): Boolean {
        // With no stored record, or a record for another yid, the remind should show. For the same
        // yid it shows only strictly after a week: if it was shown at T, then at T + A_WEEK the
        // answer is false, and one millisecond later it is true. A record that fails to parse
        // returns false.
        try {
            val json = Preference.defaultMMKV().decodeString("check_in_remind_show")
                ?: return true
            val checkInRemindShow = GsonInstance.gson.fromJson(json, CheckInRemindShow::class.java)
            // 如果是不同的用户
            return if (yid != checkInRemindShow.yid) {
                true
            } else {
                System.currentTimeMillis() > (checkInRemindShow.timeStamp + A_WEEK)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 将今日签到状态存储在本地
     */
    private fun putCheckIntToday2Local(checkInToday: CheckInToday) {
        // A single slot shared by all users; each write replaces the previous user's record.
        Preference.defaultMMKV().encode(
            "check_in_today",
            GsonInstance.gson.toJson(checkInToday, CheckInToday::class.java)
        )
    }


    /**
     * 今日是否签到过（从本地判断）
     */
    fun isCheckInTodayFromLocal(yid: String): Boolean {
        // True only when the stored record belongs to this yid, has isCheckIn set, and its
        // timestamp is on the same day as now per DateUtils.isSameDay. A missing or unparsable
        // record counts as not checked in.
        try {
            val json =
                Preference.defaultMMKV().decodeString("check_in_today") ?: return false
            val checkInToday = GsonInstance.gson.fromJson(json, CheckInToday::class.java)
            return yid == checkInToday.yid && checkInToday.isCheckIn
                    && DateUtils.isSameDay(checkInToday.timeStamp, System.currentTimeMillis())
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Returns success only for a cached state of the same yid fetched earlier today, and
     * failure(null) otherwise. Unlike the other local readers, a Gson parse error here is not
     * caught and reaches the caller.
     */
    fun getCheckInStateFromLocal(yid: String): Data<CheckInStateResult> {
        val json =
            Preference.defaultMMKV().decodeString("check_in_state", null)
                ?: return Data.failure(null)
        val result = GsonInstance.gson.fromJson(json, CheckInStateResult::class.java)
        return if (result.yid == yid) {
            if (DateUtils.isSameDay(result.timeStamp, System.currentTimeMillis())) {
                Data.success(result)
            } else {
                Data.failure(null)
            }
        } else {
            Data.failure(null)
        }
    }

    /**
     * After removal, getCheckInStateFromLocal returns failure until refreshCheckInState stores a
     * fresh code-0 result.
     */
    fun clearCheckInState() {
        Preference.defaultMMKV().remove("check_in_state")
    }

    /**
     * 屏蔽错误信息刷新连续签到状态
     * @param cb 回调
     */
    fun refreshCheckInState(
        yid: String, cb: (Data<CheckInStateResult>) -> Unit = {}
    ) {
        // The loading state is delivered synchronously on the caller's thread before the request
        // is subscribed.
        cb(Data.loading())
        getCheckInStateObservable(yid)
            .map {
                // 记录签到状态获取的时间
                it.timeStamp = System.currentTimeMillis()
                it.yid = yid
                // Only code 0 results are cached, but a non-zero result still reaches cb as
                // success, so callers must check code themselves.
                if (it.code == 0) {
                    // 只有在数据有效情况下才存储
                    Preference.defaultMMKV()
                        .encode("check_in_state", GsonInstance.gson.toJson(it))
                    // Copies the server's signed state into the today record, so
                    // isCheckInTodayFromLocal agrees even when the user checked in elsewhere.
                    if (it.data?.signState?.signed?.toBoolean() == true) {
                        // 如果服务端返回已经签到
                        putCheckIntToday2Local(
                            CheckInToday(
                                true,
                                System.currentTimeMillis(),
                                yid
                            )
                        )
                    }
                }
                return@map it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cb(Data.success(it))
            }, {
                cb(Data.failure(it))
            })
    }

    /**
     * 获取签到状态
     */
    private fun getCheckInStateObservable(yid: String): Observable<CheckInStateResult> {
        // 这个接口不需要错误冒泡
        return ProviderFactory.getNetServiceProvider()
            .get(PointsCenterService::class.java)
            .getCheckInState(yid)
    }

    /**
     * 签到
     */
    fun checkIn(yid: String): Observable<CheckInResult> {
        // The map runs before observeOn, on the io thread, so the local today flag is written
        // before the caller sees the result. It is written only for code 0.
        return CommonErrorResult.wrapObservableCompat(
            ProviderFactory.getNetServiceProvider()
                .get(PointsCenterService::class.java)
                .checkIn(yid)
        )
            .map {
                if (it.code == 0) {
                    putCheckIntToday2Local(
                        CheckInToday(
                            true,
                            System.currentTimeMillis(),
                            yid
                        )
                    )
                }
                return@map it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCheckInHistory(yid: String): Observable<CheckInHistoryResult> {
        return CommonErrorResult.wrapObservableCompat(
            ProviderFactory.getNetServiceProvider()
                .get(PointsCenterService::class.java)
                .getCheckInHistory(yid)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTaskListFromLocal(yid: String): TaskListResult? {
        // Slot 3 is filled by updateTaskListResult. The result is null when nothing is cached or
        // when the cache belongs to a different yid.
        val data = InnerRAMRepository.getData(3) as TaskListResult?
        return if (data == null) {
            data
        } else {
            if (yid != data.yid) {
                null
            } else data
        }
    }

    /**
     * 获取任务中心列表
     */
    fun getTaskList(yid: String): Observable<TaskListResult> {
        // The map comes after observeOn, so updateTaskListResult sets the LiveData on the main
        // thread. LiveData.setValue requires the main thread, so moving the map above observeOn
        // would break publishing.
        return CommonErrorResult.wrapObservableCompat(
            ProviderFactory.getNetServiceProvider()
                .get(PointsCenterService::class.java)
                .getTaskList(yid, AppContext.agent().version())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // 只有当返回有用结果的时候才暴露到公共存取地方
                updateTaskListResult(it, yid)
                return@map it
            }
    }

    /**
     * Stamps yid and time on the result before caching it, which lets getTaskListFromLocal reject
     * another user's list.
     */
    private fun updateTaskListResult(result: TaskListResult, yid: String) {
        if (result.code == 0) {
            result.yid = yid
            result.timeStamp = System.currentTimeMillis()
            InnerRAMRepository.putData(3, result)
            mutableTaskListResult.value = result
        }
    }

    /**
     * 变更签到提醒
     * @param checkInRemindState 是否开启签到提醒
     */
    fun switchCheckInRemind(yid: String, checkInRemindState: Boolean): Observable<AccountSimpleResult> {
        return CommonErrorResult.wrapObservableCompat(
            ProviderFactory.getNetServiceProvider()
                .get(PointsCenterService::class.java)
                .switchCheckInRemind(yid, checkInRemindState)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Filled field by field as the merged responses arrive. A field stays null only if its request
     * completes without emitting.
     */
    class TaskCenterData {
        var taskListResult: TaskListResult? = null
        var checkInHistoryResult: CheckInHistoryResult? = null
    }

    fun getTaskCenterData(yid: String): Observable<TaskCenterData> {
        val observableList = ArrayList<Observable<out Any>>()
        // This task-list request is not passed through CommonErrorResult.wrapObservableCompat,
        // unlike the history request below. Its map runs on the main thread, as in getTaskList.
        observableList.add(
            ProviderFactory.getNetServiceProvider()
                .get(PointsCenterService::class.java)
                .getTaskList(yid, AppContext.agent().version())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // 只有当返回有用结果的时候才暴露到公共存取地方
                    updateTaskListResult(it, yid)
                    return@map it
                }
        )
        observableList.add(
            CommonErrorResult.wrapObservableCompat(
                ProviderFactory.getNetServiceProvider()
                    .get(PointsCenterService::class.java)
                    .getCheckInHistory(yid)
                    .subscribeOn(Schedulers.io())
            )
        )
        // Created once per getTaskCenterData call, so every subscription to the returned
        // Observable fills and emits this same instance.
        val taskCenterData = TaskCenterData()
        // merge with maxConcurrency 2 runs both requests at once and sorts each result by type.
        // The holder is emitted once, after both sources complete. If either source errors first,
        // the error is forwarded and no partial holder is emitted. setDisposable makes disposing
        // the returned Observable cancel the merge.
        return Observable.create<TaskCenterData> { emiter ->
            val emptyResult = Observable.merge(observableList, 2)
                .subscribe({ result ->
                    when (result) {
                        is CheckInHistoryResult -> {
                            taskCenterData.checkInHistoryResult = result
                        }
                        is TaskListResult -> {
                            taskCenterData.taskListResult = result
                        }
                    }
                }, {
                    emiter.onError(it)
                }, {
                    emiter.onNext(taskCenterData)
                    emiter.onComplete()
                })
            emiter.setDisposable(emptyResult)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 【虫洞商城】获取商品分类接口
     */
    private fun getGoodsTypeList(): Observable<GoodsTypeListResult> {
        return CommonErrorResult.wrapObservableCompat(
            ProviderFactory.getNetServiceProvider()
                .get(PointsCenterService::class.java)
                .getGoodsTypeList()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 根据商品类型查询商品列表
     */
    fun getGoodsList(
        yid: String,
        goodsType: String, pageNum: Int = 1, pageSize: Int = 10
    ): Observable<GoodsListResult> {
        // Defaults request the first page of 10 items.
        return CommonErrorResult.wrapObservableCompat(
            ProviderFactory.getNetServiceProvider()
                .get(PointsCenterService::class.java)
                .getGoodsList(yid, goodsType, pageNum, pageSize)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 商品购买接口
     */
    fun goodsBuy(yid: String, belongYid: String, goodsNumber: String): Observable<GoodsBuyResult> {
        return CommonErrorResult.wrapObservableCompat(
            ProviderFactory.getNetServiceProvider()
                .get(PointsCenterService::class.java)
                .goodsBuy(yid, belongYid, goodsNumber)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 【虫洞商城】查询帐号配置（包括座机、普通yid用户）.
     */
    fun getYidList(yid: String): Observable<GetYidListResult> {
        return CommonErrorResult.wrapObservableCompat(
            ProviderFactory.getNetServiceProvider()
                .get(PointsCenterService::class.java)
                .getYidList(yid)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 任务完成接口
     */
    fun completeTask(yid: String, missionCode: String): Observable<AccountSimpleResult> {
        // Unlike most calls here, errors are not passed through
        // CommonErrorResult.wrapObservableCompat.
        return ProviderFactory.getNetServiceProvider()
            .get(PointsCenterService::class.java)
            .completeTask(yid, missionCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    class PointsMallData {
        var goodsTypeListResult: GoodsTypeListResult? = null
        var goodsListResult: GoodsListResult? = null
    }

    /**
     * Chains two requests: goods types first, then the goods list for one chosen type, emitting a
     * single PointsMallData. No subscribeOn is applied to the outer Observable; the inner requests
     * choose their own schedulers.
     */
    fun getPointsMallData(
        yid: String,
        goodsType: String? = null
    ): Observable<PointsMallData> {
        return Observable.create<PointsMallData> { emitter ->
            val disposable = getGoodsTypeList().subscribe({ result ->
                val pointsMallData = PointsMallData()
                pointsMallData.goodsTypeListResult = result
                // For code 0, result.data must be non-empty because first() throws otherwise.
                if (result.code == 0) {
                    var finalGoodsType: String
                    // 获取出要进来默认请求的分类接口
                    if (goodsType.isNullOrEmpty()) {
                        finalGoodsType = result.data.first().code
                    } else {
                        // An unknown type falls back to the first type. Example: with type codes a
                        // and b, a goodsType of b requests b, while x requests a; a null or empty
                        // goodsType is handled above and also requests a.
                        finalGoodsType = result.data.first().code
                        // 判断一哈传入的goodsTypeCode 是否是有效的
                        for (goodsTypeItem in result.data) {
                            if (goodsType == goodsTypeItem.code) {
                                finalGoodsType = goodsType
                                break
                            }
                        }
                    }
                    // 当前返回的一定是成功的goodsTypeListResult
                    // 1. 拿到配置的商品分类结果
                    // 2. 根据当前goodsType请求商品列表
                    val disposable = getGoodsList(yid, finalGoodsType)
                        .subscribe({ it ->
                            pointsMallData.goodsListResult = it
                            emitter.onNext(pointsMallData)
                            emitter.onComplete()
                        }, {
                            emitter.onError(it)
                        })
                    // Replaces the type-list disposable registered below, so disposing the
                    // returned Observable then cancels the goods-list request.
                    emitter.setDisposable(disposable)
                } else {
                    // With a non-zero type-list code, the holder is emitted with goodsListResult
                    // still null and no list is requested.
                    emitter.onNext(pointsMallData)
                    emitter.onComplete()
                }
            }, {
                emitter.onError(it)
            })
            emitter.setDisposable(disposable)

        }.observeOn(AndroidSchedulers.mainThread())
    }
}
