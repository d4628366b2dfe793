/*
 * Returns the Class object for a fully qualified name, not an instance of it.
 */
package com.youdao.luna.speaker.utils;

public class ReflectUtil {
    /**
     * @param className 类名
     */
    public static Object getObject(String className) throws ClassNotFoundException {
        // 获得className的Class对象
        return Class.forName(className);
    }

}
