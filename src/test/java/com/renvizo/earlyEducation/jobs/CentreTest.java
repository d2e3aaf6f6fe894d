/*
 * Robolectric tests of the centre screens reached from the Me tab: the own-centre detail with its
 * info text and a photo grid, the address row that offers map apps, and the centre list that opens
 * the chosen centre. The photo grid hands the whole photo list and the tapped index to the
 * gallery. The address row either starts a map app that is installed or only shows a toast. Each
 * test signs in through MeTabTest.meTab and reaches screens with MeTabTest.open, and tearDown
 * pairs that with MeTabTest.end after every test, failing or not.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.GalleryImageAct;
import com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.CenterListAct;
import com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.CenterListActHelper;
import com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.SchoolCenterDetailAct;
import com.renvizo.earlyEducation.databinding.ActTabAndCententBinding;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The centre introduction from the Me tab (info, photos into the gallery, address into a map app) and the centre list. */
@RunWith(RobolectricTestRunner.class)
public class CentreTest {

    @After
    public void tearDown() {
        MeTabTest.end();
    }

    /**
     * Opens the signed-in account's own centre through the Me tab's fifth settings item. It
     * returns the detail screen only once its address text is shown, so callers can tap the
     * address or the tabs without racing the load.
     */
    private static SchoolCenterDetailAct ownCentre() {
        MeTabTest.meTab("hp1001").settingItem5.getRoot().performClick();
        SchoolCenterDetailAct centre = MeTabTest.open(SchoolCenterDetailAct.class);
        // The detail is filled in after a load, so the test waits for the address text instead of
        // asserting at once.
        TestApp.until("centre info", () -> TestApp.withText(centre.getWindow().getDecorView(), "12 River Road") != null);
        return centre;
    }

    /**
     * Taps the address, which shows a dialog of map choices, then clicks the item at this position
     * in the dialog's list; the address test uses positions 0 and 1.
     */
    private static void pickMap(SchoolCenterDetailAct centre, int item) {
        ((TextView) centre.findViewById(R.id.tv_address)).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list)).performItemClick(null, item, item);
    }

    @Test
    public void ownCentreShowsInfoAndPhotosOpenTheGallery() {
        SchoolCenterDetailAct centre = ownCentre();
        View root = centre.getWindow().getDecorView();
        assertTrue(TestApp.withText(root, "Play-based courses for children from 0 to 3.") != null);
        ActTabAndCententBinding b = TestApp.binding(centre);
        // The photo grid sits on the second tab, and the wait below needs the grid shown with both
        // cells bound.
        b.tabTwo.performClick();
        RecyclerView grid = centre.findViewById(R.id.recycler_view);
        TestApp.until("two photos", () -> grid.isShown() && grid.getChildCount() == 2);
        // Tapping the second cell (index 1) must pass the whole list and that index: images holds
        // 2 entries, the second ends with school-s1-b.png, and the data URI carries position=1.
        grid.getChildAt(1).performClick();
        Intent gallery = TestApp.nextStarted(GalleryImageAct.class);
        ArrayList<?> images = (ArrayList<?>) gallery.getSerializableExtra("images");
        assertEquals(2, images.size());
        assertTrue(images.get(1).toString().endsWith("/media/school-s1-b.png"));
        assertEquals("1", gallery.getData().getQueryParameter("position"));
    }

    @Test
    public void addressOpensAnInstalledMapAppElseAsksToInstallIt() {
        SchoolCenterDetailAct centre = ownCentre();
        // With no map app installed, choosing item 1 only shows the install-prompt toast and
        // starts no activity.
        pickMap(centre, 1);
        assertEquals("请先安装高德地图。", TestApp.toastText());
        assertNull(shadowOf(centre).getNextStartedActivity());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        baidu.applicationInfo = new ApplicationInfo();
        baidu.applicationInfo.packageName = baidu.packageName;
        // Registering the package with the shadow package manager makes the app see it as
        // installed, so choosing item 0 now starts an activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        pickMap(centre, 0);
        Intent map = shadowOf(centre).getNextStartedActivity();
        // The address goes into the URI URL-encoded, so the spaces in 12 River Road become %20.
        assertEquals("baidumap://map/geocoder?src=openApiDemo&address=12%20River%20Road", map.getDataString());
    }

    @Test
    public void centreListOpensTheChosenCentre() {
        MeTabTest.meTab("hp1001");
        // The list screen is started through its helper from the application context, after meTab
        // has signed the account in.
        new CenterListActHelper().go(RuntimeEnvironment.getApplication());
        CenterListAct list = MeTabTest.open(CenterListAct.class);
        View root = list.getWindow().getDecorView();
        TestApp.until("centres", () -> TestApp.withText(root, "Riverside Early Education Centre") != null
                && TestApp.withText(root, "Hillside Early Education Centre") != null);
        ((View) TestApp.withText(root, "Hillside Early Education Centre").getParent()).performClick();
        SchoolCenterDetailAct centre = MeTabTest.open(SchoolCenterDetailAct.class);
        TestApp.until("Hillside info", () -> TestApp.withText(centre.getWindow().getDecorView(), "8 Hill Avenue") != null);
        // The list passes the chosen centre's id as the schoolId query parameter, which is S2 for
        // Hillside.
        assertEquals("S2", centre.getIntent().getData().getQueryParameter("schoolId"));
    }
}
