/*
 * Covers the online application's uploads. The first test stores form drafts and two
 * household-register photo paths, keyed by user id, submits from ActOnlineApplyHost, and checks
 * that registerInfo on the server holds the name and both files byte for byte. The second test
 * drives FileUploadTask directly. It cuts the first run by throwing from its progress callback,
 * then runs a fresh task on the same file and checks that the second run sends fewer parts than
 * the whole file needs but still yields identical bytes.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.protocol.FileUploadTask;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillWait;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActOnlineApplyHost;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActUploadHouseholdRegister;
import com.renvizo.earlyEducation.databinding.ActFillWaitBinding;
import com.renvizo.earlyEducation.databinding.ActOnlineApplyHostBinding;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.net.NetworkUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kt.api.tools.utils.sharedpreferences.SpfUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Submitting the online application uploads both photos to the file server, then sends the form (E78). */
@RunWith(RobolectricTestRunner.class)
public class OnlineApplyTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    @Test
    public void submitUploadsThePhotosThenSendsTheFormAndShowsTheServersMessage() throws Exception {
        FamilyFormTest.reset("hp2005", 3);
        TestApp.signIn("hp2005");
        FamilyFormTest.saveDrafts("Eve");
        String home = HouseholdPhotoTest.png("home-page"), kid = HouseholdPhotoTest.png("kid-page");
        SpfUtil photos = new SpfUtil(RuntimeEnvironment.getApplication(), ActUploadHouseholdRegister.SHARESPF_HOUSEHOLD_REGISTER_PHOTO);
        // Each key is the constant prefix plus the user id "u2005"; the submit reads the photo
        // paths under these keys.
        photos.putString(ActUploadHouseholdRegister.SHARESPF_HOUSEHOLD_REGISTER_PHOTO_OWNER_KEY + "u2005", home);
        photos.putString(ActUploadHouseholdRegister.SHARESPF_HOUSEHOLD_REGISTER_PHOTO_BABY_KEY + "u2005", kid);

        ActOnlineApplyHost host = Robolectric.buildActivity(ActOnlineApplyHost.class,
                KtRouterUtil.createOnlineApplyHostHelper().buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Clicking the title text starts the submit, and the dialog's positive button confirms it.
        TestApp.<ActOnlineApplyHostBinding>binding(host).titleText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_positive).performClick();
        ActFillWait wait = FamilyFormTest.open(ActFillWait.class);
        assertEquals("Your application has been received.", TestApp.<ActFillWaitBinding>binding(wait).thirdText.getText().toString());

        JSONObject form = TestApp.server().account("hp2005").getJSONObject("registerInfo");
        assertEquals("Eve", form.getString("name"));
        // The server's stored files must equal the local photos byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(home).toPath()), TestApp.server().fileAt(form.getString("homePage")));
        assertArrayEquals(Files.readAllBytes(new File(kid).toPath()), TestApp.server().fileAt(form.getString("kidPage")));
    }

    @Test
    public void anInterruptedUploadResumesAfterTheStoredPartsAndMergesTheWholeFile() throws Exception {
        FamilyFormTest.reset("hp2005", 3);
        TestApp.signIn("hp2005");
        // Seed 7 makes the 1,400,000 bytes the same on every run. That is 3 parts at 512000 bytes
        // per part, or 14 parts at 102400.
        byte[] data = new byte[1400000];
        new Random(7).nextBytes(data);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "register.jpg");
        Files.write(file.toPath(), data);
        boolean[] cut = {false};
        try {
            // The callback throws once progress reaches 50, so only part of the file is stored;
            // the flag keeps it to one cut.
            new FileUploadTask(105, file.getPath(), 64, 64, progress -> {
                if (progress >= 50 && !cut[0]) {
                    cut[0] = true;
                    throw new IllegalStateException("connection lost");
                }
            }, 0).execute();
            fail("the upload was not cut");
        } catch (Exception expected) {
            assertTrue(cut[0]);
        }

        List<String> requests = TestApp.server().requests();
        int before = requests.size();
        FileUploadTask resumed = new FileUploadTask(105, file.getPath(), 64, 64, null, 0);
        resumed.execute();
        // requests() is the server's live list, so only the entries added by the resumed run are
        // copied out.
        List<String> second = new ArrayList<>(requests.subList(before, requests.size()));
        assertTrue(second.stream().anyMatch(r -> r.startsWith("GET /app/file/upload/")));
        int chunk = NetworkUtils.isWifi(RuntimeEnvironment.getApplication()) ? 512000 : 102400;
        // Ceiling division gives the parts needed for the whole file: (1400000 + 512000 - 1) /
        // 512000 = 3 on Wi-Fi, 14 otherwise. Sending fewer part POSTs than that shows stored parts
        // were skipped.
        assertTrue(second.stream().filter(r -> r.equals("POST /app/file/i/part/")).count() < (data.length + chunk - 1) / chunk);
        // The merged file at the result URL must equal the original bytes.
        assertArrayEquals(data, TestApp.server().fileAt(resumed.getResultJson().getString("url")));
    }
}
