/*
 * A runtime type annotation giving a key factory class, a key name, and the query parameter names
 * for the key id and the signature, which default to "key" and "sign".
 */
package com.youdao.baseapp.net.sign;

import com.youdao.baseapp.cipher.ISignKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SignKeyB {
    Class<? extends ISignKey.Factory> factory();
    String keyName() default "";
    String paramKeyIdName() default "key";
    String paramSignName() default "sign";
}
