/*
 * Drives the password screens under Robolectric against a local StubServer, each test reaching
 * ForgetPasswordAct or ResetPasswordAct by a different route. verifyByCode and setNewPassword fill
 * in the two forms where a test needs them. The tests then check the next started activity and the
 * server's request log or account store. setUp records consent and runs the app's post-consent
 * start before pointing the app at the server. tearDown ends the simulated process, so each test
 * begins from a fresh app. MOBILE is the one account all three tests use.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.ui.activity.login.ForgetPasswordAct;
import com.renvizo.earlyEducation.codes.ui.activity.login.LoginChoiceAct;
import com.renvizo.earlyEducation.codes.ui.activity.login.LoginMainAct;
import com.renvizo.earlyEducation.codes.ui.activity.login.ResetPasswordAct;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.databinding.ActLoginMainBinding;
import com.renvizo.earlyEducation.databinding.ActMeSettingBinding;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import kt.api.ui.dialog.AppDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Forgot password, and change password (from settings, and after a weak-password sign-in). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * The number every test signs in or resets with; the server's SMS codes are looked up by this
     * same string.
     */
    private static final String MOBILE = "13800000002";
    private StubServer server;

    @Before
    public void setUp() {
        // Consent is recorded first and the post-consent start runs next, as on a device, before
        // any screen is built.
        TestApp.acceptPrivacy();
        HztApp.afterPrivacyConfirmed();
        // Kept so the helpers read SMS codes and requests from the same server the app talks to.
        server = TestApp.pointAtServer();
    }

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    /** On the code screen: mobile, "get code", the code the stand-in sent, "next"; returns the reset screen's intent. */
    private Intent verifyByCode(Intent forget) {
        ActLoginMainBinding b = TestApp.binding(Robolectric.buildActivity(ForgetPasswordAct.class, forget).setup().get());
        // The code from any earlier send (or null) is remembered so the wait below ends only on a
        // newly sent code, not one left over.
        String old = server.lastSmsCode(MOBILE);
        b.loginItem1.etInput.setText(MOBILE);
        b.loginItem2.tvRight.performClick();
        // Sending the code is asynchronous, so the test polls until the server holds a code that
        // is non-null and differs from the remembered one.
        TestApp.until("SMS code", () -> server.lastSmsCode(MOBILE) != null && !server.lastSmsCode(MOBILE).equals(old));
        b.loginItem2.etInput.setText(server.lastSmsCode(MOBILE));
        b.tvBtn.performClick();
        Intent reset = TestApp.nextStarted(ResetPasswordAct.class);
        // The reset screen is reached by a routed intent whose data URI carries the verified
        // mobile as its phone parameter.
        assertEquals(MOBILE, reset.getData().getQueryParameter("phone"));
        return reset;
    }

    /** On the reset screen: the new password twice, "done", then OK in the success dialog. */
    private void setNewPassword(Intent reset, String pwd) {
        // The reset screen uses the sign-in layout binding; loginItem1 and loginItem3 hold the new
        // password and its repeat.
        ActLoginMainBinding b = TestApp.binding(Robolectric.buildActivity(ResetPasswordAct.class, reset).setup().get());
        b.loginItem1.etInput.setText(pwd);
        b.loginItem3.etInput.setText(pwd);
        b.tvBtn.performClick();
        // The reply comes back asynchronously, so the test waits until the latest dialog is an
        // AppDialog and is showing before pressing its positive button.
        TestApp.until("success dialog", () -> ShadowDialog.getLatestDialog() instanceof AppDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(kt.api.R.id.dialog_btn_positive).performClick();
    }

    @Test
    public void forgottenPasswordIsResetBySmsCodeAndBackToSignIn() {
        // Counted first so the final check compares a difference, not an absolute total in the
        // log.
        long before = resets();
        ActLoginMainBinding login = TestApp.binding(SignInTest.openSignIn(false));
        login.tvForgetPassword.performClick();
        Intent forget = TestApp.nextStarted(ForgetPasswordAct.class);
        // The route from sign-in passes isSetting false; the settings route in the next test
        // passes true.
        assertEquals("false", forget.getData().getQueryParameter("isSetting"));
        setNewPassword(verifyByCode(forget), "newpass77");
        Intent back = TestApp.nextStarted(LoginMainAct.class);
        // The return to sign-in uses FLAG_ACTIVITY_CLEAR_TOP, clearing the screens above it
        // instead of stacking a new one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // One pass through this flow is expected to post the reset endpoint twice: a count of 0
        // before becomes 2.
        assertEquals(before + 2, resets());
    }

    private long resets() {
        // Counts exact matches of the method-and-path line the server records for each request.
        return server.requests().stream().filter("POST /1/mobile/password/reset"::equals).count();
    }

    @Test
    public void passwordChangedInSettingsSignsOutAndIsPrefilledNextTime() {
        TestApp.signIn(MOBILE);
        Intent security = KtRouterUtil.createAccountSecurityActHelper().buildIntent(RuntimeEnvironment.getApplication());
        ActMeSettingBinding menu = TestApp.binding(Robolectric.buildActivity(
                com.renvizo.earlyEducation.codes.ui.activity.security.AccountSecurityAct.class, security).setup().get());
        // settingItem4 in the security menu opens the same ForgetPasswordAct, this time with
        // isSetting true.
        menu.settingItem4.getRoot().performClick();
        Intent forget = TestApp.nextStarted(ForgetPasswordAct.class);
        assertEquals("true", forget.getData().getQueryParameter("isSetting"));
        setNewPassword(verifyByCode(forget), "newpass88");
        // A change made from settings ends the session: the landing choice screen starts and no
        // current account is left.
        TestApp.nextStarted(LoginChoiceAct.class);
        assertNull(AccountDao.getCurrentAccount());
        // Reopening sign-in shows the mobile and the new password already filled in.
        ActLoginMainBinding login = TestApp.binding(SignInTest.openSignIn(false));
        assertEquals(MOBILE, login.loginItem1.etInput.getText().toString());
        assertEquals("newpass88", login.loginItem3.etInput.getText().toString());
    }

    @Test
    public void weakPasswordSignInLeadsToChangingIt() {
        // Signing in with 123456 routes to ResetPasswordAct flagged isWeak, with the old password
        // carried in the URI, and no SMS step is needed.
        SignInTest.submit(SignInTest.openSignIn(false), MOBILE, "123456");
        Intent reset = TestApp.nextStarted(ResetPasswordAct.class);
        assertEquals("true", reset.getData().getQueryParameter("isWeak"));
        assertEquals("123456", reset.getData().getQueryParameter("oldPwd"));
        setNewPassword(reset, "abc12345");
        TestApp.nextStarted(LoginMainAct.class);
        // This route changes the password through the modify endpoint, not the reset endpoint used
        // after SMS verification.
        assertTrue(server.requests().contains("POST /1/s/me/modify/password"));
    }
}
