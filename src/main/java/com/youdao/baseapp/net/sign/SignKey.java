/*
 * A runtime type annotation naming the key factory class that SignKeyInterceptor creates, the key
 * name it asks that factory for, and the query parameter holding a Signer id.
 */
package com.youdao.baseapp.net.sign;

import com.youdao.baseapp.cipher.ISignKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SignKey {
    Class<? extends ISignKey.Factory> factoryClazz();
    String keyName() default "";
    String signerQueryName() default "signer";
}
