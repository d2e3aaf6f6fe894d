/*
 * Shows a dialog with a "progress of total" upload line that an outside touch does not dismiss. It
 * is sized to 80% of the screen width and has a transparent window background. setTotal and
 * setProgress store their counts and refresh the text, and both can be chained. Text is written
 * only after onCreate has bound the views, so counts set before the dialog is shown are kept and
 * applied at the end of onCreate.
 */
package com.renvizo.earlyEducation.codes.ui.activity.security;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.databinding.KtDialogMediaUploadProgressBinding;

import kt.api.tools.utils.ViewUtils;

public class MediaUploadProgressDialog extends Dialog {
    KtDialogMediaUploadProgressBinding binding;
    private int progress = 0;
    private int total = 0;

    /**
     * Stays false until onCreate has bound the views, so updateProgressText never touches a null
     * binding.
     */
    protected boolean ready = false;

    public MediaUploadProgressDialog(@NonNull Context context) {
        super(context, R.style.common_dialog_theme);
    }

    public MediaUploadProgressDialog setTotal(int total) {
        this.total = total;
        updateProgressText();
        return this;
    }

    public MediaUploadProgressDialog setProgress(int progress) {
        this.progress = progress;
        updateProgressText();
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.kt_dialog_media_upload_progress);

        binding = DataBindingUtil.bind(findViewById(R.id.cl_root));

        ViewGroup.LayoutParams lp = binding.container.getLayoutParams();
        // For example, a 1080 px wide screen gives a container width of (int) 864.0 = 864 px.
        lp.width = (int) (0.80 * ViewUtils.getScreenWidth(getContext()));
        binding.container.setLayoutParams(lp);

        //对话框外，不可点击
        this.setCanceledOnTouchOutside(false);

        // Both the window and its decor view are made transparent, so only the layout's own
        // container is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackground(new ColorDrawable(0));
        ready = true;
        // Applies any total or progress that was set before the dialog was shown.
        updateProgressText();
    }

    protected void updateProgressText() {
        if (ready) {
            binding.progressText.setText(String.format(getContext().getString(R.string.kt_upload_media_progress), String.valueOf(progress), String.valueOf(total)));
        }

    }
}
