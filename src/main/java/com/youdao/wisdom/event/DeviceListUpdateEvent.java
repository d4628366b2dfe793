/*
 * Field-less event object whose instances carry no data beyond their type.
 */
package com.youdao.wisdom.event;

/**
 *
 * 设备列表添加或者更新成功的通知
 */
public class DeviceListUpdateEvent {

    public DeviceListUpdateEvent() {
    }
}
