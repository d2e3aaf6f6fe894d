/*
 * Robolectric test of the participation history screen opened from the Me tab's fourth settings
 * item. Both tabs show each row's status, and the scan button either rejects a code with a toast
 * or, given a machine code, checks in and adds a completed row. It works on a copy of an account
 * because the check-in changes the server's data, and tearDown calls MeTabTest.end.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerActivity;
import com.renvizo.earlyEducation.codes.ui.activity.educationHistory.ActEducationHistory;
import com.renvizo.earlyEducation.databinding.ActTabAndCententBinding;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The participation history from the Me tab, both tabs, and a scanned machine code checking in. */
@RunWith(RobolectricTestRunner.class)
public class EducationHistoryTest {

    @After
    public void tearDown() {
        MeTabTest.end();
    }

    /**
     * Waits for a row whose text is the title, then reads tv_status from the title's parent. This
     * keeps the status tied to that one row.
     */
    private static String status(View root, String title) {
        TestApp.until("row " + title, () -> TestApp.withText(root, title) != null);
        return ((TextView) ((View) TestApp.withText(root, title).getParent()).findViewById(R.id.tv_status)).getText().toString();
    }

    @Test
    public void historyShowsActivitiesAndVideosAndAMachineScanChecksIn() {
        String account = TestApp.copyOfAccount("hp1001");
        MeTabTest.meTab(account).settingItem4.getRoot().performClick();
        ActivityController<ActEducationHistory> controller = MeTabTest.screen(ActEducationHistory.class);
        ActEducationHistory history = controller.get();
        View root = history.getWindow().getDecorView();
        ActTabAndCententBinding b = TestApp.binding(history);
        assertTrue("tabs shown when the centre has videos", b.rootLayout.isShown());
        assertEquals(history.getString(R.string.state_complete), status(root, "Parent-child music morning"));
        assertEquals(history.getString(R.string.state_absence), status(root, "Outdoor play day"));
        b.tabTwo.performClick();
        assertEquals(history.getString(R.string.state_studied), status(root, "Crawling games"));
        // This only waits for the row to appear; its status is not checked.
        status(root, "Clap and sing");

        // The camera permission is granted before the scan button is tapped.
        shadowOf(history.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Two codes are rejected: plain digits, and Base64 JSON that has a machineId but no type
        // field. Each must leave the scanner open and show the invalid-card toast.
        for (String wrong : new String[] {"0012345678", Base64.getEncoder().encodeToString("{\"data\":{\"machineId\":\"M-30\"}}".getBytes(StandardCharsets.UTF_8))}) {
            // Clears earlier toasts so that toastText reads the toast from this attempt.
            ShadowToast.reset();
            history.findViewById(R.id.iv_btn_1).performClick();
            assertFalse(wrong, TestApp.scan(wrong).isFinishing());
            assertTrue(TestApp.toastText().endsWith(history.getString(R.string.invalid_card_no)));
        }
        history.findViewById(R.id.iv_btn_1).performClick();
        // The history is paused while the scanner runs, gets the scanner's result through
        // receiveResult, and is then resumed, the same order the system follows when an activity
        // returns a result.
        controller.pause();
        // The accepted code is the same JSON with type 2 added, then Base64-encoded.
        String code = Base64.getEncoder().encodeToString("{\"type\":2,\"data\":{\"machineId\":\"M-30\"}}".getBytes(StandardCharsets.UTF_8));
        BarScannerActivity scanner = TestApp.scan(code);
        shadowOf(history).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        controller.resume();
        assertEquals(history.getString(R.string.state_complete), status(root, "Check-in at M-30"));
        // After the check-in the first tab is selected again, the tab where the new row was found.
        assertTrue(b.tabOne.isChecked());
    }
}
