/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_filebrowse), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_filebrowse.interfaces;

import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.SDCardBean;

import java.util.List;

public interface FileObserver {
    void onFileReceiver(List<FileStruct> fileStructs);

    void onFileReadStop(boolean isEnd);

    void onFileReadStart();

    void onFileReadFailed(int reason);

    void onSdCardStatusChange(List<SDCardBean> onLineCards);

    void OnFlayCallback(boolean success);
}
