/*
 * Storage-permission callback that, once granted, shows a dialog listing the
 * choose_image_video_item entries, handled by CameraActivity's gallery listener, plus a cancel
 * button.
 */
package com.renvizo.earlyEducation.codes.ui.activity._other;

import android.app.AlertDialog;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.tool.util.RequestPermissionSimple;

class ChooseSourceDialogPermission extends RequestPermissionSimple {
    /**
     * Must be set before onGranted runs, since it provides the dialog context.
     */
    CameraActivity activity;
    @Override
    public void onGranted() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(R.array.choose_image_video_item,
                activity.new ChooseFromGalleryDialogOnClickListener());
        builder.setNegativeButton(activity.getResources().getString(R.string.common_cancel), null);

        builder.create().show();
    }
}
