/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_filebrowse), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_filebrowse.bean;

import java.util.ArrayList;
import java.util.List;

public class Folder {
    private final List<FileStruct> children = new ArrayList<>();
    private boolean loadFinished;

    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    public void clean() {
        children.clear();
    }

    public List<FileStruct> getChildren() {
        return children;
    }
}
