/*
 * Declares a package-private lambda target that yields a value of type T.
 */
package com.youdao.luna.ydencoder;

@FunctionalInterface
interface Supplier<T> {
    T get();
}
