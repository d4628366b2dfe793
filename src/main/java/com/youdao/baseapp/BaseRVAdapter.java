/*
 * Base RecyclerView adapter whose view holders carry a data binding obtained from the item view
 * through DataBindingUtil.bind when the holder is created.
 */
package com.youdao.baseapp;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRVAdapter<VH extends BaseRVAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {


    public static class BaseViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public final T bind;

        public BaseViewHolder(View itemView) {
            super(itemView);
            bind = DataBindingUtil.bind(itemView);
        }
    }
}
