/*
 * Exercises the activities tab of the main screen against seeded server data. It covers the
 * activity list and the three sign-up slots, and opening an activity's web page with its time
 * window in the URL. It also covers scanning from the tab. The scan test feeds codes through
 * TestApp.scan. For an accepted machine code, it hands the scanner's result back to the main
 * activity by hand so the tab reloads. tearDown calls TestApp.endProcess after each test.
 */
package com.renvizo.earlyEducation.jobs;

import static com.renvizo.earlyEducation.jobs.MainScreenTest.openMain;
import static com.renvizo.earlyEducation.jobs.MainScreenTest.row;
import static com.renvizo.earlyEducation.jobs.MainScreenTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.MainActivity;
import com.renvizo.earlyEducation.codes.ui.activity.activity.ActActivityDetail;
import com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerActivity;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments.MainFragmentActivity;

import kt.api.ui.dialog.AppDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The activities tab, an activity's detail page, and scanning on the tab. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTabTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    @Test
    public void listAndSignUpStripShowTheSeededActivitiesAndRecords() {
        // row is used here only for the lookup it does on each seeded activity title in the list.
        MainFragmentActivity tab = tab(openMain(TestApp.copyOfAccount("hp1001")), MainFragmentActivity.class);
        row(tab.getView().findViewById(R.id.recycler_view), "Parent-child music morning");
        row(tab.getView().findViewById(R.id.recycler_view), "Outdoor play day");
        ImageView[] slots = {tab.getView().findViewById(R.id.iv_sign_up1), tab.getView().findViewById(R.id.iv_sign_up2),
                tab.getView().findViewById(R.id.iv_sign_up3)};
        // Slot images load asynchronously. The test waits for the second slot, then asserts the
        // first is filled and the third is empty, which pins the number of sign-up records at two.
        TestApp.until("two sign-up slots filled", () -> slots[1].getDrawable() != null);
        assertNotNull(slots[0].getDrawable());
        assertNull(slots[2].getDrawable());
        assertEquals("Sunflower Class", ((TextView) tab.getView().findViewById(R.id.tv_classes_info)).getText().toString());
    }

    @Test
    public void tappingAnActivityOpensItsPageWithTheTimeWindow() {
        MainFragmentActivity tab = tab(openMain("hp1001"), MainFragmentActivity.class);
        row(tab.getView().findViewById(R.id.recycler_view), "Outdoor play day").performClick();
        ActActivityDetail detail = Robolectric.buildActivity(ActActivityDetail.class,
                TestApp.nextStarted(ActActivityDetail.class)).setup().get();
        com.tencent.smtt.sdk.WebView web = detail.findViewById(R.id.webview);
        // The URL carries the activity's start and end as epoch milliseconds: 1720510800000 minus
        // 1720500000000 is 10800000 ms, a three-hour window.
        String url = TestApp.server().baseUrl() + "share/app/activity-a2.html?startTime=1720500000000&endTime=1720510800000";
        TestApp.until("page " + url, () -> url.equals(web.getUrl()));
    }

    @Test
    public void scanningAMachineChecksInAndACentreCodeSetsTheCentre() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String account = TestApp.copyOfAccount("hp1002");
        MainActivity main = openMain(account);
        MainFragmentActivity tab = tab(main, MainFragmentActivity.class);
        ImageView third = tab.getView().findViewById(R.id.iv_sign_up3);

        // Neither a bare card number nor JSON without a type field is accepted as a tab scan: the
        // scanner stays open and shows the invalid-card toast.
        for (String wrong : new String[] {"0012345678", "{\"data\":{\"machineId\":\"M-77\"}}"}) {
            // Clearing earlier toasts makes toastText reflect only this attempt.
            ShadowToast.reset();
            tab.getView().findViewById(R.id.iv_btn_1).performClick();
            assertFalse(wrong, TestApp.scan(wrong).isFinishing());
            assertTrue(TestApp.toastText().endsWith(main.getString(R.string.invalid_card_no)));
        }
        tab.getView().findViewById(R.id.iv_btn_1).performClick();
        BarScannerActivity scanner = TestApp.scan("{\"type\":2,\"data\":{\"machineId\":\"M-77\"}}");
        // The scanner's result is delivered to the main activity manually, because Robolectric
        // does not route activity results between activities on its own.
        shadowOf(main).receiveResult(scanner.getIntent(), Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        // A type 2 code with a machine id records a check-in on the server. The check-in becomes
        // the first participated activity and fills the third sign-up slot.
        TestApp.until("strip reloaded with the check-in", () -> third.getDrawable() != null);
        assertEquals("Check-in at M-77", TestApp.server().account(account).getJSONObject("participate")
                .getJSONArray("activity").getJSONObject(0).getString("title"));

        tab.getView().findViewById(R.id.iv_btn_1).performClick();
        // A type 1 code with a school id closes the scanner and asks for confirmation; confirming
        // sets the account's centre to S1 on the server.
        assertTrue(TestApp.scan("{\"type\":1,\"data\":{\"schoolId\":\"S1\",\"dayType\":1}}").isFinishing());
        TestApp.until("confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof AppDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_positive).performClick();
        TestApp.until("centre set", () -> "S1".equals(TestApp.server().account(account).getString("schoolId")));
    }
}
