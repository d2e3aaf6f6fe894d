/*
 * Grid item handler that passes the tapped position to OnAlertSelectId, then dismisses the dialog
 * and returns focus to the grid; its fields must be assigned first.
 */
package com.renvizo.earlyEducation.tool.util;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

final class SelectIdItemClickListener implements AdapterView.OnItemClickListener {
    Dialog dialog;
    GridView listView;
    MMAlert.OnAlertSelectId selectId;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectId.onClick(position);
        dialog.dismiss();
        listView.requestFocus();
    }
}
