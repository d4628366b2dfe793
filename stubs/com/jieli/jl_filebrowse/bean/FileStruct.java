/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_filebrowse), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_filebrowse.bean;

public class FileStruct {
    private final String name;
    private final int cluster;

    public FileStruct(String name, int cluster) {
        this.name = name;
        this.cluster = cluster;
    }

    public String getName() {
        return name;
    }

    public int getCluster() {
        return cluster;
    }
}
