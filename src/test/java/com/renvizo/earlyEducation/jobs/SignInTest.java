/*
 * Exercises the sign-in flow through Robolectric. The login choice screen routes to LoginMainAct
 * with an isRegister query flag, and the register path first checks with the server whether
 * registration is open. The sign-in form sends the account and password to the server and then
 * opens MainActivity or shows a toast. setUp accepts privacy, runs the after-consent start work
 * and points the app at the StubServer, whose state and request log the tests read and change;
 * tearDown ends the process after each test. Intents are built with KtRouterUtil helpers.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.ui.activity.MainActivity;
import com.renvizo.earlyEducation.codes.ui.activity.login.LoginChoiceAct;
import com.renvizo.earlyEducation.codes.ui.activity.login.LoginMainAct;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.databinding.ActLoginChoseBinding;
import com.renvizo.earlyEducation.databinding.ActLoginMainBinding;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The login/register landing, and sign in with account + password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * This is the server pointAtServer returned; tests change its JSON state only inside
     * synchronized blocks on it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        TestApp.acceptPrivacy();
        HztApp.afterPrivacyConfirmed();
        server = TestApp.pointAtServer();
    }

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    /** Opens the sign-in form as the landing screen does, types account and password, taps the button. */
    static ActLoginMainBinding submit(LoginMainAct act, String account, String password) {
        // loginItem1 and loginItem3 are the account and password fields, and tvBtn submits.
        // Returning the binding lets a test submit again on the same screen.
        ActLoginMainBinding b = TestApp.binding(act);
        b.loginItem1.etInput.setText(account);
        b.loginItem3.etInput.setText(password);
        b.tvBtn.performClick();
        return b;
    }

    static LoginMainAct openSignIn(boolean register) {
        // setRegister sets the isRegister flag the form reads. Robolectric's setup then drives the
        // activity through create, start and resume.
        Intent i = KtRouterUtil.createLoginMainActHelper().setRegister(register).buildIntent(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(LoginMainAct.class, i).setup().get();
    }

    @Test
    public void landingOpensSignInAndRegisterOnlyWhenServerAllowsIt() {
        Intent start = KtRouterUtil.createLoginChoiceActHelper().buildIntent(RuntimeEnvironment.getApplication());
        ActLoginChoseBinding b = TestApp.binding(Robolectric.buildActivity(LoginChoiceAct.class, start).setup().get());
        b.tvBtnLogin.performClick();
        // Sign in opens the form with isRegister=false.
        assertEquals("false", TestApp.nextStarted(LoginMainAct.class).getData().getQueryParameter("isRegister"));

        synchronized (server) {
            // A non-zero code closes registration, and the message in the same object is the text
            // the dialog must show.
            server.state().getJSONObject("registerOpen").put("code", 1);
        }
        // The finally block restores code 0 even when an assertion fails, because the same state
        // object serves the next tap.
        try {
            b.tvBtnRegister.performClick();
            TestApp.until("closed-registration message", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(kt.api.R.id.dialog_message) != null);
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals(server.state().getJSONObject("registerOpen").getString("message"), ((TextView) d.findViewById(kt.api.R.id.dialog_message)).getText().toString());
        } finally {
            synchronized (server) {
                server.state().getJSONObject("registerOpen").put("code", 0);
            }
        }
        // With registration open again, the same tap starts the form with isRegister=true. The
        // request log shows that the open check was sent.
        b.tvBtnRegister.performClick();
        assertEquals("true", TestApp.nextStarted(LoginMainAct.class).getData().getQueryParameter("isRegister"));
        assertTrue(server.requests().contains("GET /1/mobile/register/open/check"));
    }

    @Test
    public void verifiedAccountSignsInAndGoesToMain() {
        submit(openSignIn(false), "13800000001", "abc12345");
        Intent main = TestApp.nextStarted(MainActivity.class);
        // The welcome text reaches MainActivity as the firstLoginText query parameter, and
        // AccountDao holds the signed-in user.
        assertEquals("Welcome, Lily's family!", main.getData().getQueryParameter("firstLoginText"));
        assertEquals("u1001", AccountDao.getCurrentAccount().userId);
    }

    @Test
    public void wrongAccountShowsServerErrorAndBadInputSendsNothing() {
        LoginMainAct act = openSignIn(false);
        submit(act, "13900000009", "abc12345");
        // The server's error reaches the user as a toast ending in its message.
        TestApp.until("server error shown", () -> TestApp.toastText().endsWith("account not found"));

        // The request count taken here shows that the two malformed submits never reach the
        // server. 'abc' fails the account check and 'abc12' the password check, each with its own
        // string-resource toast.
        int before = server.requests().size();
        submit(act, "abc", "abc12345");
        assertTrue(TestApp.toastText().endsWith(act.getString(R.string.signin_alert_invalid_login_name)));
        submit(act, "13800000001", "abc12");
        assertTrue(TestApp.toastText().endsWith(act.getString(R.string.signin_alert_invalid_pwd)));
        // The test waits 300 ms so that any late request would show up before the counts are
        // compared.
        long settled = System.currentTimeMillis() + 300;
        TestApp.until("nothing more sent", () -> System.currentTimeMillis() > settled);
        assertEquals(before, server.requests().size());
    }
}
