package com.renvizo.earlyEducation.tool.ctmView.recyclerView;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

/**
 * ViewHolderFactory
 */

public interface RecyclerViewHolderFactory<D> {
    /**
     * 返回item view type
     *
     * @param dataItem 列表一项数据
     * @param position item在列表中的索引
     * @return view type
     */
    int getItemType(D dataItem, int position);

    /**
     * 返回item view type对应的ViewHolder
     * @param parent ViewParent
     * @param viewType Type
     * @param <T> ViewDataBinding
     * @param <D> D
     * @return SimpleRecyclerViewHolder
     */
    <T extends ViewDataBinding, D> SimpleRecyclerViewHolder<T, D> createViewHolder(ViewGroup parent, int viewType);
}
