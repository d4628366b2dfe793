/*
 * Drives a homework preview screen: it loads one homework for a child, builds the page list that a
 * pager adapter shows, and switches between the current parent's own comments and those of another
 * commenter. Each network request runs on the io scheduler and reports back on the main thread,
 * where results update the view and post EventBus events. getHomework must succeed first, because
 * nearly every other method reads homeworkDataBean and quietly does nothing while it is null.
 * getParentData and getPreviewList then rebuild parentList and homeworkPreviewList in place, and
 * the adapter holds that same list instance, so it sees each rebuild after notifyDataSetChanged.
 */
package com.youdao.aladdin.homework.presenter

import android.content.Context
import android.os.Environment
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.youdao.aladdin.homework.R
import com.youdao.aladdin.homework.activity.ImageCommentActivity
import com.youdao.aladdin.homework.adapter.HomeworkPageAdapter
import com.youdao.aladdin.homework.enums.DownloadStatus
import com.youdao.aladdin.homework.event.ReadEvent
import com.youdao.aladdin.homework.event.RefreshEvent
import com.youdao.aladdin.homework.event.ThumbUpEvent
import com.youdao.aladdin.homework.model.bean.HomeworkCommenterBean
import com.youdao.aladdin.homework.model.bean.HomeworkDataBean
import com.youdao.aladdin.homework.model.bean.HomeworkPreviewBean
import com.youdao.aladdin.homework.model.source.HomeworkPreviewDataResource
import com.youdao.aladdin.homework.view.HomeworkPreviewView
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.json2List
import com.youdao.hardware.common.utils.list2Json
import com.youdao.log.YdLog
import com.youdao.luna.appbase.network.exception.CustomServerException
import com.youdao.luna.appbase.ui.mvp.contract.Presenter
import com.youdao.luna.businessbase.utils.PreferenceUtil
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.greenrobot.eventbus.EventBus

/**
 * childId and hwId go into every request; hwId must hold a decimal number, because homeworkThumbUp
 * and homeworkRead call toLong on it, which throws NumberFormatException otherwise.
 */
class HomeworkPreviewPresenter(mvpView: HomeworkPreviewView, private val context: Context, private val dataSource: HomeworkPreviewDataResource, private var childId: String, private var parentId: String?, private var hwId: String) : Presenter<HomeworkPreviewView>(mvpView) {
    /**
     * Stays null until getHomework succeeds; it is the single source for content pages and
     * commenters.
     */
    private var homeworkDataBean: HomeworkDataBean? = null
    var adapter: HomeworkPageAdapter? = null
    /**
     * True while the other-commenter view is open; expendParentList flips it and picks which list
     * builder to run.
     */
    private var parentListIsShow:Boolean = false
    /**
     * The last commenter chosen for the other-commenter view, kept so that
     * getParentPreviewList(null) shows the same commenter again.
     */
    private var selectParentId: String? = null
    /**
     * Commenters whose creatorId differs from parentId, refilled by getParentData on each load or
     * delete.
     */
    private val parentList = mutableListOf<HomeworkCommenterBean>()
    /**
     * Only cleared and refilled, never reassigned, because initAdapter hands this exact instance
     * to the adapter.
     */
    private var homeworkPreviewList: MutableList<HomeworkPreviewBean> = mutableListOf()
    val TAG = "HomeworkPreviewPresenter"
    /**
     * Holds the latest download only, so doCancelSave cancels the most recent one started.
     */
    var downloadTask: DownloadTask? = null

    /**
     * An empty parentList means there is no other commenter, so the toggle does nothing. Opening
     * passes null, which reuses selectParentId; before any selection that is null, and no comments
     * match.
     */
    fun expendParentList(){
        if (parentList.size == 0){
            return
        }
        if (parentListIsShow){
            parentListIsShow = false
            mvpView?.hideParentList()
            getPreviewList()
        }else{
            parentListIsShow = true
            mvpView?.showParentList()
            getParentPreviewList(null)
        }
    }

    /**
     * Builds a fresh list holding only content id and url, so no comment data reaches the comment
     * screen; position is passed through unchanged as the start index.
     */
    fun goHomeworkCommend(position: Int){
        val homeworkPreviewBeans = ArrayList<HomeworkPreviewBean>()
        if (homeworkDataBean?.content == null)
            return
        for (i in homeworkDataBean!!.content!!){
            homeworkPreviewBeans.add(HomeworkPreviewBean(i.hwContentId, i.url, null, null, 0))
        }
        ImageCommentActivity.start(context,childId, homeworkPreviewBeans, position)
    }

    fun getHomeworkBean(): HomeworkDataBean? {
        return homeworkDataBean
    }

    fun getHomework(){
        dataSource.getHomeworkContent(childId,hwId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (object: SingleObserver<HomeworkDataBean>{
                override fun onSubscribe(d: Disposable) {
                }

                // The bean is stored before getParentData and getPreviewList run, because
                // getPreviewList reads the field rather than the argument.
                override fun onSuccess(t: HomeworkDataBean) {
                    homeworkDataBean = t
                    getParentData(t)
                    getPreviewList()
                    mvpView?.refreshView(t)
                    mvpView?.hideLoadingView()
                    StatisticsHelper.doActionStatistics(arrayOf("status", "${t.hwType}"), "homework_job_details_page_view")
                }

                override fun onError(error: Throwable) {
                    // Only a server error that carries a message shows a toast and closes the
                    // screen; every other failure hides loading and shows the generic network
                    // error.
                    if (error is CustomServerException) {
                        error.errorMsg?.apply {
                            mvpView?.showToast(this)
                            mvpView?.finishActivity()
                        }
                    } else {
                        mvpView?.hideLoadingView()
                        mvpView?.showToast(context.resources.getString(R.string.hw_com_net_error))
                    }
                }
            })


    }

    fun homeworkDel(position: Int){
        // Returns early when there is no loaded bean, no content or no content id at that
        // position.
        val contentId = homeworkDataBean?.content?.get(position)?.hwContentId?:return
        dataSource.homeworkContentDelete(childId,contentId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SingleObserver<Boolean> {
                override fun onSubscribe(d: Disposable) {
                }

                // The local page is removed only after the server confirms. The RefreshEvent goes
                // out first so other screens can reload.
                override fun onSuccess(t: Boolean) {
                    EventBus.getDefault().post(RefreshEvent(hwId))
                    mvpView?.showToast("删除成功")
                    homeworkDataBean?.content?.removeAt(position)
                    val destroy = homeworkDataBean?.content?.size == 0
                    // Deleting the last page leaves nothing to preview, so the screen closes
                    // instead of rebuilding.
                    if (destroy){
                        mvpView?.finishActivity()
                    }else{
                        getParentData(homeworkDataBean!!)
                        getPreviewList()
                        mvpView?.refreshView(homeworkDataBean!!)
                    }
                }

                override fun onError(error: Throwable) {
                    mvpView?.showToast(context.resources.getString(R.string.hw_com_net_error))
                }
            })
    }

    fun downloadFile(position: Int){
        if (homeworkDataBean?.content?.size!! <= position)
            return
        val url = homeworkDataBean?.content?.get(position)?.url?: return
        // The file name is the url text after the last slash, for example ".../img/a1.jpg" gives
        // "a1.jpg"; a url ending in a slash gives an empty name.
        val fileName =  url.substring(url.lastIndexOf("/") + 1,  url.length)
        // The target is a folder named wisdom under the public Pictures directory; mkdir creates
        // only this last level, so Pictures must already exist.
        val fileAbsoluteFile = File(Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "wisdom")
        if (!fileAbsoluteFile.exists()) {
            fileAbsoluteFile.mkdir()
        }

        //检查文件是否存在
        val file = File(fileAbsoluteFile, fileName)
        // A file with the same name counts as already saved, and no request is made.
        if (file.exists()) {
            mvpView?.downloadStatus(DownloadStatus.EXIST)
            return
        }

        mvpView?.downloadStatus(DownloadStatus.DOWNLOADING)
        downloadTask = DownloadTask.Builder(url, fileAbsoluteFile)
            .setFilename(fileName)
            // the minimal interval millisecond for callback progress
            .setMinIntervalMillisCallbackProcess(30)
            // ignore the same task has already completed in the past.
            .setPassIfAlreadyCompleted(false)
            .build()

        // DownloadListener3 folds the low-level callbacks into the ones used here: canceled,
        // progress, completed and error. warn, retry, connected and started are left empty.
        downloadTask?.enqueue(object: DownloadListener3(){
            override fun canceled(task: DownloadTask) {
                YdLog.d(TAG, "downloadFile canceled")
                mvpView?.downloadStatus(DownloadStatus.CANCEL)
                // On cancel and on error the possibly partial file is deleted, so a later call
                // does not treat it as EXIST.
                if (file.exists()){
                    file.delete()
                }
            }

            override fun warn(task: DownloadTask) {
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            }

            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                // Percent is computed in Long arithmetic before toInt, for example 512 of 2048
                // bytes gives 51200 / 2048 = 25.
                mvpView?.downloadProgress((currentOffset * 100/totalLength).toInt())
                YdLog.d(TAG, "downloadFile current = $currentOffset  total = $totalLength")
            }

            override fun started(task: DownloadTask) {
            }

            override fun completed(task: DownloadTask) {
                YdLog.d(TAG, "downloadFile completed")
                // SUCCESS and the album refresh happen only when the task reports a file;
                // refreshAlbum gets its absolute path.
                task.file?.apply {
                    mvpView?.downloadStatus(DownloadStatus.SUCCESS)
                    mvpView?.refreshAlbum(this.absolutePath)
                }
            }

            override fun error(task: DownloadTask, e: Exception) {
                YdLog.d(TAG, "downloadFile error msg = ${e.message}")
                mvpView?.downloadStatus(DownloadStatus.FAILED)
                if (file.exists()){
                    file.delete()
                }
            }
        })
    }

    fun doCancelSave() {
        downloadTask?.cancel()
    }


    fun homeworkThumbUp(){
        dataSource.homeworkThumbUp(childId,hwId.toLong(),false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (object: SingleObserver<Boolean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: Boolean) {
                    EventBus.getDefault().post(ThumbUpEvent(hwId))
                    // The local flag is updated after the server confirms, so a later
                    // getHomeworkBean reflects the thumb-up without reloading.
                    homeworkDataBean?.thumbUp = true
                    mvpView?.thumbUpSuccess()
                }

                override fun onError(error: Throwable) {
                    mvpView?.showToast(context.resources.getString(R.string.hw_com_net_error))
                }
            })
    }

    fun homeworkRead(){
        // Marks just this homework as read, by sending a one-element list of its numeric id.
        dataSource.homeworkRead(childId, mutableListOf<Long>(hwId.toLong()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SingleObserver<Boolean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: Boolean) {
                    EventBus.getDefault().post(ReadEvent(hwId))
                }

                override fun onError(error: Throwable) {
                    mvpView?.showToast(context.resources.getString(R.string.hw_com_net_error))
                }
            })
    }

    /**
     * Returns the first commenter, other than the current parent, not yet recorded for this
     * homework, and records it, so repeated calls walk through the commenters one by one and then
     * return null. The stored keys are hwId and creatorId joined by an underscore, for example
     * hwId "12" and creator "p7" give "12_p7".
     */
    fun getUnreadCommenter(): HomeworkCommenterBean?{
        if (homeworkDataBean?.commenter.isNullOrEmpty()){
            return null
        }
        val unRead = PreferenceUtil.getString(sp_comment, null)
        // With nothing stored yet, any commenter who is not the current parent counts as unread.
        if (unRead.isNullOrBlank()){
            for (i in homeworkDataBean?.commenter!!){
                if (i.creatorId != parentId){
                    saveCommenter(i)
                    return i
                }
            }
        }else{
            val listJson = unRead.json2List()
            for (i in homeworkDataBean?.commenter!!){
                if (!listJson.contains("${hwId}_${i.creatorId}") && i.creatorId != parentId ){
                    saveCommenter(i)
                    return i
                }
            }
        }
        return null
    }

    /**
     * Appends the key to the JSON list stored under sp_comment without checking for duplicates;
     * calling it directly for an already recorded commenter stores the key twice.
     */
    fun saveCommenter(commenter:HomeworkCommenterBean){
        val unRead = PreferenceUtil.getString(sp_comment, "")
        val listJson = if(unRead.isNullOrBlank()){
            mutableListOf<String>()
        }else{
            unRead.json2List()
        }
        listJson.add("${hwId}_${commenter.creatorId}")
        PreferenceUtil.putString(sp_comment, listJson.list2Json())
    }

    /**
     * Rebuilds the pages with the current parent's own comments attached. The adapter is notified
     * right after clear, so an empty or missing content list still leaves the pager showing
     * nothing.
     */
    fun getPreviewList(){
        homeworkPreviewList.clear()
        adapter?.notifyDataSetChanged()
        if (homeworkDataBean?.content == null || homeworkDataBean?.content?.size == 0){
            return
        }
        for (i in homeworkDataBean?.content!!){
            homeworkPreviewList.add(HomeworkPreviewBean(i.hwContentId, i.url,null, null))
            adapter?.notifyDataSetChanged()
        }
        //处理只看当前用户评论
        if (homeworkDataBean?.comment == true  && homeworkDataBean?.commenter != null){

            for(commenter in homeworkDataBean!!.commenter!!){
                if (commenter.creatorId == parentId && commenter.comment != null){
                    for (comment in commenter.comment){
                        for (item in homeworkPreviewList){
                            if (comment.hwContentId == item.hwContentId){
                                item.hwCommentId = comment.hwCommentId
                                item.comment = comment.comment
                                adapter?.notifyDataSetChanged()
                            }

                        }
                    }
                }
            }
        }
        adapter?.notifyDataSetChanged()
        mvpView?.scrollToFirst()
        mvpView?.initPointGroup(homeworkPreviewList.size)
        mvpView?.showPreviewView()
    }

    /**
     * Works like getPreviewList but shows the comments of selectParentId, ignores the comment
     * flag, and ends with showPreviewOtherView. A non-null createId replaces the stored selection
     * first.
     */
    fun getParentPreviewList(createId: String?){
        if (createId != null)
            selectParentId = createId
        homeworkPreviewList.clear()
        // Here the list is cleared but the adapter is not notified before an early return.
        if (homeworkDataBean?.content == null || homeworkDataBean?.content?.size == 0){
            return
        }
        for (i in homeworkDataBean?.content!!){
            homeworkPreviewList.add(HomeworkPreviewBean(i.hwContentId, i.url,null, null))
        }
        //处理只看所选家长的评论
        if (homeworkDataBean?.commenter != null) {
            for (commenter in homeworkDataBean!!.commenter!!) {
                if (commenter.creatorId == selectParentId && commenter.comment != null) {
                    for (comment in commenter.comment) {
                        for (item in homeworkPreviewList) {
                            if (comment.hwContentId == item.hwContentId) {
                                item.hwCommentId = comment.hwCommentId
                                item.comment = comment.comment
                            }
                        }
                    }
                }
            }
        }
        adapter?.notifyDataSetChanged()
        mvpView?.scrollToFirst()
        mvpView?.initPointGroup(homeworkPreviewList.size)
        mvpView?.showPreviewOtherView()
    }

    /**
     * The parameter shadows the field, so callers decide which bean is read. refreshParentView is
     * skipped when commenter is null, although parentList was already cleared.
     */
    fun getParentData(homeworkDataBean: HomeworkDataBean){
        parentList.clear()
        if(homeworkDataBean.commenter == null){
            return
        }
        for (i in homeworkDataBean.commenter!!){
            if(i.creatorId != parentId)
                parentList.add(i)
        }

        mvpView?.refreshParentView(parentList)
    }


    /**
     * Until this is called, adapter is null and every notifyDataSetChanged call is skipped; the
     * list itself still fills, so calling it later shows the current pages.
     */
    fun initAdapter(){
        adapter = HomeworkPageAdapter(homeworkPreviewList)
    }

    companion object {
        /**
         * Preference key whose value is a JSON list of the hwId_creatorId keys already shown.
         */
        const val sp_comment = "ala_comment"
    }
}
