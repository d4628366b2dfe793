/*
 * Thin wrappers over Toast.makeText that show a string or a string resource, short or long. The
 * two-id and id-plus-string variants join the resolved texts into one toast. Every method calls
 * show() at once, so callers need a thread that can display a toast.
 */
package com.youdao.oralloginsdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Context context,int resId){
        Toast.makeText(context,resId,Toast.LENGTH_SHORT).show();
    }

    public static void showMsg(Context ctx, String msg) {
        // Only this method skips null or empty text; the other String overloads show whatever they
        // are given.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMsgShort(Context ctx, int resId) {
        Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showMsgLong(Context ctx, int resId) {
        Toast.makeText(ctx, resId, Toast.LENGTH_LONG).show();
    }

    public static void showMsgShort(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMsgLong(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
    }

    public static void showMsgLong(Context ctx, int msgShow, int codeShow) {
        // Both ids are resolved with getString and joined with no separator, for example a message
        // followed by its code text.
        Toast.makeText(ctx, ctx.getString(msgShow) + ctx.getString(codeShow), Toast.LENGTH_LONG).show();
    }

    public static void showMsgShort(Context ctx, int msgShow, int codeShow) {
        Toast.makeText(ctx, ctx.getString(msgShow) + ctx.getString(codeShow), Toast.LENGTH_SHORT).show();
    }

    public static void showMsgLong(Context ctx, int msgShow, String codeShow) {
        Toast.makeText(ctx, ctx.getString(msgShow) + codeShow, Toast.LENGTH_LONG).show();
    }
}
