/*
 * Wraps an existing RecyclerView adapter and appends one load-more footer row after its items,
 * driving that row through a small loading state machine. Positions and view types are translated
 * so the wrapped adapter sees its own indexes, while footer types at or above the footer base go
 * to the inner LoadMoreAdapter. bind adds a scroll listener that calls dispatchLoadMore when the
 * last row shows during a drag or fling. The caller must then report back through loadMoreFinish
 * or loadMoreError. LoadMoreViewDelegate records the latest state so that a footer view created
 * later can show it.
 */
package com.youdao.wisdom.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.youdao.wisdom.view.WisdomDefaultLoadMoreView;

import java.util.List;

/**
 * 带加载更多功能的头部adapter wrapper
 */
public class LoadMoreAdapterWrapper<Adapter extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header rows get this type, and footer types start at the next constant, so wrapped-adapter
     * types must stay below it or onCreateViewHolder sends them to the footer adapter.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 1000000;
    private static final int BASE_ITEM_TYPE_FOOTER = 2000000;

    /**
     * Supplies the footer row: its item count (0 or 1) is the footer count, and it builds the
     * footer view.
     */
    private final LoadMoreAdapter loadMoreAdapter;

    /**
     * 加载状态
     *
     * @see LoadMoreViewDelegate
     */
    public interface LoadMoreView {

        void onLoading();//开始加载更多

        void onLoadFinish(boolean dataEmpty, boolean hasMore);//加载完成，dataEmpty为数据是否为空，hasMore是否有更多数据

        void onWaitToLoadMore(LoadMoreListener loadMoreListener);//等待用户决定是否加载更多

        void onLoadError(int errorCode, String errorMessage);//加载错误（可展示重试按钮）
    }

    private LoadMoreListener mLoadMoreListener;

    /**
     * True from the moment an automatic load starts until loadMoreFinish or loadMoreError, so
     * repeated scroll events during one request start nothing new.
     */
    private boolean isLoadMore;
    private boolean isLoadError = false;//只有重置数据时才可以继续加载
    private boolean isAutoLoadMore = true;//是否touch到底部自动加载更多
    /**
     * Every state change goes through this delegate, which forwards it to the current footer view
     * if one exists.
     */
    private final LoadMoreViewDelegate mLoadMoreView = new LoadMoreViewDelegate();
    private Adapter mAdapter;
    /**
     * Holds the last values given to loadMoreFinish; both gate automatic loading and are replayed
     * to a newly shown footer view.
     */
    private boolean mDataEmpty = false;
    private boolean mHasMore = true;

    /**
     * @param adapter 原有Adapter
     */
    public LoadMoreAdapterWrapper(Adapter adapter) {
        mAdapter = adapter;
        loadMoreAdapter = new LoadMoreAdapter();
    }

    public Adapter getOriginAdapter() {
        return mAdapter;
    }

    /**
     * @return 列表元素数量
     */
    @Override
    public int getItemCount() {
        //除去content其他主要印象返回结果的为有header count和footer count
        return getHeaderCount() + getContentItemCount() + getFooterCount();
    }

    /**
     * @return 原有数据的个数，不计算加载更多和header
     */
    private int getContentItemCount() {
        return mAdapter.getItemCount();
    }

    /**
     * 设置view type，注意一定不能和{@link BASE_ITEM_TYPE_HEADER}冲突
     *
     * @param position 位置
     * @return view type
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return BASE_ITEM_TYPE_HEADER;
        }
        if (isFooter(position)) {
            // With no headers and 10 items, the single footer at position 10 gets 10 + 2000000 - 0
            // - 10 = 2000000.
            return position + BASE_ITEM_TYPE_FOOTER - getHeaderCount() - getContentItemCount();
        }
        // Content positions are shifted back so the wrapped adapter sees its own index.
        return mAdapter.getItemViewType(position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types at or above the footer base come only from footer positions, as traced in
        // getItemViewType.
        if (viewType >= BASE_ITEM_TYPE_FOOTER) {
            return loadMoreAdapter.onCreateViewHolder(parent, viewType);
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * RecyclerView binds through the payload overload below, which is overridden without calling
     * this one, so this method stays empty.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List<Object> payloads) {

        //headerView、footerView不绑定数据，其余交给原有adapter
        if (isHeaderOrFooter(viewHolder)) {
            //do nothing
        } else {
            //为了保证原本mAdapter的接口正常被调用，需要把这里的position还原，调用mAdapter
            position = position - getHeaderCount();
            // Footer holders are skipped because their view is driven by the delegate rather than
            // by binding.
            mAdapter.onBindViewHolder(viewHolder, position, payloads);
        }
    }

    /**
     * 处理GridLayout 布满一行显示
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) layoutManager;
            // The lookup in place before wrapping is kept so content rows span as before, or one
            // span if it is null.
            final GridLayoutManager.SpanSizeLookup originLookup = glm.getSpanSizeLookup();
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderOrFooter(position)) {
                        // A footer spans the full row, e.g. 3 columns out of 3, so it sits alone
                        // below the grid.
                        return glm.getSpanCount();
                    }
                    return originLookup != null ? originLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    /**
     * 处理StaggerGridLayout 布满一行显示
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        if (isHeaderOrFooter(viewHolder)) {
            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
            // Only staggered grids use these params; in a grid layout the span lookup above
            // handles the footer instead.
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        } else {
            mAdapter.onViewAttachedToWindow(viewHolder);
        }
    }

    /**
     * 是否为 Header / Footer
     */
    public boolean isHeaderOrFooter(RecyclerView.ViewHolder viewHolder) {
        // The footer holder is the only SimpleViewHolder created here, so this check catches it
        // even when its adapter position is NO_POSITION.
        if (viewHolder instanceof SimpleViewHolder) return true;
        return isHeaderOrFooter(viewHolder.getAdapterPosition());
    }

    /**
     * 是否为 Header / Footer
     */
    public boolean isHeaderOrFooter(int position) {
        return isHeader(position) || isFooter(position);
    }

    /**
     * 是否为 Header
     */
    public boolean isHeader(int position) {
        return position >= 0 && position < getHeaderCount();
    }

    /**
     * 是否为 Footer
     */
    public boolean isFooter(int position) {
        // Every position at or past the end of the content counts, e.g. position 10 with 10 items
        // and no headers.
        return position >= getHeaderCount() + getContentItemCount();
    }

    /**
     * @return header view的数量
     */
    public int getHeaderCount() {
        // Always zero here, so isHeader matches no position and every shift by the header count is
        // a no-op.
        return 0;
    }

    /**
     * @return footer view的数量
     */
    public int getFooterCount() {
        return loadMoreAdapter.getItemCount();
    }

    /**
     * 返回位置的 item id
     */
    @Override
    public long getItemId(int position) {
        // A header or footer position gets a distinct negative id, e.g. position 10 gives -11.
        if (isHeaderOrFooter(position)) {
            //设置为不冲突的id值，防止闪烁问题
            return -position - 1;
        }
        //为了保证原本mAdapter的接口正常被调用，需要把这里的position还原，调用mAdapter
        position = position - getHeaderCount();
        return mAdapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        mAdapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return mAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        mAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * 如果从列表末端向上滑则尝试加载更多
     */
    public void bind(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    int itemCount = layoutManager.getItemCount();
                    if (itemCount <= 0) {
                        return;
                    }
                    // The last row (the footer when enabled) must be visible, and only drag or
                    // fling scrolling counts, so scroll callbacks received while idle trigger
                    // nothing.
                    if (itemCount == manager.findLastVisibleItemPosition() + 1
                            && (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING
                            || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING)) {
                        dispatchLoadMore();
                    }
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                    int itemCount = layoutManager.getItemCount();
                    if (itemCount <= 0) {
                        return;
                    }
                    // Passing null lets the manager allocate an array with one entry per span;
                    // only the last span's entry is compared.
                    int[] lastPositions = manager.findLastCompletelyVisibleItemPositions(null);
                    // Here the row must be completely visible, unlike the partial visibility
                    // accepted in the linear branch.
                    if (itemCount == lastPositions[lastPositions.length - 1] + 1
                            && (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING
                            || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING)) {
                        dispatchLoadMore();
                    }
                }
            }
        });
    }

    private void dispatchLoadMore() {
        if (isLoadError) return;//加载错误时要等数据刷新后才可以继续加载
        // In manual mode each qualifying scroll only asks the footer to show its wait state; the
        // listener runs when the view calls back, and the loading and data flags are not checked.
        if (!isAutoLoadMore) {
            //手动加载更多（代码控制加载更多或者设置加载更多监听）
            mLoadMoreView.onWaitToLoadMore(() -> mLoadMoreListener.onLoadMore());
        } else if (!isLoadMore && !mDataEmpty && mHasMore) {
            //自动加载更多
            isLoadMore = true;
            // isLoadMore is set before the listener runs, so a synchronous callback or further
            // scroll events cannot start a second load.
            mLoadMoreView.onLoading();
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        }
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * @param autoLoadMore true=始终自动加载更多 false=需用户点击查看更多按钮
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        isAutoLoadMore = autoLoadMore;
    }

    public void enableLoadMore(boolean loadMoreEnable) {
        loadMoreAdapter.enableLoadMore(loadMoreEnable);
        // The footer count switches between 1 and 0, so the whole list is refreshed rather than
        // one row.
        notifyDataSetChanged();
    }

    /**
     * 加载更多完成
     *
     * @param dataEmpty 没有数据（全部数据为空）
     * @param hasMore   是否有更过数据
     */
    public final void loadMoreFinish(boolean dataEmpty, boolean hasMore) {
        // Clearing both flags reopens automatic loading, subject to the new dataEmpty and hasMore
        // values.
        isLoadMore = false;
        isLoadError = false;
        mDataEmpty = dataEmpty;
        mHasMore = hasMore;
        mLoadMoreView.onLoadFinish(dataEmpty, hasMore);
    }

    /**
     * 加载错误（加载错误会显示重试按钮）
     */
    public void loadMoreError(int errorCode, String errorMessage) {
        isLoadMore = false;
        // Blocks dispatchLoadMore until the next loadMoreFinish; a retry from the footer's error
        // click calls the listener directly.
        isLoadError = true;
        if (mLoadMoreView != null) {
            mLoadMoreView.onLoadError(errorCode, errorMessage);
        }
    }

    /**
     * 加载更多View代理类
     *
     * @see LoadMoreViewDelegate
     */
    class LoadMoreViewDelegate implements LoadMoreView {

        static final int VIEW_STATE_DEFAULT = 0;
        static final int VIEW_STATE_ON_LOADING = 1;
        static final int VIEW_STATE_ON_LOAD_FINISH = 2;
        static final int VIEW_STATE_ON_WAIT_TO_LOAD_MORE = 3;
        static final int VIEW_STATE_ON_LOAD_ERROR = 4;
        /**
         * Records the last call made on the delegate, so that setLoadMoreView can replay it onto a
         * view attached later.
         */
        private int viewState = VIEW_STATE_DEFAULT;
        private LoadMoreView realLoadMoreView;

        public void setLoadMoreView(LoadMoreView loadMoreView) {
            realLoadMoreView = loadMoreView;
            // Replay brings a newly attached view to the current state; the wait state is replayed
            // with mLoadMoreListener itself rather than the callback first passed.
            switch (viewState) {
                case VIEW_STATE_DEFAULT:
                    break;
                case VIEW_STATE_ON_LOADING:
                    loadMoreView.onLoading();
                    break;
                case VIEW_STATE_ON_LOAD_FINISH:
                    loadMoreView.onLoadFinish(mDataEmpty, mHasMore);
                    break;
                case VIEW_STATE_ON_WAIT_TO_LOAD_MORE:
                    loadMoreView.onWaitToLoadMore(mLoadMoreListener);
                    break;
                case VIEW_STATE_ON_LOAD_ERROR:
                    // The error details come from the last onLoadError, stored in error.
                    loadMoreView.onLoadError(error.errorCode, error.errorMessage);
                    break;
            }
        }

        @Override
        public void onLoading() {
            viewState = VIEW_STATE_ON_LOADING;
            if (realLoadMoreView != null) {
                realLoadMoreView.onLoading();
            }
        }

        @Override
        public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
            viewState = VIEW_STATE_ON_LOAD_FINISH;
            if (realLoadMoreView != null) {
                realLoadMoreView.onLoadFinish(dataEmpty, hasMore);
            }
        }

        @Override
        public void onWaitToLoadMore(LoadMoreListener loadMoreListener) {
            viewState = VIEW_STATE_ON_WAIT_TO_LOAD_MORE;
            if (realLoadMoreView != null) {
                realLoadMoreView.onWaitToLoadMore(loadMoreListener);
            }
        }

        @Override
        public void onLoadError(int errorCode, String errorMessage) {
            viewState = VIEW_STATE_ON_LOAD_ERROR;
            // Stored so that a later setLoadMoreView can replay the same error.
            error.errorCode = errorCode;
            error.errorMessage = errorMessage;
            if (realLoadMoreView != null) {
                realLoadMoreView.onLoadError(errorCode, errorMessage);
            }
        }

        /**
         * Starts as code 0 with a null message and is read only when the recorded state is the
         * error state.
         */
        private final Error error = new Error(0, null);

        class Error {
            public Error(int errorCode, String errorMessage) {
                this.errorCode = errorCode;
                this.errorMessage = errorMessage;
            }

            int errorCode;
            String errorMessage;
        }
    }

    /**
     * 加载更多监听
     */
    public interface LoadMoreListener {

        void onLoadMore();
    }

    /**
     * Holder for the footer view; its type alone marks a holder as a footer in isHeaderOrFooter.
     */
    static class SimpleViewHolder extends RecyclerView.ViewHolder {

        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private boolean loadMoreEnable = true;

        public void enableLoadMore(boolean enable) {
            loadMoreEnable = enable;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A new footer view is made for each holder created, and each one replaces the
            // previous view in the delegate.
            WisdomDefaultLoadMoreView wisdomDefaultLoadMoreView = new WisdomDefaultLoadMoreView(parent.getContext());
            // A retry from the error state calls the listener directly, without going through
            // dispatchLoadMore or changing the loading flags.
            wisdomDefaultLoadMoreView.setOnErrorClickListener(() -> {
                //点击事件
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore();
                }
            });
            // Registering the view replays the recorded state onto it at once.
            mLoadMoreView.setLoadMoreView(new LoadMoreView() {
                @Override
                public void onLoading() {
                    wisdomDefaultLoadMoreView.onLoading();
                }

                @Override
                public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
                    wisdomDefaultLoadMoreView.onLoadFinish(dataEmpty, hasMore);
                }

                @Override
                public void onWaitToLoadMore(LoadMoreListener loadMoreListener) {
                    wisdomDefaultLoadMoreView.onWaitToLoadMore(loadMoreListener::onLoadMore);
                }

                @Override
                public void onLoadError(int errorCode, String errorMessage) {
                    wisdomDefaultLoadMoreView.onLoadError(errorCode, errorMessage);
                }
            });
            // The new footer then ends in the finished state with the current dataEmpty and
            // hasMore, whatever state was replayed, and the delegate records it as such.
            mLoadMoreView.onLoadFinish(mDataEmpty, mHasMore);
            return new SimpleViewHolder(wisdomDefaultLoadMoreView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        }

        /**
         * 加载更多view显示or不显示
         */
        @Override
        public int getItemCount() {
            //如果开启了加载更多，则返回1个加载更多的view
            return loadMoreEnable ? 1 : 0;
        }
    }


}
