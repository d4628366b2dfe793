/*
 * Generic callback with one method that hands over a response of type T.
 */
package com.youdao.wisdom.share.listener;

public interface BuildBitmapListener<T> {

    void onResponse(T response);

}
