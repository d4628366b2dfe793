/*
 * Gives each recording run a process-wide id and its start time in wall-clock milliseconds.
 */
package com.youdao.api.audio;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One recording run, from start to stop.
 */
public class AudioTask {
    private static final AtomicInteger sNextId = new AtomicInteger(1);

    private final int id;
    private final long startTime;

    public AudioTask() {
        // getAndIncrement is atomic, so tasks created concurrently get distinct ids. The first
        // task gets 1.
        this.id = sNextId.getAndIncrement();
        this.startTime = System.currentTimeMillis();
    }

    public int getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }
}
