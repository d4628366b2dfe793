/*
 * Uploads the local file at path to the first online device as an ITask, and can first remove a
 * device file with the same name. start picks one of two routes. The watch route uses WatchOpImpl
 * to list files, delete a match and then call createWatchFile. The browse route registers this
 * object as a FileObserver, scans the listing, runs deleteFile and then sends through a
 * TransferTask. Both routes report progress, finish, error and cancel to the one TaskListener from
 * setListener, so it should be set before start. Early failures are dropped when no listener is
 * set.
 */
package com.torvora.wordcard.blelibrary.back

import com.blankj.utilcode.util.StringUtils
import com.talsarel.base.utils.FileUtil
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

class SendFileTask : ITask, FileObserver {

    val watchOpImpl: WatchOpImpl
    val path: String
    /**
     * Set true in start only after a device is found, and set back to false by the completion,
     * error and cancel callbacks of both routes; isRun returns it.
     */
    private var isRunning = false
    private var taskListener: TaskListener? = null
    private var transferTask: TransferTask? = null
    /**
     * Cleared by onFileReadStart and set when onFileReceiver finds a name match, so that
     * onFileReadStop can tell whether it still has to send without deleting.
     */
    private var isFindFile = false


    /**
     * Taken once in start and used by sendFile and deleteFile, while the transfer's finish handler
     * reads sdCardBean again.
     */
    private var curSDCardBean: SDCardBean? = null

    private var needDeleteFile: Boolean = false
    /**
     * The name part of path, with null turned into an empty string; it is compared
     * case-insensitively with device file names on both routes.
     */
    private var deleteFileName: String = ""

    private var useWatchFileSystem: Boolean = false  //是使用文件系统 还是 jl_Filebrow

    /**
     * Queries FileBrowseManager on every read and returns the first online device, or null when
     * the list is null or empty.
     */
    private val sdCardBean: SDCardBean?
        get() {
            if (FileBrowseManager.getInstance().getOnlineDev() == null || FileBrowseManager.getInstance().getOnlineDev().isEmpty()) {
                return null
            }
            return FileBrowseManager.getInstance().getOnlineDev()[0]
        }

    constructor(watchOpImpl: WatchOpImpl, path: String) {
        this.watchOpImpl = watchOpImpl
        this.path = path
    }

    override fun start() {
        // With no online device, start reports error -1 and returns with isRunning still false.
        this.curSDCardBean = sdCardBean

        if (this.curSDCardBean == null) {
            isRunning = false
            if (taskListener != null) {
                taskListener!!.onError(-1, "发送文件失败")
            }

            return
        }


        JL_Log.setTagPrefix("YDSendFile")
        BleLog.e("----aaa---开始搜索文件")
        // Set before either route runs, because both the listing lookup and the observer match
        // compare against it.
        this.deleteFileName = StringUtils.null2Length0(FileUtil.getFileName(this.path))
        this.isRunning = true

        if (this.useWatchFileSystem) {
            if (this.needDeleteFile) {
                findFileByWatchFileSystem()
            } else {
                sendFileByWatchFileSystem(this.path)
            }
        } else {
            //使用jl_fileBrowse
            if (this.needDeleteFile) {
                // The observer is added before loadMore so that the listing callbacks reach this
                // task; the reader is reset the same way sendFile's finish handler resets it.
                FileBrowseManager.getInstance().addFileObserver(this)
                val fileReader = FileBrowseManager.getInstance().getCurrentReadFile(curSDCardBean)
                fileReader.setLoadFinished(false)
                fileReader.clean()
                FileBrowseManager.getInstance().loadMore(curSDCardBean)
            } else {
                sendFile()
            }
        }

    }

    /**
     * 用文件系统查找文件
     */
    private fun findFileByWatchFileSystem() {
        // The first case-insensitive match is deleted and the loop returns. An empty list, no
        // match or a failed listing all go straight to the upload, so the lookup never stops the
        // send.
        watchOpImpl.listWatchList(object : OnWatchOpCallback<ArrayList<FatFile>> {
            override fun onSuccess(fatFileList: ArrayList<FatFile>?) {
                if (null != fatFileList && !fatFileList.isEmpty()) {
                    BleLog.e("----aaa---搜索文件结果-fatFileList----" + fatFileList.size)
                    for (file in fatFileList) {
                        BleLog.e("----aaa---搜索文件结果-fileName----" + file.name)
                    }

                    for (fatFile in fatFileList) {
                        if (StringUtils.equalsIgnoreCase(fatFile.name, deleteFileName)) {
                            val path = fatFile.path

                            deleteFileByWatchFileSystem(path)
                            return
                        }
                    }
                }
                BleLog.e("----aaa---搜索文件结果-未找到对应文件")
                sendFileByWatchFileSystem(path)
            }

            override fun onFailed(error: BaseError?) {
                BleLog.e("----aaa---搜索文件结果-查找文件失败")
                sendFileByWatchFileSystem(path)
            }

        })
    }

    /**
     * 用文件系统删除文件
     */
    private fun deleteFileByWatchFileSystem(filePath: String) {
        BleLog.e("----aaa---删除文件开始----$deleteFileName")

        // The upload always follows, whatever result onStop gets; the delete result is only
        // logged.
        watchOpImpl.deleteWatchFile(filePath, object : OnFatFileProgressListener {
            override fun onStart(filePath: String?) {
            }

            override fun onStop(result: Int) {
                BleLog.e("----aaa---删除文件结束-deleteFileResult----$result")
                sendFileByWatchFileSystem(path)
            }

            override fun onProgress(progress: Float) {
            }

        })
    }

    /**
     * 用文件系统发送文件
     */
    private fun sendFileByWatchFileSystem(filePath: String) {

        // The float progress is rounded before it reaches the listener, so 42.6 becomes 43.
        watchOpImpl.createWatchFile(filePath, true, object : OnFatFileProgressListener {
            override fun onStart(filePath: String) {
            }

            override fun onProgress(progress: Float) {
                if (taskListener != null) {
                    taskListener!!.onProgress(Math.round(progress))
                }
            }

            override fun onStop(result: Int) {
                this@SendFileTask.isRunning = false
                // Only 0 counts as success; any other result is passed on as the error code.
                if (result == 0) {
                    if (taskListener != null) {
                        taskListener!!.onFinish()
                    }
                } else {
                    if (taskListener != null) {
                        taskListener!!.onError(result, "下发文件失败")
                    }
                }

            }

        })
    }


    private fun deleteFile(fileStructList: List<FileStruct>) {
        // onFinish calls sendFile even when a file failed to delete, so a failed delete still
        // leads to the upload.
        FileBrowseManager.getInstance().deleteFile(curSDCardBean, fileStructList, false, object : DeleteCallback {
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


    private fun sendFile() {
        val transferParam = TransferTask.Param()
        transferParam.devHandler = curSDCardBean!!.devHandler
        // The flash flag is true only for type 4 or type 2; every other type sends with it false.
        transferParam.useFlash = curSDCardBean!!.type == 4 || curSDCardBean!!.type == 2
        // The cast needs watchOpImpl to be an RcspOpImpl at runtime; otherwise it throws
        // ClassCastException.
        transferTask = TransferTask(this.watchOpImpl as RcspOpImpl, "", transferParam)
        transferTask?.setTest(false)
        transferTask?.setListener(object : SimpleTaskListener() {
            override fun onProgress(progress: Int) {
                if (taskListener != null) {
                    taskListener!!.onProgress(progress)
                }
            }

            // After a successful transfer, the current online device's listing is reset and
            // reloaded, and only then is isRunning cleared and the listener told.
            override fun onFinish() {
                val sdCard = sdCardBean
                if (sdCard != null) {
                    val fileReader = FileBrowseManager.getInstance().getCurrentReadFile(sdCard)
                    fileReader.setLoadFinished(false)
                    fileReader.clean()
                    FileBrowseManager.getInstance().loadMore(sdCard)
                }

                isRunning = false

                if (taskListener != null) {
                    taskListener!!.onFinish()
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                isRunning = false
                if (taskListener != null) {
                    taskListener!!.onError(errorCode, errorMsg)
                }
            }

            override fun onCancel(reason: Int) {
                isRunning = false
                if (taskListener != null) {
                    taskListener!!.onCancel(reason)
                }
            }
        })
        // The path is set and the task started after the listener is attached, so no callback can
        // arrive before it.
        this.transferTask!!.setPath(path)
        this.transferTask!!.start()
    }

    /**
     * Removing the observer first stops a pending scan from starting deleteFile or sendFile later.
     * The transfer is cancelled with code 1 only while it runs, and its onCancel then clears
     * isRunning.
     */
    override fun cancel(reason: Byte) {
        FileBrowseManager.getInstance().removeFileObserver(this)
        if (this.transferTask != null && this.transferTask!!.isRun) {
            this.transferTask?.cancel(1.toByte())
        }

    }

    override fun isRun(): Boolean {
        return this.isRunning
    }

    override fun setListener(listener: TaskListener?) {
        this.taskListener = listener
    }


    override fun onSdCardStatusChange(sdCardBeanList: List<SDCardBean>?) {
    }

    /**
     * A match sets isFindFile so that the later onFileReadStop does not send as well; the upload
     * then starts from deleteFile's onFinish.
     */
    override fun onFileReceiver(files: List<FileStruct>) {
        for (file in files) {
            if (StringUtils.equalsIgnoreCase(file.name, this.deleteFileName)) {
                BleLog.e("----aaa---找到要删除的文件,开始删除")
                val arrayList = ArrayList<FileStruct>()
                arrayList.add(file)
                this.isFindFile = true
                deleteFile(arrayList)
                FileBrowseManager.getInstance().removeFileObserver(this)
            }
        }
    }

    override fun onFileReadStop(isLoadFinished: Boolean) {
        // A stop while the listing is still unfinished is ignored; only a finished listing with no
        // match starts the send.
        if (isLoadFinished && !this.isFindFile) {
            BleLog.e("----aaa---没有找到要删除的文件")
            sendFile()
            FileBrowseManager.getInstance().removeFileObserver(this)
        }
    }

    override fun onFileReadStart() {
        this.isFindFile = false
    }

    /**
     * A read failure removes the observer and ends the task with error -1, without any upload.
     */
    override fun onFileReadFailed(errorCode: Int) {
        BleLog.e("----aaa---读取文件失败：$errorCode")
        FileBrowseManager.getInstance().removeFileObserver(this)
        if (taskListener != null) {
            taskListener!!.onError(-1, "读取文件失败")
        }
    }

    override fun OnFlayCallback(success: Boolean) {}

}
