/*
 * Covers the application status page, which is built directly from a router intent carrying a
 * verify state and a message. The page's first text button leads either to re-applying or to the
 * family info list. Each test seeds the stub server account and signs in before opening pages, and
 * fetches the street list before opening family info. The helpers read rows of the family info
 * recycler list, and the @After hook ends the process TestApp runs.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.bindInfo.ActBindChoose;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFamilyInfo;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillWait;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.protocol.FamilyInfoFormProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.databinding.ActFillWaitBinding;
import com.renvizo.earlyEducation.databinding.ActRecyclerViewAndEmptyBinding;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application status page: re-apply after a rejection (E12), or view the family info (E80). */
@RunWith(RobolectricTestRunner.class)
public class FillWaitTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    /**
     * Builds the page from the intent that KtRouterUtil's helper makes, so the activity reads the
     * state and message as it does when routed to. setup takes it through create, start and
     * resume.
     */
    static ActFillWaitBinding waitPage(int verifyState, String message) {
        return TestApp.binding(Robolectric.buildActivity(ActFillWait.class, KtRouterUtil.createFillWaitHelper()
                .setVerifyState(verifyState).setMessage(message).buildIntent(RuntimeEnvironment.getApplication())).setup().get());
    }

    /**
     * Returns the text of content_tv in the row at that position, located through
     * FamilyFormTest.row.
     */
    static String rowText(Activity form, int position) {
        return ((TextView) FamilyFormTest.row(form, position).findViewById(R.id.content_tv)).getText().toString();
    }

    /**
     * Counts adapter items rather than laid-out children, so rows scrolled off screen are counted
     * too.
     */
    static int rows(Activity form) {
        return TestApp.<ActRecyclerViewAndEmptyBinding>binding(form).recyclerViewAndEmpty.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void rejectedApplicationIsResetAndTheRouteChoiceOpens() {
        FamilyFormTest.reset("hp2003", 3);
        // isVerify 2 on the server matches the verifyState 2 the page is opened with; in this case
        // the first button reads the reset text.
        TestApp.server().account("hp2003").put("isVerify", 2);
        TestApp.signIn("hp2003");
        ActFillWaitBinding b = waitPage(2, "");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.kt_s_to_reset), b.firstText.getText().toString());
        // Tapping reset opens the route choice. It also sets isVerify to 3 both on the server and
        // in the sign-in shared preferences, as the next two checks confirm.
        b.firstText.performClick();
        TestApp.nextStarted(ActBindChoose.class);
        assertEquals(3, TestApp.server().account("hp2003").getIntValue("isVerify"));
        assertEquals(3, RuntimeEnvironment.getApplication().getSharedPreferences(DefineBaseActivity.SHARESPF_SINGLN, 0)
                .getInt(BaseActivity.SHARESPF_CURRENT_ACCOUNT_ISVERIFY, 0));
    }

    @Test
    public void familyInfoShowsAllOfAnApprovedFormAndOnlyTheHouseholdAddressOfAResubmittedOne() throws Exception {
        TestApp.signIn("hp1001");
        // The street list is fetched before the family info page fills its rows.
        FamilyInfoFormProtocol.getStreetListProtocol().execute();
        ActFillWaitBinding b = waitPage(0, "Under review");
        assertEquals("Under review", b.thirdText.getText().toString());
        b.firstText.performClick();
        ActFamilyInfo info = FamilyFormTest.open(ActFamilyInfo.class);
        // Rows arrive after an asynchronous load, so the test waits for them.
        TestApp.until("family info rows", () -> rows(info) > 0);
        // For hp1001's approved form, position 5 is the household committee row and position 24 is
        // the relative's name row.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.kt_s_baby_hujijuwei, "Riverside Committee"), rowText(info, 5));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.kt_s_baby_qinshu_name, "Grandma Chen"), rowText(info, 24));

        // The same flow for a resubmitted form: after the reset, only four household address rows
        // are shown, with the district at row 0.
        FamilyFormTest.reset("hp2003", 3);
        TestApp.signIn("hp2003");
        FamilyInfoFormProtocol.getStreetListProtocol().execute();
        waitPage(0, "").firstText.performClick();
        ActFamilyInfo address = FamilyFormTest.open(ActFamilyInfo.class);
        TestApp.until("household rows", () -> rows(address) == 4);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.kt_s_baby_hujiquyu, "District One"), rowText(address, 0));
    }
}
