/*
 * Runs one long scenario on the growth archive list against the stub server. It first adds ten
 * archives to the account so the list needs a second page. It then opens a row, opens the help
 * page, loads more rows by scrolling, creates an archive through the name dialog, and deletes one
 * with a long press. Every step waits with TestApp.until because the list loads asynchronously,
 * and checks both the server's archives array and the rows on screen.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.ActClassGrowthArchiveList;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.ActGARecordDetailHostWeb;
import com.renvizo.earlyEducation.codes.ui.activity.webview.HybridWebActivity;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The growth archive list (E67 paged list, E66 create by name, E68 delete). */
@RunWith(RobolectricTestRunner.class)
public class GrowthArchiveListTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    private static int rows(RecyclerView list) {
        // For example, with 12 archives loaded the adapter reports 15 items.
        return list.getAdapter().getItemCount() - 3; // IRecyclerView adds refresh header, header and footer
    }

    /**
     * Only looks at attached children, so a row scrolled off screen gives null; callers scroll
     * first when they need such a row.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null && title.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void pagesCreatesOpensAndDeletesArchives() {
        TestApp.signIn("hp1001");
        StubServer server = TestApp.server();
        JSONArray archives = server.account("hp1001").getJSONArray("archives");
        // The edits are made while holding the server's monitor, so they cannot interleave with
        // other code that synchronizes on the same server.
        synchronized (server) {
            // Ten archives, tdp3 to tdp12. Together with the two seeded ones (Spring term and
            // Winter term) that makes twelve: the first page shows 10 and the second brings the
            // total to 12.
            for (int i = 3; i <= 12; i++) {
                archives.add(new JSONObject().fluentPut("timeDiaryId", "tdp" + i).fluentPut("title", "Term " + i)
                        .fluentPut("createAt", 1700000000000L).fluentPut("stories", new JSONArray()));
            }
        }
        Activity activity = Robolectric.buildActivity(ActClassGrowthArchiveList.class,
                KtRouterUtil.createClassGrowthArchiveListHelper().buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestApp.until("first page", () -> rows(list) == 10 && row(list, "Spring term") != null);

        row(list, "Spring term").performClick();
        // Spring term is the seeded archive td1, and its id is passed to the detail page.
        assertTrue(TestApp.nextStarted(ActGARecordDetailHostWeb.class).getDataString().contains("studentRecordId=td1"));

        activity.findViewById(R.id.help_layout).performClick();
        assertTrue(TestApp.nextStarted(HybridWebActivity.class).getDataString().contains("time-diary-help.html"));

        // Scrolling far past the end triggers the next page load.
        list.scrollBy(0, 100000);
        TestApp.until("second page", () -> rows(list) == 12);

        activity.findViewById(R.id.iv_btn_4).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.item_name)).setText("  ");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.item_name)).setText(" Summer camp ");
        dialog.findViewById(R.id.tv_sure).performClick();
        TestApp.until("record created", () -> archives.size() == 13);
        assertEquals("Summer camp", archives.getJSONObject(12).getString("title"));
        // After a create, the list reloads from the first page, so it shows 10 rows again even
        // though 13 archives exist.
        TestApp.until("list reloaded", () -> rows(list) == 10);

        list.scrollToPosition(0);
        TestApp.until("rows laid out", () -> row(list, "Winter term") != null);
        // The long press asks for confirmation, and the positive button confirms the delete.
        row(list, "Winter term").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(kt.api.R.id.dialog_btn_positive).performClick();
        TestApp.until("record deleted", () -> archives.size() == 12);
        // The row count falls from 10 to 9, so the row is removed in place; reloading the first
        // page would have shown 10 again.
        TestApp.until("row removed", () -> row(list, "Winter term") == null && rows(list) == 9);
    }
}
