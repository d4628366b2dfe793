/*
 * Lets many client callbacks share one notify or read operation per characteristic. Client
 * callbacks are kept in lists keyed by Notify, and one internal callback per key forwards each
 * event to every client in its list. Notify enables and reads are queued as Runnables on a single
 * main-thread NotifyHandler, which runs one at a time. Each internal callback posts
 * COMPLETE_A_TASK on success or failure, which frees the slot and starts the next queued task. The
 * init block initialises YDBleManager on first access to this object.
 */
package com.youdao.wisdom.ydpen.ble

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.youdao.baseapp.log.YLog

object YDBleManagerNotifyHelper : ICharacteristicActor {

    /**
     * Client notify callbacks per characteristic. Clearing can leave a key in place with an empty
     * list.
     */
    internal val notifyCallbackMap = HashMap<Notify, ArrayList<BleNotifyCallback>>()
    /**
     * One forwarding callback per characteristic. While an entry exists, notify() adds the client
     * to the list but does not queue another enable.
     */
    private val internalNotifyCBMap = HashMap<Notify, BleNotifyCallback>()

    /**
     * Client read callbacks per characteristic. A list is emptied after each read result is
     * delivered.
     */
    internal val readCallbackMap = HashMap<Notify, ArrayList<BleReadCallback>>()
    /**
     * Forwarding read callback, passed to notify.read when the queued read task runs. It is
     * replaced each time a new read round starts.
     */
    private val internalReadCBMap = HashMap<Notify, BleReadCallback>()

    init {
        if(!YDBleManager.getInstance().isInitialized){
            YDBleManager.getInstance().init(YDBleApplication.context() as Application)
        }
    }

    override fun addNotifyCallback(
        bleDevice: BleDevice,
        uuid_service: String,
        uuid_notify: String,
        callback: BleNotifyCallback
    ) {
        val notify = Notify(
            bleDevice,
            uuid_service,
            uuid_notify
        )
        // Lookup works with a freshly built key because Notify equality uses only the device name
        // and UUIDs.
        var arrayList : ArrayList<BleNotifyCallback>? = notifyCallbackMap[notify]
        if(arrayList == null){
            notifyCallbackMap[notify] = arrayListOf(callback)
        }
        else{
            // Adding the same callback twice has no effect.
            if(!arrayList.contains(callback)){
                arrayList.add(callback)
            }
        }
    }

    override fun removeNotifyCallback(
        bleDevice: BleDevice,
        uuid_service: String,
        uuid_notify: String,
        callback: BleNotifyCallback
    ): Boolean {
        val notify = Notify(
            bleDevice,
            uuid_service,
            uuid_notify
        )
        val arrayList = notifyCallbackMap[notify]?:return false
        val result = arrayList.remove(callback)
        // When the last client leaves, the forwarding callback is dropped and the manager's notify
        // callback is set to null. The next notify() call then queues a fresh enable.
        if(result && arrayList.size == 0){
            internalNotifyCBMap.remove(notify)
            YDBleManager.getInstance().setNotifyCallbackSingle(bleDevice, uuid_service, uuid_notify, null)
        }
        return result
    }

    override fun clearAllNotifyCallback(bleDevice: BleDevice?) {
        // A null device clears every list and every forwarding callback at once.
        if(bleDevice == null){
            notifyCallbackMap.clear()
            internalNotifyCBMap.clear()
            return
        }

        // Lists are emptied but their keys stay in the map, and unlike removeNotifyCallback the
        // manager's callback is not reset.
        for((notify, arrayList) in notifyCallbackMap){
            if(notify.bleDevice == bleDevice){
                arrayList.clear()
                internalNotifyCBMap.remove(notify)
            }
            else if(!TextUtils.isEmpty(notify.bleDevice.name) && notify.bleDevice.name.startsWith("YDPen")){
                if(notify.bleDevice.name == bleDevice.name){
                    arrayList.clear()
                    internalNotifyCBMap.remove(notify)
                }
            }
        }
    }

    override fun clearAllNotifyCallback(bleDevice: String) {
        // Does nothing if no connected device matches the given string.
        YDBleManager.getInstance().getConnectedDevice(bleDevice)?.let {
            clearAllNotifyCallback(it)
        }
    }

    override fun clearNotifyCallback(callback: BleNotifyCallback) {
        // Keys whose lists were already empty are also treated as emptied, so their manager
        // callbacks are reset here too.
        for((notify, arrayList) in notifyCallbackMap){
            arrayList.remove(callback)
            if(arrayList.size == 0){
                internalNotifyCBMap.remove(notify)
                YDBleManager.getInstance().setNotifyCallbackSingle(
                    notify.bleDevice,
                    notify.serviceUuid,
                    notify.uuid,
                    null
                )
            }
        }
    }

    override fun notify(
        bleDevice: BleDevice,
        uuid_service: String,
        uuid_notify: String,
        callback: BleNotifyCallback
    ): Boolean {
        // Returns false only when the device is not connected. Otherwise it returns true, even
        // when an enable already exists for this key.
        if(!BleManager.getInstance().isConnected(bleDevice)) return false
        val notify = Notify(
            bleDevice,
            uuid_service,
            uuid_notify
        )
        addNotifyCallback(
            bleDevice,
            uuid_service,
            uuid_notify,
            callback
        )
        var tempCB = internalNotifyCBMap[notify]
        // Only the first caller for a key builds a forwarding callback and queues an enable. Later
        // callers just join the client list.
        if(tempCB == null){
            // The forwarding callback is read from the map when the task runs, not when it is
            // queued.
            val runnable = Runnable {
                YDBleManager.getInstance().notifySingle(bleDevice
                    , uuid_service
                    , uuid_notify
                    , internalNotifyCBMap[notify])
            }
            internalNotifyCBMap[notify] = object : BleNotifyCallback(){

                override fun onCharacteristicChanged(data: ByteArray) {
                    notifyCallbackMap[notify]?.let {
                        for(cb in it){
                            cb.onCharacteristicChanged(data)
                        }
                    }
                }

                override fun onNotifyFailure(exception: BleException?) {
                    notifyCallbackMap[notify]?.let {
                        for(cb in it){
                            cb.onNotifyFailure(exception)
                        }
                    }
                    // Failure and success both report completion with the same runnable, so the
                    // handler can match it against currTask and move on.
                    notifyHandler.obtainMessage(NotifyHandler.COMPLETE_A_TASK, runnable).sendToTarget()
                }

                override fun onNotifySuccess() {
                    notifyCallbackMap[notify]?.let {
                        for(cb in it){
                            cb.onNotifySuccess()
                        }
                    }
                    notifyHandler.obtainMessage(NotifyHandler.COMPLETE_A_TASK, runnable).sendToTarget()
                }
            }
            // 加入任务队列
            notifyHandler.taskList.add(runnable)
            // START_A_TASK is sent on every queue; the handler ignores it while another task is
            // running.
            notifyHandler.obtainMessage(NotifyHandler.START_A_TASK,
                notifyHandler.taskList[0]).sendToTarget()
        }

        return true
    }

    /**
     * Returns true only when no list exists for the key or the list is empty, meaning this caller
     * opens a new read round. For example, a first call returns true and a second returns false;
     * once a result clears the list, the next call returns true again. Duplicate callbacks are not
     * filtered here.
     */
    override fun addReadCallback(
        bleDevice: BleDevice,
        uuid_service: String,
        uuid_notify: String,
        callback: BleReadCallback
    ): Boolean {
        val notify = Notify(
            bleDevice,
            uuid_service,
            uuid_notify
        )
        var result = false

        if(readCallbackMap[notify] == null){
            readCallbackMap[notify] = arrayListOf(callback)
            result = true
        }
        else{
            readCallbackMap[notify]?.let {
                if(it.size == 0){
                    it.add(callback)
                    result = true
                }
                else{
                    it.add(callback)
                }
            }
        }
        return result
    }

    override fun removeReadCallback(
        bleDevice: BleDevice,
        uuid_service: String,
        uuid_notify: String,
        callback: BleReadCallback
    ): Boolean {
        val notify = Notify(
            bleDevice,
            uuid_service,
            uuid_notify
        )
        val arrayList = readCallbackMap[notify]?:return false
        val result = arrayList.remove(callback)
        // Removing the last read client drops the forwarding callback for that key.
        if(result && arrayList.size == 0){
            internalReadCBMap.remove(notify)
        }
        return result
    }

    override fun clearReadCallback(callback: BleReadCallback) {
        for((notify, arrayList) in readCallbackMap){
            arrayList.remove(callback)
            if(arrayList.size == 0){
                internalReadCBMap.remove(notify)
            }
        }
    }

    override fun readNotify(
        bleDevice: BleDevice,
        uuid_service: String,
        uuid_notify: String,
        callback: BleReadCallback
    ): Boolean {
        // Returns false when the device is not connected. Otherwise it returns true, whether a new
        // read was queued or the caller joined a pending one.
        if(!BleManager.getInstance().isConnected(bleDevice)) return false
        val notify = Notify(
            bleDevice,
            uuid_service,
            uuid_notify
        )
        if(addReadCallback(
                bleDevice,
                uuid_service,
                uuid_notify,
                callback
            )){
            // Start time used only to log how long the read took.
            val startRead = System.currentTimeMillis()
            val runnable = Runnable {
                notify.read(internalReadCBMap[notify]!!)
            }
            internalReadCBMap[notify] = object : BleReadCallback(){

                override fun onReadSuccess(data: ByteArray?) {
                    readCallbackMap[notify]?.let {
                        for(cb in it){
                            cb.onReadSuccess(data)
                        }
                    }
                    // Emptying the list after delivery makes each read one-shot for its clients.
                    // The next readNotify then starts a new read instead of waiting on this one.
                    readCallbackMap[notify]?.clear()
                    YLog.d("RealTimeYDPenWordActivity"
                        , "onReadSuccess : read-duration = "
                            + (System.currentTimeMillis() - startRead)
                            + " , " + notify)
                    notifyHandler.obtainMessage(NotifyHandler.COMPLETE_A_TASK, runnable).sendToTarget()
                }

                override fun onReadFailure(exception: BleException?) {
                    readCallbackMap[notify]?.let {
                        for(cb in it){
                            cb.onReadFailure(exception)
                        }
                    }
                    readCallbackMap[notify]?.clear()
                    YLog.d("RealTimeYDPenWordActivity"
                        , "onReadFailure : read-duration = "
                            + (System.currentTimeMillis() - startRead)
                            + " , " + notify + " , exception =  " + exception)
                    // Completion is posted on failure too, so a failed read does not stall the
                    // shared queue.
                    notifyHandler.obtainMessage(NotifyHandler.COMPLETE_A_TASK, runnable).sendToTarget()
                }
            }
            // 加入任务队列
            notifyHandler.taskList.add(runnable)
            notifyHandler.obtainMessage(NotifyHandler.START_A_TASK,
                notifyHandler.taskList[0]).sendToTarget()
        }
        return true
    }

    // Runs queued tasks one at a time on the main thread
    class NotifyHandler : Handler(Looper.getMainLooper()){

        /**
         * Message codes for dequeuing the next task and for reporting that a task has finished.
         */
        companion object {
            const val START_A_TASK = 0
            const val COMPLETE_A_TASK = 1
        }

        /**
         * FIFO queue of pending tasks. currTask is the one running, and null means the handler is
         * idle.
         */
        val taskList = ArrayList<Runnable>()
        var currTask : Runnable? = null

        override fun handleMessage(msg: Message) {
           if(msg.what == START_A_TASK){
               if(taskList.size == 0) return
               // The head task is removed and run synchronously. Its completion arrives later as a
               // separate message.
               if(currTask == null){
                   YLog.d("RealTimeYDPenWordActivity", "START_A_TASK : taskList[0] = " + taskList[0])
                   currTask = taskList.removeAt(0)
                   currTask?.run()
               }
           }
            else if(msg.what == COMPLETE_A_TASK){
                if(msg.obj is Runnable){
                    YLog.d("RealTimeYDPenWordActivity", "COMPLETE_A_TASK : msg.obj = " + msg.obj)
                    // A completion for a runnable other than currTask leaves currTask set. It
                    // still requests the next task, which is ignored while a task is running.
                    if(msg.obj == currTask){
                        currTask = null
                    }
                    if(taskList.size > 0){
                        // Posts through the object's single handler instance rather than this one
                        // directly.
                        notifyHandler.obtainMessage(
                            START_A_TASK,
                            taskList[0]
                        ).sendToTarget()
                    }
                }
            }
        }
    }

    /**
     * One handler serves both notify and read tasks, so notify enables and reads run one after
     * another in a single queue.
     */
    internal val notifyHandler = NotifyHandler()

}
