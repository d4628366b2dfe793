/*
 * Wraps the default EventBus so that null subscribers and events are ignored, and register or
 * unregister act only when the subscriber's current registration calls for it, so repeated calls
 * are harmless.
 */
package com.youdao.baseapp.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The default EventBus, with registering made safe to repeat.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        // EventBus throws when an object is registered twice, so this check lets lifecycle code
        // call register more than once.
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }
}
