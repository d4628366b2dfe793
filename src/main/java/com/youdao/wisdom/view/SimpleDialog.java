/*
 * Builds a Dialog around a given content view, using a fluent Builder that collects size,
 * position, gravity, cancel behaviour and an optional setup listener. build() resolves the size
 * sentinels: it measures the content for a default size and uses the display size for a maximum
 * size. It then passes the builder to a constructor that copies every field. onCreate installs the
 * content, runs the listener's three setup callbacks, and fills in any size still left at the
 * default from a second measure capped by maxWidth and maxHeight. It then writes gravity, size and
 * offsets into the window attributes, and getView gives the callbacks cached lookups of views
 * inside the content.
 */
package com.youdao.wisdom.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class SimpleDialog extends Dialog {

    /**
     * Called by onCreate in the order initViews, initData, initListeners, after the content view
     * is set, so getView already finds its children.
     */
    public interface OnSetContentViewListener {
        void initViews(SimpleDialog dialog);

        void initData(SimpleDialog dialog);

        void initListeners(SimpleDialog dialog);
    }

    /**
     * Created on the first getView call; maps view ids to the views found for them.
     */
    private SparseArray<View> views;

    private Context context;
    private int wHeight;
    private int wWidth;
    private boolean cancelOnTouchOutside;
    private boolean cancelable;
    private View contentView;
    private OnSetContentViewListener listener;
    private int gravity;
    private int x, y;
    private boolean isPreContentSize;//是否预先测量view尺寸
    private int maxWidth;
    private int maxHeight;

    /**
     * Both constructors copy the same builder state; the second one also applies a theme resource.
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
        // contentView must be non-null here, since the Builder supplies no default content.
        setContentView(contentView);
        if (listener != null) {
            listener.initViews(this);
            listener.initData(this);
            listener.initListeners(this);
        }
        // measure(0, 0) passes UNSPECIFIED specs, giving the content's natural size after the
        // listener may have changed it.
        contentView.measure(0, 0);
        // Only a size still at the DEFAULT sentinel is taken from here and capped, which happens
        // when build skipped pre-measuring; e.g. 800 px content with maxHeight 600 gives 600.
        // Sizes resolved in build are not capped.
        if (wHeight == Builder.HEIGHT_DEFAULT) this.wHeight = Math.min(contentView.getMeasuredHeight(), maxHeight);
        if (wWidth == Builder.WIDTH_DEFAULT) this.wWidth = Math.min(contentView.getMeasuredWidth(), maxWidth);

        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        // Values such as MATCH_PARENT or WRAP_CONTENT passed to windowHeight or windowWidth reach
        // the window unchanged.
        params.height = wHeight;
        params.width = wWidth;
        // x and y are pixel offsets applied relative to the position chosen by gravity.
        params.x = x;
        params.y = y;
        window.setAttributes(params);
    }

    /**
     * Lookups are cached per id. An id that is not found caches null, which reads as absent, so it
     * is searched again on the next call. The cast is unchecked, so asking for the wrong type
     * fails with a ClassCastException where the result is assigned.
     */
    public <T extends View> T getView(int viewId) {
        if (views == null) {
            views = new SparseArray<>();
        }
        View view = views.get(viewId);
        if (view == null) {
            view = contentView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public static final class Builder {
        /**
         * MIN_VALUE and MAX_VALUE are sentinels that build or onCreate replace with measured or
         * display sizes; any other value, including negative layout constants, passes through as
         * given.
         */
        public static final int HEIGHT_DEFAULT = Integer.MIN_VALUE;//预览高
        public static final int HEIGHT_MAX = Integer.MAX_VALUE;//最大占屏
        public static final int WIDTH_DEFAULT = Integer.MIN_VALUE;//预览宽
        public static final int WIDTH_MAX = Integer.MAX_VALUE;//最大占屏

        private AppCompatActivity context;
        /**
         * Both default to false, so the dialog ignores the back key and outside touches unless
         * they are enabled.
         */
        private boolean cancelOnTouchOutside, cancelable;
        private int wHeight = HEIGHT_DEFAULT;
        private int wWidth = WIDTH_DEFAULT;
        private View contentView;
        private OnSetContentViewListener listener;
        private int gravity = Gravity.CENTER;
        public int x = 0;
        public int y = 0;
        /**
         * -1 means no theme, which selects the constructor without a style.
         */
        private int resStyle = -1;
        /**
         * True by default, so build measures the content and onCreate's capped measurement does
         * not apply.
         */
        private boolean isPreContentSize = true;
        private int maxWidth = Integer.MAX_VALUE;
        private int maxHeight = Integer.MAX_VALUE;

        public Builder(AppCompatActivity context) {
            this.context = context;
        }

        /**
         * With attachToRoot true, inflate returns the FrameLayout parent rather than the layout's
         * root, so contentView is that wrapper holding the inflated layout.
         */
        public Builder setContentView(int contentViewId) {
            FrameLayout parent = new FrameLayout(this.context);
            contentView = LayoutInflater.from(this.context).inflate(contentViewId, parent, true);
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

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * @param wHeight 设置弹框高度
         */
        public Builder windowHeight(int wHeight) {
            this.wHeight = wHeight;
            return this;
        }

        public Builder windowWidth(int wWidth) {
            this.wWidth = wWidth;
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder cancelOnTouchout(boolean touchout) {
            this.cancelOnTouchOutside = touchout;
            return this;
        }

        /**
         * Needs a content view set first, and findViewById on it must find the given id.
         */
        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            contentView.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public Builder setPreContentSize(boolean preContentSize) {
            isPreContentSize = preContentSize;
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

        public SimpleDialog build() {
            // Pre-measuring happens here, before the dialog exists, so later content changes made
            // in the listener do not affect these sizes.
            if ((wHeight == HEIGHT_DEFAULT || wWidth == Builder.WIDTH_DEFAULT) && isPreContentSize) {
                contentView.measure(0, 0);
                if (this.wHeight == HEIGHT_DEFAULT) {
                    wHeight = contentView.getMeasuredHeight();
                }
                if (this.wWidth == WIDTH_DEFAULT) {
                    wWidth = contentView.getMeasuredWidth();
                }
            }
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = wm.getDefaultDisplay();
            // HEIGHT_MAX and WIDTH_MAX become the full display height and width in pixels.
            if (wHeight == HEIGHT_MAX) {
                wHeight = defaultDisplay.getHeight();
            }
            if (wWidth == WIDTH_MAX) {
                wWidth = defaultDisplay.getWidth();
            }
            return resStyle != -1 ? new SimpleDialog(this, resStyle) : new SimpleDialog(this);
        }

    }
}
