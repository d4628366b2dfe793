/*
 * Returns an object of the requested class, typed by that class.
 */
package com.youdao.baseapp.net;

public interface ModelProvider {
    <T> T get(Class<T> clazz);
}
