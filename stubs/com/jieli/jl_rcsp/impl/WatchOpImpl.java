/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_rcsp), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.task.SimpleTaskListener;
import com.jieli.jl_rcsp.task.TransferTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watch operations on top of RcspOpImpl. The stand-in has no device file system: the file list is
 * empty, deleting succeeds and creating a file sends it as a plain transfer.
 */
public abstract class WatchOpImpl extends RcspOpImpl {
    private final int func;
    private final List<OnWatchCallback> callbacks = new CopyOnWriteArrayList<>();

    public WatchOpImpl(int func) {
        this.func = func;
    }

    public void registerOnWatchCallback(OnWatchCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterOnWatchCallback(OnWatchCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    protected void onDeviceCommand(BluetoothDevice device, CommandBase command) {
        for (OnWatchCallback callback : callbacks) callback.onRcspCommand(device, command);
    }

    public void listWatchList(OnWatchOpCallback<ArrayList<FatFile>> callback) {
        if (callback != null) callback.onSuccess(new ArrayList<>());
    }

    public void deleteWatchFile(String path, OnFatFileProgressListener listener) {
        if (listener == null) return;
        listener.onStart(path);
        listener.onStop(0);
    }

    public void createWatchFile(String path, boolean withSize, OnFatFileProgressListener listener) {
        TransferTask task = new TransferTask(this, path, new TransferTask.Param());
        task.setListener(new SimpleTaskListener() {
            @Override
            public void onBegin() {
                if (listener != null) listener.onStart(path);
            }

            @Override
            public void onProgress(int progress) {
                if (listener != null) listener.onProgress(progress);
            }

            @Override
            public void onFinish() {
                if (listener != null) listener.onStop(0);
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) listener.onStop(code == 0 ? -1 : code);
            }
        });
        task.start();
    }
}
