/*
 * Shows a confirm/cancel dialog with an optional state icon, a message and an inflated custom
 * layer. Callers configure it through chained setters before the first show, because onCreate
 * reads those fields once when it builds the views. Each button routes through one OnClickListener
 * whose boolean result decides whether the dialog dismisses. show then widens the window to 80% of
 * the screen.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.WindowManager;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.databinding.KtStateDialogBinding;

import kt.api.tools.utils.ViewUtils;

public class StateDialog extends Dialog {
    private OnClickListener clickListener;
    private KtStateDialogBinding binding;

    /**
     * Only 1 and 2 pick an icon in onCreate; any other value leaves the layout's own image in
     * place.
     */
    private int iconType;
    /**
     * Applied to tvMessage in onCreate only when non-null; otherwise the layout's text stays.
     */
    private CharSequence message;
    /**
     * Layout resource inflated into llCustomLayer during onCreate; 0 means no custom content.
     */
    private int contentLayoutId;
    /**
     * Stays null until onCreate runs, and stays null after it unless contentLayoutId was non-zero.
     */
    private View contentView;

    
    /**
     * Builds the dialog with the state_dialog_theme style.
     */
    public static StateDialog create(Context context) {
        return new StateDialog(context, R.style.state_dialog_theme);

    }

    public StateDialog(@NonNull Context context, @StyleRes int themeId) {
        super(context, themeId);
    }

    /**
     * Returns this so setters can be chained, e.g.
     * create(ctx).setIconType(1).setClickListener(l).show().
     */
    public StateDialog setIconType(int iconType) {
        this.iconType = iconType;
        return this;
    }

    public StateDialog setContentLayoutId(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
        return this;
    }

    public StateDialog setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Returns null before the dialog has been created and whenever no content layout id was set.
     */
    public View getContentView() {
        return contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        setContentView(R.layout.kt_state_dialog);
        binding = DataBindingUtil.bind(findViewById(R.id.cl_root));
        if(iconType==1){
            binding.ivState.setImageResource(R.drawable.ga_state_attentation);
        }else if(iconType==2){
            binding.ivState.setImageResource(R.drawable.ga_state_new_archive);
        }
        // Both buttons get a 1dp stroke and 24dp corners; the card background below uses half of
        // that, 12dp.
        int strokeWidth = ViewUtils.dipToPx(context,1);
        int corners = ViewUtils.dipToPx(context,24);
        GradientDrawable cancelBg = ViewUtils.createGradientDrawable(context,R.color.white,R.color.c_30p000,strokeWidth,corners);
        binding.tvCancel.setBackground(cancelBg);
        GradientDrawable sureBg = ViewUtils.createGradientDrawable(context,R.color.c_gb_major_red,R.color.c_gb_major_red,strokeWidth,corners);
        binding.tvSure.setBackground(sureBg);

        Drawable rootBg = ViewUtils.createRoundDrawable(context,R.color.white,corners/2);
        binding.clBackground.setBackground(rootBg);

        if(message !=null){
            binding.tvMessage.setText(message);
        }

        if (contentLayoutId != 0) {
            // Inflating with attachToRoot false takes layout params from llCustomLayer without
            // adding the view; the addView below does the adding.
            contentView = getLayoutInflater().inflate(contentLayoutId, binding.llCustomLayer, false);
        }
        if (contentView != null) {
            binding.llCustomLayer.addView(contentView);
        }
        binding.tvCancel.setOnClickListener(negativeClickListener);
        binding.tvSure.setOnClickListener(positiveClickListener);
    }

    @Override
    public void show() {
        // Width is applied after super.show, since show is what creates the dialog. For example, a
        // 1080px-wide screen gives an 864px-wide window.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (ViewUtils.getScreenWidth(getContext()) * 0.8f);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Callbacks for the two buttons; returning true keeps the dialog open, and returning false
     * lets it dismiss.
     */
    public interface OnClickListener {
        /**
         * 点击确定
         *
         * @param v 被点击的view
         * @return false 弹框会消失，true 保持持续显示
         */
        boolean onPositiveClick(View v);

        /**
         * 点击取消
         *
         * @param v 被点击的view
         * @return false 弹框会消失，true 保持持续显示
         */
        boolean onNegativeClick(View v);
    }

    /**
     * Both methods return false, so either button dismisses. A subclass can override just the
     * callback it needs.
     */
    public static class SimpleOnClickListener implements OnClickListener {
        @Override
        public boolean onPositiveClick(View v) {
            return false;
        }

        @Override
        public boolean onNegativeClick(View v) {
            return false;
        }
    }

    /**
     * With no listener set, cancel always dismisses; otherwise it dismisses unless onNegativeClick
     * returns true.
     */
    public View.OnClickListener negativeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener == null) {
                StateDialog.this.dismiss();
            } else {
                boolean keepShowing = clickListener.onNegativeClick(v);
                if (!keepShowing) {
                    StateDialog.this.dismiss();
                }
            }
        }
    };

    /**
     * Mirrors the cancel handler for the confirm button, consulting onPositiveClick instead.
     */
    public View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener == null) {
                StateDialog.this.dismiss();
            } else {
                boolean keepShowing = clickListener.onPositiveClick(v);
                if (!keepShowing) {
                    StateDialog.this.dismiss();
                }
            }
        }
    };
}
