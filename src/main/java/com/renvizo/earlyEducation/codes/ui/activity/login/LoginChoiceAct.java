/*
 * Shows the full-screen entry screen with a login button, a register button, agreement and privacy
 * links, the app version and flavor-specific artwork. onCreate sets the window flags before the
 * base class runs. setupViews then styles the two buttons and wires every click. The login button
 * opens LoginMainAct in sign-in mode. The register button first asks the server through
 * LoginProtocol.checkRegisterOpen, then either opens LoginMainAct in register mode or shows the
 * server's message. The back key exits the app, and the two permission flags are written by
 * LoginChoicePermissionCallback.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login;

import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.constants.FlavorConfig;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.AppOpenTipBean;
import com.renvizo.earlyEducation.codes.ui.activity.login.protocol.LoginProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActLoginChoseBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.util.SystemUtil;

import kt.api.tools.utils.ViewUtils;
import kt.api.tools.utils.sharedpreferences.SpfUtil;
import kt.api.ui.dialog.AppDialog;

@RouterClass
public class LoginChoiceAct extends BaseDataBindingActivity<ActLoginChoseBinding> {


    /**
     * Set to true by LoginChoicePermissionCallback on a grant, or on a denial that spares storage
     * and phone-state; a permission dialog button click exits the app while this is still false.
     */
    boolean permissionsGranted = false;
    /**
     * Set by the permission callback as soon as any result, granted or denied, has arrived.
     */
    boolean permissionRequested = false;
    public SpfUtil spfUtil;
    /**
     * Both literals are equal, so this is true and the login button gets the filled primary
     * drawable with white text instead of the outlined frame.
     */
    boolean isHpChannel = "CHANNEL_HP".equals("CHANNEL_HP");

    /**
     * Left empty because every view is configured by setupViews, which onCreate calls after
     * super.onCreate returns.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login_chose;
    }

    /**
     * requestWindowFeature only works before any content is set, so the no-title, RGBA_8888 and
     * fullscreen settings come before super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // setupViews reads binding, so it must follow super.onCreate.
        setupViews();
    }

    private void setupViews() {
        // Outlined pill with a 30dp corner radius and a 2dp stroke, built from one state of white
        // and c_fff53641; the register button always uses it.
        StateListDrawable sldLineFrame = new ViewUtils.StateListDrawableBuilder()
                .setCornerRadius(ViewUtils.dipToPx(this, 30)).setStrokeWidth(ViewUtils.dipToPx(this, 2))
                .addState(R.color.white, R.color.c_fff53641).build(this);

        Drawable loginDrawable = ViewUtils.createRoundDrawable(this, R.color.primary, ViewUtils.dipToPx(this, 30));
        binding.tvBtnLogin.setBackgroundDrawable(isHpChannel ? loginDrawable : sldLineFrame);
        binding.tvBtnLogin.setTextColor(getResources().getColor(isHpChannel ? R.color.white : R.color.primary));
        binding.tvBtnRegister.setBackgroundDrawable(sldLineFrame);

        // The login button opens LoginMainAct with register set to false, which is the
        // account-and-password sign-in form.
        binding.tvBtnLogin.setOnClickListener(this::onRegisterClick);

        // The register button goes through onLoginClick, which checks with the server before any
        // registration page opens.
        binding.tvBtnRegister.setOnClickListener(loginListener);

        // INVISIBLE rather than GONE keeps the third-party block's space in the layout, so the
        // other views do not shift.
        binding.thirdPartLogin.getRoot().setVisibility(View.INVISIBLE);

        binding.currentVersionCode.setText("" + String.format(getString(R.string.version_code), getString(R.string.app_name), SystemUtil.getVersionName()));

        // The array is read at indexes 0, 1 and 2 for background, icon and shadow, so every flavor
        // must supply at least three resource ids.
        Integer[] res = FlavorConfig.getLoginBackgrounds();
        binding.ivBg.setBackgroundResource(res[0]);
        binding.ivIcon.setBackgroundResource(res[1]);
        binding.ivShadow.setBackgroundResource(res[2]);
        // Both links open the hybrid web activity, with a localized title taken from the clicked
        // view's context.
        binding.tvYhxy.setOnClickListener(LoginChoiceAct::onUserAgreementClick);

        binding.tvYszc.setOnClickListener(LoginChoiceAct::onPrivacyClick);
    }

    private void onRegisterClick(View view) {
        KtRouterUtil.createLoginMainActHelper().setRegister(false).go(this);
    }


    private static void onUserAgreementClick(View view) {
        KtRouterUtil.createHybridWebActivityHelper().setUrl("https://school-portal.example/app/hp-yhxy-v1.html").setTitle(view.getContext().getResources().getString(R.string.kt_yonghuxieyi)).go(view.getContext());
    }


    private static void onPrivacyClick(View view) {
        KtRouterUtil.createHybridWebActivityHelper().setUrl("https://school-portal.example/app/hp-yszc-v1.html").setTitle(view.getContext().getResources().getString(R.string.kt_yinsizhengce)).go(view.getContext());
    }


    // 返回键直接退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back exits. Other keys go on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private View.OnClickListener loginListener = this::onLoginClick;

    private void onLoginClick(View view) {
        // The two literals differ, so the server check in the else branch is the path that runs.
        if ("huangpu".equals("hongkou")) {
            KtRouterUtil.createLoginMainActHelper().setRegister(true).go(LoginChoiceAct.this);
        } else {
            // The result is cast to AppOpenTipBean on success, so checkRegisterOpen must deliver
            // that type.
            TaskPoolManager.execute(LoginProtocol.checkRegisterOpen(), LoginChoiceAct.this, this, new SimpleTaskPoolCallback() {

                @Override
                public void onSucceed(Object result) {
                    showOpenTip((AppOpenTipBean) result);
                }

                public void showOpenTip(AppOpenTipBean bean) {
                    // When isDisabled() is true the registration page opens; otherwise the
                    // server's message appears in a one-button dialog and the user stays on this
                    // screen.
                    if (bean.isDisabled()) {
                        KtRouterUtil.createLoginMainActHelper().setRegister(true).go(LoginChoiceAct.this);
                    } else {
                        AppDialog.create(LoginChoiceAct.this).setMessage(bean.message).setButton(-1, R.string.common_sure).show();
                    }
                }
            }, true);
        }
    }
}
