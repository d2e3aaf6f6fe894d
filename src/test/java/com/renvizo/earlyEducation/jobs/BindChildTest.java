/*
 * Binds a child by name and national ID on the account bind screen. An ID the app rejects brings a
 * toast before any bind-check request is sent. A valid ID brings a confirmation dialog, then the
 * family form opened in modify mode. The bind changes the shared server account's status and name,
 * so finally puts back status 1 and an empty name under the server's lock.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.common.ConfirmChildInfoDialog;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillBabyInfoForm;
import com.renvizo.earlyEducation.codes.ui.activity.login.AccountBindAct;
import com.renvizo.earlyEducation.databinding.ActLoginMainBinding;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Bind the child by name + national ID (check, confirm dialog, family form). */
@RunWith(RobolectricTestRunner.class)
public class BindChildTest {

    @Test
    public void childFoundIsConfirmedAndFamilyFormOpens() {
        TestApp.signIn("13800000003");
        StubServer server = TestApp.pointAtServer();
        JSONObject account = server.account("13800000003");
        try {
            Intent i = KtRouterUtil.createAccountBindActHelper().buildIntent(RuntimeEnvironment.getApplication());
            AccountBindAct act = Robolectric.buildActivity(AccountBindAct.class, i).setup().get();
            // The screen fetches the centre status into its openCenterBean field at start; the
            // form is filled only after that has arrived.
            TestApp.until("centre status", () -> ReflectionHelpers.getField(act, "openCenterBean") != null);
            ActLoginMainBinding b = TestApp.binding(act);
            b.loginItem1.etInput.setText("Amy Lin");
            // The app refuses this ID locally, so the server's request log must not contain the
            // bind check.
            b.loginItem2.etInput.setText("110105194912310021");
            b.tvBtn.performClick();
            assertTrue(TestApp.toastText().endsWith(act.getString(R.string.signin_alert_id_not_right)));
            assertFalse(server.requests().contains("POST /1/s/identification/bind/check"));

            // Changing only the last character to X gives an ID the app accepts, which leads to
            // the bind check and the confirm dialog.
            b.loginItem2.etInput.setText("11010519491231002X");
            b.tvBtn.performClick();
            TestApp.until("confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmChildInfoDialog);
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            d.findViewById(R.id.tv_confirm).performClick();
            Intent form = TestApp.nextStarted(ActFillBabyInfoForm.class);
            assertEquals("true", form.getData().getQueryParameter("isModify"));
            // Status 2 and the entered name on the server record the completed binding.
            assertEquals(2, account.getIntValue("status"));
            assertEquals("Amy Lin", account.getString("name"));
        } finally {
            synchronized (server) {
                account.put("status", 1);
                account.put("name", "");
            }
        }
    }
}
