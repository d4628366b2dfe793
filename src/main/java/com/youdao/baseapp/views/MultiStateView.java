/*
 * Keeps one child visible at a time in a FrameLayout. The constructor inflates the optional
 * loading, empty and error layouts and adds them first. Every other child added afterwards,
 * normally the one from XML, passes through addView and becomes the content view. Each addView and
 * each state change runs setView, which shows the view of the current state, or the content when
 * that state has none, and sets all others to GONE. onFinishInflate runs it once more after the
 * XML children are in.
 */
package com.youdao.baseapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.youdao.baseapp.R;

/**
 * Shows one of four views: the content (the child given in the layout) or the loading, empty and
 * error layouts named by the msv_loadingView, msv_emptyView and msv_errorView attributes. The
 * state to start in is msv_viewState (content when absent).
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, EMPTY, ERROR
    }

    private View mContentView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private ViewState mViewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        int loadingViewResId = a.getResourceId(R.styleable.MultiStateView_msv_loadingView, -1);
        // getResourceId returns the -1 default when the attribute is absent, so only named layouts
        // are inflated.
        if (loadingViewResId > -1) {
            // The field is set before addView, so isContentView sees the view as a state layout
            // and not as content.
            mLoadingView = inflater.inflate(loadingViewResId, this, false);
            addView(mLoadingView, mLoadingView.getLayoutParams());
        }
        int emptyViewResId = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, -1);
        if (emptyViewResId > -1) {
            mEmptyView = inflater.inflate(emptyViewResId, this, false);
            addView(mEmptyView, mEmptyView.getLayoutParams());
        }
        int errorViewResId = a.getResourceId(R.styleable.MultiStateView_msv_errorView, -1);
        if (errorViewResId > -1) {
            mErrorView = inflater.inflate(errorViewResId, this, false);
            addView(mErrorView, mErrorView.getLayoutParams());
        }
        int viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, 0);
        // Clamps the attribute into the enum's range: 7 becomes ERROR and -2 becomes CONTENT.
        mViewState = ViewState.values()[Math.max(0, Math.min(viewState, ViewState.values().length - 1))];
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setView();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (isContentView(child)) {
            // Each further non-state child replaces the previous content view, so only the last
            // one added is shown and hidden by state; earlier ones keep whatever visibility they
            // had.
            mContentView = child;
        }
        super.addView(child, index, params);
        // Runs for every child added. In the constructor the state layouts are therefore hidden at
        // once, since no content exists yet and the state is still CONTENT.
        setView();
    }

    private boolean isContentView(View view) {
        // Checking against the state fields keeps the inflated state layouts from being taken as
        // content.
        return (mContentView == null || mContentView != view)
                && view != mLoadingView && view != mErrorView && view != mEmptyView;
    }

    /**
     * The view shown for the state, or null when the layout gave none.
     */
    @Nullable
    public View getView(ViewState state) {
        switch (state) {
            case LOADING:
                return mLoadingView;
            case EMPTY:
                return mEmptyView;
            case ERROR:
                return mErrorView;
            default:
                return mContentView;
        }
    }

    public ViewState getViewState() {
        return mViewState;
    }

    public void setViewState(ViewState state) {
        // A null state or the current state changes nothing.
        if (state != null && state != mViewState) {
            mViewState = state;
            setView();
        }
    }

    public void showLoading() {
        setViewState(ViewState.LOADING);
    }

    public void showContent() {
        setViewState(ViewState.CONTENT);
    }

    public void showError() {
        setViewState(ViewState.ERROR);
    }

    /**
     * Makes the view of the current state visible and hides the others. A state without a view
     * falls back to the content.
     */
    private void setView() {
        View shown = getView(mViewState);
        if (shown == null) {
            // Covers a state whose layout was not supplied: for example, showError without
            // msv_errorView shows the content.
            shown = mContentView;
        }
        View[] all = {mContentView, mLoadingView, mEmptyView, mErrorView};
        for (View view : all) {
            if (view != null) {
                // GONE rather than INVISIBLE, so hidden views take no space in the layout.
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
