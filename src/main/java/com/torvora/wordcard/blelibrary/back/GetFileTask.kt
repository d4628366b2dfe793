/*
 * Finds a file by name on the first online storage device and downloads it by cluster to a local
 * path, acting as an ITask. start picks the device through getSdCardBean; because
 * useWatchFileSystem is fixed to true, it lists watch files through WatchOpImpl and matches names
 * ignoring case, while the other branch registers as a FileObserver and matches in onFileReceiver.
 * A match passes the cluster to getFile, which wraps a GetFileByClusterTask and relays its
 * progress, finish, error and cancel to taskListener. setListener should be called before start,
 * since events raised while no listener is set are not delivered.
 */
package com.torvora.wordcard.blelibrary.back

import com.blankj.utilcode.util.StringUtils
import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_filebrowse.FileBrowseManager
import com.jieli.jl_filebrowse.bean.FileStruct
import com.jieli.jl_filebrowse.bean.SDCardBean
import com.jieli.jl_filebrowse.interfaces.FileObserver
import com.jieli.jl_rcsp.impl.WatchOpImpl
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.jieli.jl_rcsp.task.GetFileByClusterTask
import com.jieli.jl_rcsp.task.ITask
import com.jieli.jl_rcsp.task.SimpleTaskListener
import com.jieli.jl_rcsp.task.TaskListener
import com.jieli.jl_rcsp.util.JL_Log
import com.youdao.basejlwapper.util.BleLog

/**
 * Describe : 文件获取任务
 */
class GetFileTask(val watchOpImpl: WatchOpImpl, val fileName: String, val path: String) : ITask, FileObserver {

    /**
     * Receives every outcome; all calls on it are null-safe, so events raised while it is unset
     * are dropped.
     */
    private var taskListener: TaskListener? = null
    private var isRunning = false
    /**
     * Set in start; getFile reads its devHandler with !!, so getFile relies on start having found
     * a device.
     */
    private var curSDCardBean: SDCardBean? = null
    private var getFileByClusterTask: GetFileByClusterTask? = null

    /**
     * Checked by onFileReadStop to decide whether a finished browse means the file was not found;
     * onFileReadStart resets it.
     */
    private var isFindFile = false//是否找到文件

    /**
     * Constant true, so start always takes the watch-list branch.
     */
    private val useWatchFileSystem = true//使用表文件系统

    override fun start() {
        curSDCardBean = getSdCardBean()
        // With no online device the task reports -1 and returns without starting any search.
        if (curSDCardBean == null) {
            isRunning = false
            taskListener?.onError(-1, "发送文件失败")
            return
        }

        JL_Log.setTagPrefix("YDSendFile")

        BleLog.e("----aaa---开始搜索文件")

        isRunning = true
        if (useWatchFileSystem) {
            findFileByWatchFileSystem()
        } else {
            FileBrowseManager.getInstance().addFileObserver(this)
            val fatFile = FileBrowseManager.getInstance().getCurrentReadFile(curSDCardBean!!)
            fatFile.isLoadFinished = false
            fatFile.clean()
            FileBrowseManager.getInstance().loadMore(curSDCardBean!!)
        }
    }

    private fun findFileByWatchFileSystem() {
        watchOpImpl.listWatchList(object : OnWatchOpCallback<ArrayList<FatFile>> {
            override fun onSuccess(fatFileList: ArrayList<FatFile>?) {

                // A null or empty listing is reported as a read failure with code -1.
                if(fatFileList == null || fatFileList.isEmpty()){
                    BleLog.e("----aaa---搜索文件结果-未找到对应文件")
                    taskListener?.onError(-1, "读取文件失败")
                    return
                }

                BleLog.e("----aaa---搜索文件结果-fatFileList----${fatFileList.size}")

                fatFileList.forEach {
                    BleLog.e("----aaa---搜索文件结果-fileName----${it.name}")
                }

                // The first name equal to fileName ignoring case wins; forEach is inline, so
                // return leaves onSuccess and skips the not-found error below.
                fatFileList.forEach {file->
                    if (StringUtils.equalsIgnoreCase(file.name, fileName)) {
                        getFile(file.cluster)
                        return
                    }
                }

                BleLog.e("----aaa---搜索文件结果-未找到对应文件")
                taskListener?.onError(-1, "读取文件失败")
            }

            override fun onFailed(error: BaseError?) {
                BleLog.e("----aaa---搜索文件结果-查找文件失败")

                taskListener?.onError(-1, "读取文件失败")
            }

        })
    }

    private fun getFile(cluster: Int) {
        // Builds the request from the current device handle, the matched cluster and the target
        // path.
        val param = GetFileByClusterTask.Param(curSDCardBean!!.devHandler, 0, cluster, path)
        getFileByClusterTask = GetFileByClusterTask(watchOpImpl, param)
        getFileByClusterTask!!.setListener(object : SimpleTaskListener() {
            override fun onProgress(progress: Int) {
                taskListener?.onProgress(progress)
            }

            override fun onFinish() {

                // After a successful download, the browse cache of the first online device is
                // cleared and loaded again, so its file list is read afresh.
                val sdCardBean = getSdCardBean()
                if(sdCardBean != null){
                    val fatFile = FileBrowseManager.getInstance().getCurrentReadFile(sdCardBean)
                    fatFile.isLoadFinished = false
                    fatFile.clean()
                    FileBrowseManager.getInstance().loadMore(sdCardBean)
                }

                // isRunning is cleared before each terminal event is forwarded, so isRun already
                // returns false inside the listener's callbacks.
                isRunning = false
                taskListener?.onFinish()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                isRunning = false
                taskListener?.onError(errorCode, errorMsg)
            }

            override fun onCancel(cancelReason: Int) {
                isRunning = false
                taskListener?.onCancel(cancelReason)
            }
        })
        getFileByClusterTask!!.start()
    }

    /**
     * Unregisters the observer first so later browse results cannot start a download; the inner
     * task is cancelled only while it runs, with reason 1 whatever cancelReason is.
     */
    override fun cancel(cancelReason: Byte) {
        FileBrowseManager.getInstance().removeFileObserver(this)

        getFileByClusterTask?.run {
            if (isRun) {
                getFileByClusterTask?.cancel(1.toByte())
            }
        }
    }

    override fun isRun(): Boolean {
        return isRunning
    }

    override fun setListener(taskListener: TaskListener?) {
        this.taskListener = taskListener
    }

    override fun onSdCardStatusChange(sdCardList: MutableList<SDCardBean>?) {
    }

    /**
     * Each entry whose name equals fileName ignoring case starts a download by its cluster and
     * then unregisters this observer.
     */
    override fun onFileReceiver(fileStructList: MutableList<out FileStruct>) {
        fileStructList.forEach {
            if (StringUtils.equalsIgnoreCase(it.name, fileName)) {
                BleLog.e("----aaa---找到文件,开始获取")
                getFile(it.cluster)
                FileBrowseManager.getInstance().removeFileObserver(this)
            }
        }
    }

    /**
     * A browse that ends with end true and isFindFile false counts as not found, so the observer
     * is removed and -1 is reported.
     */
    override fun onFileReadStop(end: Boolean) {
        if (end && !isFindFile) {
            BleLog.e("----aaa---没有找到要读取的文件")
            FileBrowseManager.getInstance().removeFileObserver(this)
            taskListener?.onError(-1, "读取文件失败")
        }
    }

    override fun onFileReadStart() {
        isFindFile = false
    }

    override fun OnFlayCallback(fly: Boolean) {
    }

    /**
     * Any browse failure code is logged, but the listener always receives -1.
     */
    override fun onFileReadFailed(code: Int) {
        BleLog.e("----aaa---读取文件失败：${code}")
        FileBrowseManager.getInstance().removeFileObserver(this)
        taskListener?.onError(-1, "读取文件失败")
    }

    private fun getSdCardBean(): SDCardBean? {
        // Only the first online device is used, cast to SDCardBean; a null or empty list yields
        // null.
        return if (FileBrowseManager.getInstance().onlineDev.isNullOrEmpty()) null else FileBrowseManager.getInstance().onlineDev[0] as SDCardBean
    }
}
