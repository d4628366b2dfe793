/*
 * Creates an instance of the requested class, typed by that class.
 */
package com.youdao.baseapp.net;

public interface ModelFactory {
    <T> T create(Class<T> clazz);
}
