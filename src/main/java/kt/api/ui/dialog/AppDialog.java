/*
 * Centered confirm dialog configured through chained setters that can run before it is shown: each
 * setter only records text, a spannable, gravity or a color into a Component holder or the theme.
 * onCreate then inflates layoutRes, applies theme colors, binds each holder to its view, hides
 * empty buttons and title, copies holder values into the views, and sizes the window to 90% of the
 * screen width with buttons at 2/5 of that. Because applyComponents runs only from onCreate,
 * setters called after the first show do not reach the views. Button clicks pass through onClick
 * to the single OnClickListener.
 */
package kt.api.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import kt.api.R;
import kt.api.tools.CommonUtil;
import kt.api.ui.Logger.ktlog;

/**
 * <p>
 * A dialog shown at 90% of the screen width, with a positive button
 * and a negative button.
 *
 */
public class AppDialog extends Dialog implements View.OnClickListener {

    private final int defaultId = -1;

    /**
     * Listener for the dialog's buttons
     *
     */
    public interface OnClickListener {
        /**
         * which is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
         */
        void onDialogClick(int which);
    }

    /**
     * Pending state for one text view: onCreate fills in view, and applyComponents shows spannable
     * when set, otherwise text, with the stored gravity.
     */
    class Component {
        public TextView view = null;
        public String text = null;
        public Spannable spannable = null;
        public int gravity = Gravity.CENTER;

        public Component() {
        }
    }

    protected AppDialog.OnClickListener listener;
    protected int dialogWidth;

    protected Component titleComponent;
    protected Component messageComponent;
    protected Component positiveComponent;
    protected Component negativeComponent;
    protected LinearLayout topPanel;
    protected View topView;
    protected LinearLayout contentContainer;
    protected View contentView;

    protected View separator;


    /**
     * -1 means none; when set, onCreate inflates this layout into contentContainer and hides the
     * message view.
     */
    protected int contentLayoutId = -1;//custom content layout
    /**
     * -1 means none; when set, onCreate inflates this layout into topPanel and hides the title
     * view.
     */
    protected int topLayoutId = -1;//custom top layout

    /**
     * When false, the positive button notifies the listener but leaves the dialog showing, so the
     * listener has to dismiss it.
     */
    protected boolean dismissOnPositive = true;
    /**
     * Layout inflated by onCreate; a replacement must still contain every id onCreate looks up,
     * and theming runs only for this default layout.
     */
    protected int layoutRes = R.layout.app_dialog_layout_ui;
    /**
     * Per-dialog colors; fields left at -1 fall back to DialogConfig's default in applyTheme.
     * setThemeColor writes into this object, so a theme passed to the constructor is changed in
     * place.
     */
    protected DialogThemeBean theme;
    public static AppDialog create(Context context) {
        return create(context, null);
    }

    public static AppDialog create(Context context, DialogThemeBean theme) {
        return new AppDialog(context, theme, null);
    }

    /**
     * Set dialog's caption
     *
     */
    public AppDialog setTitle(Object title) {
        return setTitle(title, Gravity.CENTER, -1);
    }

    /**
     * 支持自定义颜色
     **/
    public AppDialog setTitle(Object title, int gravity, int color) {
        // title must not be null, since toString runs first. An Integer is resolved as a string
        // resource; a Spannable is kept as well and wins over its plain text in applyComponents.
        // color is a color resource id, -1 keeps the theme's title color, and -4 routes it to the
        // title in setThemeColor.
        String titleText = title.toString();
        if (title instanceof Integer) {
            titleText = getContext().getString((Integer) title);
        } else if (title instanceof Spannable) {
            titleComponent = ensureComponent(titleComponent);
            titleComponent.spannable = (Spannable) title;
        }
        titleComponent = ensureComponent(titleComponent);
        titleComponent.text = titleText;
        titleComponent = ensureComponent(titleComponent);
        titleComponent.gravity = gravity;

        //ui主题
        setThemeColor(-4, color);
        return this;
    }

    /**
     * Set dialog's message
     *
     */
    public AppDialog setMessage(Object msg) {
        return setMessage(msg, Gravity.CENTER, -1);
    }

    public AppDialog setMessage(Object msg, int gravity, int color) {
        // Same resolution as setTitle: an Integer is a string resource, a Spannable is also kept
        // for display, and -5 routes color to the message.
        String message = msg.toString();
        if (msg instanceof Integer) {
            message = getContext().getString((Integer) msg);
        }
        if (msg instanceof Spannable) {
            messageComponent = ensureComponent(messageComponent);
            messageComponent.spannable = (Spannable) msg;
        }
        messageComponent = ensureComponent(messageComponent);
        messageComponent.text = message;
        messageComponent = ensureComponent(messageComponent);
        messageComponent.gravity = gravity;

        //ui主题
        setThemeColor(-5, color);
        return this;
    }

    /**
     * Set button with named position
     *
     */
    @Deprecated
    public AppDialog setButton(int which, Object text, AppDialog.OnClickListener listener) {
        return setButton(which, text, -1)
                .setDialogClickListener(listener);
    }

    public AppDialog setButton(int which, Object text) {
        return setButton(which, text, -1);
    }

    /**
     * which must be DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE. Other values are logged and ignored. color is
     * a color resource id, and -1 means none.
     */
    public AppDialog setButton(int which, Object text, int color) {
        // DialogInterface defines BUTTON_POSITIVE as -1 and BUTTON_NEGATIVE as -2, so which
        // doubles as the setThemeColor code for that button's color.
        if (which == DialogInterface.BUTTON_POSITIVE
                || which == DialogInterface.BUTTON_NEGATIVE) {
            String buttonText = text.toString();
            if (text instanceof Integer) {
                buttonText = getContext().getString((Integer) text);
            }
            if (which == DialogInterface.BUTTON_POSITIVE) {
                positiveComponent = ensureComponent(positiveComponent);
                positiveComponent.text = buttonText;
            } else {
                negativeComponent = ensureComponent(negativeComponent);
                negativeComponent.text = buttonText;
            }
            setThemeColor(which, color);
        } else {
            ktlog.error("appdialog button not find this tag :" + which);
        }
        return this;
    }

    public AppDialog setDialogClickListener(AppDialog.OnClickListener listener) {
        this.listener = listener == null ? this.listener : listener;//避免覆盖之前设置的listener
        return this;
    }

    public AppDialog setContentLayout(int layoutId) {
        this.contentLayoutId = layoutId;
        return this;
    }

    public AppDialog(Context context, DialogThemeBean style, AppDialog.OnClickListener listener) {
        super(context, R.style.app_dialog_theme);
        this.theme = style;
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a listener set, the back key is consumed and does not close the dialog.
        if (listener != null && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied only for the default layout, because applyTheme expects that
        // layout's views.
        setContentView(layoutRes);
        if (layoutRes == R.layout.app_dialog_layout_ui) {
            applyTheme();
        }

        // 标题
        titleComponent = ensureComponent(titleComponent);
        titleComponent.view = findViewById(R.id.dialog_caption);

        messageComponent = ensureComponent(messageComponent);
        messageComponent.view = findViewById(R.id.dialog_message);

        positiveComponent = ensureComponent(positiveComponent);
        positiveComponent.view = findViewById(R.id.dialog_btn_positive);
        positiveComponent.view.setOnClickListener(this);

        negativeComponent = ensureComponent(negativeComponent);
        negativeComponent.view = findViewById(R.id.dialog_btn_negative);
        negativeComponent.view.setOnClickListener(this);

        separator = findViewById(R.id.dialog_btn_separator);
        contentContainer = findViewById(R.id.ll_content_container);
        topPanel = findViewById(R.id.ll_topPanel);

        // True only when both button texts are empty: the button bar is then hidden and the dialog
        // stays cancelable; with any button it is made non-cancelable. The separator below shows
        // only when both buttons have text.
        boolean dialogCancelable = CommonUtil.isEmpty(positiveComponent.text)
                && CommonUtil.isEmpty(negativeComponent.text);//是否没有按钮
        findViewById(R.id.btn_background).setVisibility(dialogCancelable ? View.GONE : View.VISIBLE);
        setCancelable(dialogCancelable);

        // buttons
        separator
                .setVisibility(!CommonUtil.isEmpty(positiveComponent.text)
                        && !CommonUtil.isEmpty(negativeComponent.text) ? View.VISIBLE : View.GONE);
        // Buttons and title are hidden when their text is empty; a Spannable title counts by its
        // toString text.
        negativeComponent.view.setVisibility(TextUtils
                .isEmpty(negativeComponent.text) ? View.GONE : View.VISIBLE);
        positiveComponent.view.setVisibility(TextUtils
                        .isEmpty(positiveComponent.text) ? View.GONE : View.VISIBLE);
        titleComponent.view.setVisibility(TextUtils.isEmpty(titleComponent.text) ? View.GONE
                : View.VISIBLE);
        // Must run after every view is bound, since it dereferences each holder's view; it also
        // sets the window width.
        applyComponents();

        // custom content view if exist
        if (contentLayoutId != -1) {
            // The message view is hidden though its text was already set; the custom view is added
            // after theming, so applyTheme does not touch it, and inflating with a null root drops
            // its root layout_ attributes.
            messageComponent = ensureComponent(messageComponent);
            messageComponent.view.setVisibility(View.GONE);
            contentView = LayoutInflater.from(getContext()).inflate(contentLayoutId, null, false);
            contentContainer.addView(contentView);
        }
        if (topLayoutId != -1) {
            titleComponent = ensureComponent(titleComponent);
            titleComponent.view.setVisibility(View.GONE);
            topView = LayoutInflater.from(getContext()).inflate(topLayoutId, null, false);
            topPanel.addView(topView);
        }
    }

    protected void applyTheme() {
        // Takes each color from the dialog's theme unless no theme was given or that field is -1,
        // otherwise from DialogConfig's default; the values are color resource ids resolved with
        // getColor. It returns untouched only when both themes are null.
        DialogThemeBean defaultTheme = DialogConfig.getDefaultTheme();
        if (defaultTheme == null) {
            if (theme == null) {
                return;
            }
        }
        View v = findViewById(R.id.app_dialog);
        // Replaces the container background with a rounded shape of radius app_dialog_radius
        // filled with the chosen background color.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getContext().getResources().getColor(theme != null && theme.getBackgroundColor() != -1 ? theme.getBackgroundColor() : defaultTheme.getBackgroundColor()));
        drawable.setCornerRadius(getContext().getResources().getDimension(R.dimen.app_dialog_radius));
        v.setBackgroundDrawable(drawable);

        TextView titleTv = findViewById(R.id.dialog_caption);
        titleTv.setTextColor(getContext().getResources().getColor(theme != null && theme.getTitleColor() != -1 ? theme.getTitleColor() : defaultTheme.getTitleColor()));
        TextView message = findViewById(R.id.dialog_message);
        message.setTextColor(getContext().getResources().getColor(theme != null && theme.getMessageColor() != -1 ? theme.getMessageColor() : defaultTheme.getMessageColor()));
        TextView negativeTv = findViewById(R.id.dialog_btn_negative);
        negativeTv.setTextColor(getContext().getResources().getColor(theme != null && theme.getNegativeColor() != -1 ? theme.getNegativeColor() : defaultTheme.getNegativeColor()));
        TextView positiveTv = findViewById(R.id.dialog_btn_positive);
        positiveTv.setTextColor(getContext().getResources()
                .getColor(theme != null && theme.getPositiveColor() != -1 ? theme.getPositiveColor() : defaultTheme.getPositiveColor()));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // The listener is told first; dismissal follows for the negative button, and for the
        // positive one only while dismissOnPositive is true.
        if (listener != null) {
            int id = v.getId();
            if (id == R.id.dialog_btn_positive) {
                listener.onDialogClick(DialogInterface.BUTTON_POSITIVE);
            } else if (id == R.id.dialog_btn_negative) {
                listener.onDialogClick(DialogInterface.BUTTON_NEGATIVE);
            }
        }
        if (isShowing() && (v.getId() != R.id.dialog_btn_positive || dismissOnPositive)) {
            dismiss();
        }
    }

    protected void applyComponents() {
        for (Component component : new Component[]{titleComponent,
                messageComponent, positiveComponent, negativeComponent}) {
            if (component.spannable != null) {
                component.view.setText(component.spannable);
            } else {
                component.view.setText(component.text);
            }

            component.view.setGravity(component.gravity);
        }

        // Width is read from the window each time; a 0 result (no window) leaves button widths as
        // the layout sets them.
        dialogWidth = computeDialogWidth();
        applyButtonWidth(dialogWidth);
    }

    /**
     * Sets the window to 90% of the display width and centers it; e.g. a 1080 px display gives 972
     * px. Returns 0 when the dialog has no window.
     */
    protected int computeDialogWidth() {
        Window window = getWindow();
        if (window == null) {
            return 0;
        }

        // 动态计算dialog的宽度
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (dm.widthPixels * 0.9);
        window.setAttributes(lp);

        return lp.width;
    }

    protected void applyButtonWidth(int dialogWidth) {
        if (dialogWidth <= 0) {
            return;
        }

        positiveComponent = ensureComponent(positiveComponent);
        negativeComponent = ensureComponent(negativeComponent);

        // Each button gets 2/5 of the dialog width, multiplied before dividing: 972 * 2 = 1944, /
        // 5 = 388.
        int width = dialogWidth * 2 / 5;
        positiveComponent.view.setWidth(width);
        negativeComponent.view.setWidth(width);
    }

    /**
     * Lazily creates a holder so setters work before onCreate; callers must assign the result back
     * to their field.
     */
    protected Component ensureComponent(Component component) {
        return component == null ? new Component() : component;
    }

    /**
     * type uses the DialogInterface button codes -1 and -2, plus -4 for title, -5 for message and
     * -6 for background; other values are ignored. color -1 means no change, and a missing theme
     * is first created as a custom one, which applyTheme prefers over the default.
     */
    private void setThemeColor(int type, int color) {
        if (color == -1) return;
        if (theme == null) {
            theme = new DialogThemeBean("custom_theme_id");
        }
        switch (type) {
            case -6:
                theme.setBackgroundColor(color);
                break;
            case -5:
                theme.setMessageColor(color);
                break;
            case -4:
                theme.setTitleColor(color);
                break;
            case -2:
                theme.setNegativeColor(color);
                break;
            case -1:
                theme.setPositiveColor(color);
                break;
            default:
                break;
        }
    }
}
