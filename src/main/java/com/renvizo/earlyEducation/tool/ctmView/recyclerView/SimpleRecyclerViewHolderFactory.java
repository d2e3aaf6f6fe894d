/*
 * Base holder factory whose getItemType returns 0 for every item, so the whole list shares one
 * view type.
 */
package com.renvizo.earlyEducation.tool.ctmView.recyclerView;

public abstract class SimpleRecyclerViewHolderFactory<D> implements RecyclerViewHolderFactory<D> {
    @Override
    public int getItemType(D data, int position) {
        return 0;
    }//all item with same viewType
}
