/*
 * Robolectric tests of the evaluation tab on the main screen: its two lists, answering a
 * development evaluation, and a self evaluation of an activity that then shows the teacher's
 * rating too. Rows are found by their text through MainScreenTest.row, and detail screens are
 * built from the intent that the row tap started. Submitting goes through two confirmation dialogs
 * in turn. confirm handles them by taking the first dialog back as an argument, so it waits for a
 * different one. The tests that change data use a copy of an account and read back what the server
 * stored; tearDown ends the process.
 */
package com.renvizo.earlyEducation.jobs;

import static com.renvizo.earlyEducation.jobs.MainScreenTest.openMain;
import static com.renvizo.earlyEducation.jobs.MainScreenTest.row;
import static com.renvizo.earlyEducation.jobs.MainScreenTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.ActActivityEvaluateDetail;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.ActEvaluateDetail;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments.MainFragmentEvaluation;

import kt.api.ui.dialog.AppDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The evaluation lists, answering a development evaluation, evaluating an activity. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationsTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    @Test
    public void bothEvaluationListsShowTheirItems() {
        MainFragmentEvaluation tab = tab(openMain("hp1001"), MainFragmentEvaluation.class);
        View list = tab.getView().findViewById(R.id.recycler_view);
        row(list, "June development check");
        row(list, "May development check");
        // tv_tab2 switches the same RecyclerView to the activity list, so list serves both
        // lookups.
        tab.getView().findViewById(R.id.tv_tab2).performClick();
        row(list, "Parent-child music morning");
        row(list, "Outdoor play day");
    }

    @Test
    public void answeringEveryQuestionSubmitsTheEvaluation() {
        // A copy is used because submitting changes the account's evaluations on the server.
        String account = TestApp.copyOfAccount("hp1002");
        MainFragmentEvaluation tab = tab(openMain(account), MainFragmentEvaluation.class);
        View list = tab.getView().findViewById(R.id.recycler_view);
        View june = row(list, "June development check");
        // The red dot marks an evaluation still to do; it must be GONE after submitting.
        assertEquals(View.VISIBLE, june.findViewById(R.id.red_dot).getVisibility());
        june.performClick();
        ActEvaluateDetail detail = Robolectric.buildActivity(ActEvaluateDetail.class,
                TestApp.nextStarted(ActEvaluateDetail.class)).setup().get();
        View questions = detail.findViewById(R.id.recycler_view);
        // Each question gets a different rating button, and the server check below reads back one
        // stored answer as 3.
        row(questions, "Walks without help").findViewById(R.id.rb_good).performClick();
        row(questions, "Climbs stairs").findViewById(R.id.rb_pass).performClick();
        row(questions, "Says ten words").findViewById(R.id.rb_just_good).performClick();
        row(questions, "Points at named things").findViewById(R.id.rb_bad).performClick();
        // The submit button is itself a row of the list, found by its label.
        row(questions, detail.getString(R.string.common_submit)).findViewById(R.id.confirm_button).performClick();
        // Two dialogs are confirmed in order: the inner call taps the first one, and the outer
        // call waits for a different dialog and taps that.
        confirm(confirm(null));
        assertTrue(detail.isFinishing());
        JSONObject june1 = TestApp.server().account(account).getJSONArray("evaluations").getJSONObject(0);
        assertTrue(june1.getBooleanValue("isDone"));
        // sections[1].questions[0] must hold 3, the value stored for the answer chosen for that
        // question.
        assertEquals(3, june1.getJSONArray("sections").getJSONObject(1).getJSONArray("questions").getJSONObject(0).getIntValue("value"));
        // The list is refreshed after the detail closes, so the test waits for the dot to become
        // GONE instead of asserting at once.
        TestApp.until("row marked done", () -> row(list, "June development check").findViewById(R.id.red_dot).getVisibility() == View.GONE);
    }

    @Test
    public void selfEvaluationOfAnActivityThenShowsTheTeachersToo() {
        String account = TestApp.copyOfAccount("hp1002");
        MainFragmentEvaluation tab = tab(openMain(account), MainFragmentEvaluation.class);
        tab.getView().findViewById(R.id.tv_tab2).performClick();
        row(tab.getView().findViewById(R.id.recycler_view), "Parent-child music morning").performClick();
        ActActivityEvaluateDetail detail = Robolectric.buildActivity(ActActivityEvaluateDetail.class,
                TestApp.nextStarted(ActActivityEvaluateDetail.class)).setup().get();
        View questions = detail.findViewById(R.id.recycler_view);
        // Indices 0 and 1 in the answer sheet; the stored selfAnswers below expect star 3 with
        // "Very well" for aq1 and star 2 with "Fine" for aq2.
        choose(row(questions, "Joined in the songs"), 0);
        choose(row(questions, "Kept the rhythm"), 1);
        row(questions, detail.getString(R.string.common_submit)).findViewById(R.id.confirm_button).performClick();
        confirm(confirm(null));
        // After submitting, the same screen shows the teacher's comment row and the teacher rating
        // images.
        row(questions, "Lively session.");
        View songs = row(questions, "Joined in the songs");
        assertEquals(View.VISIBLE, songs.findViewById(R.id.rating_teacher_image).getVisibility());
        assertEquals("[{\"questionId\":\"aq1\",\"star\":3,\"text\":\"Very well\"},{\"questionId\":\"aq2\",\"star\":2,\"text\":\"Fine\"}]",
                TestApp.server().account(account).getJSONArray("evalActivities").getJSONObject(0).getJSONArray("selfAnswers").toJSONString());
    }

    /** Picks the answer at this index in the sheet that tapping the row's rating opens. */
    private static void choose(View question, int answer) {
        // desc_text is the tap target that opens the answer sheet.
        question.findViewById(R.id.desc_text).performClick();
        ListView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.content_list);
        sheet.performItemClick(null, answer, answer);
    }

    /** Waits for a question dialog other than the last one, taps its positive button and returns it. */
    private static Dialog confirm(Dialog last) {
        // A one-element array lets the lambda keep the dialog it found, because a lambda cannot
        // assign a local variable.
        Dialog[] top = new Dialog[1];
        // A dialog counts only if it is an AppDialog, is not last and is showing. With last null,
        // any showing AppDialog counts.
        TestApp.until("a dialog to confirm", () -> (top[0] = ShadowDialog.getLatestDialog()) instanceof AppDialog
                && top[0] != last && top[0].isShowing());
        top[0].findViewById(R.id.dialog_btn_positive).performClick();
        return top[0];
    }
}
