package com.renvizo.earlyEducation.tool.ctmView.recyclerView;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * Row holder over a data-binding item. setData stores the item and its position, then calls
 * bindData. The adapter sets the first/last flags after setData, so a change of either flag binds
 * the row again.
 */
public abstract class SimpleRecyclerViewHolder<T extends ViewDataBinding, D> extends RecyclerView.ViewHolder {
    protected T mItemBinding;
    protected D mItemData;
    protected Context mContext;
    protected int mPosition;
    protected SimpleRecyclerViewConfigListener mConfigListener;
    private boolean firstItem;
    private boolean lastItem;
    private boolean bound;

    public SimpleRecyclerViewHolder(T binding) {
        super(binding.getRoot());
        mItemBinding = binding;
        mContext = binding.getRoot().getContext();
    }

    public abstract void bindData(Context context);

    public void setData(D data, int position) {
        mItemData = data;
        mPosition = position;
        bound = true;
        bindData(mContext);
    }

    public void setConfig(SimpleRecyclerViewConfigListener configListener) {
        mConfigListener = configListener;
    }

    public boolean isFirstItem() {
        return firstItem;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setIsFirstItem(boolean first) {
        if (firstItem != first) {
            firstItem = first;
            rebind();
        }
    }

    public void setIsLastItem(boolean last) {
        if (lastItem != last) {
            lastItem = last;
            rebind();
        }
    }

    private void rebind() {
        if (bound) {
            bindData(mContext);
        }
    }
}
