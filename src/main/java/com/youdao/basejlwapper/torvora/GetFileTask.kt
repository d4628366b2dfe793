/*
 * Finds a file by name on the first online storage device and downloads it by its cluster to a
 * local path, reporting through an ITask listener. start() picks the device, then either lists the
 * watch file list via watchOpImpl or registers as a FileObserver and pages through the browse
 * manager. Because useWatchFileSystem is fixed to true, start() always takes the watch list path.
 * A case-insensitive name match yields a cluster, which getFile hands to a GetFileByClusterTask
 * whose progress, finish, error and cancel events are forwarded. setListener must be called before
 * start for any outcome to be reported.
 */
package com.youdao.basejlwapper.torvora

import com.blankj.utilcode.util.StringUtils
import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_filebrowse.FileBrowseManager
import com.jieli.jl_filebrowse.bean.FileStruct
import com.jieli.jl_filebrowse.bean.SDCardBean
import com.jieli.jl_filebrowse.interfaces.FileObserver
import com.jieli.jl_rcsp.impl.RcspOpImpl
import com.jieli.jl_rcsp.impl.WatchOpImpl
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.jieli.jl_rcsp.task.GetFileByClusterTask
import com.jieli.jl_rcsp.task.ITask
import com.jieli.jl_rcsp.task.SimpleTaskListener
import com.jieli.jl_rcsp.task.TaskListener
import com.jieli.jl_rcsp.util.JL_Log
import com.youdao.basejlwapper.util.BleLog

class GetFileTask(val watchOpImpl: WatchOpImpl, val fileName:String, val  path:String):ITask,FileObserver {

    private var taskListener: TaskListener? = null
    private var isRunning = false
    private var getFileByClusterTask: GetFileByClusterTask?=null
    /**
     * Cleared by onFileReadStart; onFileReadStop reports an error when reading stops while it is
     * false.
     */
    private var isFindFile = false
    private var curSDCardBean: SDCardBean? = null
    private val useWatchFileSystem = true

    /**
     * Returns the first entry of the browse manager's online device list, or null when that list
     * is null or empty; getFile uses its devHandler to address the device.
     */
    private fun getSdCardBean(): SDCardBean? {
        if (FileBrowseManager.getInstance().onlineDev == null || FileBrowseManager.getInstance().onlineDev.isEmpty()) {
            return null
        }
        return FileBrowseManager.getInstance().onlineDev[0]
    }

    /**
     * Fails at once with code -1 when no online device exists, leaving the task not running;
     * otherwise it marks the task running before the search starts.
     */
    override fun start() {
        curSDCardBean = getSdCardBean()
        if (curSDCardBean == null) {
            isRunning = false
            taskListener?.onError(-1,"发送文件失败")
            return
        }
        JL_Log.setTagPrefix("YDSendFile")
        BleLog.e("----aaa---开始搜索文件")
        isRunning = true
        if (useWatchFileSystem){
            findFileByWatchFileSystem()
        } else {
            FileBrowseManager.getInstance().addFileObserver(this)
            // Clears the device's current read state and marks loading unfinished before loadMore
            // requests entries, so onFileReceiver gets a fresh listing.
            FileBrowseManager.getInstance().getCurrentReadFile(curSDCardBean).setLoadFinished(false)
            FileBrowseManager.getInstance().getCurrentReadFile(curSDCardBean).clean()

            FileBrowseManager.getInstance().loadMore(curSDCardBean)
        }
    }

    private fun findFileByWatchFileSystem() {
        watchOpImpl.listWatchList(object : OnWatchOpCallback<ArrayList<FatFile>> {
            override fun onSuccess(fatFileList: ArrayList<FatFile>?) {
                if (fatFileList != null && fatFileList.isNotEmpty()) {
                    BleLog.e("----aaa---搜索文件结果-fatFileList----" + fatFileList.size)

                    for (file in fatFileList) {
                        BleLog.e("----aaa---搜索文件结果-fileName----" + file.getName())
                    }

                    // The first entry whose name matches fileName ignoring case wins. For example,
                    // with entries "A.TXT" then "a.txt" and fileName "a.txt", A.TXT is downloaded.
                    // The return skips the not-found error below.
                    for (file in fatFileList) {
                        if (StringUtils.equalsIgnoreCase(file.getName(), fileName)){
                            getFile(file.cluster)
                            return
                        }
                    }
                }

                // Reached when the list is null or empty, or when no entry matches.
                BleLog.e("----aaa---搜索文件结果-未找到对应文件")
                taskListener?.onError(-1, "读取文件失败")
            }

            override fun onFailed(error: BaseError) {
                BleLog.e("----aaa---搜索文件结果-查找文件失败")
                taskListener?.onError(-1, "读取文件失败")
            }
        })
    }

    private fun getFile(cluster: Int) {
        // curSDCardBean is set in start(), so getFile depends on start having found a device.
        val param = GetFileByClusterTask.Param(curSDCardBean!!.devHandler, 0, cluster, path)

        // The cluster task needs an RcspOpImpl; the cast throws if watchOpImpl is not one.
        getFileByClusterTask = GetFileByClusterTask(watchOpImpl as RcspOpImpl, param)
        getFileByClusterTask!!.setListener(object : SimpleTaskListener() {
            override fun onProgress(progress: Int) {
                taskListener?.onProgress(progress)
            }

            override fun onFinish() {
                // After a successful download, the device listing is reloaded so the browse
                // manager shows the current files before finish is reported.
                val bean = getSdCardBean()
                if (bean != null) {
                    FileBrowseManager.getInstance().getCurrentReadFile(bean).setLoadFinished(false)
                    FileBrowseManager.getInstance().getCurrentReadFile(bean).clean()
                    FileBrowseManager.getInstance().loadMore(bean)
                }
                isRunning = false
                taskListener?.onFinish()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                isRunning = false
                taskListener?.onError(errorCode, errorMsg)
            }

            override fun onCancel(cancelCode: Int) {
                isRunning = false
                taskListener?.onCancel(cancelCode)
            }
        })
        getFileByClusterTask!!.start()


    }

    /**
     * Stops observing the browse manager and cancels the download with code 1, but only while the
     * download is still running.
     */
    override fun cancel(reason: Byte) {
        FileBrowseManager.getInstance().removeFileObserver(this)
        if (getFileByClusterTask != null && getFileByClusterTask!!.isRun){
            getFileByClusterTask!!.cancel(1)
        }
    }

    override fun isRun(): Boolean {
        return isRunning
    }

    override fun setListener(listener: TaskListener?) {
        taskListener = listener
    }

    override fun OnFlayCallback(flag: Boolean) {

    }

    /**
     * Each matching entry in a delivered batch starts a download of its cluster. The observer is
     * then removed so later batches are ignored.
     */
    override fun onFileReceiver(fileStructList: List<FileStruct>) {
        for (fileStruct in fileStructList){
            if (StringUtils.equalsIgnoreCase(fileStruct.name, fileName)) {
                BleLog.e("----aaa---找到文件,开始获取")
                getFile(fileStruct.cluster)
                FileBrowseManager.getInstance().removeFileObserver(this)
            }
        }
    }

    override fun onSdCardStatusChange(sdCardList: MutableList<SDCardBean>?) {

    }

    /**
     * Reports -1 when reading stops while isFindFile is false.
     */
    override fun onFileReadStop(stopped: Boolean) {
        if (stopped && !isFindFile) {
            BleLog.e("----aaa---没有找到要读取的文件")
            FileBrowseManager.getInstance().removeFileObserver(this)
            taskListener?.onError(-1, "读取文件失败")
        }
    }

    override fun onFileReadStart() {
        isFindFile = false
    }

    /**
     * A read failure ends the search: the observer is removed and error -1 is reported whatever
     * errorCode is; errorCode is only logged.
     */
    override fun onFileReadFailed(errorCode: Int) {
        BleLog.e("----aaa---读取文件失败："+errorCode)
        FileBrowseManager.getInstance().removeFileObserver(this)
        taskListener?.onError(-1, "读取文件失败")
    }
}
