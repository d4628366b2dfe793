/*
 * A dialog whose content, size, gravity, offset and cancel behaviour come from its Builder.
 * Builder.build may measure the content to fix a default size and turns MAX_VALUE sizes into
 * display dimensions. It then picks the themed or default constructor. In onCreate, the dialog
 * attaches the content and runs the listener callbacks. It then measures again for any size still
 * at default, clamps that size by maxWidth and maxHeight, and writes everything into the window
 * attributes. getView caches id lookups on the content view.
 */
package com.youdao.ydshare.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 通用dialog
 */
public class SimpleDialog extends Dialog {
    private Context context;
    private int wHeight;
    private int wWidth;
    private boolean cancelable;
    private boolean cancelOnTouchOutside;
    private View contentView;
    private OnSetContentViewListener listener;
    private int gravity;
    private int x;
    private int y;
    private SparseArray<View> views;
    private boolean isPreContentSize;
    private int maxWidth;
    private int maxHeight;

    /**
     * Copies the builder settings and uses the default dialog theme.
     */
    private SimpleDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.wHeight = builder.wHeight;
        this.wWidth = builder.wWidth;
        this.cancelOnTouchOutside = builder.cancelOnTouchOutside;
        this.cancelable = builder.cancelable;
        this.contentView = builder.contentView;
        this.listener = builder.listener;
        this.gravity = builder.gravity;
        this.x = builder.x;
        this.y = builder.y;

        this.isPreContentSize = builder.isPreContentSize;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
    }

    /**
     * Same copy as the other constructor, but with an explicit theme resource.
     */
    private SimpleDialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        this.context = builder.context;
        this.wHeight = builder.wHeight;
        this.wWidth = builder.wWidth;
        this.cancelOnTouchOutside = builder.cancelOnTouchOutside;
        this.cancelable = builder.cancelable;
        this.contentView = builder.contentView;
        this.listener = builder.listener;
        this.gravity = builder.gravity;
        this.x = builder.x;
        this.y = builder.y;

        this.isPreContentSize = builder.isPreContentSize;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is attached before the listener callbacks, so getView inside them can find
        // child views.
        setContentView(contentView);
        if (listener != null) {
            listener.initViews(this);
            listener.initData(this);
            listener.initListeners(this);
        }
        //先测量，在获取尺寸，立即显示
        contentView.measure(0, 0);
        // This branch is only reached when build did not resolve the size, i.e.
        // setPreContentSize(false). Example: measured height 1200 with maxHeight 800 gives 800.
        // Sizes resolved in build are not clamped.
        if (wHeight == Builder.HEIGHT_DEFAULT) {
            wHeight = contentView.getMeasuredHeight();
            wHeight = Math.min(wHeight, maxHeight);
        }
        if (wWidth == Builder.WIDTH_DEFAULT) {
            wWidth = contentView.getMeasuredWidth();
            wWidth = Math.min(wWidth, maxWidth);
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // x and y are offsets applied relative to this gravity.
        lp.gravity = gravity;
        lp.height = wHeight;
        lp.width = wWidth;
        lp.x = x;
        lp.y = y;
        window.setAttributes(lp);
    }

    /**
     * Lookups are cached by id. If an id is missing, null is stored, and since get then returns
     * null, the search repeats on the next call. The cast is unchecked, so a wrong target type
     * fails at the caller.
     */
    public <T extends View> T getView(int viewRes) {
        T t = null;
        if (views == null) views = new SparseArray<View>();
        if ((t = (T) views.get(viewRes)) == null) {
            t = (T) contentView.findViewById(viewRes);
            views.put(viewRes, t);
        }
        return t;
    }

    /**
     * Each method is called once from onCreate, in the order initViews, initData, initListeners.
     */
    public static interface OnSetContentViewListener {
        void initViews(SimpleDialog dialog);

        void initData(SimpleDialog dialog);

        void initListeners(SimpleDialog dialog);
    }

    public static final class Builder {
        private AppCompatActivity context;
        /**
         * MIN_VALUE marks a size to be taken from the measured content; MAX_VALUE marks a size to
         * fill the display.
         */
        public static final int WIDTH_DEFAULT = Integer.MIN_VALUE;
        public static final int HEIGHT_DEFAULT = Integer.MIN_VALUE;
        public static final int WIDTH_MAX = Integer.MAX_VALUE;
        public static final int HEIGHT_MAX = Integer.MAX_VALUE;
        /**
         * Initialized with WIDTH_DEFAULT, which has the same value as HEIGHT_DEFAULT, so either
         * check matches.
         */
        private int wHeight = WIDTH_DEFAULT;
        private int wWidth = WIDTH_DEFAULT;
        private boolean cancelable;
        private boolean cancelOnTouchOutside;
        private int gravity = Gravity.CENTER;
        public int x = 0;
        public int y = 0;
        /**
         * -1 means no theme was given, and build uses the unthemed constructor.
         */
        private int resStyle = -1;
        private View contentView;
        /**
         * When true, build measures the content to fix default sizes. When false, sizing is
         * deferred to onCreate, where the max limits apply.
         */
        private boolean isPreContentSize = true;
        private int maxWidth = Integer.MAX_VALUE;
        private int maxHeight = Integer.MAX_VALUE;
        private OnSetContentViewListener listener;

        public Builder(AppCompatActivity context) {
            this.context = context;
        }

        /**
         * With attachToRoot true, inflate returns the parent, so contentView is the new
         * FrameLayout wrapping the layout, not the layout's own root.
         */
        public Builder setContentView(int resView) {
            ViewGroup parent = new FrameLayout(context);
            contentView = LayoutInflater.from(context).inflate(resView, parent, true);
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setContentViewListener(OnSetContentViewListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setContentView(View resView) {
            contentView = resView;
            return this;
        }

        public Builder windowHeight(int height) {
            wHeight = height;
            return this;
        }

        public Builder windowWidth(int width) {
            wWidth = width;
            return this;
        }

        public Builder style(int style) {
            resStyle = style;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder cancelOnTouchout(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        /**
         * The content view must already be set, because the lookup runs on it immediately.
         */
        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            View view = contentView.findViewById(viewRes);
            view.setOnClickListener(listener);
            return this;
        }

        public Builder setPreContentSize(boolean pre) {
            this.isPreContentSize = pre;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        /**
         * Defaults are resolved first, then MAX_VALUE sizes. Example: windowWidth(WIDTH_MAX) on a
         * 1080 pixel wide display gives a width of 1080. Any other value, such as a negative
         * layout constant, passes through unchanged.
         */
        public SimpleDialog build() {
            if (wHeight == WIDTH_DEFAULT || wWidth == WIDTH_DEFAULT) {
                if (isPreContentSize) {
                    contentView.measure(0, 0);    //先测量，在获取尺寸，立即显示
                    if (wHeight == WIDTH_DEFAULT) wHeight = contentView.getMeasuredHeight();
                    if (wWidth == WIDTH_DEFAULT) wWidth = contentView.getMeasuredWidth();
                }
            }
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            if (wHeight == Integer.MAX_VALUE) wHeight = display.getHeight();
            if (wWidth == Integer.MAX_VALUE) wWidth = display.getWidth();
            if (resStyle != -1) {
                return new SimpleDialog(this, resStyle);
            } else {
                return new SimpleDialog(this);
            }
        }
    }
}
