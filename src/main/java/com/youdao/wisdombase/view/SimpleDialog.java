/*
 * A Dialog whose window size, gravity, offset and cancel behaviour come from a Builder. build
 * resolves sizes first: with pre-content sizing on, it measures the content view to fill a default
 * width or height, then replaces the MAX sentinels with the display size. onCreate sets the
 * content view, runs the listener's three hooks in order, fills any size still at its default
 * sentinel from a capped measurement, and writes everything into the window attributes.
 */
package com.youdao.wisdombase.view;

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

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

@SuppressWarnings("JoinDeclarationAndAssignmentJava")
public class SimpleDialog extends Dialog {

    private Context context;
    private int wHeight;
    private int wWidth;
    private boolean cancelOnTouchOutside;
    private boolean cancelable;
    private View contentView;
    private OnSetContentViewListener listener;
    private int gravity;
    private int x;
    private int y;
    private boolean isPreContentSize;
    private int maxWidth;
    private int maxHeight;

    /**
     * The two constructors copy the same builder state and differ only in whether a theme resource
     * is passed to Dialog.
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
        // contentView must have been set on the builder, because the listener hooks below look up
        // views inside it.
        setContentView(contentView);

        if (listener != null) {
            listener.initViews(this);
            listener.initData(this);
            listener.initListeners(this);
        }

        // Measures with no size limit. A dimension is filled only if it is still the default
        // sentinel, which happens when build skipped measuring because pre-content sizing was off.
        // The result is capped by the max: a measured width of 900 with maxWidth 720 gives a
        // window width of 720.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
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
        lp.gravity = gravity;
        lp.height = wHeight;
        lp.width = wWidth;
        lp.x = x;
        lp.y = y;
        // Sizes arrive here as pixels, either measured or converted from MAX in build. A fixed
        // size set on the builder passes through unchanged.
        window.setAttributes(lp);
    }

    /**
     * Cache from view id to view, created lazily by getView.
     */
    private SparseArray<View> views;

    /**
     * Looks up an id in the content view once and caches the result. A miss is stored as null,
     * which get returns as null, so the lookup repeats on the next call. The cast is unchecked, so
     * the caller's type must match the view.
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
         * MAX asks build for the display size, and DEFAULT asks for the content's measured size.
         * Both sit at the int extremes, so no real pixel size collides with them.
         */
        public final static int WIDTH_MAX = Integer.MAX_VALUE;
        public final static int HEIGHT_MAX = Integer.MAX_VALUE;
        public final static int WIDTH_DEFAULT = Integer.MIN_VALUE;
        public final static int HEIGHT_DEFAULT = Integer.MIN_VALUE;
        private Context context;
        private int wHeight = HEIGHT_DEFAULT;
        private int wWidth = WIDTH_DEFAULT;
        private boolean cancelOnTouchOutside;
        private boolean cancelable;
        private View contentView;
        private OnSetContentViewListener listener;
        private int gravity = Gravity.CENTER;
        public int x = 0;
        public int y = 0;
        /**
         * -1 means no theme, so build uses the constructor without a style.
         */
        private int resStyle = -1;
        /**
         * Measuring happens in build by default. setPreContentSize(false) moves it into onCreate,
         * which is the only place maxWidth and maxHeight are applied.
         */
        private boolean isPreContentSize = true;
        private int maxWidth = Integer.MAX_VALUE;
        private int maxHeight = Integer.MAX_VALUE;

        public Builder(AppCompatActivity context) {
            this.context = context;
        }

        public Builder(DialogFragment dialogFragment) {
            this.context = dialogFragment.requireContext();
        }

        /**
         * Inflates the layout into a new FrameLayout and attaches it, so contentView holds that
         * FrameLayout wrapper, not the layout's own root.
         */
        public Builder setContentView(@LayoutRes int contentView) {
            ViewGroup viewGroup = new FrameLayout(context);
            this.contentView = LayoutInflater.from(context).inflate(contentView, viewGroup, true);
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


        public Builder cancelOnTouchout(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        /**
         * The content view must be set first, because this searches it for the id immediately.
         */
        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            contentView.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public Builder setPreContentSize(boolean preContentSize) {
            isPreContentSize = preContentSize;
            return this;
        }

        public Builder maxWidth(int maxWidth){
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder maxHeight(int maxHeight){
            this.maxHeight = maxHeight;
            return this;
        }

        public SimpleDialog build() {

            // Measures only when a dimension is still default and pre-content sizing is on. Sizes
            // set through windowWidth or windowHeight are left alone.
            if ((wHeight == HEIGHT_DEFAULT || wWidth == WIDTH_DEFAULT) && isPreContentSize) {
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                if (wHeight == HEIGHT_DEFAULT) {
                    wHeight = contentView.getMeasuredHeight();
                }
                if (wWidth == WIDTH_DEFAULT) {
                    wWidth = contentView.getMeasuredWidth();
                }
            }

            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // MAX sentinels become the default display's pixel height or width, so
            // windowWidth(WIDTH_MAX) gives a display-wide window.
            if (wHeight == HEIGHT_MAX) {
                wHeight = display.getHeight();
            }
            if (wWidth == WIDTH_MAX) {
                wWidth = display.getWidth();
            }

            if (resStyle != -1) {
                return new SimpleDialog(this, resStyle);
            } else {
                return new SimpleDialog(this);
            }
        }
    }

    /**
     * 对弹框设置监听器
     */
    public interface OnSetContentViewListener {

        /**
         * onCreate calls these hooks in order, after setting the content view and before sizing
         * the window, so view changes made here affect the measured size there.
         */
        void initViews(SimpleDialog simpleDialog);

        void initData(SimpleDialog simpleDialog);

        void initListeners(SimpleDialog simpleDialog);
    }

}
