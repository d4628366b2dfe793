/*
 * Places tooltip views inside FrameLayout containers at positions taken from anchor views, with an
 * optional full-size mask view over a root. Each TipBean inflates its layout and measures it once,
 * then registers a layout-change listener on its anchor. On every anchor layout, the listener
 * turns the anchor's global rectangle into an offset within the root, shifts it by orientation and
 * gap, and adds or moves the tip through its top and left margins. The guider keeps an ordered
 * list of tracked beans, and destroy unregisters their listeners and removes their views and the
 * mask. Callers can hook tip creation and each settled placement through IOnTipLayoutViewListener.
 */
package com.youdao.oralsdk.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.youdao.baseapp.utils.UIUtils;

import java.util.ArrayList;

public class TipGuider {
    /**
     * Each constant picks one case in the layout listener: LEFT_TOP below the anchor,
     * left-aligned; RIGHT_TOP below, right-aligned; LEFT_BOTTOM above, left-aligned; RIGHT_BOTTOM
     * above, right-aligned; LEFT to the anchor's right, centred vertically; RIGHT to its left,
     * centred vertically; MIDDLE_TOP below, centred. Any other value matches no case and leaves
     * the tip at the anchor's top-left corner.
     */
    public final static int LINE_LEFT_TOP = 0;
    public final static int LINE_RIGHT_TOP = 1;
    public final static int LINE_LEFT = 2;
    public final static int LINE_RIGHT = 3;
    public final static int LINE_LEFT_BOTTOM = 4;
    public final static int LINE_RIGHT_BOTTOM = 5;
    public final static int LINE_MIDDLE_TOP = 6;
    /**
     * Stays null until setRootView runs; setMaskColor and destroy check for that.
     */
    private MaskTipGuiderView maskTipGuiderView;
    /**
     * Kept in addTip order; getTipBean and removeTipBean index into this list.
     */
    ArrayList<TipBean> tipBeans = new ArrayList<>();

    /**
     * Once a click listener is set the view is clickable, so the inherited onTouchEvent consumes
     * touches over the whole area it covers.
     */
    public static class MaskTipGuiderView extends View {
        public MaskTipGuiderView(Context context) {
            super(context);
        }

        public MaskTipGuiderView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public MaskTipGuiderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return super.onTouchEvent(event);
        }
    }

    public class TipBean {
        final IOnTipLayoutViewListener viewListener;

        View anchor;
        View tipView;
        FrameLayout root;
        View.OnLayoutChangeListener listener;
        int orientation = LINE_LEFT_TOP;
        int layoutId;
        /**
         * Last position applied, starting at (0,0); setLocation compares new positions against it.
         */
        Point point = new Point();
        int deltaDistance;
        private TipBean(View anchor, @LayoutRes int layoutId, FrameLayout root, int orientation, final int deltaDistance, final IOnTipLayoutViewListener viewListener) {
            this.layoutId = layoutId;
            this.anchor = anchor;
            this.root = root;
            this.orientation = orientation;
            this.deltaDistance = deltaDistance;
            // Inflating against root without attaching still gives the tip FrameLayout parameters,
            // which are MarginLayoutParams, so the listener's cast and setMargins work.
            tipView = inflater.inflate(layoutId, root, false);
            this.viewListener = viewListener;
            // The creation callback runs before measuring, so text or content it sets is counted
            // in the measured size.
            if(this.viewListener!=null){
                this.viewListener.onTipLayoutViewCreate(tipView);
            }

            // Measured only once here; later size changes of the tip are not reflected in the
            // offsets below.
            tipView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            final int measureHeight = tipView.getMeasuredHeight();
            final int measureWidth = tipView.getMeasuredWidth();
            // Fires on each anchor layout; the listener is stored so destroy can unregister it.
            anchor.addOnLayoutChangeListener(listener = new LayoutChangedListener(this) {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Rect r = new Rect();
                    Rect rootRect = new Rect();
                    // Only acts while part of the anchor is visible on screen; otherwise the tip
                    // keeps its last position.
                    if (v.getGlobalVisibleRect(r)) {
                        tipBean.root.getGlobalVisibleRect(rootRect);
                        // Example: anchor at global (100,300), root at (0,50) gives x=100, y=250
                        // inside the root.
                        int y = r.top - rootRect.top;
                        int x = r.left - rootRect.left;
                        switch (tipBean.orientation) {
                            case LINE_LEFT_TOP:
                                // Below the anchor: height 40 and gap 4 give y=250+40+4=294.
                                y += v.getHeight() + deltaDistance;
                                break;
                            case LINE_LEFT_BOTTOM:
                                y -= measureHeight + deltaDistance;
                                break;
                            case LINE_RIGHT_BOTTOM:
                                y -= measureHeight + deltaDistance;
                                // Right edges aligned: anchor width 80 and tip width 120 give
                                // x=100+80-120=60.
                                x += v.getWidth() - measureWidth;
                                break;
                            case LINE_RIGHT_TOP:
                                y += v.getHeight() + deltaDistance;
                                x += v.getWidth() - measureWidth;
                                break;
                            case LINE_LEFT:
                                x += v.getWidth() + deltaDistance;
                                // Vertical centring: anchor height 40 and tip height 20 add 10 to
                                // y.
                                y += (v.getHeight() - measureHeight) / 2;
                                break;
                            case LINE_RIGHT:
                                y += (v.getHeight() - measureHeight) / 2;
                                x -= measureWidth + deltaDistance;
                                break;
                            case LINE_MIDDLE_TOP:
                                y += v.getHeight() + deltaDistance;
                                // Horizontal centring: widths 80 and 120 give x=100+(80-120)/2=80.
                                x += (v.getWidth() - measureWidth) / 2;
                                break;
                        }
                        // Margins change and the settled callback runs only when the computed
                        // position moved, so repeated layouts in place do nothing.
                        if (tipBean.setLocation(x, y)) {
                            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tipBean.tipView.getLayoutParams();
                            lp.setMargins(x, y, 0, 0);
                            // A view can have only one parent, so the tip is removed from any
                            // earlier parent before being added here with its margins.
                            if (tipBean.root.findViewById(tipBean.tipView.getId()) == null) {
                                ViewParent parent = tipBean.tipView.getParent();
                                if (parent != null && parent instanceof ViewGroup) {
                                    ((ViewGroup) parent).removeView(tipBean.tipView);
                                }
                                tipBean.root.addView(tipBean.tipView, lp);
                            } else {
                                // Already in the root: setting the parameters again moves it to
                                // the new margins.
                                tipBean.tipView.setLayoutParams(lp);
                            }
                            if (viewListener != null) {
                                viewListener.onTipLayoutViewPositionSettled(tipView, v);
                            }
                        }
                    }
                }
            });
        }

        private TipBean(View anchor, @LayoutRes int layoutId, FrameLayout root, int orientation, final IOnTipLayoutViewListener viewListener) {
            // Uses the guider's 2dp value as the gap between anchor and tip.
            this(anchor, layoutId, root, orientation, dp2px, viewListener);
        }

        /**
         * text is a string resource id, passed to TextView.setText(int); tipTextId must name a
         * TextView inside the tip layout.
         */
        private TipBean(View anchor, @LayoutRes int layoutId, FrameLayout root, final int orientation, final int deltaDistance, final int tipLineId, final int tipTextId, final int text) {
            this(anchor, layoutId, root, orientation, deltaDistance, new IOnTipLayoutViewListener() {
                @Override
                public void onTipLayoutViewCreate(View tipView) {
                    ((TextView) tipView.findViewById(tipTextId)).setText(text);
                }

                @Override
                public void onTipLayoutViewPositionSettled(View tipView, View anchor) {
                    View tipLine = tipView.findViewById(tipLineId);
                    // Only LINE_LEFT_TOP moves the line view: its top margin becomes half the
                    // anchor width, e.g. 40 for an 80-wide anchor.
                    if (orientation == LINE_LEFT_TOP) {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tipLine.getLayoutParams();
                        lp.setMargins(0, anchor.getWidth() / 2, 0, 0);
                        tipLine.setLayoutParams(lp);
                    }
                }
            });
        }


        /**
         * The tip enters the root only through the anchor's layout listener, so show depends on
         * that pass to place it.
         */
        public void show() {
            tipView.setVisibility(View.VISIBLE);
            // Force layout pass on anchor
            anchor.requestLayout();
        }

        public void hide() {
            // INVISIBLE keeps the tip in the layout, and the listener keeps repositioning it while
            // hidden.
            tipView.setVisibility(View.INVISIBLE);
        }
        public boolean isShow() {
            return tipView.getVisibility() == View.VISIBLE;
        }

        /**
         * Returns true only when the new position differs from the stored one, storing it in that
         * case.
         */
        public boolean setLocation(int x, int y) {
            boolean isDiff = point.x != x || point.y != y;
            if (isDiff) {
                point.x = x;
                point.y = y;
            }
            return isDiff;
        }

        /**
         * Unregisters first so a later anchor layout cannot add the tip back after removal.
         */
        public void destroy() {
            anchor.removeOnLayoutChangeListener(listener);
            root.removeView(tipView);
        }
    }
    /**
     * Gives the anonymous layout listener a final reference to the bean it positions.
     */
    public abstract class LayoutChangedListener implements View.OnLayoutChangeListener {
        final TipBean tipBean;

        public LayoutChangedListener(TipBean _bean) {
            tipBean = _bean;
        }
    }

    public interface IOnTipLayoutViewListener {
        void onTipLayoutViewCreate(View tipView);

        void onTipLayoutViewPositionSettled(View tipView, View anchor);
    }

    private final LayoutInflater inflater;
    public int dp2px;
    public int dp16px;
    public int dp17px;
    public int dp8px;

    /**
     * Converts fixed dp sizes to pixels once with UIUtils.dip2px, using this context.
     */
    public TipGuider(Context context) {
        this.inflater = LayoutInflater.from(context);
        dp2px = UIUtils.dip2px(context, 2);
        dp16px = UIUtils.dip2px(context, 16);
        dp17px = UIUtils.dip2px(context, 17);
        dp8px = UIUtils.dip2px(context, 8);
    }

    /**
     * Adds the mask over the root and forwards its clicks; a null listener is skipped at click
     * time.
     */
    public TipGuider(Context context, FrameLayout root, final View.OnClickListener clickListener) {
        this(context);
        setRootView(root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onClick(v);
                }
            }
        });
    }

    /**
     * With a null listener it returns before the mask is added, so no mask exists and the color is
     * not applied.
     */
    public TipGuider(Context context, FrameLayout root, int maskColor, final View.OnClickListener clickListener) {
        this(context);
        if (clickListener == null) {
            return;
        }
        setRootView(root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onClick(v);
                }
            }
        });
        setMaskColor(maskColor);
    }

    /**
     * Beans made here are not tracked until passed to addTip, so removeAllTip and getTipBean do
     * not see them.
     */
    public TipBean newTipBean(View anchor, @LayoutRes int layoutId, FrameLayout root, int orientation, IOnTipLayoutViewListener viewListener) {
        return new TipBean(anchor, layoutId, root, orientation, viewListener);
    }
    public TipBean newTipBean(View anchor, @LayoutRes int layoutId, FrameLayout root, int orientation, int deltaDistance, IOnTipLayoutViewListener viewListener) {
        return new TipBean(anchor, layoutId, root, orientation, deltaDistance, viewListener);
    }
    public TipBean addTip(View anchor, @LayoutRes int layoutId, FrameLayout root, int orientation, int deltaDistance, int tipLineId, int tipTextId, int text) {
        return addTip(new TipBean(anchor, layoutId, root, orientation, deltaDistance, tipLineId, tipTextId, text));
    }
    /**
     * TipBean does not override equals, so remove matches the same instance; re-adding moves it to
     * the end without duplicating it.
     */
    public TipBean addTip(TipBean tipBean) {
        tipBeans.remove(tipBean);
        tipBeans.add(tipBean);
        return tipBean;
    }

    public View setRootView(FrameLayout root) {
        // -1 is MATCH_PARENT, and the mask is added after existing children so it draws over them;
        // a second call adds another mask and keeps only the newest.
        root.addView(maskTipGuiderView = new MaskTipGuiderView(root.getContext()), new FrameLayout.LayoutParams(-1, -1));
        return maskTipGuiderView;
    }

    /**
     * Returns false when no mask view has been created yet.
     */
    public boolean setMaskColor(int color) {
        if (maskTipGuiderView != null) {
            maskTipGuiderView.setBackgroundColor(color);
            return true;
        }
        return false;
    }


    public void removeTip(TipBean tipBean) {
        tipBean.destroy();
        tipBeans.remove(tipBean);
    }

    /**
     * The mask is removed only when its parent is a FrameLayout; tips are always removed first.
     */
    public void destroy() {
        removeAllTip();
        if (maskTipGuiderView != null) {
            ViewParent parent = maskTipGuiderView.getParent();
            if (parent instanceof FrameLayout) {
                ((FrameLayout) parent).removeView(maskTipGuiderView);
            }
        }

    }

    /**
     * destroy does not touch tipBeans, so iterating while destroying is fine, and clearing happens
     * afterwards.
     */
    public void removeAllTip() {
        for (TipBean tipBean : tipBeans) {
            tipBean.destroy();
        }
        tipBeans.clear();
    }

    /**
     * Out-of-range indexes, including negatives, give null instead of throwing.
     */
    public TipBean getTipBean(int idx) {
        return idx > -1 && idx < tipBeans.size()? tipBeans.get(idx): null;
    }

    public boolean removeTipBean(int idx) {
        TipBean tipBean = getTipBean(idx);
        if (tipBean != null) {
            removeTip(tipBean);
            return true;
        }
        return false;
    }

    public boolean isEmpty() {
        return tipBeans.size() == 0;
    }

    /**
     * Returns the live list, so changes made to it affect the guider directly.
     */
    public ArrayList<TipBean> getTips() {
        return tipBeans;
    }
}
