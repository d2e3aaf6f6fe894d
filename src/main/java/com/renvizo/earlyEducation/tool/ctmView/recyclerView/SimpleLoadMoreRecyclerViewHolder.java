/*
 * Holder whose position getters subtract 2 from the base positions. For these holders
 * SimpleRecyclerViewAdapter reports clicks through getIAdapterPosition, so adapter position 5 is
 * reported as 3.
 */
package com.renvizo.earlyEducation.tool.ctmView.recyclerView;

import android.databinding.ViewDataBinding;

public abstract class SimpleLoadMoreRecyclerViewHolder<T extends ViewDataBinding, D>
        extends SimpleRecyclerViewHolder<T, D> {
    public SimpleLoadMoreRecyclerViewHolder(T binding) {
        super(binding);
    }

    /**
     * 这里的方法都是在原方法的基础上减 2
     *
     * @return int
     */
    public final int getIPosition() {
        return getPosition() - 2;
    }

    public final int getILayoutPosition() {
        return getLayoutPosition() - 2;
    }

    public int getIAdapterPosition() {
        return getAdapterPosition() - 2;
    }

    public final int getIOldPosition() {
        return getOldPosition() - 2;
    }
}
