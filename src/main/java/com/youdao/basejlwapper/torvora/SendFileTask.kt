/*
 * Sends the file at path to the connected device as one task, first deleting a device file of the
 * same name when needDeleteFile is set. start picks a route by useWatchFileSystem: the watch route
 * lists, deletes and creates files through watchOpImpl, while the browse route registers this
 * object as a FileObserver, reloads the first online device's folder, and reacts in onFileReceiver
 * or onFileReadStop before running a TransferTask. Either route ends by reporting progress,
 * finish, error or cancel to the listener given to setListener. That listener should be set before
 * start, because results reach callers only through it.
 */
package com.youdao.basejlwapper.torvora

import com.blankj.utilcode.util.StringUtils
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener
import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_filebrowse.FileBrowseManager
import com.jieli.jl_filebrowse.bean.FileStruct
import com.jieli.jl_filebrowse.bean.SDCardBean
import com.jieli.jl_filebrowse.interfaces.DeleteCallback
import com.jieli.jl_filebrowse.interfaces.FileObserver
import com.jieli.jl_rcsp.impl.RcspOpImpl
import com.jieli.jl_rcsp.impl.WatchOpImpl
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.jieli.jl_rcsp.task.ITask
import com.jieli.jl_rcsp.task.SimpleTaskListener
import com.jieli.jl_rcsp.task.TaskListener
import com.jieli.jl_rcsp.task.TransferTask
import com.jieli.jl_rcsp.util.JL_Log
import com.youdao.basejlwapper.util.BleLog
import com.youdao.basejlwapper.util.FileUtil

class SendFileTask(
    val watchOpImpl: WatchOpImpl,
    val path: String,
) : ITask, FileObserver {
    /**
     * The device storage chosen at start. sendFile and deleteFile dereference it with !!, so they
     * must run only after start has set it.
     */
    private var curSDCardBean: SDCardBean? = null

    /**
     * Set when onFileReceiver finds a match and cleared by onFileReadStart. onFileReadStop checks
     * it so that a found file is not sent a second time.
     */
    private var isFindFile = false
    private var isRunning = false
    private var needDeleteFile = false
    private var taskListener: TaskListener? = null
    private var transferTask: TransferTask? = null

    /**
     * True selects the watchOpImpl list/delete/create route over FileBrowseManager plus
     * TransferTask.
     */
    private var useWatchFileSystem = false

    //需要删除的文件名称
    private var deleteFileName: String = ""

    /**
     * Fails at once with code -1 when no device is online. Otherwise the deletion target is the
     * name part of path, and null2Length0 turns a null name into an empty string.
     */
    override fun start() {
        curSDCardBean = getSdCardBean()
        if (curSDCardBean == null) {
            isRunning = false
            taskListener?.onError(-1, "发送文件失败")
            return
        }
        JL_Log.setTagPrefix("YDSendFile")
        BleLog.e("----aaa---开始搜索文件")
        deleteFileName = StringUtils.null2Length0(FileUtil.getFileName(path))

        isRunning = true


        if (useWatchFileSystem) {
            if (needDeleteFile) {
                findFileByWatchFileSystem()
            } else {
                sendFileByWatchFileSystem(path)
            }
        } else {
            if (needDeleteFile) {
                // The observer must be registered before loadMore so that this reload's callbacks
                // reach onFileReceiver and onFileReadStop.
                FileBrowseManager.getInstance().addFileObserver(this)
                val curFolder = FileBrowseManager.getInstance().getCurrentReadFile(curSDCardBean)
                // Resets the folder's cached load state and entries, so the loadMore below reads
                // the listing again.
                curFolder.setLoadFinished(false)
                curFolder.clean()
                FileBrowseManager.getInstance().loadMore(curSDCardBean)
            } else {
                sendFile()
            }
        }
    }

    /**
     * An empty list, a list with no match, or a failed listing all fall through to sending without
     * deleting anything.
     */
    private fun findFileByWatchFileSystem() {
        watchOpImpl.listWatchList(object : OnWatchOpCallback<ArrayList<FatFile>> {
            override fun onSuccess(fatFileList: ArrayList<FatFile>?) {
                if (!fatFileList.isNullOrEmpty()) {
                    BleLog.e("----aaa---搜索文件结果-fatFileList----${fatFileList.size}")
                    fatFileList.forEach {
                        BleLog.e("----aaa---搜索文件结果-fileName----${it.name}")
                    }
                    fatFileList.forEach {
                        if (StringUtils.equalsIgnoreCase(it.name, deleteFileName)) {
                            val path = it.path
                            deleteFileByWatchFileSystem(path)
                            // forEach is inline, so this return leaves onSuccess itself and skips
                            // the send below. The send then happens after the deletion instead.
                            return
                        }
                    }
                }
                BleLog.e("----aaa---搜索文件结果-未找到对应文件")
                sendFileByWatchFileSystem(path)
            }

            override fun onFailed(p0: BaseError?) {
                BleLog.e("----aaa---搜索文件结果-查找文件失败")
                sendFileByWatchFileSystem(path)
            }
        })
    }

    /**
     * onStop sends whatever the result is, so a failed deletion still goes on to create the file;
     * only the result code is logged.
     */
    private fun deleteFileByWatchFileSystem(filePath: String) {
        BleLog.e("----aaa---删除文件开始----${deleteFileName}")
        watchOpImpl.deleteWatchFile(filePath, object : OnFatFileProgressListener {
            override fun onStart(p0: String?) {
            }

            override fun onProgress(p0: Float) {
            }

            override fun onStop(result: Int) {
                BleLog.e("----aaa---删除文件结束-deleteFileResult----${result}")
                sendFileByWatchFileSystem(path)
            }

        })
    }

    /**
     * Float progress is rounded to Int, so 49.6 becomes 50. A result of 0 finishes the task, and
     * any other value is passed on as the error code.
     */
    private fun sendFileByWatchFileSystem(filePath: String) {
        watchOpImpl.createWatchFile(
            filePath,
            true,
            object : OnFatFileProgressListener {
                override fun onStart(filePath: String) {
                }

                override fun onProgress(progress: Float) {
                    taskListener?.onProgress(Math.round(progress))
                }

                override fun onStop(result: Int) {
                    isRunning = false
                    if (result == 0) {
                        taskListener?.onFinish()
                    } else {
                        taskListener?.onError(result, "下发文件失败")
                    }
                }
            },
        )
    }

    /**
     * Per-file outcomes are only logged. onFinish always calls sendFile, so the send goes ahead
     * even when the delete fails.
     */
    private fun deleteFile(fileStructList: List<FileStruct>) {
        FileBrowseManager.getInstance().deleteFile(curSDCardBean,
            fileStructList,
            false,
            object : DeleteCallback {
                override fun onSuccess(fileStruct: FileStruct) {
                    BleLog.e("----aaa---删除文件成功")
                }

                override fun onError(code: Int, fileStruct: FileStruct) {
                    BleLog.e("----aaa---删除文件失败")
                }

                override fun onFinish() {
                    sendFile()
                }
            })
    }

    /**
     * useFlash is true only for storage types 4 and 2. The listener is attached before setPath and
     * start, so no transfer callback is missed.
     */
    private fun sendFile() {
        val param: TransferTask.Param = TransferTask.Param().apply {
            this.devHandler = curSDCardBean!!.devHandler
            this.useFlash =
                curSDCardBean!!.type == 4 || curSDCardBean!!.type == 2
        }

        transferTask = TransferTask(watchOpImpl as RcspOpImpl, "", param)
        transferTask!!.setTest(false)
        transferTask!!.setListener(object : SimpleTaskListener() {
            override fun onProgress(progress: Int) {
                taskListener?.onProgress(progress)
            }

            // Reloads the current folder of whichever device is now first online, so its listing
            // shows the new file, and only then reports finish.
            override fun onFinish() {
                val curSdCardBean = getSdCardBean()
                if (curSdCardBean != null) {
                    val folder =
                        FileBrowseManager.getInstance().getCurrentReadFile(curSdCardBean)
                    folder.setLoadFinished(false)
                    folder.clean()
                    FileBrowseManager.getInstance().loadMore(curSdCardBean)
                }
                isRunning = false
                taskListener?.onFinish()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                isRunning = false
                taskListener?.onError(errorCode, errorMsg)
            }

            override fun onCancel(code: Int) {
                isRunning = false
                taskListener?.onCancel(code)
            }
        })
        transferTask!!.setPath(path)
        transferTask!!.start()
    }

    /**
     * Removing the observer first stops a pending listing from starting a delete or a send. Only a
     * running TransferTask is cancelled, with code 1, and its onCancel clears isRunning.
     */
    override fun cancel(p0: Byte) {
        FileBrowseManager.getInstance().removeFileObserver(this)
        if (transferTask != null && transferTask!!.isRun) {
            transferTask?.cancel(1)
        }
    }

    override fun isRun(): Boolean {
        return isRunning
    }

    override fun setListener(p0: TaskListener?) {
        this.taskListener = p0
    }

    /**
     * The loop keeps going after a match. Each entry whose name matches ignoring case starts its
     * own delete, and each of those deletes calls sendFile when it finishes.
     */
    override fun onFileReceiver(fileStructList: MutableList<FileStruct>) {
        fileStructList.forEach {
            if (StringUtils.equalsIgnoreCase(it.name, deleteFileName)) {
                BleLog.e("----aaa---找到要删除的文件,开始删除")
                val targetList = arrayListOf<FileStruct>()
                targetList.add(it)
                isFindFile = true
                deleteFile(targetList)
                FileBrowseManager.getInstance().removeFileObserver(this)
            }
        }
    }

    /**
     * A send starts here only when the read stops with true and nothing matched. A stop with false
     * leaves the observer registered and does nothing.
     */
    override fun onFileReadStop(p0: Boolean) {
        if (p0 && !isFindFile) {
            BleLog.e("----aaa---没有找到要删除的文件")
            sendFile()
            FileBrowseManager.getInstance().removeFileObserver(this)
        }
    }

    override fun onFileReadStart() {
        isFindFile = false
    }

    /**
     * A failed listing reports -1 and sends nothing.
     */
    override fun onFileReadFailed(p0: Int) {
        BleLog.e("----aaa---读取文件失败：$p0")
        FileBrowseManager.getInstance().removeFileObserver(this)
        taskListener?.onError(-1, "读取文件失败")
    }

    override fun OnFlayCallback(p0: Boolean) {
    }

    override fun onSdCardStatusChange(p0: MutableList<SDCardBean>?) {
    }

    /**
     * Returns the first online device, or null when the list is null or empty.
     */
    private fun getSdCardBean(): SDCardBean? {
        if (FileBrowseManager.getInstance().onlineDev.isNullOrEmpty()) {
            return null
        }
        return FileBrowseManager.getInstance().onlineDev[0]
    }
}
