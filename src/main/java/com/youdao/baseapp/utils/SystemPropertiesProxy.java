/*
 * Reads and writes system properties by loading the hidden android.os.SystemProperties class
 * through reflection and calling its static get, getInt, getLong, getBoolean or set methods. Every
 * reader falls back to a default when any step fails, except IllegalArgumentException, which is
 * rethrown. So a missing class, a missing method or a failed call never reaches the caller; it
 * shows up only as the default value.
 */
package com.youdao.baseapp.utils;

import android.content.Context;

import dalvik.system.DexFile;

import java.io.File;
import java.lang.reflect.Method;

public class SystemPropertiesProxy {
    /**
     * 获取制定key的参数，如果不存在，返回""
     */
    public static String get(Context cxt,String key) throws IllegalArgumentException
    {
        String ret="";
        try {
            ClassLoader cl = cxt.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] typeArgs=new Class[1];
            typeArgs[0]=String.class;
            // getMethod needs the exact parameter types, so the one-String overload of get is the
            // one found here.
            Method get=SystemProperties.getMethod("get", typeArgs);
            //参数
            Object[] valueArgs=new Object[1];
            valueArgs[0]=new String(key);
            // get is static, so the first argument to invoke is not used as a receiver. Reflection
            // wraps exceptions thrown inside get in InvocationTargetException, and the catch-all
            // below swallows them.
            ret=(String)get.invoke(SystemProperties, valueArgs);
        } catch (IllegalArgumentException iAE) {
            // Only IllegalArgumentException gets through to the caller. Every other failure leaves
            // ret as the empty string.
            throw iAE;
        } catch (Exception E) {
        }
        return ret;
    }

    /**
     * 获取制定key的参数，如果不存在，返回def
     */
    public static String get(Context cxt,String key,String def) throws IllegalArgumentException
    {
        String ret=def;

        try {
            ClassLoader cl = cxt.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] typeArgs=new Class[2];
            typeArgs[0]=String.class;
            typeArgs[1]=String.class;
            // This looks up the two-String overload of get, which takes the key and a default
            // value.
            Method get=SystemProperties.getMethod("get", typeArgs);
            //参数
            Object[] valueArgs=new Object[2];
            valueArgs[0]=new String(key);
            // A null def makes this constructor throw NullPointerException, which is caught, so
            // the method returns null.
            valueArgs[1]=new String(def);
            ret=(String)get.invoke(SystemProperties, valueArgs);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception E) {
            // Any failure, including a null key, returns the caller's default.
            ret=def;
        }

        return ret;
    }



    public static Integer getInt(Context cxt,String key,int def) throws IllegalArgumentException
    {
        Integer ret=new Integer(def);
        try {
            ClassLoader cl = cxt.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] typeArgs=new Class[2];
            typeArgs[0]=String.class;
            // The primitive int.class is required for the reflective lookup. Integer.class would
            // match no method and end in the default value.
            typeArgs[1]=int.class;
            Method getInt=SystemProperties.getMethod("getInt", typeArgs);
            //参数
            Object[] valueArgs=new Object[2];
            valueArgs[0]=new String(key);
            valueArgs[1]= new Integer(def);
            // invoke boxes the primitive int result, which is why the cast is to Integer.
            ret=(Integer)getInt.invoke(SystemProperties, valueArgs);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception E) {
            ret=new Integer(def);
        }

        return ret;
    }



    public static Long getLong(Context cxt,String key,long def) throws IllegalArgumentException
    {
        Long ret=new Long(def);
        try {
            ClassLoader cl = cxt.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] typeArgs=new Class[2];
            typeArgs[0]=String.class;
            // The primitive long.class is needed for the lookup in the same way as int.class in
            // getInt.
            typeArgs[1]=long.class;
            Method getLong=SystemProperties.getMethod("getLong", typeArgs);
            //参数
            Object[] valueArgs=new Object[2];
            valueArgs[0]=new String(key);
            valueArgs[1]= new Long(def);
            ret=(Long)getLong.invoke(SystemProperties, valueArgs);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception E) {
            ret=new Long(def);
        }

        return ret;
    }

    /**
     * 获取制定key的参数，如果不存在，返回def
     */
    public static Boolean getBoolean(Context cxt,String key,boolean def) throws IllegalArgumentException
    {
        Boolean ret=new Boolean(def);
        try {
            ClassLoader cl = cxt.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] typeArgs=new Class[2];
            typeArgs[0]=String.class;
            // The primitive boolean.class selects the boolean overload; the boxed type would not.
            typeArgs[1]=boolean.class;
            Method getBoolean=SystemProperties.getMethod("getBoolean", typeArgs);
            //参数
            Object[] valueArgs=new Object[2];
            valueArgs[0]=new String(key);
            valueArgs[1]= new Boolean(def);
            ret=(Boolean)getBoolean.invoke(SystemProperties, valueArgs);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception E) {
            ret=new Boolean(def);
        }

        return ret;
    }


    /**
     * 设置制定key的参数
     */
    public static void set(Context cxt,String key,String val) throws IllegalArgumentException
    {
        try {
            // The property write runs only if this DexFile opens without throwing. Otherwise the
            // catch-all skips the write and no error reaches the caller.
            new DexFile(new File("/system/app/Settings.apk"));
            cxt.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = Class.forName(
                    "android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] typeArgs=new Class[2];
            typeArgs[0]=String.class;
            typeArgs[1]=String.class;
            Method add = SystemProperties.getMethod("set",
                    typeArgs);

            //参数
            Object[] valueArgs=new Object[2];
            valueArgs[0]=new String(key);
            valueArgs[1]=new String(val);
            // set returns nothing, so a call that fails inside surfaces only as a swallowed
            // exception. The caller cannot tell whether the write succeeded.
            add.invoke(SystemProperties, valueArgs);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception E) {
        }
    }
}
