/*
 * Robolectric tests of the family registration forms: the baby, guardians and remark pages filled
 * through text rows, choice sheets and a week picker and kept as per-user drafts; the on-site path
 * that sends the whole form; and an on-site baby-only modify that sends the household address. The
 * package-visible static helpers are shared by the tests. open builds the activity that a click
 * started, row lays out the form list so a far-down position has a holder, and choose keeps
 * clicking until a new sheet appears. Each test first resets the server account's isVerify and
 * status, and tearDown resets FamilyInfoFormMod and ends the process.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.OptDifferentHelper;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.bindInfo.ActBindChoose;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.bindInfo.ActOfflineCheckInfo;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillBabyInfoForm;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillGuardiansInfoForm;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillRemarkInfoForm;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActOnlineApplyHost;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.BabyInfoBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.FamilyInfoFormMod;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.GuardiansInfo;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.ParentsBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.utils.FamilyFormInfoUtils;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.databinding.ActBindChooseBinding;
import com.renvizo.earlyEducation.databinding.ActFillGuardiansInfoFormBinding;
import com.renvizo.earlyEducation.databinding.ActRecyclerViewAndEmptyBinding;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The family forms (baby, guardians, remark): online drafts, on-site submit (E77), baby-only modify (E79). */
@RunWith(RobolectricTestRunner.class)
public class FamilyFormTest {
    /**
     * Identification number typed into the baby form and saved in the drafts.
     */
    static final String ID = "440101202003010028";

    @After
    public void tearDown() {
        // The form model is reset before the process ends so that one test's form does not carry
        // into the next.
        FamilyInfoFormMod.reset();
        TestApp.endProcess();
    }

    /** Puts the stand-in's account back to "verify 3" with this status (other tests of the JVM may have moved it on). */
    static void reset(String account, int status) {
        TestApp.pointAtServer().account(account).put("isVerify", 3);
        TestApp.server().account(account).put("status", status);
    }

    static <T extends Activity> T open(Class<T> screen) {
        // Builds and sets up the activity from the intent most recently started for this class, so
        // it must follow the click that started it.
        return Robolectric.buildActivity(screen, TestApp.nextStarted(screen)).setup().get();
    }

    /** Clicks until the app's choice sheet opens, then picks the item at this position. */
    static void choose(View opener, int position) {
        // The dialog shown before any click is kept so a new sheet can be told apart from an older
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        TestApp.until("choices", () -> {
            // Clicks again only while no new dialog has appeared, so the opener is not clicked
            // again once the sheet is up.
            if (ShadowDialog.getLatestDialog() == before) {
                opener.performClick();
            }
            return ShadowDialog.getLatestDialog() != before;
        });
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list)).performItemClick(null, position, position);
    }

    static View row(Activity form, int position) {
        RecyclerView list = TestApp.<ActRecyclerViewAndEmptyBinding>binding(form).recyclerViewAndEmpty.recyclerView;
        // Measuring and laying out at 480 by 9000 px gives the list room to bind rows far down the
        // form. A position that is still not laid out gets no holder, and then itemView cannot be
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 9000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void type(View row, String text) {
        ((EditText) row.findViewById(R.id.input_et)).setText(text);
    }

    static void next(Activity form) {
        // right_btn_1 is the button that each test taps to move to the following page.
        form.findViewById(R.id.right_btn_1).performClick();
    }

    /** Area 440101 / River Street / Bridge Committee through the three pickers, then the address row. */
    static void pickAddress(Activity form, int areaRow) {
        // Picks item 0 for area and street and item 1 for committee; the tests then expect
        // committee cm13 to be stored.
        choose(row(form, areaRow), 0);
        choose(row(form, areaRow + 1), 0);
        choose(row(form, areaRow + 2), 1);
        type(row(form, areaRow + 3), "7 Bridge Road");
    }

    /** The drafts that the three online pages leave for the signed-in user: a complete baby and parents, no relatives. */
    static void saveDrafts(String babyName) {
        // The household and current address fields get the same values: area 440102, street st21,
        // committee cm22, 3 Park Road.
        BabyInfoBean baby = new BabyInfoBean();
        baby.babyName = babyName;
        baby.identificationId = ID;
        baby.gender = 2;
        baby.hujiAreaCode = baby.nowAreaCode = "440102";
        baby.hujiStreetId = baby.nowStreetId = "st21";
        baby.hujiCommitteeId = baby.nowCommitteeId = "cm22";
        baby.hujiAddress = baby.nowAddress = "3 Park Road";
        FamilyFormInfoUtils.saveBabyInfo(baby);
        ParentsBean parents = new ParentsBean();
        // Chained assignment gives every parent text field the same value.
        parents.dadName = parents.momName = parents.dadCompany = parents.momCompany = parents.dadDuty = parents.momDuty = "He";
        parents.dadEducation = parents.momEducation = "大专";
        parents.dadMobile = parents.momMobile = "13900000009";
        // Rest days are stored as a comma-separated string.
        parents.dadRestDay = parents.momRestDay = "6,7";
        FamilyFormInfoUtils.saveParentInfo(parents);
    }

    @Test
    public void formsFilledWithPickersRestDaysAndFourRelativesAreKeptAsTheUsersDrafts() {
        reset("hp2003", 3);
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        // navigateBySignIn chooses the next screen from the sign-in result; for this reset account
        // the test expects the baby form to be started.
        OptDifferentHelper.navigateBySignIn(login, TestApp.signIn("hp2003"));
        ActFillBabyInfoForm baby = open(ActFillBabyInfoForm.class);
        type(row(baby, 0), "Ben");
        type(row(baby, 1), ID);
        choose(row(baby, 2), 1);
        // The baby form holds two address blocks of four rows each, starting at rows 4 and 9.
        pickAddress(baby, 4);
        pickAddress(baby, 9);
        next(baby);

        ActFillGuardiansInfoForm guardians = open(ActFillGuardiansInfoForm.class);
        ActFillGuardiansInfoFormBinding g = TestApp.binding(guardians);
        String[] parent = {"Wei", "13900000001", "Riverside Co", "Clerk", null, null};
        for (int side = 0; side < 2; side++) {
            for (int i = 0; i < 4; i++) {
                // The parent blocks are seven children of parentsLayer apart: text rows at offsets
                // 0 to 3, a choice at 4 and rest days at 5. The second block swaps Wei for Mei and
                // 01 for 02, so its mobile is 13900000002.
                type(g.parentsLayer.getChildAt(side * 7 + i), side == 0 ? parent[i] : parent[i].replace("Wei", "Mei").replace("01", "02"));
            }
            choose(g.parentsLayer.getChildAt(side * 7 + 4), 2);
            g.parentsLayer.getChildAt(side * 7 + 5).performClick();
            // Idling the main looper lets the week dialog appear before it is fetched.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog week = ShadowDialog.getLatestDialog();
            // Boxes 7 and 4 are ticked; for the second block the assertion below expects
            // momRestDay to be 1,3.
            week.findViewById(R.id.day_check_box7).performClick();
            week.findViewById(R.id.day_check_box4).performClick();
            week.findViewById(R.id.confirm_button).performClick();
        }
        for (int i = 0; i < 4; i++) {
            g.addGuardianLayer.performClick();
            // A short idle lets the new relative block be added before its children are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            ViewGroup relative = (ViewGroup) g.guardiansLayer.getChildAt(i);
            type(relative.getChildAt(1), "Gran" + i);
            type(relative.getChildAt(2), "1370000000" + i);
            choose(relative.getChildAt(3), 0);
            // The relation is item i; the fourth relative (i = 3) is expected to be stored with
            // relation 6.
            choose(relative.getChildAt(4), i);
        }
        // After four relatives the add button is hidden.
        assertEquals(View.GONE, g.addGuardianLayer.getVisibility());
        next(guardians);

        ActFillRemarkInfoForm remark = open(ActFillRemarkInfoForm.class);
        choose(row(remark, 3), 1);
        next(remark);
        // The remark page's next must start the apply host, and the drafts are checked after that.
        TestApp.nextStarted(ActOnlineApplyHost.class);

        BabyInfoBean b = FamilyFormInfoUtils.loadBabyInfo();
        assertTrue(b.isValid());
        assertEquals("cm13", b.nowCommitteeId);
        ParentsBean p = FamilyFormInfoUtils.loadParentInfo();
        assertTrue(p.isAllFilled() && p.hasValidMobiles());
        assertEquals("1,3", p.momRestDay);
        GuardiansInfo kin = FamilyFormInfoUtils.loadGuardiansInfo();
        assertEquals(4, kin.guardians.size());
        assertTrue(kin.isAllValid());
        assertEquals(6, kin.guardians.get(3).relation);
        assertEquals(2, FamilyFormInfoUtils.loadRemarkInfo().birthWay);

        // Signing in as another user shows that drafts belong to each user: hp2002 has no baby
        // name saved.
        TestApp.signIn("hp2002");
        assertNull(FamilyFormInfoUtils.loadBabyInfo().babyName);
    }

    @Test
    public void onSiteDoneSendsTheWholeFormAndWaitsForTheCheck() {
        reset("hp2004", 3);
        TestApp.signIn("hp2004");
        // The drafts are saved before the choice screen, so each page opens already filled and
        // next alone moves through it.
        saveDrafts("Dan");

        ActBindChoose choose = Robolectric.buildActivity(ActBindChoose.class,
                KtRouterUtil.createBindChooseHelper().buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The second choice leads through the three form pages to the check screen.
        TestApp.<ActBindChooseBinding>binding(choose).secondChooseLayer.getRoot().performClick();
        next(open(ActFillBabyInfoForm.class));
        next(open(ActFillGuardiansInfoForm.class));
        next(open(ActFillRemarkInfoForm.class));
        TestApp.nextStarted(ActOfflineCheckInfo.class);

        JSONObject sent = TestApp.server().account("hp2004");
        // After the on-site submit the server holds isVerify 7, and the app keeps the same value
        // in its shared preferences, checked below.
        assertEquals(7, sent.getIntValue("isVerify"));
        assertEquals("Dan", sent.getJSONObject("registerInfo").getString("name"));
        assertEquals("cm22", sent.getJSONObject("registerInfo").getString("nowCommitteeId"));
        // Only the length is checked: the mobile is sent as more than 11 characters.
        assertTrue(sent.getJSONObject("registerInfo").getString("dadMobile").length() > 11);
        assertEquals(7, RuntimeEnvironment.getApplication().getSharedPreferences(DefineBaseActivity.SHARESPF_SINGLN, 0)
                .getInt(BaseActivity.SHARESPF_CURRENT_ACCOUNT_ISVERIFY, 0));
    }

    @Test
    public void onSiteBabyOnlyModifySendsTheHouseholdAddress() {
        // With status 2 the test expects next on the baby form to go straight to the check screen.
        reset("hp2002", 2);
        TestApp.signIn("hp2002");
        ActBindChoose choose = Robolectric.buildActivity(ActBindChoose.class,
                KtRouterUtil.createBindChooseHelper().buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        TestApp.<ActBindChooseBinding>binding(choose).secondChooseLayer.getRoot().performClick();
        ActFillBabyInfoForm baby = open(ActFillBabyInfoForm.class);
        // The household address block starts at row 1 in this form.
        pickAddress(baby, 1);
        next(baby);
        TestApp.nextStarted(ActOfflineCheckInfo.class);

        JSONObject form = TestApp.server().account("hp2002").getJSONObject("registerInfo");
        assertEquals("cm13", form.getString("hujiCommitteeId"));
        assertEquals(2, form.getIntValue("appStatus"));
        assertTrue(form.getString("hujiAddress").length() > 20);
    }
}
