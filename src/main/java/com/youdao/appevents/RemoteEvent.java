/*
 * Base event type carrying a name that is fixed at construction.
 */
package com.youdao.appevents;

public class RemoteEvent {
    public final String name;

    public RemoteEvent(String name) {
        this.name = name;
    }
}
