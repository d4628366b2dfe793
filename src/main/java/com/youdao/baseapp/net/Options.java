/*
 * Runtime-retained annotation on a service interface giving its production and test base URLs, the
 * strict-test flag, and the AbsRetrofitConfigs subclass to instantiate.
 */
package com.youdao.baseapp.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Options {
    String baseUrl();

    String baseTestUrl() default "";

    boolean isStrictTest() default false;

    Class<? extends AbsRetrofitConfigs> configs() default DefaultRetrofitConfig.class;

}
