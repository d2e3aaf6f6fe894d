/*
 * Shows a bottom-anchored menu dialog whose rows come from AlertAdapter, which is also given the
 * localized cancel label. A row tap reports its position to OnAlertSelectId and then dismisses the
 * dialog. Cancelling with back or an outside touch reaches only the optional OnCancelListener,
 * because dismiss does not fire it.
 */
package com.renvizo.earlyEducation.tool.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renvizo.earlyEducation.R;

import kt.api.ui.alert.AlertAdapter;

public final class MMAlert {

    public interface OnAlertSelectId {
        void onClick(int postion);
    }

    /**
     * Pairs a cancel callback with item selection; the listener classes in this package use it,
     * and showMenu does not.
     */
    public interface OnAlertSelectCancle {
        void onCancelled();

        void onItemSelected(int postion);
    }

    public static Dialog show(Context context, String[] menuItems, OnAlertSelectId selectListener) {
        // Uses no text types and no cancel listener.
        return showMenu(context, menuItems, null, selectListener, null);
    }

    /**
     * @param cancelListener setCanceledOnTouchOutside true to support this dialog
     */
    public static Dialog showMenu(final Context context, final String[] menuItems, int[] textTypes, final OnAlertSelectId selectListener, DialogInterface.OnCancelListener cancelListener) {
        final Dialog dialog = new Dialog(context, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String sCancel = context.getString(R.string.app_cancel);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.alert_dialog_menu_layout, null);
        // A minimum width far beyond typical screens makes the sheet stretch across the dialog
        // window.
        layout.setMinimumWidth(10000);
        final ListView listView = (ListView) layout.findViewById(R.id.content_list);
        AlertAdapter adapter = new AlertAdapter(context, menuItems, textTypes, sCancel);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs before dismiss, so the dialog is still showing when it is
                // called.
                selectListener.onClick(position);
                dialog.dismiss();
                listView.requestFocus();
            }
        });
        // Position attributes are applied before setContentView and show, with gravity pinning the
        // window to the bottom edge.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x = 0;
        params.y = -1000;
        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }

        dialog.setContentView(layout);
        dialog.show();

        return dialog;
    }
}
