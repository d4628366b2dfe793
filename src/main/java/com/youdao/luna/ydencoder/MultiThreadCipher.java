/*
 * Base for classes that need a Cipher of one fixed transformation. Each thread gets its own
 * instance from a ThreadLocal, created lazily on that thread's first get().
 */
package com.youdao.luna.ydencoder;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * A Cipher of one transformation per thread, since a Cipher instance is not thread-safe.
 */
public abstract class MultiThreadCipher {

    protected final ThreadLocal<Cipher> cipher;

    protected MultiThreadCipher(final String transformation) {
        cipher = withInitial(new Supplier<Cipher>() {
            @Override
            public Cipher get() {
                try {
                    return Cipher.getInstance(transformation);
                } catch (GeneralSecurityException e) {
                    // An unsupported transformation is not reported by the constructor; it
                    // surfaces as an unchecked exception when get() first asks for the cipher.
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    private static <T> ThreadLocal<T> withInitial(final Supplier<T> supplier) {
        return new ThreadLocal<T>() {
            @Override
            protected T initialValue() {
                return supplier.get();
            }
        };
    }
}
