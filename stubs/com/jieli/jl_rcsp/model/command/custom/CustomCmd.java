/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_rcsp), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_rcsp.model.command.custom;

import com.jieli.jl_rcsp.model.base.CommandWithParamAndResponse;
import com.jieli.jl_rcsp.model.parameter.CustomParam;

public class CustomCmd extends CommandWithParamAndResponse {
    public CustomCmd(CustomParam param) {
        super(param);
    }

    @Override
    public CustomParam getParam() {
        return (CustomParam) super.getParam();
    }

    @Override
    public CustomParam getResponse() {
        return (CustomParam) super.getResponse();
    }
}
