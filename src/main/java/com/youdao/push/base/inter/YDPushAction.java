package com.youdao.push.base.inter;

/**
 * The broadcast actions under which push events reach the app (PushEventDispatcher).
 */
public interface YDPushAction {

    String RECEIVE_MESSAGE = "com.youdao.push.action.RECEIVE_MESSAGE";

    String RECEIVE_NOTIFICATION = "com.youdao.push.action.RECEIVE_NOTIFICATION";

    String RECEIVE_NOTIFICATION_CLICK = "com.youdao.push.action.RECEIVE_NOTIFICATION_CLICK";
}
