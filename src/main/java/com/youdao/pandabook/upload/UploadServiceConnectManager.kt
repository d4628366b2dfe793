/*
 * Keeps a shared list of connections to PandaBook2ImageUploadService, each tagged with an integer
 * id and the class of the Activity that bound it. bindService adds a connection to the list only
 * when binding succeeds. When the service connects, the connection turns the binder into an
 * IUploadInterface and registers its observer. unbindService, or a service disconnect, unregisters
 * that observer and drops the entry. Callers keep the returned id to look up the interface later,
 * or they look it up by Activity class. UploadObserverWrapper supplies empty callbacks for
 * observers.
 */
package com.youdao.pandabook.upload

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.youdao.pandabook.IUploadInterface
import com.youdao.pandabook.IUploadObserver
import com.youdao.pandabook.service.PandaBook2ImageUploadService

object UploadServiceConnectManager {

    /**
     * Entries are kept in bind order. Each new id is greater than the last entry's id, so ids rise
     * along the list, but an id can be used again once the last entry is removed.
     */
    private val connectionList = ArrayList<UploadServiceConnection>()

    fun startService(context: Activity) {
        context.startService(Intent(context, PandaBook2ImageUploadService::class.java))
    }

    /**
     * 绑定服务
     * 1. context.bindService
     * 2. 把connection 存入 connectionList 中
     * @return 如返回 -1,则绑定服务失败
     */
    fun bindService(context: Activity, observer: UploadObserverWrapper? = null): Int {
        // With ids [0, 3] the new id is 4; with an empty list it is 0.
        var id = connectionList.lastOrNull()?.id?.inc() ?: 0
        val connection = UploadServiceConnection(id, context.javaClass, observer)
        // BIND_AUTO_CREATE starts the service if it is not running. A failed bind is never stored
        // and returns -1.
        if (context.bindService(Intent(context, PandaBook2ImageUploadService::class.java), connection, Context.BIND_AUTO_CREATE)) {
            connectionList.add(connection)
        } else {
            id = -1
        }
        return id
    }

    /**
     * An id that is not in the list does nothing. The observer is unregistered only when the
     * interface has already connected, and that happens before unbinding.
     */
    fun unbindService(context: Activity, id: Int) {

        connectionList.lastIndex.downTo(0).forEach {
            if (connectionList[it].id == id) {
                connectionList[it].uploadInterface?.unRegisterObserver(connectionList[it].observer)
                context.unbindService(connectionList[it])
                connectionList.removeAt(it)
                return
            }
        }
    }

    /**
     * Returns null for -1 or for a removed id.
     */
    fun getConnection(id: Int): UploadServiceConnection? {
        connectionList.forEach {
            if (it.id == id) {
                return it
            }
        }
        return null
    }

    fun getUpLoadInterface(id: Int): IUploadInterface? {
        return getConnection(id)?.uploadInterface
    }

    /**
     * Several connections may share one Activity class; the earliest one still in the list wins.
     */
    fun getConnectionByClass(clazz: Class<out Activity>): UploadServiceConnection? {
        connectionList.forEach {
            if (it.activityClazz == clazz) {
                return it
            }
        }
        return null
    }

    fun getUploadInterfaceByClass(clazz: Class<out Activity>): IUploadInterface? {
        return getConnectionByClass(clazz)?.uploadInterface
    }

    class UploadServiceConnection(
            val id: Int,
            var activityClazz: Class<out Activity>? = null,
            var observer: IUploadObserver? = null) : ServiceConnection {

        /**
         * Stays null until onServiceConnected runs.
         */
        var uploadInterface: IUploadInterface? = null

        /**
         * The observer is registered before the wrapper's onServiceConnected runs. Only
         * UploadObserverWrapper subclasses get that extra call.
         */
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            uploadInterface = IUploadInterface.Stub.asInterface(service)
            uploadInterface?.registerObservers(observer)
            (observer as? UploadObserverWrapper)?.onServiceConnected()
        }

        /**
         * The entry is removed from the shared list, so lookups by this id return null afterwards.
         */
        override fun onServiceDisconnected(name: ComponentName?) {
            uploadInterface?.unRegisterObserver(observer)
            connectionList.lastIndex.downTo(0).forEach {
                if (connectionList[it].id == id) {
                    connectionList.removeAt(it)
                    return
                }
            }
        }
    }

    /**
     * All callbacks do nothing, so a subclass overrides only the events it needs.
     */
    open class UploadObserverWrapper : IUploadObserver.Stub() {
        @Throws(RemoteException::class)
        open fun onServiceConnected() {

        }

        override fun mobileTrafficNotify(isStartAll: Boolean, taskId: String?, groupId: String) {

        }

        override fun onTaskAdded(taskList: String, groupId: String) {

        }

        override fun onTaskStart(taskId: String) {

        }

        override fun onTaskProgress(taskId: String, currentProgress: Int, progressInfo: String, speed: String) {

        }

        override fun onTaskFailure(taskId: String, errorMsg: String) {

        }

        override fun onTaskError(taskId: String, errorMsg: String) {

        }

        override fun onTaskComplete(taskId: String, uploadResult: String) {

        }

        override fun onTaskPause(isPauseAll: Boolean, taskId: String?, groupId: String) {

        }

        @Throws(RemoteException::class)
        override fun onTaskCountChange(groupId: String) {

        }
    }
}
