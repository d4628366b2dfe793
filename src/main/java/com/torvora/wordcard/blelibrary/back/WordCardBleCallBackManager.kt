/*
 * Holds the process-wide callback registry for the word card BLE layer. It keeps four listener
 * lists (scan, connect, sync, file system) with add and remove pairs, plus single-slot nullable
 * listeners for log, ucrop, unbind, album, camera transfer and statistics. Adding through the add
 * methods keeps each listener in a list at most once. Assigning a single slot replaces any
 * listener held before, and null leaves that event with no receiver.
 */
package com.torvora.wordcard.blelibrary.back

object WordCardBleCallBackManager {
    /**
     * The lists are public, so dispatching code iterates them directly, and code outside the add
     * methods can still insert duplicates.
     */
    val wordCardBleScanEventListenerList = ArrayList<IWordCardBleScanEventListener>()
    val wordCardBleConnectEventListenerList = ArrayList<IWordCardBleConnectEventListener>()
    val wordCardBleSyncEventListenerList = ArrayList<IWordCardBleSyncEventListener>()
    val wordCardFileSystemEventListenerList = ArrayList<IWordCardFileSystemEventListener>()

    /**
     * One slot only: setting a new logger replaces the old one.
     */
    var logListener: ILogListener? = null

    var ucropListener: IUcropListener? = null

    var wordCardUnBindEventListener: IWordCardUnBindEventListener? = null

    /**
     * The contains check uses equals, so adding the same instance twice leaves one entry.
     */
    fun addWordCardBleScanEventListener(wordCardBleScanEventListener: IWordCardBleScanEventListener) {
        if (!wordCardBleScanEventListenerList.contains(wordCardBleScanEventListener))
            wordCardBleScanEventListenerList.add(wordCardBleScanEventListener)
    }

    /**
     * Removing a listener that is absent does nothing; remove drops the first equal entry, which
     * is the only one when entries come through the add method.
     */
    fun removeWordCardBleScanEventListener(wordCardBleScanEventListener: IWordCardBleScanEventListener) {
        if (wordCardBleScanEventListenerList.contains(wordCardBleScanEventListener))
            wordCardBleScanEventListenerList.remove(wordCardBleScanEventListener)
    }

    fun addWordCardBleConnectEventListener(wordCardBleConnectEventListener: IWordCardBleConnectEventListener) {
        if (!wordCardBleConnectEventListenerList.contains(wordCardBleConnectEventListener))
            wordCardBleConnectEventListenerList.add(wordCardBleConnectEventListener)
    }

    fun removeWordCardBleConnectEventListener(wordCardBleConnectEventListener: IWordCardBleConnectEventListener) {
        if (wordCardBleConnectEventListenerList.contains(wordCardBleConnectEventListener))
            wordCardBleConnectEventListenerList.remove(wordCardBleConnectEventListener)
    }

    fun addWordCardBleSyncEventListener(wordCardBleSyncEventListener: IWordCardBleSyncEventListener) {
        if (!wordCardBleSyncEventListenerList.contains(wordCardBleSyncEventListener))
            wordCardBleSyncEventListenerList.add(wordCardBleSyncEventListener)
    }

    fun removeWordCardBleSyncEventListener(wordCardBleSyncEventListener: IWordCardBleSyncEventListener) {
        if (wordCardBleSyncEventListenerList.contains(wordCardBleSyncEventListener))
            wordCardBleSyncEventListenerList.remove(wordCardBleSyncEventListener)
    }

    var albumListener: IAlbumListener? = null


    fun addWordCardFileSystemEventListener(wordCardFileSystemEventListener: IWordCardFileSystemEventListener) {
        if (!wordCardFileSystemEventListenerList.contains(wordCardFileSystemEventListener))
            wordCardFileSystemEventListenerList.add(wordCardFileSystemEventListener)
    }

    fun removeWordCardFileSystemEventListener(wordCardFileSystemEventListener: IWordCardFileSystemEventListener) {
        if (wordCardFileSystemEventListenerList.contains(wordCardFileSystemEventListener))
            wordCardFileSystemEventListenerList.remove(wordCardFileSystemEventListener)
    }

    var cameraTransListener: ICameraTransListener? = null

    var statisticsListener: IStatisticsListener? = null

}
