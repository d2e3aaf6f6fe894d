/*
 * Walks the baby first-times screens. The label grid opens a label's album, then a custom label is
 * added through the label picker and name screen and removed on the manage screen. Results between
 * activities are passed on by hand with receiveResult, and the server's firstIcons array is read
 * to confirm each change. The h2000dp qualifier gives the screens 2000dp of height, so more list
 * rows are laid out.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.ActAlumPhotoLIst;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActAddFirstTimeLabel;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActBabyFirstTimeList;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActFirstTimeLabelSelect;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActFirstTimeManage;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Baby first times: covers grid (E63), a label's album, add (E60) and delete (E62) a custom label. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BabyFirstTimesTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    /**
     * Server-side list of first-time labels for hp1001; a newly added label appears as its last
     * entry.
     */
    private static JSONArray labels() {
        return TestApp.server().account("hp1001").getJSONArray("firstIcons");
    }

    @Test
    public void gridOpensAlbumsAndCustomLabelsAreAddedAndDeleted() {
        TestApp.signIn("hp1001");
        Activity timeline = TimelineTest.openTimeline();
        timeline.findViewById(R.id.first_time_layer).performClick();
        ActivityController<ActBabyFirstTimeList> grid = Robolectric.buildActivity(ActBabyFirstTimeList.class,
                TestApp.nextStarted(ActBabyFirstTimeList.class)).setup();
        TestApp.until("labels with covers", () -> TimelineTest.item(grid.get(), R.id.recycler_view, "First steps") != null
                && TimelineTest.item(grid.get(), R.id.recycler_view, "First word") != null);
        TimelineTest.item(grid.get(), R.id.recycler_view, "First steps").performClick();
        // The album intent's URI carries f1, the id of the First steps label.
        assertTrue(TestApp.nextStarted(ActAlumPhotoLIst.class).toUri(0).contains("f1"));

        // The label picker is started directly from its router intent rather than through the
        // grid.
        Activity select = Robolectric.buildActivity(ActFirstTimeLabelSelect.class,
                KtRouterUtil.createFirstTimeLabelSelectHelper().buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        TimelineTest.item(select, R.id.recycler_view, select.getString(R.string.common_custom)).performClick();
        // The custom entry starts the name screen for a result. Its intent is kept both to build
        // that screen and to route the answer back to the picker.
        ShadowActivity.IntentForResult add = shadowOf(select).getNextStartedActivityForResult();
        Activity name = Robolectric.buildActivity(ActAddFirstTimeLabel.class, add.intent).setup().get();
        ((EditText) name.findViewById(R.id.et_text)).setText("Swim");
        name.findViewById(R.id.tv_sure).performClick();
        TestApp.until("label created", name::isFinishing);
        assertEquals("Swim", labels().getJSONObject(labels().size() - 1).getString("name"));
        // Handing the name screen's result back to the picker makes the picker finish.
        shadowOf(select).receiveResult(add.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertTrue(select.isFinishing());

        // Pausing and resuming the grid makes it reload so the new label shows up.
        grid.pause().resume();
        TestApp.until("custom label first", () -> TimelineTest.item(grid.get(), R.id.recycler_view, "Swim") != null);
        grid.get().findViewById(R.id.right_btn_1).performClick();
        Activity manage = Robolectric.buildActivity(ActFirstTimeManage.class, TestApp.nextStarted(ActFirstTimeManage.class)).setup().get();
        TestApp.until("custom labels", () -> TimelineTest.item(manage, R.id.recycler_view, "Swim") != null);
        // The manage screen lists only custom labels, so the built-in First steps is absent.
        assertNull(TimelineTest.item(manage, R.id.recycler_view, "First steps"));
        TimelineTest.item(manage, R.id.recycler_view, "Swim").findViewById(R.id.delete_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(kt.api.R.id.dialog_btn_positive).performClick();
        TestApp.until("label deleted", () -> TimelineTest.item(manage, R.id.recycler_view, "Swim") == null);
        // After deletion, First word is again the last label on the server, which shows Swim was
        // removed from the end.
        assertEquals("First word", labels().getJSONObject(labels().size() - 1).getString("name"));
    }
}
