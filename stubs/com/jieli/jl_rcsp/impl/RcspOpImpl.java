/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_rcsp), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_rcsp.interfaces.rcsp.RcspCommandCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.base.CommandWithParamAndResponse;
import com.jieli.jl_rcsp.model.parameter.CustomParam;
import com.jieli.jl_rcsp.model.command.custom.CustomCmd;

/**
 * Command channel over the app's link: a command's payload goes out through sendDataToDevice and
 * the next data the app hands in through notifyReceiveDeviceData is its response.
 */
public abstract class RcspOpImpl {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CustomCmd pendingCmd;
    private RcspCommandCallback<CustomCmd> pendingCallback;
    private Runnable pendingTimeout;
    private BluetoothDevice targetDevice;

    public abstract BluetoothDevice getConnectedDevice();

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public BluetoothDevice getTargetDevice() {
        return targetDevice != null ? targetDevice : getConnectedDevice();
    }

    /**
     * Only a CustomCmd carrying a CustomParam goes out, as its bare payload bytes; any other
     * command fails with code 4097 here even with a device connected, unlike the SDK, which frames
     * and sends each command type.
     */
    @SuppressWarnings("unchecked")
    public <T extends CommandBase> void sendRcspCommand(BluetoothDevice device, T command, int timeoutMs, RcspCommandCallback<T> callback) {
        byte[] payload = null;
        if (command instanceof CommandWithParamAndResponse && ((CommandWithParamAndResponse) command).getParam() instanceof CustomParam) {
            payload = ((CustomParam) ((CommandWithParamAndResponse) command).getParam()).getData();
        }
        if (device == null || payload == null || !(command instanceof CustomCmd)) {
            if (callback != null) callback.onErrCode(device, new BaseError(4097, "device not connected"));
            return;
        }
        synchronized (this) {
            pendingCmd = (CustomCmd) command;
            pendingCallback = (RcspCommandCallback<CustomCmd>) callback;
        }
        if (!sendDataToDevice(device, payload)) {
            finish(device, null, new BaseError(4098, "send failed"));
            return;
        }
        final CustomCmd cmd = (CustomCmd) command;
        pendingTimeout = () -> {
            synchronized (RcspOpImpl.this) {
                if (pendingCmd != cmd) return;
            }
            finish(device, null, new BaseError(4099, "command timeout"));
        };
        handler.postDelayed(pendingTimeout, timeoutMs);
    }

    protected void notifyBtDeviceConnection(BluetoothDevice device, int status) {
        targetDevice = status == 1 ? device : null;
    }

    /** Data from the device: the response to the pending command, else a command from the device. */
    protected void notifyReceiveDeviceData(BluetoothDevice device, byte[] data) {
        CustomCmd cmd;
        synchronized (this) {
            cmd = pendingCmd;
        }
        // Any data that arrives while a command is pending becomes its response; the SDK matches a
        // response to its command.
        if (cmd != null) {
            cmd.setResponse(new CustomParam(data));
            finish(device, cmd, null);
        } else {
            onDeviceCommand(device, new CustomCmd(new CustomParam(data)));
        }
    }

    protected void onDeviceCommand(BluetoothDevice device, CommandBase command) {
    }

    private void finish(BluetoothDevice device, CustomCmd cmd, BaseError error) {
        RcspCommandCallback<CustomCmd> callback;
        synchronized (this) {
            callback = pendingCallback;
            pendingCmd = null;
            pendingCallback = null;
        }
        if (pendingTimeout != null) handler.removeCallbacks(pendingTimeout);
        if (callback == null) return;
        if (error != null) callback.onErrCode(device, error);
        else callback.onCommandResponse(device, cmd);
    }
}
