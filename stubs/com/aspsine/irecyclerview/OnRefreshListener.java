// Stand-in for IRecyclerView (com.aspsine.irecyclerview), not served by any registry here; written from its callers.
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
