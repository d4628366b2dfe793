/*
 * Empty event class with no fields; an instance carries only its type.
 */
package com.youdao.wisdom.event;

public class AddDeviceEvent {
    public AddDeviceEvent(){

    }
}
