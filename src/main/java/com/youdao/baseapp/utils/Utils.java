/*
 * Helpers for device agent values from AppContext.agent(), string emptiness, enlarging a view's
 * touch area, stack-trace text, quick HashMap building and real screen metrics. getAgentValue maps
 * a field name to one agent accessor and returns null for any name it does not know.
 */
package com.youdao.baseapp.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.youdao.baseapp.AppContext;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

public class Utils {
    /**
     * A switch on a null field throws NullPointerException, and unknown field names return null.
     */
    public static String getAgentValue(String field) {

        switch (field) {
            case "vendor": {
                return AppContext.agent().vendor();
            }
            case "imei": {
                return AppContext.agent().imei();
            }
            case "keyFrom": {
                return AppContext.agent().keyFrom();
            }
            case "appVersion":
            case "locale": {
                return AppContext.agent().version();
            }
            case "client": {
                return AppContext.agent().client();
            }
            case "product": {
                return AppContext.agent().product();
            }
            case "screen": {
                return AppContext.agent().screen();
            }
            case "mid": {
                return AppContext.agent().mid();
            }
            case "model": {
                return AppContext.agent().model();
            }
            case "network": {
                return AppContext.agent().network();
            }
            case "ssid": {
                return AppContext.agent().ssid();
            }
            case "oaid": {
                return AppContext.agent().oaid();
            }
            case "abtest": {
                return AppContext.agent().abtest();
            }
        }
        return null;
    }

    /**
     * 字符串是否为空
     */
    public static boolean isEmpty(String str) {
        // The literal text "null" is also treated as empty, as well as null and "".
        if (str == null || TextUtils.isEmpty(str) || str.equals("") || str.equals("null")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 触摸面积
     */
    public static void setTouchDelegate(final View child, final float dimen) {
        // The parent is read at call time, so child must already be attached to a View parent, or
        // the cast or later use will fail.
        final View parent = (View) child.getParent();
        child.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        child.getHitRect(rect);
                        // The listener removes itself only after the child has a non-zero size.
                        // Until then each layout pass runs it again and installs a new delegate.
                        if (rect.height() > 0 && rect.width() > 0) {
                            child.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                        // For example, a hit rect of (10,10)-(50,50) with dimen 8 becomes
                        // (2,2)-(58,58). The float is cast back to int on each compound
                        // assignment.
                        rect.right += dimen;
                        rect.left -= dimen;
                        rect.bottom += dimen;
                        rect.top -= dimen;

                        // A parent holds one TouchDelegate at a time, so this replaces any
                        // delegate set earlier for another child of the same parent.
                        parent.setTouchDelegate(new TouchDelegate(rect, child));
                    }
                });
    }

    public static String getException(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // The cause chain is walked by hand, so each cause's trace is written in full after the
        // one that wrapped it.
        while (e != null) {
            e.printStackTrace(pw);
            e = e.getCause();
        }
        return sw.toString();
    }

    /**
     * Arguments are taken as key, value pairs: ofMap("a","1","b","2") gives {a=1, b=2}. An odd
     * count throws ArrayIndexOutOfBoundsException on the last key. A repeated key keeps its last
     * value.
     */
    static public HashMap<String, String> ofMap(String... argv) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < argv.length; i += 2) {
            map.put(argv[i], argv[i + 1]);
        }

        return map;
    }

    public static DisplayMetrics getScreenWH() {
        WindowManager wm = (WindowManager) AppContext.context().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics gives the full display size, including areas taken by system bars.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }
}
