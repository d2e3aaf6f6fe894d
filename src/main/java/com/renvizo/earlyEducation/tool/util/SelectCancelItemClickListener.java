/*
 * Grid item handler that reports the tapped position to onItemSelected before dismissing the
 * dialog and refocusing the grid; all three fields must be set before any tap.
 */
package com.renvizo.earlyEducation.tool.util;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

final class SelectCancelItemClickListener implements AdapterView.OnItemClickListener {
    Dialog dialog;
    GridView listView;
    MMAlert.OnAlertSelectCancle selectListener;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectListener.onItemSelected(position);
        dialog.dismiss();
        listView.requestFocus();
    }
}
