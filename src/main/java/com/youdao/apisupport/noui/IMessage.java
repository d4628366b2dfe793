/*
 * Marker type for parcelable payloads carried in permission reply broadcasts.
 */
package com.youdao.apisupport.noui;

import android.os.Parcelable;

public interface IMessage extends Parcelable {
}
