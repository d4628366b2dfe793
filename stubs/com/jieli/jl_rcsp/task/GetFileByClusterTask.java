/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_rcsp), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_rcsp.task;

import com.jieli.jl_rcsp.impl.RcspOpImpl;

/**
 * Reading a file from the device needs the device's file protocol, which this stand-in lacks:
 * the task ends with an error.
 */
public class GetFileByClusterTask implements ITask {
    public static class Param {
        public Param(int devHandler, int offset, int cluster, String savePath) {
            this.devHandler = devHandler;
            this.savePath = savePath;
        }

        public final int devHandler;
        public final String savePath;
    }

    private final RcspOpImpl rcspOp;
    private final Param param;
    private TaskListener listener;

    public GetFileByClusterTask(RcspOpImpl rcspOp, Param param) {
        this.rcspOp = rcspOp;
        this.param = param;
    }

    @Override
    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isRun() {
        return false;
    }

    @Override
    public void cancel(byte reason) {
    }

    @Override
    public void start() {
        if (listener != null) {
            listener.onBegin();
            listener.onError(-1, "reading device files is not available");
        }
    }
}
