/*
 * Wraps Android Log and prefixes each tag with "PTag_". Debug and info lines print only while
 * PushEnv debug is on, and errors always print.
 */
package com.youdao.push.base.env;

import android.util.Log;

public class PushLog {
    public static void d(String tag, String msg) {
        if(PushEnv.isDebug()) Log.d("PTag_"+tag,msg);
    }

    public static void e(String tag, String msg) {
        Log.e("PTag_"+tag,msg);
    }

    public static void i(String tag, String msg) {
        if(PushEnv.isDebug()) Log.i("PTag_"+tag,msg);
    }
}
