/*
 * Holds the shared label string used for clipboard entries.
 */
package com.youdao.baseapp;

public class Settings {
    /**通用label**/
    public static final String CLIPBOARD_LABEL = "yddict_clip_label";
}
