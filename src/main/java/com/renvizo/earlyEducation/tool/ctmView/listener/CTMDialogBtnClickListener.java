/*
 * Passes the clicked view to separate positive and negative click callbacks.
 */
package com.renvizo.earlyEducation.tool.ctmView.listener;

import android.view.View;

public interface CTMDialogBtnClickListener {
   void onPositiveClick(View view);

   void onNegativeClick(View view);
}
