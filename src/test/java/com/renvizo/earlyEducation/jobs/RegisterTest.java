/*
 * Runs a whole registration in one test. After consent and the app's start, it opens sign-in with
 * openSignIn(true), and requests an SMS code for a new mobile. It then enters that code and a
 * password and submits. AccountBindAct must start, and the server must hold the new account with
 * isVerify 3.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.ui.activity.login.AccountBindAct;
import com.renvizo.earlyEducation.databinding.ActLoginMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Register a new account by mobile (SMS code, password), then signed in and routed to binding. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void newMobileRegistersSignsInAndGoesToChildBinding() {
        TestApp.acceptPrivacy();
        HztApp.afterPrivacyConfirmed();
        StubServer server = TestApp.pointAtServer();
        String mobile = "13700000611";
        ActLoginMainBinding b = TestApp.binding(SignInTest.openSignIn(true));
        b.loginItem1.etInput.setText(mobile);
        b.loginItem2.tvRight.performClick();
        // The code is sent asynchronously, so the test waits until the server has one for this
        // mobile.
        TestApp.until("SMS code sent", () -> server.lastSmsCode(mobile) != null);
        b.loginItem2.etInput.setText(server.lastSmsCode(mobile));
        b.loginItem3.etInput.setText("abc12345");
        b.tvBtn.performClick();
        TestApp.nextStarted(AccountBindAct.class);
        assertNotNull(server.account(mobile));
        assertEquals(3, server.account(mobile).getIntValue("isVerify"));
    }
}
