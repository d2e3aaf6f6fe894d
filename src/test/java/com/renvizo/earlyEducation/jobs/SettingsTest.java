/*
 * Drives the settings screen through Robolectric, using the shared helpers in MeTabTest and
 * TestApp. A signed-in Me tab is opened, its toolbar gear starts MeSettingAct, and taps on the
 * screen's items are checked against the image cache folder, the intents started, the server's
 * account record and AccountDao. Tests that write cache files first point HztGlideModule's cache
 * root at a fresh temporary folder, so sizes and deletions are measured only there. The start-up
 * test also rewrites the clean time stamp in HztApp.preferences and resets a private static flag
 * by reflection before calling afterPrivacyConfirmed again. Cleanup after every test is left to
 * MeTabTest.end.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.ui.activity.login.LoginChoiceAct;
import com.renvizo.earlyEducation.codes.ui.activity.setting.MeSettingAct;
import com.renvizo.earlyEducation.codes.ui.activity.webview.HybridWebActivity;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.databinding.ActMeSettingBinding;
import com.renvizo.earlyEducation.databinding.FragmentMeBinding;

import java.io.File;
import java.nio.file.Files;

import kt.api.tools.glide.HztGlideModule;
import kt.api.tools.utils.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings from the Me tab's gear: cache size and clean, the agreement pages, signing
 * out; the automatic clean at the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs after each test, pass or fail, and hands the cleanup to MeTabTest.end.
     */
    @After
    public void tearDown() {
        MeTabTest.end();
    }

    /** Signs in, taps the Me tab's gear and opens the settings. */
    static MeSettingAct settings(String account) {
        // The gear is the toolbar's iv_btn_1 view. MeTabTest.open is given the class the click
        // should start and returns that activity to the caller.
        MeTabTest.meTab(account).toolbar.findViewById(R.id.iv_btn_1).performClick();
        return MeTabTest.open(MeSettingAct.class);
    }

    /** True when the cache item shows the image cache's present size. */
    private static boolean showsCacheSize(ActMeSettingBinding b) {
        // The folder is measured afresh on each call, so a poll through TestApp.until follows the
        // cache as it fills or empties. Both sides go through formatSize, so they use the same
        // units and rounding: the 3000-byte file below is checked against the string formatSize
        // gives for 3000, not a hand-written figure.
        long size = FileUtil.getDirSize(new File(HztGlideModule.getImageCacheDir()));
        return FileUtil.formatSize(size).equals(b.settingItem1.tvContent.getText().toString());
    }

    @Test
    public void cacheSizeShownAndCleanedAndAgreementsOpen() throws Exception {
        FragmentMeBinding me = MeTabTest.meTab("hp1001");
        // The cache root moves to a new temporary folder before the file is written, so the size
        // shown counts only the file under a/.
        HztGlideModule.setCacheRoot(Files.createTempDirectory("data").toString());
        File cached = new File(HztGlideModule.getImageCacheDir(), "a/picture.0");
        cached.getParentFile().mkdirs();
        // The 3000 zero bytes make the folder non-empty; the assertNotEquals below checks that the
        // shown size differs from formatSize(0).
        Files.write(cached.toPath(), new byte[3000]);
        me.toolbar.findViewById(R.id.iv_btn_1).performClick();
        MeSettingAct settings = MeTabTest.open(MeSettingAct.class);
        ActMeSettingBinding b = TestApp.binding(settings);
        // The item may not show the size at once, so the test polls until the item text equals the
        // folder's present size.
        TestApp.until("cache size", () -> showsCacheSize(b));
        assertNotEquals(FileUtil.formatSize(0L), b.settingItem1.tvContent.getText().toString());

        // Tapping the cache item asks for confirmation, and the dialog's positive button starts
        // the clean.
        b.settingItem1.getRoot().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_positive).performClick();
        // Both checks are needed: the file being gone shows the clean ran, and showsCacheSize then
        // shows the item was refreshed to the emptied folder's size.
        TestApp.until("cache cleaned", () -> !cached.exists() && showsCacheSize(b));

        // Items 5 and 6 open the two agreement pages in HybridWebActivity. The first check passes
        // the data string as its message, so a wrong page reports its URL.
        b.settingItem5.getRoot().performClick();
        Intent page = TestApp.nextStarted(HybridWebActivity.class);
        assertTrue(page.getDataString(), page.getDataString().contains("hp-yhxy-v1.html"));
        b.settingItem6.getRoot().performClick();
        assertTrue(TestApp.nextStarted(HybridWebActivity.class).getDataString().contains("hp-yszc-v1.html"));
    }

    @Test
    public void appStartCleansImageCacheFilesOlderThanThirtyDaysAWeekAfterTheLastClean() throws Exception {
        // The app's image cache lies under the host's /data, which test processes running beside
        // this one use and clean too; these tests' caches lie in folders of their own.
        HztGlideModule.setCacheRoot(Files.createTempDirectory("data").toString());
        // The two files share one folder and differ only in age: old is set 31 days back, one day
        // past thirty, while recent keeps the present time.
        File old = new File(HztGlideModule.getImageCacheDir(), "b/old.0");
        File recent = new File(HztGlideModule.getImageCacheDir(), "b/recent.0");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), new byte[10]);
        Files.write(recent.toPath(), new byte[10]);
        assertTrue(old.setLastModified(System.currentTimeMillis() - 31L * 24 * 3600 * 1000));
        // The stamp is put one minute further back than AUTO_CACHE_CLEAN_INTERVAL, so the interval
        // has already run out when the start work reads it. commit writes it synchronously, before
        // that work starts.
        long stamp = System.currentTimeMillis() - HztApp.AUTO_CACHE_CLEAN_INTERVAL - 60000;
        HztApp.preferences.edit().putLong(HztApp.PREF_KEY_CACHE_CLEAN_TIME_STAMP, stamp).commit();
        // A new process: its start work after consent runs once more.
        java.lang.reflect.Field confirmed = HztApp.class.getDeclaredField("privacyConfirmed");
        // privacyConfirmed is private and static, so it is reached by reflection; setBoolean with
        // a null target writes the static field.
        confirmed.setAccessible(true);
        confirmed.setBoolean(null, false);
        TestApp.pointAtServer();
        TestApp.acceptPrivacy();
        HztApp.afterPrivacyConfirmed();
        // The poll waits for two effects: the old file deleted, and the stamp moved past the value
        // written above, which shows the clean recorded its own time.
        TestApp.until("automatic clean", () -> !old.exists()
                && HztApp.preferences.getLong(HztApp.PREF_KEY_CACHE_CLEAN_TIME_STAMP, 0) > stamp);
        // recent is younger than thirty days, so the same clean must leave it in place.
        assertTrue(recent.exists());

        // The next start within the week leaves old files alone.
        Files.write(old.toPath(), new byte[10]);
        assertTrue(old.setLastModified(System.currentTimeMillis() - 31L * 24 * 3600 * 1000));
        // After endProcess and a reset flag, the start work runs again, and this time the stamp
        // written by the first clean is within the interval.
        TestApp.endProcess();
        confirmed.setBoolean(null, false);
        HztApp.afterPrivacyConfirmed();
        // Nothing signals that the second start skipped the clean, so the test waits a fixed
        // second through until and then checks that old is still there.
        long end = System.currentTimeMillis() + 1000;
        TestApp.until("a second start handled", () -> System.currentTimeMillis() > end);
        assertTrue(old.exists());
    }

    @Test
    public void signingOutEndsTheSessionAndOpensTheLoginChoice() {
        // The test signs out the account copyOfAccount returns rather than hp1001 itself, because
        // signing out changes that account's server record.
        String account = TestApp.copyOfAccount("hp1001");
        ActMeSettingBinding b = TestApp.binding(settings(account));
        // Item 3 signs out; like the cache clean, it needs the dialog's positive button.
        b.settingItem3.getRoot().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_positive).performClick();
        TestApp.nextStarted(LoginChoiceAct.class);
        // The end of the session is checked on both sides: the server account's token is null, and
        // locally there is no current account and the user id is the empty string.
        assertNull(TestApp.server().account(account).getString("token"));
        assertNull(AccountDao.getCurrentAccount());
        assertEquals("", AccountDao.getUserId());
    }
}
