/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_rcsp), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_rcsp.model.base;

public class CommandWithParamAndResponse extends CommandBase {
    private final Object param;
    private Object response;

    public CommandWithParamAndResponse(Object param) {
        this.param = param;
    }

    public Object getParam() {
        return param;
    }

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }
}
