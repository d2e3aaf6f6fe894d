/*
 * Adds a copy of the server's first banner to the shared banner list, with type 9 and id b9. The
 * test then opens the main screen's news tab, taps that banner in the ViewPager, and checks the
 * dialog text and the toast that follows the dialog's confirm. The added banner is removed in
 * finally, so later tests see the list as it was.
 */
package com.renvizo.earlyEducation.jobs;

import static com.renvizo.earlyEducation.jobs.MainScreenTest.openMain;
import static com.renvizo.earlyEducation.jobs.MainScreenTest.tab;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.MainActivity;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments.MainFragmentNews;

import kt.api.ui.dialog.AppDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A banner of a type this version does not know offers an upgrade; the check (Bugly Beta as
 * served, which has no upgrade here) answers that there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

    @Test
    public void anUnknownBannerAsksToUpgradeAndTheCheckFindsNone() {
        JSONArray banners = TestApp.server().state().getJSONArray("banners");
        // clone keeps the copy's other fields from the first banner. Only type and id change, and
        // index 0 puts it first in the pager.
        JSONObject unknown = (JSONObject) banners.getJSONObject(0).clone();
        unknown.put("type", 9);
        unknown.put("id", "b9");
        synchronized (TestApp.server()) {
            banners.add(0, unknown);
        }
        try {
            MainActivity main = openMain("hp1001");
            View news = tab(main, MainFragmentNews.class).getView();
            ViewPager pager = news.findViewById(R.id.pager);
            // Four pages means the served banners plus the added one.
            TestApp.until("four banners", () -> pager.getAdapter().getCount() == 4);
            MainScreenTest.row(news.findViewById(R.id.recycler_view), "Summer timetable");
            // setCurrentItem with false jumps without animation. The loop then clicks the child
            // whose left edge equals the pager's scroll offset, which is the page now shown.
            pager.setCurrentItem(0, false);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(i).performClick();
                }
            }
            TestApp.until("the unsupported-banner dialog", () -> ShadowDialog.getLatestDialog() instanceof AppDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(main.getString(R.string.s_gb_tip_no_banner_type),
                    ((TextView) dialog.findViewById(kt.api.R.id.dialog_message)).getText().toString());
            dialog.findViewById(kt.api.R.id.dialog_btn_positive).performClick();
            // The toast after confirming carries the settings_no_update text with the app name
            // filled in.
            assertEquals(main.getString(R.string.settings_no_update, main.getString(R.string.app_name)), TestApp.toastText());
        } finally {
            synchronized (TestApp.server()) {
                banners.remove(unknown);
            }
        }
    }
}
