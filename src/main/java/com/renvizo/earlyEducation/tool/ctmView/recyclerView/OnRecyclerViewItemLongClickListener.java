/*
 * Receives the long-pressed item view together with its item position.
 */
package com.renvizo.earlyEducation.tool.ctmView.recyclerView;

import android.view.View;

/**
 * 长按监听
 */

public interface OnRecyclerViewItemLongClickListener {
    public void onLongClick(View view, int position);
}
