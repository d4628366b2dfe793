package com.youdao.jssdk.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method without parameters that returns a
 * {@link com.youdao.jssdk.jsbridge.handler.BaseJsHandler}. The method's name is the handler name a
 * page calls; {@link com.youdao.jssdk.YDKManager} looks these methods up on its target object.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsBridgeInterface {
}
