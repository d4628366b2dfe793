/*
 * Process-wide registry of callbacks for word-card Bluetooth scan, connect, sync and file-system
 * events, plus single slots for unbind, log, statistics, crop, album and camera-transfer hooks.
 * The four event kinds keep lists that accept many listeners through add/remove pairs. Each other
 * kind holds one listener, and assigning a new one replaces the previous one. The lists are public
 * so that code elsewhere can read them and send events out to every listener; nothing in this
 * object dispatches events.
 */
package com.youdao.basejlwapper

import com.youdao.basejlwapper.listener.IAlbumListener
import com.youdao.basejlwapper.listener.ICameraTransListener
import com.youdao.basejlwapper.listener.ILogListener
import com.youdao.basejlwapper.listener.IStatisticsListener
import com.youdao.basejlwapper.listener.IUcropListener
import com.youdao.basejlwapper.listener.IWordCardBleConnectEventListener
import com.youdao.basejlwapper.listener.IWordCardBleScanEventListener
import com.youdao.basejlwapper.listener.IWordCardBleSyncEventListener
import com.youdao.basejlwapper.listener.IWordCardFileSystemEventListener
import com.youdao.basejlwapper.listener.IWordCardUnBindEventListener

object WordCardBleCallBackManager {
    /**
     * Kept in insertion order; going through the add method keeps each listener to a single entry.
     */
    val wordCardBleScanEventListenerList = ArrayList<IWordCardBleScanEventListener>()
    val wordCardBleConnectEventListenerList = ArrayList<IWordCardBleConnectEventListener>()
    val wordCardBleSyncEventListenerList = ArrayList<IWordCardBleSyncEventListener>()
    /**
     * A single slot: setting a new listener drops the previous one, and null means no one is
     * notified.
     */
    var wordCardUnBindEventListener: IWordCardUnBindEventListener? = null
    val wordCardFileSystemEventListenerList = ArrayList<IWordCardFileSystemEventListener>()
    var logListener: ILogListener? = null
    var statisticsListener: IStatisticsListener? = null
    var ucropListener: IUcropListener? = null
    var albumListener: IAlbumListener? = null
    var cameraTransListener: ICameraTransListener? = null

    /**
     * The duplicate check uses equals, so adding the same listener twice leaves one entry, which
     * is notified once.
     */
    fun addWordCardBleScanEventListener(wordCardBleScanEventListener: IWordCardBleScanEventListener) {
        if (!wordCardBleScanEventListenerList.contains(wordCardBleScanEventListener)) {
            wordCardBleScanEventListenerList.add(wordCardBleScanEventListener)
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    fun removeWordCardBleScanEventListener(wordCardBleScanEventListener: IWordCardBleScanEventListener) {
        if (wordCardBleScanEventListenerList.contains(wordCardBleScanEventListener)) {
            wordCardBleScanEventListenerList.remove(wordCardBleScanEventListener)
        }
    }

    fun addWordCardBleConnectEventListener(wordCardBleConnectEventListener: IWordCardBleConnectEventListener) {
        // Same add-once rule as the scan listeners.
        if (!wordCardBleConnectEventListenerList.contains(wordCardBleConnectEventListener)) {
            wordCardBleConnectEventListenerList.add(wordCardBleConnectEventListener)
        }
    }

    fun removeWordCardBleConnectEventListener(wordCardBleConnectEventListener: IWordCardBleConnectEventListener) {
        if (wordCardBleConnectEventListenerList.contains(wordCardBleConnectEventListener)) {
            wordCardBleConnectEventListenerList.remove(wordCardBleConnectEventListener)
        }
    }


    fun addWordCardBleSyncEventListener(wordCardBleSyncEventListener: IWordCardBleSyncEventListener) {
        // A listener that implements several of these interfaces must be added to each list on its
        // own.
        if (!wordCardBleSyncEventListenerList.contains(wordCardBleSyncEventListener)) {
            wordCardBleSyncEventListenerList.add(wordCardBleSyncEventListener)
        }
    }

    fun removeWordCardBleSyncEventListener(wordCardBleSyncEventListener: IWordCardBleSyncEventListener) {
        if (wordCardBleSyncEventListenerList.contains(wordCardBleSyncEventListener)) {
            wordCardBleSyncEventListenerList.remove(wordCardBleSyncEventListener)
        }
    }


    fun addWordCardFileSystemEventListener(wordCardFileSystemEventListener: IWordCardFileSystemEventListener) {
        // File-system listeners follow the same add-once and remove-if-present rules.
        if (!wordCardFileSystemEventListenerList.contains(wordCardFileSystemEventListener)) {
            wordCardFileSystemEventListenerList.add(wordCardFileSystemEventListener)
        }
    }

    fun removeWordCardFileSystemEventListener(wordCardFileSystemEventListener: IWordCardFileSystemEventListener) {
        if (wordCardFileSystemEventListenerList.contains(wordCardFileSystemEventListener)) {
            wordCardFileSystemEventListenerList.remove(wordCardFileSystemEventListener)
        }
    }

}
