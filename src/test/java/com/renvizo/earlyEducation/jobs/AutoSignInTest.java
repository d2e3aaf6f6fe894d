/*
 * Checks sign-in at launch from the stored account. A successful launch adds exactly one POST
 * /1/signin request and opens the main screen. A launch whose account the server marks deleted
 * clears the stored account and opens the login choice screen.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.MainActivity;
import com.renvizo.earlyEducation.codes.ui.activity.SplashActivity;
import com.renvizo.earlyEducation.codes.ui.activity.login.LoginChoiceAct;
import com.renvizo.earlyEducation.database.dao.AccountDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Automatic sign-in at launch from the stored account. */
@RunWith(RobolectricTestRunner.class)
public class AutoSignInTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    private static long signIns() {
        // Counts the sign-in requests the stub server has logged, matched by method and path.
        return TestApp.server().requests().stream().filter("POST /1/signin"::equals).count();
    }

    @Test
    public void storedAccountSignsInAtLaunchAndGoesToMain() {
        TestApp.signIn("hp1001");
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestApp.nextStarted(LoginChoiceAct.class); // the first launch with a stored account asks once to sign in
        TestApp.signIn("hp1001");
        // Taking the count just before the second launch isolates the single request that launch
        // makes.
        long before = signIns();
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestApp.nextStarted(MainActivity.class);
        assertEquals(before + 1, signIns());
        assertEquals("u1001", AccountDao.getCurrentAccount().userId);
    }

    @Test
    public void failedAutoSignInClearsAccountsAndOpensLanding() {
        TestApp.signIn("hp1002");
        StubServer server = TestApp.server();
        JSONObject account = server.account("hp1002");
        // The server's account is edited while holding the server's monitor, the same lock used in
        // finally. Restoring the flag there keeps the account undeleted for later tests even if an
        // assertion fails.
        synchronized (server) {
            account.put("deleted", true);
        }
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            TestApp.nextStarted(LoginChoiceAct.class);
            assertNull(AccountDao.getCurrentAccount());
        } finally {
            synchronized (server) {
                account.remove("deleted");
            }
        }
    }
}
