/*
 * Points AKClickEReportProtocol's private static statisticsUrl at the server's file host by
 * reflection. The test then opens the main screen, taps the Me tab's timeline item, and finds each
 * posted event in the server's events array by its event_source. The load event is checked for its
 * type, the user's sid, the app id and a non-empty os; the click is checked only for its type.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.clickEventReport.AKClickEReportProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.MainActivity;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments.MainFragmentMe;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen's load event and a click are posted by the app's statistics protocol. The
 * code names a fixed outside host and no setting, so the test points that URL at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageStatisticsTest {

    private static JSONObject event(String source) {
        JSONArray events = TestApp.server().state().getJSONArray("events");
        // The events array may be absent before the first post, so a null array returns null just
        // as a missing source does; the first match is returned.
        for (int i = 0; events != null && i < events.size(); i++) {
            if (source.equals(events.getJSONObject(i).getString("event_source"))) {
                return events.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void loadAndClickEventsArePosted() throws Exception {
        Field url = AKClickEReportProtocol.class.getDeclaredField("statisticsUrl");
        url.setAccessible(true);
        // The URL is set before the main screen opens, so the first load event already goes to the
        // server.
        url.set(null, "http://" + TestApp.server().fileServer() + "/mobile/index");
        MainActivity main = MainScreenTest.openMain("hp1001");
        TestApp.until("load event", () -> event("1001000") != null);
        JSONObject load = event("1001000");
        assertEquals("LD", load.getString("event_type"));
        assertEquals("u1001", load.getString("sid"));
        assertEquals("YOUR_APP_ID", load.getString("app_id"));
        assertFalse(load.getString("os").isEmpty());

        MainScreenTest.tab(main, MainFragmentMe.class).getView().findViewById(R.id.item_timeline_layer).performClick();
        TestApp.until("click event", () -> event("2000000") != null);
        assertEquals("CLK", event("2000000").getString("event_type"));
    }
}
