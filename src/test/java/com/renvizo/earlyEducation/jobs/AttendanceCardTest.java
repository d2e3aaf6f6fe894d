/*
 * Binds and then unbinds an attendance card through the Me tab's card screen, with codes fed to
 * the scanner via TestApp.scan. scanCard pauses the card screen while the scanner runs and resumes
 * it only if the scanner finished. When a code is rejected, the caller must close the scanner and
 * resume the screen itself. After each step the test checks the server's cardId field, and after
 * binding it also checks the local profile.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ListView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.attendence.ActAttendanceCardManager;
import com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerActivity;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.databinding.ActAttendanceCardManagerBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The attendance card from the Me tab: a scanned card is bound (E42), then unbound (E43). */
@RunWith(RobolectricTestRunner.class)
public class AttendanceCardTest {
    private final String account = TestApp.copyOfAccount("hp1001");

    @After
    public void tearDown() {
        MeTabTest.end();
    }

    /**
     * Card id the server holds for this account; the unbind check expects it to become the empty
     * string.
     */
    private String serverCard() {
        return TestApp.server().account(account).getString("cardId");
    }

    /** Taps the empty card, which opens the scanner, and scans this code; the card screen comes back. */
    private static BarScannerActivity scanCard(ActivityController<ActAttendanceCardManager> card, String code) {
        ActAttendanceCardManagerBinding b = TestApp.binding(card.get());
        b.ivDefaultBg.performClick();
        card.pause();
        BarScannerActivity scanner = TestApp.scan(code);
        // A finishing scanner means the code was accepted, and resuming lets the card screen show
        // the scanned number.
        if (scanner.isFinishing()) {
            card.resume();
        }
        return scanner;
    }

    @Test
    public void scannedCardIsBoundThenUnbound() {
        MeTabTest.meTab(account).settingItem7.getRoot().performClick();
        ActivityController<ActAttendanceCardManager> card = MeTabTest.screen(ActAttendanceCardManager.class);
        ActAttendanceCardManagerBinding b = TestApp.binding(card.get());
        assertTrue(b.ivAdd.isShown());
        shadowOf(card.get().getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // ABC is not a card number: the scanner stays open with the invalid-card toast, so the
        // test finishes it and resumes the card screen itself.
        BarScannerActivity wrong = scanCard(card, "ABC");
        assertFalse(wrong.isFinishing());
        assertTrue(TestApp.toastText().endsWith(wrong.getString(R.string.invalid_card_no)));
        wrong.finish();
        card.resume();

        scanCard(card, "0012345678");
        // A scanned but not yet sent card shows its number and a bind button; the same button is
        // reused later for unbinding.
        assertEquals(card.get().getString(R.string.kt_card_number, "0012345678"), b.tvCardNumber.getText().toString());
        assertEquals(card.get().getString(R.string.common_bind), b.tvBtnUnbundled.getText().toString());
        b.tvBtnUnbundled.performClick();
        TestApp.until("card bound", () -> "0012345678".equals(serverCard()));
        TestApp.until("bound shown", () -> card.get().getString(R.string.common_unbundled).equals(b.tvBtnUnbundled.getText().toString()));
        assertEquals("0012345678", ProfileDao.getProfile().cardId);

        // Unbinding asks through a list dialog, and its first item confirms.
        b.tvBtnUnbundled.performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list)).performItemClick(null, 0, 0);
        TestApp.until("card unbound", () -> "".equals(serverCard()));
        TestApp.until("empty card shown", () -> b.ivAdd.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theDownloadLinkOnACardGivesItsNumber() {
        MeTabTest.meTab(account).settingItem7.getRoot().performClick();
        ActivityController<ActAttendanceCardManager> card = MeTabTest.screen(ActAttendanceCardManager.class);
        shadowOf(card.get().getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A code made of the app's download link with a no query parameter is read as card number
        // 4455667788.
        scanCard(card, card.get().getString(R.string.app_download_url) + "?no=4455667788");
        ActAttendanceCardManagerBinding b = TestApp.binding(card.get());
        assertEquals(card.get().getString(R.string.kt_card_number, "4455667788"), b.tvCardNumber.getText().toString());
    }
}
