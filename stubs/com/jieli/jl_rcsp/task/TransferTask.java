/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_rcsp), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_rcsp.task;

import com.jieli.jl_rcsp.impl.RcspOpImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Sends a local file to the connected device in plain chunks through RcspOpImpl.sendDataToDevice.
 */
public class TransferTask implements ITask {
    public static class Param {
        public int devHandler;
        public boolean useFlash;
    }

    private static final int CHUNK = 512;
    private final RcspOpImpl rcspOp;
    private final Param param;
    private String path;
    private boolean test;
    private volatile boolean run;
    private volatile boolean cancelled;
    private TaskListener listener;

    public TransferTask(RcspOpImpl rcspOp, String path, Param param) {
        this.rcspOp = rcspOp;
        this.path = path;
        this.param = param;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    @Override
    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isRun() {
        return run;
    }

    @Override
    public void cancel(byte reason) {
        if (run) {
            cancelled = true;
            run = false;
            if (listener != null) listener.onCancel(reason);
        }
    }

    @Override
    public void start() {
        run = true;
        cancelled = false;
        if (listener != null) listener.onBegin();
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            fail(-1, "file not found: " + path);
            return;
        }
        long total = file.length();
        long sent = 0;
        byte[] buffer = new byte[CHUNK];
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) > 0) {
                if (cancelled) return;
                if (!rcspOp.sendDataToDevice(rcspOp.getConnectedDevice(), Arrays.copyOf(buffer, read))) {
                    fail(-2, "device did not take the data");
                    return;
                }
                sent += read;
                if (listener != null) listener.onProgress((int) (sent * 100 / Math.max(total, 1)));
            }
        } catch (IOException e) {
            fail(-1, e.getMessage());
            return;
        }
        run = false;
        if (listener != null) listener.onFinish();
    }

    private void fail(int code, String msg) {
        run = false;
        if (listener != null) listener.onError(code, msg);
    }
}
