/*
 * Shows a one-button tip dialog whose message is inserted into a school-name string and whose
 * optional tip replaces the layout's tip text. Chained setters store the message, tip and
 * listener, and onCreate reads them once when the dialog is first shown. It also gives the fold
 * tab a white background with two rounded corners and attaches clickListener to the sure button,
 * which notifies the listener if one is set and then dismisses. show widens the window to 80% of
 * the screen width.
 */
package com.renvizo.earlyEducation.codes.ui.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.view.View;
import android.view.WindowManager;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.databinding.KtDialogFirstTimeBinding;

import kt.api.tools.utils.ViewUtils;

/**
 * 首次提示弹窗
 */
public class FirstTimeTipsDialog extends Dialog {

    public static FirstTimeTipsDialog create(Context context){

        return new FirstTimeTipsDialog(context, R.style.common_dialog_theme);
    }

    private KtDialogFirstTimeBinding mBinding;
    private CharSequence             text;
    private String                   tip;
    private OnDialogBtnClickListener listener;

    public FirstTimeTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Accepts a string resource id as an Integer, a Spannable kept as the same object, or any
     * other object through toString; null leaves any earlier text unchanged. Calls made after the
     * first show have no visible effect.
     */
    public FirstTimeTipsDialog setMessage(Object message){

        if(message instanceof Integer){
            text = getContext().getResources().getString((int) message);
        }else if(message instanceof Spannable){
            text = (Spannable) message;
        }else if(message!=null){
            text = message.toString();
        }
        return this;
    }

    public FirstTimeTipsDialog setTip(String tip){

        this.tip = tip;
        return this;
    }

    public FirstTimeTipsDialog setListener(OnDialogBtnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context =  getContext();

        setContentView(R.layout.kt_dialog_first_time);
        View cl_root = findViewById(R.id.cl_root);
        mBinding = DataBindingUtil.bind(cl_root);

        // 底框颜色
        int radius = ViewUtils.dipToPx(context, 14.0F);
        ViewUtils.RoundDrawableBuilder drawableBuilder = new ViewUtils.RoundDrawableBuilder().setColor(R.color.white);
        Drawable foldTabBackground = drawableBuilder.setCornerRadii(0, 0, (float) radius, (float) radius).build(context);
        mBinding.vFoldTab.setBackground(foldTabBackground);

        // Without setMessage, the layout's own school-name text stays in place.
        if(text!=null){
            mBinding.tvSchoolName.setText(context.getString(R.string.kt_s_school_name,text));
        }

        // Without setTip, the layout's own tip text is kept.
        if(tip!=null){
            mBinding.tvTip.setText(tip);
        }

        mBinding.tvSure.setOnClickListener(clickListener);
    }

    @Override
    public void show() { //重写该方法的目的是为了设置弹出框的宽度为屏幕的80%
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a 720px-wide screen gives a 576px-wide dialog.
        params.width = (int) (ViewUtils.getScreenWidth(getContext()) * 0.8f); // 设置宽度为屏幕0.8宽
        getWindow().setAttributes(params);
    }

    //点击事件反馈
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(listener==null){
                dismiss();
                return;
            }
            listener.onConfirm(view);
            dismiss();
        }
    };


    /**
     * Has a single callback, matching the dialog's single sure button.
     */
    public interface OnDialogBtnClickListener {
        void onConfirm(View view);
    }

}
