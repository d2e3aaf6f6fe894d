/*
 * After resetting the account's form state, the test opens ActBindChoose, which offers the online
 * form or an on-site check. It waits for the area tree to be cached. The first choice must open
 * the online apply host. The second must open the baby form offline, for a result with request
 * code 1. With the online type closed on the server, the first choice must only show a toast. The
 * server's openTypes flag is put back in finally.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.bindInfo.ActBindChoose;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillBabyInfoForm;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActOnlineApplyHost;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.utils.FamilyFormInfoUtils;
import com.renvizo.earlyEducation.databinding.ActBindChooseBinding;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** After an audit reset the user chooses the online form or the on-site check (E82), with the area tree (E76) prefetched. */
@RunWith(RobolectricTestRunner.class)
public class BindChooseTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    @Test
    public void onlineOpensTheApplyHostAndOnSiteTheBabyFormForTheCheck() {
        // The account's form state is reset on the server before sign-in, so the choose screen
        // starts from that state.
        FamilyFormTest.reset("hp2003", 3);
        TestApp.signIn("hp2003");
        ActBindChoose choose = Robolectric.buildActivity(ActBindChoose.class,
                KtRouterUtil.createBindChooseHelper().buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        TestApp.until("area tree cached for the user", () -> FamilyFormInfoUtils.loadAreaConfig().areas != null);
        // The cached tree resolves area code 440102 to its name, showing the prefetch finished
        // with real data.
        assertEquals("District Two", FamilyFormInfoUtils.loadAreaConfig().getArea("440102").areaName);
        ActBindChooseBinding b = TestApp.binding(choose);

        b.firstChooseLayer.getRoot().performClick();
        TestApp.nextStarted(ActOnlineApplyHost.class);

        b.secondChooseLayer.getRoot().performClick();
        Intent baby = TestApp.nextStarted(ActFillBabyInfoForm.class);
        assertEquals("true", baby.getData().getQueryParameter("isOffLine"));
        ShadowActivity.IntentForResult forResult = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals(1, forResult.requestCode);

        // Setting aline to 0 in the server's openTypes closes the online route, so the first
        // choice must then start nothing.
        TestApp.server().state().getJSONObject("openTypes").put("aline", 0);
        try {
            // Toast count taken before the click, so any increase shows the refusal.
            int shown = ShadowToast.shownToastCount();
            b.firstChooseLayer.getRoot().performClick();
            TestApp.until("not-open toast", () -> ShadowToast.shownToastCount() > shown);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            TestApp.server().state().getJSONObject("openTypes").put("aline", 1);
        }
    }
}
