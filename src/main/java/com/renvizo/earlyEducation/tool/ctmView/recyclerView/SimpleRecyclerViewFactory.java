/*
 * Holder factory base that returns view type 0 for every item; subclasses create the holders.
 */
package com.renvizo.earlyEducation.tool.ctmView.recyclerView;

public abstract class SimpleRecyclerViewFactory<D> implements RecyclerViewHolderFactory<D> {
    @Override
    public int getItemType(D dataItem, int position) {
        return 0;
    }
}
