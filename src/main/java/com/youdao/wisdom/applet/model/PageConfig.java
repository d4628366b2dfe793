/*
 * Carries a page's navigation-bar settings and applies them to a screen. The fields are parcelled
 * so the config can be passed between Android components. processPageConfig reads a config and
 * pushes each setting into a PageConfigProcessorCallback in a fixed order: back navigation, title,
 * text colour and icon theme, background colour, bar style, back-button visibility, then
 * close-capsule visibility. Unset or unparseable colour settings fall back to the current
 * night-mode state, so the bar follows the system theme when the page says nothing.
 */
package com.youdao.wisdom.applet.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import com.youdao.wisdom.utils.NightModeUtil;

/**
 * 页面配置信息
 */
public class PageConfig implements Parcelable, Cloneable {
    /**
     * No code in this class compares against this value; any navigationStyle other than
     * DEFAULT_NAVIGATION_STYLE, this one included, selects the custom bar style.
     */
    public static final String CUSTOM_NAVIGATION_STYLE = "custom";
    private static final String DEFAULT_NAVIGATION_STYLE = "default";
    private static final String NAVIGATION_BAR_TEXT_STYLE_BLACK = "black";
    private static final String NAVIGATION_BAR_TEXT_STYLE_WHITE = "white";

    /**
     * These two colours serve both as text colours and as bar backgrounds.
     */
    private static final int INT_COLOR_WHITE = Color.parseColor("#ffffff");
    private static final int INT_COLOR_BLACK = Color.parseColor("#0B0C0D");

    //webview 是否可以返回
    public boolean canGoBack = true;

    public String title;

    //导航条边框按钮主题 white/black
    public String navigationBarTextStyle = null;

    //导航条样式
    public String navigationStyle = DEFAULT_NAVIGATION_STYLE;

    //导航条背景颜色
    public String navigationBarBackgroundColor = null;
    //是否显示返回键 true/false
    public String backBtnVisible = null;
    //是否显示关闭键 true/false
    public boolean closeBtnVisible = true;

    public static final Creator<PageConfig> CREATOR = new Creator<PageConfig>() {
        @Override
        public PageConfig createFromParcel(Parcel in) {
            return new PageConfig(in);
        }

        @Override
        public PageConfig[] newArray(int size) {
            return new PageConfig[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one method without the other shifts every later value. Booleans travel as one byte, nonzero
     * meaning true.
     */
    protected PageConfig(Parcel in) {
        canGoBack = in.readByte() != 0;
        title = in.readString();
        navigationBarTextStyle = in.readString();
        navigationStyle = in.readString();
        navigationBarBackgroundColor = in.readString();
        backBtnVisible = in.readString();
        closeBtnVisible = in.readByte() != 0;
    }

    public PageConfig() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (canGoBack ? 1 : 0));
        dest.writeString(title);
        dest.writeString(navigationBarTextStyle);
        dest.writeString(navigationStyle);
        dest.writeString(navigationBarBackgroundColor);
        dest.writeString(backBtnVisible);
        dest.writeByte((byte) (closeBtnVisible ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public interface PageConfigProcessorCallback{
        void setTitle(String title);
        boolean hasSetTitle();
        void canGoBack(boolean canGoBack);
        void setBackVisible(boolean isVisible);
        void setCapsuleVisible(boolean isVisible);
        void setNavigationBarTextStyle(int strColor);
        void setLightIcon();
        void setNightIcon();
        /**
         * @param bgColor 透明颜色 支持8位色值
         */
        void setNavigationBarBg(int bgColor);
        void setNavigationCustomeStyle();
        void setNavigationDefaultStyle();
        boolean isExit();
    }

    public static class PageConfigProcessorTool {
        public static void processPageConfig(AppCompatActivity context, PageConfig pageConfig,
                                             PageConfig.PageConfigProcessorCallback pageConfigProcessorCallback) {

            // A missing config or callback makes the whole call a no-op, so nothing on the screen
            // changes.
            if (pageConfig == null || pageConfigProcessorCallback == null) {
                return;
            }
            pageConfigProcessorCallback.canGoBack(pageConfig.canGoBack);
            pageConfigProcessorCallback.setTitle(pageConfig.title);

            // An explicit style wins over night mode: black text pairs with the light icon set and
            // white text with the night icon set. Any other non-null value, e.g. "gray", matches
            // neither branch, so neither the text colour nor the icons are set.
            if (pageConfig.navigationBarTextStyle != null) {
                if (NAVIGATION_BAR_TEXT_STYLE_BLACK.equals(pageConfig.navigationBarTextStyle)) {
                    pageConfigProcessorCallback.setNavigationBarTextStyle(INT_COLOR_BLACK);
                    pageConfigProcessorCallback.setLightIcon();
                } else if (NAVIGATION_BAR_TEXT_STYLE_WHITE.equals(pageConfig.navigationBarTextStyle)) {
                    pageConfigProcessorCallback.setNavigationBarTextStyle(INT_COLOR_WHITE);
                    pageConfigProcessorCallback.setNightIcon();
                }
            } else {
                //设置状态栏图标
                if (NightModeUtil.isNightMode(context)) {
                    //设置为白色
                    pageConfigProcessorCallback.setNavigationBarTextStyle(INT_COLOR_WHITE);
                    pageConfigProcessorCallback.setNightIcon();
                } else {
                    //设置为黑色
                    pageConfigProcessorCallback.setNavigationBarTextStyle(INT_COLOR_BLACK);
                    pageConfigProcessorCallback.setLightIcon();
                }
            }

            // Color.parseColor accepts forms such as #RRGGBB or the 8-digit #AARRGGBB for
            // translucency; a malformed string such as "blue!" throws and falls back to the same
            // night-mode default used when no colour is given.
            if (pageConfig.navigationBarBackgroundColor != null) {
                try {
                    pageConfigProcessorCallback.setNavigationBarBg(Color.parseColor(pageConfig.navigationBarBackgroundColor));
                } catch (Exception ex) {
                    setNavigationBarBgByNightMode(context, pageConfigProcessorCallback);
                }
            } else {
                setNavigationBarBgByNightMode(context, pageConfigProcessorCallback);
            }

            // The check is negated, so null or any unknown style, not only "custom", gets the
            // custom bar.
            if (!DEFAULT_NAVIGATION_STYLE.equals(pageConfig.navigationStyle)) {
                pageConfigProcessorCallback.setNavigationCustomeStyle();
            } else {
                pageConfigProcessorCallback.setNavigationDefaultStyle();
            }
            // Null leaves the back button untouched. Boolean.parseBoolean yields true only for
            // "true" in any letter case, so "yes" or "1" hide the button.
            if (pageConfig.backBtnVisible != null) {
                try {
                    pageConfigProcessorCallback.setBackVisible(Boolean.parseBoolean(pageConfig.backBtnVisible));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Unlike the back button, the capsule is always set, and it defaults to visible.
            pageConfigProcessorCallback.setCapsuleVisible(pageConfig.closeBtnVisible);
        }

        /**
         * Night mode gets the dark bar and day mode the white bar, the inverse of the text colour
         * picked for the same mode above.
         */
        private static void setNavigationBarBgByNightMode(AppCompatActivity context, PageConfigProcessorCallback pageConfigProcessorCallback) {
            if (NightModeUtil.isNightMode(context)) {
                pageConfigProcessorCallback.setNavigationBarBg(INT_COLOR_BLACK);
            } else {
                pageConfigProcessorCallback.setNavigationBarBg(INT_COLOR_WHITE);
            }
        }
    }
}
