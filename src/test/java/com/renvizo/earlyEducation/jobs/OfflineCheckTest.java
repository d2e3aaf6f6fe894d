/*
 * Follows an account whose sign-in leads to the on-site check. navigateBySignIn opens the
 * check-info screen, and its scan button opens the barcode scanner. Decoded QR results are fed
 * straight into the scanner's private listener through reflection, with no camera involved.
 * Payloads of the wrong shape keep the scanner open and toast an invalid-code message; the
 * expected payload finishes it and leads to a dialog naming the centre, whose confirm button
 * starts Main.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.MainActivity;
import com.renvizo.earlyEducation.codes.ui.activity.OptDifferentHelper;
import com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerActivity;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.bindInfo.ActOfflineCheckInfo;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.view.SchoolLocationDialog;
import com.renvizo.earlyEducation.databinding.ActOfflineCheckInfoBinding;
import com.renvizo.earlyEducation.tool.scanner.IScannerOptListener;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The on-site check: scanning the centre's QR code (E81), confirming the centre, signing in again into Main. */
@RunWith(RobolectricTestRunner.class)
public class OfflineCheckTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    @Test
    public void scannedCentreIsConfirmedAndTheUserEntersMain() throws Exception {
        // A plain Activity gives navigateBySignIn a context to start the next screen from.
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        OptDifferentHelper.navigateBySignIn(login, TestApp.signIn("hp7001"));
        ActOfflineCheckInfo check = FamilyFormTest.open(ActOfflineCheckInfo.class);
        assertEquals("Your on-site registration is being checked.", TestApp.<ActOfflineCheckInfoBinding>binding(check).tvInfo2.getText().toString());

        // Granting the camera permission lets the scanner screen open without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((AudioManager) check.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        check.findViewById(R.id.iv_btn_1).performClick();
        BarScannerActivity scanner = FamilyFormTest.open(BarScannerActivity.class);
        // The listener field is private, so it is read by reflection and given Result objects as
        // if decoded from camera frames.
        Field decoder = BarScannerActivity.class.getDeclaredField("scannerOptListener");
        decoder.setAccessible(true);
        // Both plain text and JSON lacking the type, dayType and id fields must be rejected.
        for (String wrong : new String[] {"HILLSIDE CENTRE DESK 3", "{\"data\":{\"schoolId\":\"S2\"}}"}) {
            // Toasts are reset each round, so toastText reads only this round's message.
            ShadowToast.reset();
            ((IScannerOptListener) decoder.get(scanner)).handleDecode(new Result(wrong, null, null, BarcodeFormat.QR_CODE), null);
            assertFalse(wrong, scanner.isFinishing());
            assertTrue(TestApp.toastText().endsWith(scanner.getString(R.string.invalid_card_no)));
        }
        String code = "{\"type\":1,\"data\":{\"schoolId\":\"S2\",\"dayType\":1,\"id\":\"c7\"}}";
        ((IScannerOptListener) decoder.get(scanner)).handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        // Finishing the scanner marks the code as accepted.
        assertTrue(scanner.isFinishing());

        // The dialog appears only after the app handles the accepted code, so it is waited for.
        TestApp.until("centre to confirm", () -> ShadowDialog.getLatestDialog() instanceof SchoolLocationDialog);
        Dialog centre = ShadowDialog.getLatestDialog();
        assertEquals("Hillside Early Education Centre", ((TextView) centre.findViewById(R.id.tv_message)).getText().toString());
        centre.findViewById(R.id.tv_sure).performClick();
        TestApp.nextStarted(MainActivity.class);
    }
}
