/*
 * Drives the account-security flow through the UI against the test server. The first test binds a
 * new mobile with an SMS code, then goes through the deletion agreement and the SMS check. It
 * confirms both the server record and the local account at each stage. The second test shows that
 * deletion is refused while the app knows no mobile. Both tests use the per-instance account key,
 * the private helpers open screens in the order the app reaches them, and tearDown calls
 * MeTabTest.end after each test.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.cancelAccount.ActCancelAccount;
import com.renvizo.earlyEducation.codes.ui.activity.dropAccount.ActDropAccount;
import com.renvizo.earlyEducation.codes.ui.activity.login.LoginChoiceAct;
import com.renvizo.earlyEducation.codes.ui.activity.security.AccountSecurityAct;
import com.renvizo.earlyEducation.codes.ui.activity.security.ModifyMobileAct;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.databinding.ActCancelAccountBinding;
import com.renvizo.earlyEducation.databinding.ActLoginMainBinding;
import com.renvizo.earlyEducation.databinding.ActMeSettingBinding;
import com.renvizo.earlyEducation.databinding.KtDropAccountBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * From Settings → account security: binding a new mobile with an SMS code (E7, E8),
 * and deleting the account with a code sent to that mobile (E46, E47). The stand-in cannot encrypt the
 * mobile that sign-in returns, so the app knows a mobile only once one has been bound here.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Account key used for sign-in and for every server-side check in both tests, taken from
     * TestApp.copyOfAccount for the seeded account hp1001.
     */
    private final String account = TestApp.copyOfAccount("hp1001");

    @After
    public void tearDown() {
        MeTabTest.end();
    }

    /**
     * Opens settings for the account and taps its fourth item, which leads to the security screen.
     * It returns the controller rather than the activity so callers can pause and resume the
     * screen to make it show fresh state.
     */
    private ActivityController<AccountSecurityAct> security() {
        ActMeSettingBinding settings = TestApp.binding(SettingsTest.settings(account));
        settings.settingItem4.getRoot().performClick();
        return MeTabTest.screen(AccountSecurityAct.class);
    }

    /** From the security screen through the deletion agreement (ticked) to the SMS check. */
    private static ActCancelAccount deletion(AccountSecurityAct security) {
        ((ActMeSettingBinding) TestApp.binding(security)).settingItem6.getRoot().performClick();
        KtDropAccountBinding agree = TestApp.binding(MeTabTest.open(ActDropAccount.class));
        assertFalse(agree.btnNext.isEnabled());
        agree.ivCheck.performClick();
        agree.btnNext.performClick();
        return MeTabTest.open(ActCancelAccount.class);
    }

    @Test
    public void newMobileIsBoundThenTheAccountIsDeletedWithACodeSentToIt() {
        ActivityController<AccountSecurityAct> security = security();
        ActMeSettingBinding s = TestApp.binding(security.get());
        s.settingItem5.getRoot().performClick();
        ModifyMobileAct modify = MeTabTest.open(ModifyMobileAct.class);
        ActLoginMainBinding m = TestApp.binding(modify);
        m.loginItem1.etInput.setText("13912345678");
        m.loginItem2.tvRight.performClick();
        // The code is read from the server only after it has arrived, since the input cannot be
        // filled before the send request completes.
        TestApp.until("code sent", () -> TestApp.server().lastSmsCode("13912345678") != null);
        m.loginItem2.etInput.setText(TestApp.server().lastSmsCode("13912345678"));
        m.tvBtn.performClick();
        // The mobile screen finishing marks the binding as done; the server and local-account
        // checks below are only meaningful after that.
        TestApp.until("mobile rebound", modify::isFinishing);
        assertEquals("13912345678", TestApp.server().account(account).getString("mobile"));
        assertEquals("13912345678", AccountDao.getCurrentAccount().mobile);
        // Pausing and resuming makes the security screen refresh. 13912345678 then shows its first
        // three and last four digits with the middle masked, as 139****5678.
        security.pause().resume();
        assertEquals("139****5678", s.settingItem5.tvContent.getText().toString());

        ActCancelAccount cancel = deletion(security.get());
        ActCancelAccountBinding c = TestApp.binding(cancel);
        assertEquals("13912345678", c.tvPhoneNo.getText().toString());
        int[] at = new int[2];
        c.singleBtn.btnSubmit.getLocationOnScreen(at); // the confirm button lies on the screen
        // The button's top on screen plus its height must not pass the display height, otherwise
        // the confirm step would be out of reach.
        assertTrue(c.singleBtn.btnSubmit.getHeight() > 0 && at[1] + c.singleBtn.btnSubmit.getHeight() <= cancel.getResources().getDisplayMetrics().heightPixels);
        // The code from the binding step is still the latest one for this number, so a new
        // deletion code is recognised by differing from it.
        String first = TestApp.server().lastSmsCode("13912345678");
        c.tvGetCode.performClick();
        TestApp.until("deletion code sent", () -> !first.equals(TestApp.server().lastSmsCode("13912345678")));
        c.editText.setText(TestApp.server().lastSmsCode("13912345678"));
        c.singleBtn.btnSubmit.performClick();
        // A successful deletion returns the app to the login choice screen, marks the server
        // account deleted and clears the stored account.
        TestApp.nextStarted(LoginChoiceAct.class);
        assertTrue(TestApp.server().account(account).getBooleanValue("deleted"));
        assertNull(AccountDao.getCurrentAccount());
    }

    @Test
    public void deletionNeedsAKnownMobile() {
        // Without a binding in this test the app knows no mobile, so the SMS screen closes at once
        // with a toast and the server account stays undeleted.
        ActCancelAccount cancel = deletion(security().get());
        assertTrue(cancel.isFinishing());
        assertEquals("未检测到您的手机号,请绑定手机号后再尝试注销", TestApp.toastText());
        assertFalse(TestApp.server().account(account).getBooleanValue("deleted"));
    }
}
