/*
 * Copies text to the system clipboard and formats byte counts into short size strings. copy picks
 * the old text-only clipboard below API 11 and the ClipData API otherwise. addSystemClipboard
 * always uses ClipData, with its own label. formatSize uses Locale.US, so the decimal point stays
 * a dot in any locale.
 */
package com.youdao.baseapp.utils;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;

import java.util.Locale;

public class ToolUtils {
    private static final String LABEL_CLIPBOARD = "clipboard";

    @SuppressWarnings("deprecation")
    public static void copy(Context ctx, CharSequence str) {
        // Below HONEYCOMB the ClipData API does not exist, so the older
        // android.text.ClipboardManager stores the plain text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).setText(str);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) ctx
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = android.content.ClipData.newPlainText(LABEL_CLIPBOARD, str);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * add the word in system clipboard
     */
    public static void addSystemClipboard(Context context, String word) {
        // Unlike copy, this has no API-level branch, so it needs a device with the ClipData API.
        ClipData cd = ClipData.newPlainText("yddict_clip_label", word);
        android.content.ClipboardManager cmb = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(cd);
    }

    /**
     * The thresholds are strict. Exactly 1024 gives "1024B", and 1536 gives "1K" because of
     * integer division. 3145728 gives "3.0M" with one decimal place. Negative sizes fall through
     * to the bytes format.
     */
    public static String formatSize(long size) {
        if (size > 1024 * 1024) {
            float fSize = size * 1.0f / 1024 / 1024;
            return String.format(Locale.US, "%.1fM", fSize);
        } else if (size > 1024) {
            // This branch only runs for sizes up to 1048576, so the cast to int cannot overflow.
            int iSize = (int) size;
            return String.format(Locale.US, "%dK", iSize / 1024);
        }
        return String.format(Locale.US, "%dB", size);
    }
}
