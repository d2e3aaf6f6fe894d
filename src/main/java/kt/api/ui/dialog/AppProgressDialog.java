/*
 * Progress dialog that shows either an animation-list drawable or an image loaded through
 * ImageLoad, chosen by type at construction. onCreate sets the layout, cancelability and a width
 * of 90% of the screen, fills the image view according to type and starts the animation; onStop
 * stops it and clears the cached reference.
 */
package kt.api.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import kt.api.R;
import kt.api.tools.glide.ImageLoad;

/**
 *
 * <p>
 * A dialog to present progress of background task.
 *
 */
public class AppProgressDialog extends Dialog {

    /**
     * Mutable public statics; type must equal one of them, since any other value makes onCreate
     * throw.
     */
    public static int TYPE_ANIMATION  = 10000;
    public static int TYPE_IMAGE =  10001;
    private boolean cancelable;
    private AnimationDrawable animation;

    private int resId;
    private int placeholderRes;
    private int type;
    public AppProgressDialog(Context context, boolean cancelable, int resId, int type) {
        super(context, R.style.app_progress_dialog_theme);
        this.cancelable = cancelable;
        this.resId = resId;
        this.type = type;
    }

    /**
     * Only read in onCreate, so it must be set before the dialog is first shown; a value above 0
     * serves as both placeholder and error image.
     */
    public AppProgressDialog setPlaceholder(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_progress_view);
        setCancelable(cancelable);
        computeDialogWidth();
        ImageView iv = findViewById(R.id.myprogressBar);
        if(type == TYPE_IMAGE){
            ImageLoad imageLoad =  ImageLoad.into(getContext(),iv).setResId(resId);
            if(placeholderRes > 0){
                imageLoad.setPlaceholderResId(placeholderRes).setErrorResId(placeholderRes);
            }
            imageLoad.disableSizeMultiplier().load();
        }else if(type == TYPE_ANIMATION){
            // resId must be an AnimationDrawable resource, because startAnimation casts the
            // background to one.
            iv.setBackgroundResource(resId);
        }else {
            throw new RuntimeException("AppProgressDialog type not find.");
        }
        startAnimation();
    }

    private void startAnimation(){
        if(type == TYPE_ANIMATION && animation == null) {
            ImageView iv = findViewById(R.id.myprogressBar);
            animation = (AnimationDrawable) iv.getBackground();
            animation.start();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if(type == TYPE_ANIMATION && animation != null){
            animation.stop();
            animation = null;
        }
    }

    protected int computeDialogWidth() {
        Window window = getWindow();
        if (window == null) {
            return 0;
        }

        // 动态计算dialog的宽度
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Centered horizontally only; vertical placement is left to the window's defaults.
        lp.gravity = Gravity.CENTER_HORIZONTAL;//居中
        lp.width = (int) (dm.widthPixels * 0.9);
        window.setAttributes(lp);

        return lp.width;
    }
}
