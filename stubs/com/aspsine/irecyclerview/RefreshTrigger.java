// Stand-in for IRecyclerView (com.aspsine.irecyclerview), not served by any registry here; written from its callers.
package com.aspsine.irecyclerview;

/** Implemented by a refresh header view; IRecyclerView tells it each stage of a pull. */
public interface RefreshTrigger {
    void onStart(boolean automatic, int headerHeight, int finalHeight);

    void onMove(boolean finished, boolean automatic, int moved);

    void onRefresh();

    void onRelease();

    void onComplete();

    void onReset();
}
