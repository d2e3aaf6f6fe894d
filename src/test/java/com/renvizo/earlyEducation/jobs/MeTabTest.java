package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.MainActivity;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments.MainFragmentMe;
import com.renvizo.earlyEducation.codes.ui.activity.setting.ProfileSettingAct;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.databinding.ActProfileSettingBinding;
import com.renvizo.earlyEducation.databinding.FragmentMeBinding;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

/** The Me tab shows the signed-in profile; its header opens the profile screen, where a new avatar is uploaded and set. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private static ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        end();
    }

    /** After a test that went through meTab: the next test starts as a new process with default animations. */
    static void end() {
        ShadowView.setUseRealViewAnimations(false);
        main = null;
        TestApp.endProcess();
    }

    /** Signs in the account and lands in Main as the login screen does; returns the Me tab's binding. */
    static FragmentMeBinding meTab(String account) {
        // View animations advance as views are drawn, as on a device; else the News tab's endless
        // banner rotation (INFINITE, 5 s) keeps Robolectric's clock-driven animation runner busy.
        ShadowView.setUseRealViewAnimations(true);
        String text = TestApp.signIn(account).firstLoginText;
        main = Robolectric.buildActivity(MainActivity.class,
                KtRouterUtil.createMainActivityHelper().setFirstLoginText(text).buildIntent(RuntimeEnvironment.getApplication())).setup();
        final MainFragmentMe[] me = new MainFragmentMe[1];
        TestApp.until("Me tab", () -> {
            main.get().getSupportFragmentManager().getFragments().forEach(f -> me[0] = f instanceof MainFragmentMe ? (MainFragmentMe) f : me[0]);
            return me[0] != null && me[0].getView() != null;
        });
        return TestApp.binding(me[0]);
    }

    /** Opens the screen that the app has just started; Main, which it covers, stops. */
    static <T extends Activity> ActivityController<T> screen(Class<T> screen) {
        Intent start = TestApp.nextStarted(screen);
        if (main != null) {
            main.pause().stop();
            main = null;
        }
        return Robolectric.buildActivity(screen, start).setup();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return screen(screen).get();
    }

    @Test
    public void profileShownAndNewAvatarUploadedAndSet() throws Exception {
        String account = TestApp.copyOfAccount("hp1001");
        FragmentMeBinding me = meTab(account);
        assertEquals("Lily Chen", me.profileItem.tvTitle.getText().toString());
        me.profileItem.getRoot().performClick();
        ProfileSettingAct profile = open(ProfileSettingAct.class);
        ActProfileSettingBinding b = TestApp.binding(profile);
        assertEquals("Lily Chen", b.settingItem5.tvContent.getText().toString());
        assertEquals("5 Garden Lane", b.settingItem0.tvContent.getText().toString());

        b.settingItem7.getRoot().performClick();
        ListView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.content_list);
        sheet.performItemClick(null, 1, 1); // gallery
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        TestApp.until("avatar set on the server", () -> TestApp.server().account(account).getString("photo").contains("/files/"));
        String url = TestApp.server().account(account).getString("photo");
        TestApp.until("avatar stored", () -> url.equals(ProfileDao.getProfile().photo));
        assertTrue(TestApp.server().fileAt(url).length > 0);
    }

    /** This flavour hides the About cell (FlavorConfig.getTabLayerIds), so nothing opens the about page. */
    @Test
    public void aboutCellIsHiddenInThisFlavour() {
        FragmentMeBinding me = meTab("hp1001");
        assertEquals(View.GONE, me.settingItem8.getRoot().getVisibility());
        assertFalse(me.settingItem8.getRoot().performClick());
        assertEquals(View.VISIBLE, me.settingItem7.getRoot().getVisibility());
    }
}
