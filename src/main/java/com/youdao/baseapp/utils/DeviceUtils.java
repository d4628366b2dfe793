/*
 * Static helpers for device and screen queries, text-position math, system-bar visibility flags,
 * volume checks, OS detection through reflection and orientation handling. Most methods are
 * stateless and read from the Context, Window or View they are given. The static screen, IMEI and
 * API-level fields are only read here and keep their initial values unless assigned elsewhere. The
 * HarmonyOS helpers chain together: getSystem calls getHarmonyOSVersion, which calls isHarmonyOs
 * and then getProp.
 */
package com.youdao.baseapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.youdao.restrict.lib.RestrictApiDelegate;

import java.lang.reflect.Method;
import java.net.URLEncoder;

public class DeviceUtils {

    /*************************** Constant Definition ********************************/

    public class SdkVersion {
        /**
         * API level numbers for the listed Android releases.
         */
        public static final int ANDROID_1_5 = 3;
        public static final int ANDROID_1_6 = 4;
        public static final int ANDROID_2_1 = 7;
        public static final int ANDROID_2_2 = 8;
        public static final int ANDROID_2_3_3 = 10;
        public static final int ANDROID_3_0 = 11;
        public static final int ANDROID_3_1 = 12;
        public static final int ANDROID_3_2 = 13;
        public static final int ANDROID_4_0 = 14;
        public static final int ANDROID_4_0_3 = 15;
        public static final int ANDROID_4_1_2 = 16;
        public static final int ANDROID_4_2 = 17;
    }

    /*************************** Member Variable ********************************/

    private static final String TAG = "DeviceUtils";
    /**
     * Read by screenWidth and screenHeight; both return 0 until the point is assigned.
     */
    private static Point mScreenSize = new Point(0, 0);
    private static String mIMEI = "";
    private static int mAPILevel = 0;
    private static boolean isInit = false;

    /*************************** Static Method ********************************/

    public static DisplayMetrics getScreenWH(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();

        return dm;
    }

    public static int screenHeight() {
        return mScreenSize.y;
    }

    public static int screenWidth() {
        return mScreenSize.x;
    }

    public static String imei() {
        return mIMEI;
    }

    public static int sdk() {
        return mAPILevel;
    }


    public static int getSoftButtonsBarHeight(AppCompatActivity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // getMetrics gives the height available to apps, which leaves out the navigation bar,
        // while getRealMetrics gives the full display height.
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // Example: a real height of 2340 and a usable height of 2210 give a 130px bar; when they
        // are equal the result is 0.
        if (realHeight > usableHeight)
            return realHeight - usableHeight;
        else
            return 0;
    }


    //将dp转化为px
    public static int dp2px(Context context, float dipValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * @param textView   要计算的textView
     * @param startIndex selectedStart
     * @param endIndex   selectedEnd
     * @return rect 左 上 右 下
     */
    public static Rect calcTextPosition(TextView textView, int startIndex, int endIndex) {

        Path selectionPath = new Path();
        RectF selectionRect = new RectF();
        // getLayout returns null until the TextView has been laid out, and then the next line
        // throws.
        final Layout layout = textView.getLayout();
        // Left, top and bottom come from the cursor at startIndex. Right comes later from the
        // cursor at endIndex, so the rectangle is only meaningful when both indices are on the
        // same line.
        layout.getCursorPath(startIndex, selectionPath, textView.getText());
        selectionPath.computeBounds(selectionRect, false);
        final int paddingLeft = textView.getCompoundPaddingLeft();
        // Adds the offset that vertical gravity adds to the text, so the rectangle lines up with
        // the drawn glyphs inside the view.
        final int paddingTop = textView.getExtendedPaddingTop() + getVerticalOffset(textView);
        int left = (int) Math.floor((float) paddingLeft + selectionRect.left);
        int top = (int) Math.floor((float) paddingTop + selectionRect.top);
        int bottom = (int) Math.ceil((float) paddingTop + selectionRect.bottom);

        // Resetting clears the start cursor's outline, so the bounds below come from the end
        // cursor alone.
        selectionPath.reset();
        layout.getCursorPath(endIndex, selectionPath, textView.getText());//会清空上次选择内容
        selectionPath.computeBounds(selectionRect, false);
        // Uses the end cursor's left edge, which marks where the character at endIndex starts.
        int right = (int) Math.floor((float) paddingLeft + selectionRect.left);
        return new Rect(left, top, right, bottom);
    }

    private static int getVerticalOffset(TextView textView) {
        int voffset = 0;
        // Only the vertical part of the gravity matters; any value other than TOP is treated as
        // BOTTOM or centered.
        final int gravity = textView.getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        final Layout l = textView.getLayout();
        if (gravity != Gravity.TOP) {
            int boxht = textView.getMeasuredHeight() - (textView.getExtendedPaddingTop() + textView.getExtendedPaddingBottom());
            int textht = l.getHeight();

            // When the text is as tall as the box or taller, the offset stays 0. Example: a box of
            // 100 and text of 40 give 60 for BOTTOM and 30 for centered, since the shift by 1
            // halves the gap.
            if (textht < boxht) {
                if (gravity == Gravity.BOTTOM)
                    voffset = boxht - textht;
                else // (gravity == Gravity.CENTER_VERTICAL)
                    voffset = (boxht - textht) >> 1;
            }
        }
        return voffset;
    }

    /**
     * XOR flips the hide flags, so a second call brings the bars back. The three layout flags are
     * set with OR and stay set on both calls.
     */
    public static void toggleHideyBar(final Window window) {

        int newUiOptions = window.getDecorView().getSystemUiVisibility();

        // Navigation bar hiding
        newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Immersive mode: Backward compatible to KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE;
        }

        // Keep the content laid out under the system bars
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }

        // Apply the new flags
        window.getDecorView().setSystemUiVisibility(newUiOptions);
    }

    //Hides the status and navigation bars, keeping the content laid out under them.
    public static void hideSystemUI(Window window) {
        // Replaces the whole visibility value instead of merging with it, which clears any flags
        // set before.
        int hideyFlags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            hideyFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            hideyFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hideyFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        }
        window.getDecorView().setSystemUiVisibility(hideyFlags);
    }

    //Shows the system bars by removing all the flags except for the ones that make the content appear under the system bars.
    public static void showSystemUI(Window window) {
        // Sets only the layout flags, which clears the hide flags. Below Jelly Bean the method
        // does nothing, so bars hidden by hideSystemUI stay hidden there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int visibilityFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(visibilityFlags);
        }
    }


    /**
     * 判断手机静音模式是否打开
     */
    public static boolean isAudioMusicSilence(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The ratio is 0 only when the music stream volume is 0. If the maximum were 0, 0/0 gives
        // NaN and the method returns false.
        float volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 1.0f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return volume == 0f;
    }

    /**
     * Joins an empty field, the Android ID and at most 20 characters of the trimmed serial with
     * tabs. The result is Base64-encoded without line wraps and then URL-encoded, so characters
     * such as '+', '/' and '=' become percent escapes.
     */
    private static synchronized String getDeviceIdUpM(Context context) {
        String serial = "";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            serial = android.os.Build.SERIAL;
        }
        // Build.SERIAL may be null, and trim below would then throw, so null becomes an empty
        // string.
        if (serial == null) {
            serial = "";
        }
        serial = serial.trim();
        if (serial.length() > 20) {
            serial = serial.substring(0, 20);
        }
        serial = '\t' + "" + '\t' + RestrictApiDelegate.getString(context.getContentResolver(), "android_id") + '\t' + serial;
        serial = Base64.encodeToString(serial.getBytes(), Base64.NO_WRAP);
        return URLEncoder.encode(serial);
    }

    /**
     * Any exception from the lookup gives an empty string instead of propagating.
     */
    private static String getAndroidId(Context context) {
        try {
            return RestrictApiDelegate.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * When the platform is HarmonyOS but its version property is empty, getHarmonyOSVersion
     * returns "" and this method reports Android with Build.VERSION.RELEASE.
     */
    public static Pair<String, String> getSystem() {
        String osVersion = DeviceUtils.getHarmonyOSVersion();
        if (!TextUtils.isEmpty(osVersion)) {
            return new Pair<>("HarmonyOS", osVersion);
        } else {
            return new Pair<>("Android", Build.VERSION.RELEASE);
        }
    }

    public static boolean isHarmonyOs() {
        try {
            // The brand class exists only on some vendor systems; a missing class or method
            // throws, which is caught and reported as false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            if (osBrand == null) {
                return false;
            }

            return "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getHarmonyOSVersion() {
        // Returns null when the OS is not HarmonyOS, and "" when it is but the version property is
        // unset.
        return isHarmonyOs() ? getProp("hw_sc.build.platform.version", "") : null;
    }

    private static String getProp(String property, String defaultValue) {
        String value = defaultValue;
        try {
            // SystemProperties is not public API, so it is reached through reflection; get is
            // static, so the receiver passed to invoke is ignored.
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            value = (String) method.invoke(spClz, property);
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
        } catch (Throwable e) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * 设置activity的方向 因为android 8.0 系统bug，透明主题不能设置orientation
     */
    public static void setScreenOrientation(Activity activity, int orientation) {
        boolean can = true;
        //如果是8.0透明主题的Activity，让页面横竖屏切换，则不能 set screen orientation
        if (activity instanceof ITranslucentActivity && Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            can = false;
        }

        if (can) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /**
     * Marker interface that activities implement so setScreenOrientation skips them on API 26.
     */
    public interface ITranslucentActivity {
    }

    //当configuration 为 xlarge 和 large 时为pad
    public static boolean isPad(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // Masks out the size bits; LARGE and XLARGE are the two size values at or above LARGE, so
        // both count as a pad.
        int size = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
