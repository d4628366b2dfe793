/*
 * Holds file-system paths: offline voice, dictionary and translation data under /system/etc, and
 * dictionary patches under the app's private files directory.
 */
package com.youdao.luna.businessbase.utils;

import com.youdao.commoninfo.Env;

public class ModelUtil {
    private static String MODEL_BASE_PATH = "/system/etc";
    public static String DICT_VOICE_PATH = MODEL_BASE_PATH + "/offlinePandaVoice/";
    /**
     * Paths are joined once at class load, e.g. /system/etc/offlinePandaVoice/ukVoice.dat.
     * Reassigning DICT_VOICE_PATH later does not change the file paths derived from it.
     */
    public static String UK_VOICE_PATH = DICT_VOICE_PATH + "ukVoice.dat";
    public static String US_VOICE_PATH = DICT_VOICE_PATH + "usVoice.dat";
    public static String CH_VOICE_PATH = DICT_VOICE_PATH + "chVoice.dat";

    /**
     * Evaluated during class initialization, so Env.context() must already return a context before
     * ModelUtil is first touched.
     */
    private static String PATCH_BASE_PATH = Env.context().getFilesDir().getAbsolutePath();
    public static String DICT_PATCH_PATH = PATCH_BASE_PATH + "/patchDict/";

    public static String NMT_PATH = MODEL_BASE_PATH + "/xlt/ce/";
    public static String DICT_PATH = MODEL_BASE_PATH + "/offlineDict/";
}
