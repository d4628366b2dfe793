/*
 * Styles a window's status bar. setColor fills the bar with an opaque colour darkened by an alpha.
 * The immersive methods let content draw under a tinted or transparent bar and push a chosen view
 * down by the bar height. The light-mode methods switch the icon colour through system UI flags.
 * getStatusBarHeight and getNotchSize report the space the bar and the cutout take, and
 * StatusColor holds a colour, an alpha and a hybrid choice. System UI flags are added to or
 * removed from the existing ones, so other flags survive.
 */
package com.youdao.baseapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, immersion and icon mode for a window.
 */
public class StatusBarUtil {

    public static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    /**
     * The colour an Activity asks for in isActivityImmersive. Hybrid means the colour is used as
     * it is, without the alpha.
     */
    public static class StatusColor {
        private int mColor;
        /**
         * Starts at DEFAULT_STATUS_BAR_ALPHA until setAlpha changes it.
         */
        private int mAlpha = DEFAULT_STATUS_BAR_ALPHA;
        private boolean mIsHybrid;
        /**
         * Becomes true only through setColor, so a StatusColor with no colour set reads as invalid
         * even though mColor is 0.
         */
        private boolean mValid;

        public StatusColor() {
        }

        public int getColor() {
            return mColor;
        }

        public void setColor(int color) {
            mColor = color;
            mValid = true;
        }

        public int getAlpha() {
            return mAlpha;
        }

        public void setAlpha(int alpha) {
            mAlpha = alpha;
        }

        public boolean isHybrid() {
            return mIsHybrid;
        }

        public void setIsHybrid(boolean isHybrid) {
            mIsHybrid = isHybrid;
        }

        public boolean isValid() {
            return mValid;
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the framework's own status_bar_height dimension by name; if the platform lacks it,
        // the height is 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Width and height of the display cutout at the top, {0, 0} when there is none.
     */
    public static int[] getNotchSize(Context context) {
        int[] size = new int[]{0, 0};
        // Before Android P, or for a non-Activity context, the answer stays {0, 0}.
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decor = ((Activity) context).getWindow().getDecorView();
            // Root insets are null until the decor is attached, so calling before that also gives
            // {0, 0}.
            if (decor.getRootWindowInsets() != null && decor.getRootWindowInsets().getDisplayCutout() != null) {
                // The width is that of the whole decor view, not of the cutout itself; the height
                // is the top safe inset.
                size[0] = decor.getWidth();
                size[1] = decor.getRootWindowInsets().getDisplayCutout().getSafeInsetTop();
            }
        }
        return size;
    }

    public static boolean isSupportStatusBarLightMode(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Dark status bar icons when lightMode is true. Returns whether the mode took effect.
     */
    public static boolean setSystemStatusBarLightMode(Activity activity, boolean lightMode) {
        if (!isSupportStatusBarLightMode(activity)) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write keeps the other system UI flags set on the decor.
        int flags = decor.getSystemUiVisibility();
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        // Returns lightMode, so a successful switch back to light icons also returns false, the
        // same as an unsupported device.
        return lightMode;
    }

    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        setSystemStatusBarLightMode(activity, lightMode);
    }

    public static void setColor(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    /**
     * Opaque status bar in color darkened by alpha (0 keeps the colour).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the translucent status flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(calculateStatusColor(color, alpha));
    }

    public static void setImmersiveStatusBarForImageView(Activity activity, View needOffsetView, int color) {
        // Passes alpha 0, so the bar comes out transparent whatever color is.
        setImmersiveStatusBarForImageView(activity, needOffsetView, 0, color);
    }

    /**
     * Content is laid out under the status bar, which gets color with alpha; needOffsetView (if
     * any) is moved down by the status bar height once.
     */
    public static void setImmersiveStatusBarForImageView(Activity activity, View needOffsetView, int alpha, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content extend under the status bar, which is why the offset view
        // is moved down; LAYOUT_STABLE keeps the layout insets from shifting.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The colour's own alpha is dropped and replaced by the alpha argument, so alpha 0 gives a
        // fully transparent bar whatever the colour.
        window.setStatusBarColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        offsetView(activity, needOffsetView);
    }

    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        setImmersiveStatusBarForImageView(activity, needOffsetView, 0, Color.TRANSPARENT);
    }

    /**
     * Key of the view tag that marks a view as already offset.
     */
    private static final int TAG_KEY_HAVE_SET_OFFSET = -123;

    private static void offsetView(Activity activity, View view) {
        if (view == null) {
            return;
        }
        Object haveSetOffset = view.getTag(TAG_KEY_HAVE_SET_OFFSET);
        // Stops the status bar height from being added again when the immersive setup runs more
        // than once on the same view.
        if (haveSetOffset instanceof Boolean && (Boolean) haveSetOffset) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += getStatusBarHeight(activity);
            view.setLayoutParams(lp);
        }
        // The tag is set even when the layout params have no margins, so such a view is never
        // offset later either.
        view.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
    }

    private static int calculateStatusColor(int color, int alpha) {
        // Alpha 0 returns the colour unchanged, keeping its own alpha.
        if (alpha == 0) {
            return color;
        }
        // Each channel is scaled by 1 - alpha/255 and rounded. For 0xFF3366 and alpha 112, a is
        // about 0.561, giving 143, 29 and 57, so the result is 0xFF8F1D39.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        // The result is always fully opaque.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
