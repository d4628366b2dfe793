/*
 * Wraps the system text clipboard service: one method writes text, the other reports the length of
 * the current text, and both do nothing or return 0 when the service is unavailable.
 */
package com.youdao.fr.ui.utils;

import android.content.Context;
import android.text.ClipboardManager;

public class ClipboardUtil {

    /**
     * copy text to clipboard
     */
    public static final void clipboardCopyText(Context context, CharSequence text) {
        ClipboardManager clip = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        if(clip != null) {
            clip.setText(text);
        }
    }

    /**
     * get length of clipboard text
     *
     * @return > 0: text length
                0: no text
     */
    public static final int clipboardTextLength(Context context) {
        ClipboardManager clip = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence clipText = (clip != null) ? clip.getText() : null;

        // Returns 0 both for an empty clip and for no clip at all.
        return (clipText != null) ? clipText.length() : 0;
    }
}
