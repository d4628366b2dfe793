/*
 * Declares what the schedule setting screen must provide: refreshing its pictures, date and time,
 * task, content, text and repeat options; starting the camera or album; showing analysis results;
 * adding a schedule; and showing loading or error states.
 */
package com.youdao.aladdin.schedule.view

import android.text.SpannableString

import com.youdao.aladdin.schedule.model.bean.ImageItem
import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

interface ScheduleSettingView : IMvpView {

    fun refreshPictures(picList: List<ImageItem>)

    fun refreshDateAndTimeView(date: String?, time: String?)

    fun refreshTaskView(subject: String?, task: String?)

    fun refreshScheduleContent(scheduleContent: String)

    fun refreshEditTextView(string: SpannableString?)

    fun refreshRepeatView(repeatList: List<String>)

    fun takePhoto()

    fun openAlbum(size: Int)

    /** 展示分析回来的结果 */
    fun showAnalysisResult(className: String?, taskContent: String?)

    /** 添加日程 */
    fun addRemoteSchedule()

    fun showLoadingView()

    fun hideLoadingView()

    fun showErrorToast()
}
