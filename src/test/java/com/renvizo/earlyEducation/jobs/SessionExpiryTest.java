/*
 * Makes the server refuse the signed-in user's token, then opens a school centre screen whose
 * school requests fail. It checks that one AppDialog appears and that its button opens
 * LoginChoiceAct with the account name. A hybrid page then calls tokenExpire. That call must show
 * a new dialog and start exactly one more landing screen.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.constants.Constants;
import com.renvizo.earlyEducation.codes.ui.activity.login.LoginChoiceAct;
import com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.SchoolCenterDetailAct;
import com.renvizo.earlyEducation.codes.ui.activity.webview.HybridWebActivity;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import kt.api.ui.dialog.AppDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A request answered 401/1100, or a hybrid page's tokenExpire, shows one sign-in-again dialog that leads to the landing screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Test
    public void expiredTokenAsksOnceToSignInAgain() {
        TestApp.signIn("hp1002");
        // The token expires on the server after sign-in, so the screen's requests are the first to
        // be refused.
        TestApp.pointAtServer().expireToken("u1002");
        long before = schoolRequests();
        Intent i = KtRouterUtil.createSchoolCenterDetailActHelper().withSchoolId("S2").buildIntent(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(SchoolCenterDetailAct.class, i).setup();
        // Waits until both school requests were made and a dialog has appeared.
        TestApp.until("both requests refused", () -> schoolRequests() == before + 2 && ShadowDialog.getLatestDialog() != null);
        // A further half second lets the second refusal be handled, so a duplicate dialog would
        // show up in the count below.
        long settled = System.currentTimeMillis() + 500;
        TestApp.until("both answers handled", () -> System.currentTimeMillis() > settled);
        // Only one AppDialog was shown for the two refused requests.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AppDialog).count());
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(kt.api.R.id.dialog_btn_positive).performClick();
        Intent login = TestApp.nextStarted(LoginChoiceAct.class);
        // The landing screen receives the account name under Constants.stringTypeName.
        assertEquals("hp1002", login.getStringExtra(Constants.stringTypeName));

        // A hybrid page calling tokenExpire asks again (BaseActivity.showSignInDialog).
        HybridWebActivity web = Robolectric.buildActivity(HybridWebActivity.class, KtRouterUtil.createHybridWebActivityHelper().setNeedAuth(true)
                .setUrl(TestApp.server().baseUrl() + "share/app/time-diary-help.html").buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        HybridPagesTest.call(web, "tokenExpire", "", null);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != d && again.isShowing());
        again.findViewById(kt.api.R.id.dialog_btn_positive).performClick();
        assertEquals("hp1002", TestApp.nextStarted(LoginChoiceAct.class).getStringExtra(Constants.stringTypeName));
        // No further activity was started, so the second dialog opened the landing screen once.
        assertNull("the landing screen opens once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static long schoolRequests() {
        // Counts every recorded GET whose path starts with the school prefix.
        return TestApp.server().requests().stream().filter(r -> r.startsWith("GET /1/s/school/")).count();
    }
}
