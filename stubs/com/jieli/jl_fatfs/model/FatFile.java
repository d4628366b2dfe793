/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_fatfs), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_fatfs.model;

public class FatFile {
    private final String name;
    private final String path;
    private final int cluster;

    public FatFile(String name, String path, int cluster) {
        this.name = name;
        this.path = path;
        this.cluster = cluster;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getCluster() {
        return cluster;
    }
}
