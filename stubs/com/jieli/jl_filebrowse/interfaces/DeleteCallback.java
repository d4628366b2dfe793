/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_filebrowse), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_filebrowse.interfaces;

import com.jieli.jl_filebrowse.bean.FileStruct;

public interface DeleteCallback {
    void onSuccess(FileStruct fileStruct);

    void onError(int code, FileStruct fileStruct);

    void onFinish();
}
