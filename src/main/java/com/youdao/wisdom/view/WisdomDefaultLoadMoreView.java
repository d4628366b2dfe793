/*
 * Footer view for SwipeRecyclerView's load-more row that shows a progress bar and a message for
 * the loading, finished, waiting and error states. The list drives it through the LoadMoreView
 * callbacks, each of which records a state constant and updates visibility and text. A click on
 * the footer asks the stored LoadMoreListener for more data and, in the error state, also notifies
 * the OnErrorClickListener.
 */
package com.youdao.wisdom.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.wisdom.R;

public class WisdomDefaultLoadMoreView extends LinearLayout implements SwipeRecyclerView.LoadMoreView, View.OnClickListener {

    /**
     * Values of state, set by the callbacks below and read only by onClick.
     */
    public static final int FINISHED_HAS_MORE = 0;
    public static final int FINISHED_NO_MORE_TEMPT_EMPTY = 1;
    public static final int FINISHED_NO_MORE = 2;
    public static final int LOADING = 3;
    public static final int ERROR = 4;
    private ProgressBar mProgressBar;
    private TextView mTvMessage;
    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener;
    private int state = FINISHED_HAS_MORE;
    private OnErrorClickListener mOnErrorClickListener;

    public interface OnErrorClickListener {
        void onClick();
    }

    public WisdomDefaultLoadMoreView(Context context) {
        this(context, null);
    }

    public WisdomDefaultLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        // Starts hidden and takes no space until a callback makes it visible.
        setVisibility(GONE);
        float density = getResources().getDisplayMetrics().density;
        // 60 dp rounded to pixels: at density 2.75, 60 * 2.75 + 0.5 = 165.5, which truncates to
        // 165.
        setMinimumHeight((int) (60 * density + 0.5));
        // Inflating with this view as the root attaches the layout, so the ids are found within
        // this view.
        View view = inflate(getContext(), R.layout.x_recycler_view_load_more, this);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mTvMessage = view.findViewById(R.id.tv_load_more_message);
        setOnClickListener(this);
    }

    @Override
    public void onLoading() {
        state = LOADING;
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        mTvMessage.setVisibility(VISIBLE);
        mTvMessage.setText(R.string.x_recycler_load_more_message);
    }

    /**
     * 没有更多时：空数据显示 data_empty，否则显示 no_more；还有更多时隐藏。
     *
     * @param dataEmpty 是否空数据。
     * @param hasMore   是否有更多。
     */
    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        if (!hasMore) { // 返回false，显示 没有更多。
            setVisibility(VISIBLE);
            if (dataEmpty) {
                state = FINISHED_NO_MORE_TEMPT_EMPTY;
                mProgressBar.setVisibility(GONE);
                mTvMessage.setVisibility(VISIBLE);
                mTvMessage.setText(R.string.x_recycler_data_empty);
            } else {
                state = FINISHED_NO_MORE;
                mProgressBar.setVisibility(GONE);
                mTvMessage.setVisibility(VISIBLE);
                mTvMessage.setText(R.string.x_recycler_more_not);
            }
        } else {// 还有更多。
            state = FINISHED_HAS_MORE;
            // INVISIBLE hides the content but keeps the footer's space in the list.
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
        // The listener stays stored after later callbacks, so every later click triggers a load
        // whatever the state.
        mLoadMoreListener = loadMoreListener;
        state = FINISHED_HAS_MORE;
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTvMessage.setVisibility(VISIBLE);
        mTvMessage.setText(R.string.x_recycler_click_load_more);
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        state = ERROR;
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTvMessage.setVisibility(VISIBLE);
        // A null or empty message falls back to the default error text.
        mTvMessage.setText(TextUtils.isEmpty(errorMessage) ? getContext().getString(R.string.x_recycler_load_error) : errorMessage);
    }

    @Override
    public void onClick(View v) {
        // In the error state, a click both requests a load, if a listener was stored, and calls
        // the error listener.
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
        if (state==ERROR && mOnErrorClickListener!=null){
            mOnErrorClickListener.onClick();
        }
    }

    public void setOnErrorClickListener(OnErrorClickListener onErrorClickListener) {
        this.mOnErrorClickListener = onErrorClickListener;
    }
}
