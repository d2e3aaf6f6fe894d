/*
 * Receives the clicked item view together with its item position.
 */
package com.renvizo.earlyEducation.tool.ctmView.recyclerView;

import android.view.View;

/**
 * 点击监听
 */

public interface OnRecyclerViewItemClickListener {
    public void onClick(View view, int position);
}
