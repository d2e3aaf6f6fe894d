/*
 * Shows a one-button message dialog. Callers build it with create, set the text and an optional
 * sure listener through chained setters, then call show. onCreate binds the layout and copies the
 * stored message into it, so the message must be set before the dialog is first shown. Tapping the
 * sure button runs the listener, if there is one, and always dismisses. show widens the window to
 * 80% of the screen.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.view;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.view.View;
import android.view.WindowManager;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.databinding.KtDialogSchoolLocationBinding;

import kt.api.tools.utils.ViewUtils;

/**
 * 提示信息对话框
 * <br/>可定制.
 */
public class SchoolLocationDialog extends Dialog {

    /**
     * Held until onCreate copies it into the view; null leaves the layout's own text in place.
     */
    private CharSequence message;

    public static SchoolLocationDialog create(Context ctx) {
        return new SchoolLocationDialog(ctx, R.style.common_dialog_theme);
    }

    public SchoolLocationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * An Integer is read as a string resource id, a Spannable keeps its styling, and anything else
     * goes through toString, so a null argument throws NullPointerException.
     */
    public SchoolLocationDialog setMessage(Object msg) {
        if (msg instanceof Integer) {
            message = getContext().getResources().getString((Integer) msg);
        } else if (msg instanceof Spannable) {
            message = (Spannable) msg;
        } else {
            message = msg.toString();
        }
        return this;
    }

    private KtDialogSchoolLocationBinding binding;

    public SchoolLocationDialog setOnSureListener(OnDialogBtnClickListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    private OnDialogBtnClickListener sureListener;

    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (sureListener == null) {
                dismiss();
                return;
            }
            // The listener runs before dismiss, so it still sees the dialog open.
            sureListener.onSure(v);
            dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kt_dialog_school_location);
        binding = DataBindingUtil.bind(findViewById(com.renvizo.earlyEducation.R.id.cl_root));
        if (message!=null){
            binding.tvMessage.setText(message);
        }
        binding.tvSure.setOnClickListener(clickListener);
        if ("huangpu".equals("huangpu")){
            binding.tvSure.setText(R.string.common_sure);
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int screenWidth = ViewUtils.getScreenWidth(getContext());
        // On a 1080 px wide screen the width becomes 864 px; the cast drops any fraction.
        lp.width = (int) (screenWidth * 0.8f);
        getWindow().setAttributes(lp);
    }


    public interface OnDialogBtnClickListener {
        void onSure(View v);
    }
}
