/*
 * Presenter for a device usage-time control screen: it loads a ControlItem from
 * UsageTimeRepository, keeps it in controlInfo and edits the school-day or rest-day DayConfig
 * inside it. getDayConfig picks the config from curDateType, and every getter and editor reads
 * through it. Editors change the nested objects in place and then call refreshView. Only
 * updateControlInfo sends the whole sceneData back to the repository, and setRemainingMinute also
 * pushes its change through addDeviceAvailableTime. Repository calls run on the io scheduler and
 * deliver results on the Android main thread. getControlInfo must succeed first, because until
 * then controlInfo is null and most methods return early or do nothing.
 */
package com.youdao.panda.control.presenter

import com.google.gson.Gson
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvp.contract.Presenter
import com.youdao.panda.control.model.bean.ControlItem
import com.youdao.panda.control.model.bean.DayConfig
import com.youdao.panda.control.model.bean.PeriodsItem
import com.youdao.panda.control.model.source.repository.UsageTimeRepository
import com.youdao.panda.control.view.UsageTimeView
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class UsageTimePresenter(mvpView: UsageTimeView, private val dataSource: UsageTimeRepository) :
    Presenter<UsageTimeView>(mvpView) {

    private val TAG = "UsageTimePresenter"

    var controlInfo: ControlItem? = null

    /**
     * Set from the current weekday when the presenter is built; switchDateType changes it later.
     */
    var curDateType = getDateType()

    var curDateTypeStr: String = "schoolday"

    /**
     * Changes both type fields together so the text key matches the enum. It re-renders with false
     * as the second argument and does not fetch again.
     */
    fun switchDateType(type: DateType) {
        curDateType = type
        curDateTypeStr = if (type == DateType.SCHOOL_DAY) "schoolday" else "weekend"
        controlInfo?.run {
            mvpView?.refreshView(this, false)
        }
    }

    fun getControlInfo(hid: String, sceneId: String) {
        mvpView?.showLoadingView()
        dataSource.getControlInfo(hid, sceneId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<ControlItem> {
                override fun onSubscribe(d: Disposable) {
                }

                // Stores the result before refreshView, because later edits change this same
                // object through getDayConfig. loadingFinish is called before the loading view is
                // hidden.
                override fun onSuccess(t: ControlItem) {
                    controlInfo = t
                    mvpView?.refreshView(controlInfo!!, false)
                    mvpView?.loadingFinish()
                    mvpView?.hideLoadingView()
                }

                override fun onError(e: Throwable) {
                    mvpView?.hideLoadingView()
                    mvpView?.showErrorToast()
                    YdLog.d(TAG, "getControlInfo Error -- ${e.message}")
                }
            })
    }

    fun updateControlInfo(hid: String, sceneId: String) {
        // Serializes only sceneData from the in-memory controlInfo, so all local edits made since
        // loading go out in one call.
        val sceneData = Gson().toJson(controlInfo?.sceneData)
        dataSource.updateControlInfo(hid, sceneId, sceneData).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<Int> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: Int) {
                    // The result code picks the toast: 0 and 1 each have their own message, and
                    // any other value gets the failure message.
                    when (t) {
                        0 -> mvpView?.showToast("设置成功")
                        1 -> mvpView?.showToast("设备离线啦，联网后设置生效")
                        else -> mvpView?.showToast("设置失败")
                    }
                }

                override fun onError(e: Throwable) {
                    mvpView?.showErrorToast()
                    YdLog.d(TAG, "getControlInfo Error -- ${e.message}")
                }
            })
    }

    fun addDeviceAvailableTime(hid: String, minute: Int) {
        // Sends a minute delta, which may be negative, with null as the second argument. Success
        // and error are both ignored, so the local state is not rolled back.
        dataSource.addDeviceAvailableTime(hid, null, minute).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<Boolean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: Boolean) {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    // Returns false if the given time range overlaps any existing period other than the one at position.
    fun checkCompliance(startTime: String, endTime: String, position: Int): Boolean {
        // With no config or no periods there is nothing to clash with, so any range passes. Times
        // compare as integers with the colon removed: "08:30" becomes 830. Three checks run: the
        // new start falls inside a period, the new end falls inside one, or the new range covers
        // one. Example: existing 08:00-10:00 (800-1000) and new 09:00-11:00 gives 900 >= 800 and
        // 900 < 1000, so the result is false unless position is that period's index.
        val dayConfig = getDayConfig() ?: return true
        if (dayConfig.deviceAvailableTimePeriod?.periods.isNullOrEmpty()) return true

        dayConfig.deviceAvailableTimePeriod.periods.forEach {
            if (startTime.replace(":", "").toInt() >= it.start.replace(":", "").toInt()
                && startTime.replace(":", "").toInt() < it.end.replace(":", "").toInt()
            ) {
                if (position == dayConfig.deviceAvailableTimePeriod.periods.indexOf(it)) {
                    // Leaves only this lambda call, so the loop skips the period being edited and
                    // checks the next one.
                    return@forEach
                }
                return false
            }

            if (endTime.replace(":", "").toInt() > it.start.replace(":", "").toInt()
                && endTime.replace(":", "").toInt() <= it.end.replace(":", "").toInt()
            ) {
                if (position == dayConfig.deviceAvailableTimePeriod.periods.indexOf(it)) {
                    return@forEach
                }
                return false
            }

            if (startTime.replace(":", "").toInt() <= it.start.replace(":", "").toInt()
                && endTime.replace(":", "").toInt() >= it.end.replace(":", "").toInt()
            ) {
                if (position == dayConfig.deviceAvailableTimePeriod.periods.indexOf(it)) {
                    return@forEach
                }
                return false
            }
        }
        return true
    }

    fun addDuration(startTime: String, endTime: String) {
        val dayConfig = getDayConfig() ?: return
        if (dayConfig.deviceAvailableTimePeriod == null) {
            return
        }
        // Adds the period without an overlap check; callers are expected to run checkCompliance
        // first.
        dayConfig.deviceAvailableTimePeriod.periods.add(PeriodsItem(startTime, endTime))
        mvpView?.refreshView(controlInfo!!)
    }

    fun modifyDuration(startTime: String, endTime: String, position: Int) {
        val dayConfig = getDayConfig() ?: return
        if (dayConfig.deviceAvailableTimePeriod == null) {
            return
        }

        dayConfig.deviceAvailableTimePeriod.periods[position].also {
            it.start = startTime
            it.end = endTime
        }
        mvpView?.refreshView(controlInfo!!)
    }

    fun deleteTimeDuration(position: Int) {
        val dayConfig = getDayConfig() ?: return
        if (dayConfig.deviceAvailableTimePeriod == null) {
            return
        }
        dayConfig.deviceAvailableTimePeriod.periods.removeAt(position)

        // When the last period is removed, status is set to 0, which isShowSlotSelectDialog reads
        // as the default setting.
        if (dayConfig.deviceAvailableTimePeriod.periods.size == 0) {
            dayConfig.deviceAvailableTimePeriod.status = 0
        }

        mvpView?.refreshView(controlInfo!!)
    }

    /**
     * type 0 selects deviceTotalAvailableTime and any other value selects
     * deviceAvailableTimePeriod; setStatus and hasDefault use the same rule.
     */
    fun getStatus(type: Int): Int? {
        return if (type == 0) {
            getDayConfig()?.deviceTotalAvailableTime?.status
        } else {
            getDayConfig()?.deviceAvailableTimePeriod?.status
        }
    }

    fun setStatus(type: Int, status: Int, needUpdateRemote: Boolean = true) {
        if (type == 0) {
            getDayConfig()?.deviceTotalAvailableTime?.apply {
                this.status = status
            }
        } else {
            getDayConfig()?.deviceAvailableTimePeriod?.apply {
                this.status = status
            }
        }
        if (controlInfo != null) mvpView?.refreshView(controlInfo!!, needUpdateRemote)
    }

    fun hasDefault(type: Int): Boolean {
        return if (type == 0) {
            // A null totalMinutes gives false here, because only an exact 0 counts as the default.
            getDayConfig()?.deviceTotalAvailableTime?.totalMinutes == 0
        } else {
            val list = getDayConfig()?.deviceAvailableTimePeriod?.periods
            list.isNullOrEmpty()
        }
    }

    fun getTotalMinute(): Int {
        return if (getDayConfig()?.deviceTotalAvailableTime?.totalMinutes == null) {
            0
        } else {
            getDayConfig()!!.deviceTotalAvailableTime!!.totalMinutes!!
        }
    }

    /**
     * Missing values and negative values both give 0.
     */
    fun getRemainingMinute(): Int {
        return if (getDayConfig()?.deviceTotalAvailableTime?.remainingMinutes == null ||
            getDayConfig()!!.deviceTotalAvailableTime!!.remainingMinutes!!< 0) {
            0
        } else {
            getDayConfig()!!.deviceTotalAvailableTime!!.remainingMinutes!!
        }
    }

    fun deviceIsConnect(): Boolean {
        // A non-null remainingMinutes is taken to mean the device is connected.
        return getDayConfig()?.deviceTotalAvailableTime?.remainingMinutes != null
    }

    fun setTotalMinute(totalMinute: Int) {
        // Moves the remaining time by the change in the total. Example: total 60 and remaining 20,
        // then setTotalMinute(90) gives a change of 30, so remaining becomes 50 and total becomes
        // 90. If remaining is null it stays null.
        val addDuration = totalMinute - if (getDayConfig()?.deviceTotalAvailableTime?.totalMinutes == null) {
            0
        } else {
            getDayConfig()!!.deviceTotalAvailableTime!!.totalMinutes!!
        }

        getDayConfig()?.deviceTotalAvailableTime?.remainingMinutes = getDayConfig()?.deviceTotalAvailableTime?.remainingMinutes?.plus(addDuration)
        getDayConfig()?.deviceTotalAvailableTime?.totalMinutes = totalMinute
        controlInfo?.also {
            mvpView?.refreshView(it)
        }
    }

    fun setRemainingMinute(hid: String, remainingMinute: Int) {
        // The delta is sent only when a previous remaining value exists. Example: remaining 20 and
        // a new value of 50 sends +30, after which the local value is overwritten with 50.
        getDayConfig()?.deviceTotalAvailableTime?.apply {
            this.remainingMinutes?.also {
                addDeviceAvailableTime(hid, remainingMinute - it)
            }
        }
        getDayConfig()?.deviceTotalAvailableTime?.apply {
            this.remainingMinutes = remainingMinute
        }
        controlInfo?.also {
            mvpView?.refreshView(it)
        }
    }

    fun getDayConfig(): DayConfig? {
        return if (curDateType == DateType.SCHOOL_DAY) {
            controlInfo?.sceneData?.schoolDayConfig
        } else {
            controlInfo?.sceneData?.restDayConfig
        }
    }

    /**
     * Negative values show as zero minutes, and 0 through 60 inclusive show as minutes only.
     * Larger values are split into hours and minutes, so 125 becomes 2 hours and 5 minutes.
     */
    fun getTimeText(time: Int): String {
        return when {
            time < 0 -> {
                "0分钟"
            }
            time in 0..60 -> {
                "${time}分钟"
            }
            else -> {
                "${time / 60}小时${time % 60}分钟"
            }
        }
    }

    fun getDateType(): DateType {
        val calendar: Calendar = Calendar.getInstance()
        // Calendar numbers the week from Sunday as 1 to Saturday as 7, so these two values mark
        // the weekend.
        return if (calendar[Calendar.DAY_OF_WEEK] == 1 || calendar[Calendar.DAY_OF_WEEK] == 7)
            DateType.REST_DAY else DateType.SCHOOL_DAY
    }

    /**
     * Returns true only when the period status is not 0 and there is exactly one period. With no
     * config, the status check is false, and then the empty-list check returns false.
     */
    fun isShowSlotSelectDialog(): Boolean {
        val defaultSetting = getDayConfig()?.deviceAvailableTimePeriod?.status == 0

        if (defaultSetting) {
            return false
        }

        if (getDayConfig()?.deviceAvailableTimePeriod?.periods.isNullOrEmpty()) {
            return false
        }

        if (getDayConfig()?.deviceAvailableTimePeriod?.periods!!.size > 1) {
            return false
        }

        return true
    }

    /**
     * Returns "00:00" when there is no config, no periods, or position is past the end of the
     * list.
     */
    fun getTimeBySlotPosition(position: Int, isStart: Boolean): String {
        if (getDayConfig() == null
            || getDayConfig()!!.deviceAvailableTimePeriod == null
            || getDayConfig()!!.deviceAvailableTimePeriod.periods.isNullOrEmpty()
            || getDayConfig()!!.deviceAvailableTimePeriod.periods.size <= position
        ) {
            return "00:00"
        }

        return if (isStart) {
            getDayConfig()!!.deviceAvailableTimePeriod.periods[position].start
        } else {
            getDayConfig()!!.deviceAvailableTimePeriod.periods[position].end
        }
    }

    enum class DateType {
        SCHOOL_DAY,
        REST_DAY
    }
}
