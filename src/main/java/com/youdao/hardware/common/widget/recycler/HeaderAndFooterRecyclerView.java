/*
 * Headers and footers are kept in two lists and shown through WrapAdapter, which places the
 * headers first, then the inner adapter's items, then the footers. Each header or footer gets its
 * own view type, counted up from one of two very negative bases. Its holder is an empty
 * FrameLayout into which bindBox moves the view when it is bound. Changes in the inner adapter are
 * forwarded with positions shifted by the header count, and adding or removing a header or footer
 * refreshes the whole list.
 */
package com.youdao.hardware.common.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows header views above and footer views below the items of its adapter. The adapter
 * given to setAdapter is wrapped; getAdapter returns the wrapper, whose notifyDataSetChanged refreshes all.
 */
public class HeaderAndFooterRecyclerView extends RecyclerView {

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /**
     * Null until a non-null adapter is set. Header and footer changes before then only update the
     * lists, and they show once an adapter is set.
     */
    private WrapAdapter wrapAdapter;

    public HeaderAndFooterRecyclerView(@NonNull Context context) {
        super(context);
    }

    public HeaderAndFooterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderAndFooterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public void addHeaderView(View view) {
        // Adding a view that is already a header is ignored.
        if (view == null || headers.contains(view)) {
            return;
        }
        // A view can have only one parent, so it is taken out of its current one before a holder's
        // box receives it.
        detach(view);
        headers.add(view);
        refresh();
    }

    public void removeHeaderView(View view) {
        if (headers.remove(view)) {
            refresh();
        }
    }

    public void addFooterView(View view) {
        if (view == null || footers.contains(view)) {
            return;
        }
        detach(view);
        footers.add(view);
        refresh();
    }

    public void removeFooterView(View view) {
        if (footers.remove(view)) {
            refresh();
        }
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    private void refresh() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private final class WrapAdapter extends Adapter<ViewHolder> {
        /** View types of headers and footers: below every type the inner adapter may use. */
        private static final int HEADER_TYPE = Integer.MIN_VALUE;
        /**
         * Header types run up from MIN_VALUE, and footer types start halfway to zero, so the two
         * ranges stay apart unless there are more than about a billion headers.
         */
        private static final int FOOTER_TYPE = Integer.MIN_VALUE / 2;
        @SuppressWarnings("rawtypes")
        private final Adapter inner;

        @SuppressWarnings("rawtypes")
        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // A full change in the inner adapter refreshes every row, headers and footers
                    // included.
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Example: with two headers, inner position 0 is wrapper position 2.
                    notifyItemRangeChanged(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Moves are not translated one by one; the whole list is refreshed instead.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                // Example: two headers get the types MIN_VALUE and MIN_VALUE + 1.
                return HEADER_TYPE + position;
            }
            int innerPos = position - headers.size();
            if (innerPos < inner.getItemCount()) {
                return inner.getItemViewType(innerPos);
            }
            // Example: with two headers and five inner items, position 8 gives innerPos 6 and
            // footer 1, so its type is FOOTER_TYPE + 1.
            return FOOTER_TYPE + innerPos - inner.getItemCount();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size()) {
                return holderFor(headers.get(viewType - HEADER_TYPE));
            }
            if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footers.size()) {
                return holderFor(footers.get(viewType - FOOTER_TYPE));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        private ViewHolder holderFor(View view) {
            FrameLayout box = new FrameLayout(view.getContext());
            box.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the box.
            return new ViewHolder(box) { };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int innerPos = position - headers.size();
            if (position < headers.size()) {
                bindBox(holder, headers.get(position));
            } else if (innerPos < inner.getItemCount()) {
                // Inner types pass through unchanged, so this holder was created by the inner
                // adapter for this type.
                inner.onBindViewHolder(holder, innerPos);
            } else {
                bindBox(holder, footers.get(innerPos - inner.getItemCount()));
            }
        }

        private void bindBox(ViewHolder holder, View view) {
            FrameLayout box = (FrameLayout) holder.itemView;
            // If the view already sits in this box, nothing changes. Otherwise it is taken from
            // wherever it is, such as another holder's box of the same type, and the box is
            // emptied so that it holds only this view.
            if (view.getParent() != box) {
                detach(view);
                box.removeAllViews();
                box.addView(view);
            }
        }
    }
}
