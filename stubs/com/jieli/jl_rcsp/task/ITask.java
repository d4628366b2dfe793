/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_rcsp), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_rcsp.task;

public interface ITask {
    void start();

    void cancel(byte reason);

    boolean isRun();

    void setListener(TaskListener listener);
}
