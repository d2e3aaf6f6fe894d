/*
 * Shows a dialog asking the user to confirm a child's name, ID and address, with confirm and
 * cancel buttons reported to an optional listener. Callers build it with create, chain
 * setChildInfo and setListener, then call show. onCreate reads the stored values once into
 * formatted strings, so they must be set before the first show. Either button calls the listener
 * if one is set and always dismisses the dialog; show widens the window to 80% of the screen
 * width.
 */
package com.renvizo.earlyEducation.codes.ui.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.databinding.KtDialogConfirmChildInfoBinding;

import kt.api.tools.utils.ViewUtils;

/**
 * 确认孩子信息的弹窗
 */
public class ConfirmChildInfoDialog extends Dialog {

    public static ConfirmChildInfoDialog create(Context context){

        return new ConfirmChildInfoDialog(context, R.style.common_dialog_theme);
    }

    private KtDialogConfirmChildInfoBinding mBinding;
    private OnDialogBtnClickListener        listener;
    /** 孩子姓名 */
    private String childName;
    /** 孩子ID */
    private String childId;
    /** 地址 */
    private String address;

    public ConfirmChildInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ConfirmChildInfoDialog setListener(OnDialogBtnClickListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * Values are only stored here; the texts are filled in onCreate, so calls after the first show
     * do not change what is displayed.
     */
    public ConfirmChildInfoDialog setChildInfo(String childName, String childId, String address) {
        this.childName = childName;
        this.childId = childId;
        this.address = address;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context =  getContext();

        setContentView(R.layout.kt_dialog_confirm_child_info);
        View cl_root = findViewById(R.id.cl_root);
        // Binds the already inflated root so its generated view fields can be used; each value is
        // passed as the argument of a string-resource format.
        mBinding = DataBindingUtil.bind(cl_root);
        mBinding.tvChildName.setText(context.getString(R.string.kt_s_name, childName));
        mBinding.tvChildId.setText(context.getString(R.string.kt_s_id, childId));
        mBinding.tvAddress.setText(context.getString(R.string.kt_s_check_address, address));

        //点击事件回调
        mBinding.tvConfirm.setOnClickListener(this::onConfirmClick);
        mBinding.tvCancel.setOnClickListener(this::onCancelClick);
    }

    private void onConfirmClick(View view){

        // With no listener the button still closes the dialog.
        if(listener==null){
            dismiss();
            return;
        }
        listener.onConfirm(view);
        dismiss();
    }

    private void onCancelClick(View view){

        if(listener==null){
            dismiss();
            return;
        }
        listener.onCancel(view);
        dismiss();
    }

    @Override
    public void show() { //重写该方法的目的是为了设置弹出框的宽度为屏幕的80%
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a 1080px-wide screen gives an 864px-wide dialog; the height keeps whatever
        // the window attributes already hold.
        params.width = (int) (ViewUtils.getScreenWidth(getContext()) * 0.8f); // 设置宽度为屏幕0.8宽
        getWindow().setAttributes(params);
    }


    /**
     * Receives the clicked view; the dialog dismisses itself after either callback returns.
     */
    public interface OnDialogBtnClickListener {
        void onConfirm(View view);
        void onCancel(View view);
    }

}
