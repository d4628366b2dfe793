/*
 * Starts and binds the upload service from an Activity, keeping each binding as an
 * UploadServiceConnection in one shared list keyed by an integer id. bindService returns that id,
 * and callers pass it to getUpLoadInterface to reach the remote IUploadInterface and to
 * unbindService to release the binding. When the service connects, the connection registers its
 * observer and then calls the wrapper's onServiceConnected hook. On unbind or disconnect the
 * observer is unregistered and the entry is removed from the list.
 */
package com.youdao.cloud.drive.page.upload

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException

import com.youdao.cloud.drive.IUploadInterface
import com.youdao.cloud.drive.IUploadObserver
import com.youdao.cloud.drive.service.CloudDriveUploadService

object UploadServiceConnectManager {

    private val connectionList = mutableListOf<UploadServiceConnection>();

    fun startService(context: Activity) {
        val intent = Intent(context, CloudDriveUploadService::class.java)
        context.startService(intent);
    }

    fun bindService(context: Activity, observer: UploadObserverWrapper? = null): Int {
        // The new id is one more than the last entry's id, or 0 when the list is empty: ids [0, 2]
        // give 3. Removing the last entry lets its id be handed out again.
        val id = connectionList.lastOrNull()
            ?.let {
                it.id + 1
            } ?: 0
        val intent = Intent(context, CloudDriveUploadService::class.java)
        val newItem = UploadServiceConnection(id, observer);
        val success = context.bindService(
            intent, newItem, Context.BIND_AUTO_CREATE
        )
        // A failed bind returns -1 and stores nothing, so the list holds only bindings that the
        // platform accepted.
        return if (success) {
            connectionList.add(newItem)
            id
        } else {
            -1
        }
    }

    fun unbindService(context: Activity, id: Int) {
        // Scans from the end and stops at the first match, so an unknown id does nothing.
        for (i in connectionList.size - 1 downTo 0) {
            if (connectionList[i].id == id) {
                // uploadInterface stays null until onServiceConnected runs, so the unregister call
                // is skipped for a service that never connected.
                connectionList[i].uploadInterface?.unRegisterObserver(connectionList[i].observer)
                context.unbindService(connectionList[i])
                connectionList.removeAt(i)
                break
            }
        }
    }

    fun getConnection(id: Int): UploadServiceConnection? {
        return connectionList.firstOrNull { it.id == id }
    }

    fun getUpLoadInterface(id: Int): IUploadInterface? {
        return getConnection(id)?.uploadInterface
    }

    class UploadServiceConnection(val id: Int, var observer: IUploadObserver? = null) :
        ServiceConnection {
        var uploadInterface: IUploadInterface? = null
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            uploadInterface = IUploadInterface.Stub.asInterface(service)
            // The observer is registered before the wrapper's onServiceConnected hook is called.
            uploadInterface?.registerObservers(observer)
            (observer as? UploadObserverWrapper)?.onServiceConnected()
        }

        /**
         * Removes this entry from the shared list without calling unbindService, so a later
         * unbindService with this id finds nothing and getConnection returns null.
         */
        override fun onServiceDisconnected(name: ComponentName?) {
            uploadInterface?.unRegisterObserver(observer)
            for (i in connectionList.size - 1 downTo 0) {
                if (connectionList[i].id == id) {
                    connectionList.removeAt(i)
                    break
                }
            }
        }
    }

    /**
     * Every callback has an empty body, so subclasses override only the events they need. As a
     * Stub it is a Binder object the service can call back into.
     */
    open class UploadObserverWrapper : IUploadObserver.Stub() {
        /**
         * This hook is not an override, so the remote service never calls it; only
         * UploadServiceConnection calls it, after it has registered the observer.
         */
        @Throws(RemoteException::class)
        open fun onServiceConnected() {

        }

        override fun onTaskProgress(
            fileName: String,
            currentProgress: Int,
            progressInfo: String,
            speed: String
        ) {

        }

        override fun onTaskStart(taskId: String) {

        }

        override fun onTaskPause(isPauseAll: Boolean, taskId: String?) {

        }

        override fun onTaskError(taskId: String?, errorMsg: String) {

        }

        override fun onTaskFailure(taskId: String?, errorMsg: String) {

        }

        override fun onTaskComplete(taskId: String) {

        }

        override fun onUploadTaskCountChange(count: Int) {

        }

        override fun mobileTrafficNotify(isStartAll: Boolean, taskId: String?) {

        }

    }
}
