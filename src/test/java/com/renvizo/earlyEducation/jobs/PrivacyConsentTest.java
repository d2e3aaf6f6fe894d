/*
 * Checks the consent dialog SplashActivity shows at the first start: startSplash builds the splash
 * screen and returns the showing StartUpTipsDialog. Each test presses one of the dialog's buttons,
 * then checks the stored consent flag and which activity starts next. setUp only points the app at
 * the server and records no consent, which is why the dialog appears.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.PrivacyDialogHelper;
import com.renvizo.earlyEducation.codes.ui.activity.SplashActivity;
import com.renvizo.earlyEducation.codes.ui.activity.login.LoginChoiceAct;
import com.renvizo.earlyEducation.codes.ui.activity.login.StartUpTipsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The privacy consent dialog at the first start. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    @Before
    public void setUp() {
        TestApp.pointAtServer();
    }

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    private Dialog startSplash() {
        // The controller is not kept; the dialog shown during setup is read back through
        // ShadowDialog.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StartUpTipsDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void acceptStoresTheConsentAndGoesOnToSignIn() {
        Dialog dialog = startSplash();
        // btn_cancel is the accepting button here: after it, consent is stored and the sign-in
        // choice screen starts.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(PrivacyDialogHelper.isPrivacyAccepted(RuntimeEnvironment.getApplication()));
        TestApp.nextStarted(LoginChoiceAct.class);
    }

    @Test
    public void declineLeavesNoConsentAndExits() {
        Dialog dialog = startSplash();
        // btn_confirm declines: no consent is stored and RootActivity is started instead.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(PrivacyDialogHelper.isPrivacyAccepted(RuntimeEnvironment.getApplication()));
        TestApp.nextStarted(com.renvizo.earlyEducation.codes.ui.RootActivity.class);
    }
}
