/*
 * Drives a schedule create-and-edit screen: it keeps one ScheduleItem being edited, fills it from
 * dialogs, voice input and a remote content analysis, and sends it to ScheduleSettingDataSource to
 * add, modify or delete it. Each dialog is built lazily on first use, except the time dialog, and
 * reports back through a listener that updates scheduleItem and then the view. Attached files are
 * held in imagePathList and uploaded one by one, with loadingCount keeping the loading view up
 * until every pending upload settles. setContext must be called before any dialog, highlight or
 * navigation, because context is used with !! throughout. All Rx results are delivered on the main
 * thread before the view is touched.
 */
package com.youdao.aladdin.schedule.presenter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan

import com.youdao.aladdin.schedule.R
import com.youdao.aladdin.schedule.activity.ScheduleActivity
import com.youdao.aladdin.schedule.model.bean.AnalysisBean
import com.youdao.aladdin.schedule.model.bean.ImageItem
import com.youdao.aladdin.schedule.model.bean.ScheduleItem
import com.youdao.aladdin.schedule.model.source.ScheduleSettingDataSource
import com.youdao.aladdin.schedule.utils.convertWeek
import com.youdao.aladdin.schedule.view.ScheduleSettingView
import com.youdao.aladdin.schedule.widget.DeleteScheduleDialog
import com.youdao.aladdin.schedule.widget.ModifyScheduleDialog
import com.youdao.aladdin.schedule.widget.PickPictureTypeDialog
import com.youdao.aladdin.schedule.widget.RepeatTypeDialog
import com.youdao.aladdin.schedule.widget.TaskOperateDialog
import com.youdao.aladdin.schedule.widget.TimeSetDialog
import com.youdao.aladdin.schedule.widget.VoiceWaveDialog
import com.youdao.hardward.speechRecognition.AsrError
import com.youdao.hardward.speechRecognition.AsrListener
import com.youdao.hardward.speechRecognition.AsrManager
import com.youdao.hardware.common.activity.PicturesPreviewActivity
import com.youdao.hardware.common.activity.VideoPlayerActivity
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.ParentInfoManager
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.date2Stamp
import com.youdao.hardware.common.utils.stamp2Date
import com.youdao.hardware.common.utils.FileUtil
import com.youdao.hardware.common.utils.MediaFileTypeUtil
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvp.contract.Presenter

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * title:日程设置
 */
class ScheduleSettingPresenter(mvpView: ScheduleSettingView,
                               private val dataSource: ScheduleSettingDataSource) : Presenter<ScheduleSettingView>(mvpView) {

    private val TAG = "ScheduleSettingPresenter"
    /**
     * Only set through setContext; every dialog constructor, colour lookup and activity start
     * dereferences it with !!, so calling those first throws.
     */
    private var context: Context? = null

    /**
     * 日程
     */
    var scheduleItem = ScheduleItem()

    /**
     * 高亮文字
     */
    private var spannedString: SpannableString? = null

    /**
     * 图片内容集合
     */
    private var imagePathList = arrayListOf<ImageItem>()

    /**
     * Number of uploads still in flight; the loading view is shown when it rises to 1 and hidden
     * when it falls back to 0.
     */
    private var loadingCount = 0

    /**
     * Maximum number of attachments; the album picker is asked for only the slots left below this.
     */
    private var maxSize = 6

    private var taskOperateDialog: TaskOperateDialog? = null
    private var timeSetDialog: TimeSetDialog? = null
    private var pickPictureTypeDialog: PickPictureTypeDialog? = null
    private var repeatTypeDialog: RepeatTypeDialog? = null
    private var voiceWaveDialog: VoiceWaveDialog? = null
    private var deleteScheduleDialog: DeleteScheduleDialog? = null
    private var modifyScheduleDialog: ModifyScheduleDialog? = null

    /**
     * Makes remote content analysis run only once per presenter; later calls to analysisContent
     * still update the stored content text.
     */
    private var isFirstAnalysis = true

    /**
     * Timestamps already handed to uploads, used so that two files started in the same millisecond
     * are less likely to share a stamp.
     */
    private var uploadFileTime = arrayListOf<Long>()

    fun getSchedule(): ScheduleItem{
        return scheduleItem
    }

    fun setSchedule(scheduleItem: ScheduleItem){
        this.scheduleItem = scheduleItem
    }

    /**
     * Stores the text first so it is kept even when no analysis runs, then flips the flag before
     * subscribing so a second call made while the request is pending also returns early.
     */
    fun analysisContent(content: String){
        scheduleItem.content = content
        if (!isFirstAnalysis){
            return
        }
        isFirstAnalysis = !isFirstAnalysis
        dataSource.extractSchedule(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<AnalysisBean>{
                    // Builds the highlight from scratch on the original content, so only the first
                    // extracted subject and the first extracted task are marked, each at its first
                    // occurrence in the text.
                    override fun onSuccess(t: AnalysisBean) {
                        spannedString = SpannableString(content)
                        var subject = ""
                        var task = ""
                        if (t.subjects.isNotEmpty()){
                            subject = t.subjects[0]
                            scheduleItem.subjects = t.subjects
                            // Both highlights go onto the same SpannableString; the task span is
                            // added on top of the subject span.
                            spannedString = spannedString(spannedString!!, content, subject)
                        } else {
                            // An empty extraction clears the field instead of keeping an earlier
                            // list, so the item only carries what this analysis found.
                            scheduleItem.subjects = null
                        }
                        if (t.tasks.isNotEmpty()){
                            task = t.tasks[0]
                            scheduleItem.tasks = t.tasks
                            spannedString = spannedString(spannedString!!, content, task)
                        } else {
                            scheduleItem.tasks = null
                        }
                        getMvpView()?.showAnalysisResult(subject, task)
                        getMvpView()?.refreshEditTextView(spannedString)
                    }

                    // Failures are silently dropped; the view then keeps the plain text and no
                    // subject or task is shown.
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                    }

                })
    }

    /**
     * 是否允许修改
     */
    fun isAllowModify(): Boolean {
        // A schedule with no id has not been saved yet, so it is always editable.
        if (scheduleItem.scheduleId == null){
            return true
        }
        // Only status 0 passes; any other status blocks editing.
        if (scheduleItem.status != 0){
            return false
        }
        if (ParentInfoManager.getParentId() == null){
            return false
        }
        // Only the parent who created the schedule may change it.
        if (scheduleItem.creatorId != ParentInfoManager.getParentId()){
            return false
        }
        // Formatting now as yyyyMMdd and parsing it back gives the stamp of today's midnight, so
        // time of day drops out and a schedule displayed today still counts as editable.
        val date = stamp2Date("yyyyMMdd", System.currentTimeMillis())
        val todayStamp = date2Stamp(date, "yyyyMMdd")
        val stamp = date2Stamp(scheduleItem.displayDate, "yyyyMMdd")
        // Compares calendar days: a displayDate of today or later passes, any earlier day returns
        // false.
        if (stamp >= todayStamp){
            return true
        }
        return false
    }

    /**
     * 设置高亮内容
     * @param content 要显示的文本
     * @param key 需要设置高亮的关键字
     * */
    fun spannedString(spannableString: SpannableString, content: String, key: String): SpannableString{
        val highLightColorSpan = ForegroundColorSpan(context!!.getColor(R.color.color_aladdin_theme_50))
        // A key that is not in the text leaves the spannable unchanged instead of letting setSpan
        // fail on a negative start.
        if (content.indexOf(key) < 0){
            return spannableString
        }
        // Marks only the first match; for content "math homework" and key "homework" the span
        // covers indices 5 to 13, end exclusive.
        spannableString.setSpan(highLightColorSpan, content.indexOf(key), content.indexOf(key) + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A background span is set over the same range as the foreground colour, so the keyword is
        // both recoloured and shaded.
        spannableString.setSpan(BackgroundColorSpan(context!!.getColor(R.color.hw_com_FFD4E4FC)),
                content.indexOf(key),
                content.indexOf(key) + key.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    fun setContext(context: Context){
        this.context = context
    }

    /**
     * 添加拍照路径
     * @param list 拍照图片地址集合
     * */
    fun addImagePath(list: List<ImageItem>){
        // Items are shown at once, before their uploads finish, so the view can draw placeholders.
        imagePathList.addAll(list)
        getMvpView()?.refreshPictures(imagePathList)
        list.forEach {
            // Items that already carry a url were uploaded before and are skipped; the counter
            // rises before uploadImage so the first pending file sees a count of 1 and shows the
            // loading view.
            if (it.url == null){
                loadingCount++
                uploadImage(it)
            }
        }
    }

    /**
     * 移除图片
     * */
    fun removePath(path: ImageItem){
        // Removes by ImageItem equality and redraws; the same list is what is later sent as
        // remarks.
        imagePathList.remove(path)
        getMvpView()?.refreshPictures(imagePathList)
    }

    fun showTaskOperateDialog(){
        YdLog.d(TAG, "showTaskOperateDialog()")
        // Statistics state "0" marks a new schedule and "1" an existing one; the same convention
        // recurs in the other handlers.
        if (scheduleItem.scheduleId == null) {
            StatisticsHelper.doActionStatistics(arrayOf("state", "0"), "schedule_detail_click")
        } else {
            StatisticsHelper.doActionStatistics(arrayOf("state", "1"), "schedule_detail_click")
        }
        // The dismiss listener is attached only once, when the dialog is first built, and reads
        // the dialog's current selection each time it closes.
        if (taskOperateDialog == null){
            taskOperateDialog = TaskOperateDialog(context!!)
            taskOperateDialog!!.setOnDismissListener {
                getMvpView()?.refreshTaskView(taskOperateDialog?.getSelectSubject(), taskOperateDialog?.getSelectTask())

                scheduleItem.content?.let {
                    if (it.isNotBlank()){
                        // Starts a fresh unhighlighted text so an earlier highlight of a
                        // now-deselected keyword is dropped; blank content keeps the previous
                        // spannable.
                        spannedString = SpannableString(it)
                    }
                }
                if (taskOperateDialog?.getSelectSubject() != null && taskOperateDialog?.getSelectSubject()!!.isNotBlank()){
                    // A chosen subject is highlighted only if it equals the first subject from
                    // analysis, since only analysed keywords are known to be in the text; this
                    // check must run before subjects is overwritten below.
                    if (!scheduleItem.subjects.isNullOrEmpty()) {
                        if (scheduleItem.subjects!![0] == taskOperateDialog?.getSelectSubject()) {
                            scheduleItem.content?.let {
                                spannedString = spannedString(spannedString!!, it, taskOperateDialog?.getSelectSubject()!!)
                            }
                        }
                    }
                    // The selection replaces any analysed list with a single entry; a blank or
                    // missing selection clears it.
                    scheduleItem.subjects = mutableListOf(taskOperateDialog?.getSelectSubject().toString())
                } else {
                    scheduleItem.subjects = null
                }

                if (taskOperateDialog?.getSelectTask() != null
                        && taskOperateDialog?.getSelectTask()!!.isNotBlank()) {
                    if (!scheduleItem.tasks.isNullOrEmpty()) {
                        // Same rule as for the subject: re-highlight only when the chosen task
                        // matches the first analysed task.
                        if (scheduleItem.tasks!![0] == taskOperateDialog?.getSelectTask()) {
                            scheduleItem.content?.let {
                                spannedString = spannedString(spannedString!!, it, taskOperateDialog?.getSelectTask()!!)
                            }
                        }
                    }
                    scheduleItem.tasks = mutableListOf(taskOperateDialog?.getSelectTask().toString())
                } else {
                    scheduleItem.tasks = null
                }

                // The edit text is refreshed only when there is content to show.
                scheduleItem.content?.let {
                    getMvpView()?.refreshEditTextView(spannedString)
                }
            }
        }
        // Passes only the first subject and task as the current selection, or null when none is
        // set.
        val subject = if (scheduleItem.subjects.isNullOrEmpty()) null else scheduleItem.subjects!![0]
        val task = if (scheduleItem.tasks.isNullOrEmpty()) null else scheduleItem.tasks!![0]
        // setSelect runs after show, with mode 0 for a new schedule and 1 for an existing one.
        taskOperateDialog?.show()
        if (scheduleItem.scheduleId == null) {
            taskOperateDialog?.setSelect(subject, task, 0)
        } else {
            taskOperateDialog?.setSelect(subject, task, 1)
        }
    }

    fun showDatePickDialog(){
        YdLog.d(TAG, "showDatePickDialog()")
        // A new dialog is built on every call so it opens on the current startDate.
        timeSetDialog = TimeSetDialog(context!!, scheduleItem.startDate)
        timeSetDialog!!.setOnTimeSelectListener(object : TimeSetDialog.OnTimeSelectListener{
            override fun onTimeSelectListener(date: String, time: String) {
                StatisticsHelper.doActionStatistics(null, "schedule_time_click_confirm")
                scheduleItem.startDate = date
                // The time is stored without colons and shown trimmed to hours and minutes, e.g.
                // "08:30:00" is stored as "083000" and displayed as "08:30".
                scheduleItem.timeHms = time.replace(":", "")
                getMvpView()?.refreshDateAndTimeView(convertDate(date), time.substring(0, 5))
            }

        })
        timeSetDialog?.show()
    }

    fun showRepeatDialog(){
        YdLog.d(TAG, "showRepeatDialog()")
        if (repeatTypeDialog == null){
            repeatTypeDialog = RepeatTypeDialog(context!!)
            repeatTypeDialog?.setOnCreateClickListener(object : RepeatTypeDialog.OnCreateClickListener{
                // The label text is computed first; convertRepeat sorts day in place, so the list
                // stored in repeatDays is the sorted one.
                override fun onCreateClick(day: MutableList<Int>, isRepeatCustom: Boolean, edit: String) {
                    getMvpView()?.refreshRepeatView(convertRepeat(day, isRepeatCustom, edit))
                    scheduleItem.isRepeatCustom = isRepeatCustom
                    scheduleItem.repeatDays = day
                }

            })
        }
        repeatTypeDialog?.show()
        // Earlier repeat settings are restored only when both values are present; the last
        // argument is true when the schedule has no creatorId.
        if (scheduleItem.isRepeatCustom != null && scheduleItem.repeatDays != null) {
            repeatTypeDialog?.setRepeat(scheduleItem.isRepeatCustom!!, scheduleItem.repeatDays!!, scheduleItem.creatorId == null)
        }
    }

    /**
     * 转换为文本显示
     * @param list 重复天数
     * */
    fun convertRepeat(list: MutableList<Int>, isRepeatCustom: Boolean, text: String): List<String>{
        // Sorts the caller's list in place so weekdays read in order; with isRepeatCustom true,
        // days [3, 1] become [1, 3] and each is turned into its label by convertWeek.
        list.sort()
        var repeatList = arrayListOf<String>()
        if (isRepeatCustom){
            list.forEach {
                repeatList.add(convertWeek(it))
            }
        } else {
            // For a non-custom repeat the days are not shown; the single text from the dialog is
            // the whole label.
            repeatList.add(text)
        }
        return repeatList
    }

    fun showPicturePickDialog(){
        YdLog.d(TAG, "showPicturePickDialog()")
        if (pickPictureTypeDialog == null) {
            pickPictureTypeDialog = PickPictureTypeDialog(context!!)
            pickPictureTypeDialog?.setOnTypeCheckListener(object : PickPictureTypeDialog.OnTypeCheckListener{
                override fun onTypeCheckListener(type: Int) {
                    // Type 0 opens the camera; any other type opens the album, limited to the free
                    // slots, e.g. 6 minus 2 attached gives 4.
                    if (type == 0){
                        getMvpView()?.takePhoto()
                        if (scheduleItem.scheduleId == null) {
                            StatisticsHelper.doActionStatistics(arrayOf("state", "0"),
                                    "schedule_com_pic_click_add")
                        } else {
                            StatisticsHelper.doActionStatistics(arrayOf("state", "1"),
                                    "schedule_com_pic_click_add")
                        }
                    } else {
                        getMvpView()?.openAlbum(maxSize - imagePathList.size)
                        if (scheduleItem.scheduleId == null) {
                            StatisticsHelper.doActionStatistics(arrayOf("state", "0"),
                                    "schedule_com_album_click_add")
                        } else {
                            StatisticsHelper.doActionStatistics(arrayOf("state", "1"),
                                    "schedule_com_album_click_add")
                        }
                    }
                }

            })
        }
        pickPictureTypeDialog?.show()
    }

    private fun showVoiceWaveDialog(){
        YdLog.d(TAG, "showVoiceWaveDialog()")
        if (voiceWaveDialog == null) {
            voiceWaveDialog = VoiceWaveDialog(context!!)
            voiceWaveDialog?.setOnConfirmClickListener(object : VoiceWaveDialog.OnConfirmClickListener{
                override fun onConfirmClickListener(content: String) {
                    if (scheduleItem.scheduleId == null) {
                        StatisticsHelper.doActionStatistics(arrayOf("state", "0"),
                                "schedule_mic_confirm")
                    } else {
                        StatisticsHelper.doActionStatistics(arrayOf("state", "1"),
                                "schedule_mic_confirm")
                    }
                    // Blank recognition results are ignored after the statistic is logged, so the
                    // content is left untouched.
                    if (content.isBlank()){
                        return
                    }
                    // Analysis runs before the view shows the text; because of isFirstAnalysis
                    // only the first confirmed voice input is sent for extraction.
                    analysisContent(content)
                    getMvpView()?.refreshScheduleContent(content)
                }

            })
        }
        voiceWaveDialog?.show()
    }

    private fun showModifyScheduleDialog(type: ModifyScheduleDialog.Type){
        YdLog.d(TAG, "showModifyScheduleDialog() type = $type")
        if (modifyScheduleDialog == null) {
            modifyScheduleDialog = ModifyScheduleDialog(context!!)
            modifyScheduleDialog?.setOnButtonClickListener(object : ModifyScheduleDialog.OnButtonClickListener{
                // The same listener serves both dialog types; modifyType is the scope chosen in
                // the dialog and is passed straight to the remote call.
                override fun onButtonClickListener(type: ModifyScheduleDialog.Type, modifyType: Int) {
                    if (type == ModifyScheduleDialog.Type.DELETE){
                        deleteRemoteSchedule(modifyType)
                    } else if (type == ModifyScheduleDialog.Type.MODIFY) {
                        modifyRemoteSchedule(modifyType)
                    }
                }

            })
        }
        modifyScheduleDialog?.show()
        // The type is set after show, so one dialog instance can be reused for both delete and
        // modify.
        modifyScheduleDialog?.setDialogType(type)
    }

    private fun showDeleteScheduleDialog(){
        YdLog.d(TAG, "showDeleteScheduleDialog()")
        if (deleteScheduleDialog == null) {
            deleteScheduleDialog = DeleteScheduleDialog(context!!)
            deleteScheduleDialog?.setOnDialogClickListener(object : DeleteScheduleDialog.OnDialogClickListener{
                override fun onCancelClickListener() {
                    deleteScheduleDialog?.dismiss()
                }

                override fun onConfirmClickListener() {
                    // A simple non-repeating schedule is deleted with type 1, the same value
                    // sendSchedule uses for a plain modify.
                    deleteRemoteSchedule(1)
                    deleteScheduleDialog?.dismiss()
                }

            })
        }
        deleteScheduleDialog?.show()
    }

    /**
     * Null or blank input gives an empty label; a date equal to today gives "今天"; any other
     * yyyyMMdd string is reformatted as yyyy-MM-dd.
     */
    fun convertDate(date: String?): String{
        if (date == null || date.isBlank()){
            return ""
        }
        if (stamp2Date("yyyyMMdd", System.currentTimeMillis()) == date){
            return "今天"
        }
        val result = stamp2Date("yyyy-MM-dd", date2Stamp(date, "yyyyMMdd"))
        return result
    }

    /**
     * 开始录音
     * */
    fun startRecord(){
        if (scheduleItem.scheduleId == null) {
            StatisticsHelper.doActionStatistics(arrayOf("state", "0"),
                    "schedule_mic_start")
        } else {
            StatisticsHelper.doActionStatistics(arrayOf("state", "1"),
                    "schedule_mic_start")
        }
        // Recorded before listening starts so later results can measure how long the session has
        // run.
        val startTime = System.currentTimeMillis()
        showVoiceWaveDialog()
        voiceWaveDialog?.startAnim()
        AsrManager.startListening("zh-CHS", object : AsrListener{
            override fun onVolumeChanged(percent: Float) {
                // The engine reports a fraction; multiplying by 100 and halving maps 0.5 to 25 for
                // the wave view.
                voiceWaveDialog?.setVolume(percent * 100 / 2)
            }

            override fun onFinishedRecording() {
                YdLog.d(TAG, "onFinishedRecording")
            }

            override fun onStartedRecording() {
                YdLog.d(TAG, "onStartedRecording")
            }

            override fun onSuccess(result: String?, isLast: Boolean) {
                YdLog.d(TAG, "Record onSuccess isLast = $isLast result = $result")
                // Once 60000 ms (one minute) have passed since startRecord, the next result stops
                // the engine and is shown as final; earlier results only update the live text.
                if (System.currentTimeMillis() - startTime >= 60000){
                    AsrManager.stopListening()
                    result?.let {
                        voiceWaveDialog?.setContentComplete(it)
                    }
                } else {
                    result?.let {
                        voiceWaveDialog?.setContent(it)
                    }
                }
            }

            // Recognition errors are only logged; the dialog stays open with whatever text it
            // already has.
            override fun onError(error: AsrError?) {
                YdLog.d(TAG, "Record onError errorMsg = $error")
            }

        })
    }

    /**
     * 删除日程
     * */
    fun deleteSchedule(){
        // Only an item whose isRepeatCustom is exactly false and which has no repeat days gets the
        // simple confirm dialog; a null isRepeatCustom or any repeat days leads to the dialog that
        // asks which occurrences to delete.
        if (scheduleItem.isRepeatCustom == false && scheduleItem.repeatDays.isNullOrEmpty()){
            showDeleteScheduleDialog()
        } else {
            showModifyScheduleDialog(ModifyScheduleDialog.Type.DELETE)
        }
    }

    /**
     * 修改/保存日程
     * */
    fun sendSchedule(){
        // A missing or blank id means the schedule is new and is added; a saved one without repeat
        // days is modified with type 1; a repeating one first asks how widely the change applies.
        if (scheduleItem.scheduleId == null || scheduleItem.scheduleId!!.isBlank()){
            addRemoteSchedule()
        } else if (scheduleItem.repeatDays.isNullOrEmpty()){
            modifyRemoteSchedule(1)
        } else {
            showModifyScheduleDialog(ModifyScheduleDialog.Type.MODIFY)
        }
    }

    fun deleteRemoteSchedule(type: Int){
        // Both the id and the displayed date are needed to name the occurrence, so without either
        // the call returns without telling the view.
        if (scheduleItem.scheduleId == null || scheduleItem.displayDate == null){
            return
        }
        dataSource.deleteSchedule(ChildAccountManager.getChildId(),
                scheduleItem.scheduleId!!,
                scheduleItem.displayDate!!,
                type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean>{
                    // On success the schedule list activity is started again; the Boolean result
                    // itself is not checked.
                    override fun onSuccess(t: Boolean) {
                        ScheduleActivity.start(context!!, "", null)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        getMvpView()?.showErrorToast()
                    }

                })
    }

    fun modifyRemoteSchedule(type: Int){
        // The attachment list is assigned as it stands, so any file whose upload has not finished
        // is sent without a url.
        scheduleItem.remarks = imagePathList
        dataSource.modifySchedule(ChildAccountManager.getChildId(), scheduleItem, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean>{
                    override fun onSuccess(t: Boolean) {
                        ScheduleActivity.start(context!!, "", null)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        getMvpView()?.showErrorToast()
                    }

                })
    }

    /**
     * 添加日程
     * */
    private fun addRemoteSchedule(){
        // A schedule saved without a chosen date defaults to today in yyyyMMdd form.
        if (scheduleItem.startDate == null || scheduleItem.startDate!!.isBlank()){
            scheduleItem.startDate = stamp2Date("yyyyMMdd", System.currentTimeMillis())
        }
        scheduleItem.remarks = imagePathList
        // The loading view stays up until the add call succeeds or fails.
        getMvpView()?.showLoadingView()
        getMvpView()?.addRemoteSchedule()
        dataSource.addSchedule(ChildAccountManager.getChildId(), scheduleItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean>{
                    override fun onSuccess(t: Boolean) {
                        getMvpView()?.hideLoadingView()
                        ScheduleActivity.start(context!!, "", null)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        getMvpView()?.hideLoadingView()
                        getMvpView()?.showErrorToast()
                    }

                })
    }

    private fun uploadImage(imagePath: ImageItem){
        // Only the first pending upload shows the loading view; later ones join the same spinner.
        if (loadingCount == 1) {
            getMvpView()?.showLoadingView()
        }
        imagePath.localPath?.let{
            val fileUtil = FileUtil()
            var uploadFileTimeStamp = System.currentTimeMillis()
            // On a clash with a stamp already used, a random offset of 0 to 99 ms is added; the
            // adjusted value is recorded so later uploads also avoid it.
            if (uploadFileTime.contains(uploadFileTimeStamp)){
                uploadFileTimeStamp += (Math.random() * 100).toLong()
            }
            uploadFileTime.add(uploadFileTimeStamp)
            fileUtil.uploadImage(it,uploadFileTimeStamp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<String>{
                        override fun onSuccess(t: String) {
                            // The flag is 0 when the local file has an image type and 1 otherwise,
                            // and is reported with the upload statistics.
                            val isImage = if (MediaFileTypeUtil.isImageFileType(imagePath.localPath)) 0 else 1
                            if (scheduleItem.scheduleId == null) {
                                StatisticsHelper.doActionStatistics(arrayOf("file", isImage.toString(), "state", "0"),
                                        "schedule_upload_success")
                            } else {
                                StatisticsHelper.doActionStatistics(arrayOf("file", isImage.toString(), "state", "1"),
                                        "schedule_upload_success")
                            }
                            // Saving the url marks the item as uploaded, so addImagePath will not
                            // upload it again.
                            imagePath.url = t
                            loadingCount--
                            if (loadingCount == 0){
                                getMvpView()?.hideLoadingView()
                            }
                        }

                        override fun onSubscribe(d: Disposable) {

                        }

                        // A failed file keeps a null url and remains in the list; the counter is
                        // still decremented so the loading view can close.
                        override fun onError(error: Throwable) {
                            val isImage = if (MediaFileTypeUtil.isImageFileType(imagePath.localPath)) 0 else 1
                            if (scheduleItem.scheduleId == null) {
                                StatisticsHelper.doActionStatistics(arrayOf("file", isImage.toString(), "state", "0"),
                                        "schedule_upload_fail")
                            } else {
                                StatisticsHelper.doActionStatistics(arrayOf("file", isImage.toString(), "state", "1"),
                                        "schedule_upload_fail")
                            }
                            getMvpView()?.showErrorToast()
                            loadingCount--
                            if (loadingCount == 0){
                                getMvpView()?.hideLoadingView()
                            }
                        }

                    })
        }
    }

    /**
     * 开启文件预览
     * @param url 文件的全路径
     * */
    fun startPreview(url: String){
        // An image opens a preview of a single-item list starting at index 0; a video opens the
        // player; any other type does nothing.
        if (MediaFileTypeUtil.isImageFileType(url)) {
            val pList = arrayListOf<String>()
            pList.add(url)
            PicturesPreviewActivity.start(context!!, pList, 0)
            YdLog.d(TAG, "picture preview list.size = ${pList.size}")
        } else if (MediaFileTypeUtil.isVideoFileType(url)) {
            VideoPlayerActivity.start(context!!, url)
            YdLog.d(TAG, "video preview video url = $url")
        }
    }
}
