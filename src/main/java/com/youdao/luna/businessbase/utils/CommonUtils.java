/*
 * Static helpers used across the app: drawable lookup by name, date formatting, ending the
 * process, classifying the build by its versionName suffix, CJK text checks and reading screen
 * state. getRomType and isScreenOn reach the application object through LunaApp, so the
 * application must already exist when they are called. The other methods work only from their
 * arguments. getDateFormat formats through the single shared formatter held in format.
 */
package com.youdao.luna.businessbase.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.text.TextUtils;

import com.youdao.luna.appbase.application.LunaApp;

import java.lang.Character.UnicodeBlock;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件描述：Common工具类
 */
public class CommonUtils {
    /**
     * getRomType tests the installed versionName against these suffixes in the order JP, ME, TW,
     * YOUNG, and the first match wins.
     */
    private static final String meVersionNameSuffix = "_me";
    private static final String jpVersionNameSuffix = "_jp";
    private static final String youngVersionNameSuffix = "_young";
    private static final String twVersionNameSuffix = "_tw";

    /**
     * Looks up a drawable by its resource entry name in this context's package. It returns 0 when
     * no such drawable exists or when the lookup throws, so callers must treat 0 as not found.
     */
    public static int getDrawableId(Context context, String resId) {
        int resource_id = 0;
        try {
            resource_id = context.getResources().getIdentifier(
                    resId, "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resource_id;
    }

    /**
     * The pattern gives a four-digit year, month and day, then 24-hour time with seconds, with
     * every field zero-padded.
     */
    public final static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * A null date returns null instead of throwing.
     */
    public static final String getDateFormat(Date dt) {
        return dt != null ? format.format(dt) : null;
    }

    /**
     * 结束当前进程
     */
    public static void restartApp(final Context ctx, String packageName, String des) {
        // The marker line and the caller's reason are logged under the restartApp tag before the
        // process is killed, so the cause stays visible in the log.
        LogUtils.w("restartApp", "************************************");
        LogUtils.w("restartApp", des);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        System.gc();
    }

    /**
     * Reads this package's versionName and maps its suffix to a RomType; for example, a name
     * ending in _tw yields TW. Any other name, or a failed package lookup, falls through to
     * DOMESTIC.
     */
    public static RomType getRomType() {
        PackageManager mPackageManager = LunaApp.Companion.getApplication().getPackageManager();
        PackageInfo mPackageInfo;
        try {
            mPackageInfo = mPackageManager.getPackageInfo(LunaApp.Companion.getApplication().getPackageName(), 0);
            if (mPackageInfo.versionName.endsWith(jpVersionNameSuffix)) {
                return RomType.JP;
            } else if (mPackageInfo.versionName.endsWith(meVersionNameSuffix)) {
                return RomType.ME;
            } else if (mPackageInfo.versionName.endsWith(twVersionNameSuffix)) {
                return RomType.TW;
            } else if (mPackageInfo.versionName.endsWith(youngVersionNameSuffix)) {
                return RomType.YOUNG;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return RomType.DOMESTIC;
    }

    public static boolean hasChineseCharacter(final String txt) {
        // Null or empty input returns false before the pattern is compiled. Otherwise the result
        // is true if any char lies in U+4E00–U+9FA5.
        if (TextUtils.isEmpty(txt))
            return false;
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(txt);
        return m.find();
    }

    /**
     * 判断字符串是否全是中文
     *
     * @return true if is all chinese
     */
    public static boolean isAllChinese(String str) {
        // str must not be null. The loop does not stop at the first miss, but the flag never goes
        // back to true, so the result is unchanged. An empty string yields true.
        char[] chars = str.toCharArray();
        boolean isGB2312 = true;
        for (int i = 0; i < chars.length; i++) {
            if (!isChineseChar(chars[i])) {
                isGB2312 = false;
            }
        }
        return isGB2312;
    }

    /**
     * Besides the CJK ideograph blocks, this also accepts general punctuation, CJK symbols and
     * half/full-width forms. So a full-width comma or a curly quote passes, while an ASCII letter
     * or digit does not.
     */
    public static boolean isChineseChar(char c) {
        UnicodeBlock ub = UnicodeBlock.of(c);
        return (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == UnicodeBlock.GENERAL_PUNCTUATION
                || ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);
    }


    /**
     * 通过判断power服务返回的结果来判断
     */
    public static boolean isScreenOn() {
        // Asks the PowerManager obtained from the application context whether the screen is on.
        PowerManager powerManager = (PowerManager) LunaApp.Companion.getApplication().getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();

    }

    /**
     * Build variant derived from the versionName suffix. label holds a readable region name and is
     * a public, non-final field.
     */
    public enum RomType {
        DOMESTIC("China"), JP("Japanese"), ME("MiddleEast"), TW("TaiWan"), YOUNG("Young");

        public String label;

        RomType(String label) {
            this.label = label;
        }
    }
}
