package com.youdao.logstats.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class Utils {

    private static final AtomicLong sNextGeneratedId = new AtomicLong(1);

    /**
     * Lower-case hex SHA-1 of the UTF-8 bytes, always 40 characters. Any exception, including null
     * input, returns "".
     */
    public static String sha1(String str) {
        StringBuilder sb = new StringBuilder();
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = str.getBytes("UTF-8");
            digest.update(bytes, 0, bytes.length);
            bytes = digest.digest();
            for (byte b : bytes) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString().toLowerCase(Locale.ENGLISH);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the current value and advances it. Ids start at 1 and reach at most Long.MAX_VALUE -
     * 1: after that value the next would be MAX_VALUE, so it wraps to 1. The CAS loop retries when
     * another thread advanced first.
     */
    public static long generateUniqueId() {
        long result, newValue;
        do {
            result = sNextGeneratedId.get();
            newValue = result + 1;
            if (newValue > Long.MAX_VALUE - 1) {
                newValue = 1;
            }
        } while (!sNextGeneratedId.compareAndSet(result, newValue));
        return result;
    }

    /**
     * app是否安装
     *
     * @param packageName 包名
     * @param context 上下文
     * @return 已安装时为 true
     */
    public static boolean isAppInstall(String packageName, Context context) {
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return null != info;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /**
     * The throwable's toString, then one stack frame per line, each ending in a newline.
     */
    public static String getCallStack(Throwable error) {
        StringBuilder sb = new StringBuilder();
        sb.append(error.toString()).append("\n");
        StackTraceElement[] stackTraceElement = error.getStackTrace();
        if (stackTraceElement != null) {
            for (StackTraceElement e : stackTraceElement) {
                sb.append(e.toString()).append("\n");
            }
        }

        return sb.toString();
    }

    /**
     * Compare flags in a bit mask with the given bit mask.
     * @param bitMask bit mask.
     * @param flag flags to look for in the bit mask
     * @return <code>true</code> if bitMask has one or more of the flags.
     */
    public static boolean bitMaskContainsFlag(final int bitMask, final int flag) {
        // True when any bit is shared, e.g. 0b0101 and 0b0110 share 0b0100.
        return (bitMask & flag) != 0;
    }
}
