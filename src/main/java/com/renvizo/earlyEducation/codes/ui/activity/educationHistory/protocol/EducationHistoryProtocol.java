/*
 * Builds two network protocols. One fetches the participation list and parses it into
 * MeParticipateListBean. The other reports a scan, sending a machine ID and the current time.
 */
package com.renvizo.earlyEducation.codes.ui.activity.educationHistory.protocol;

import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.protocol.Method;
import com.renvizo.earlyEducation.codes.protocol.SimpleJSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.educationHistory.mode.MeParticipateListBean;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

public class EducationHistoryProtocol {
    /**
     * The response body is parsed into a MeParticipateListBean and stored in result.
     */
    public static JSONProtocol createParticipateListProtocol() {
        return new BaseJSONGetProtocol() {
            @Override
            protected void handleJson(JSONObject json) throws Exception {
                result = parseObject(json, MeParticipateListBean.class);
            }

            @Override
            protected String getUrl() {
                return "s/me/participate/list";
            }
        };
    }

    /**
     * GET request that sends the given code as machineId and sends the current time as time,
     * written as milliseconds since the epoch in a decimal string.
     */
    public static JSONProtocol createScanProtocol(final String imeiCode) {
        return new SimpleJSONProtocol(Method.GET, "s/activity/scan") {
            @Override
            protected void fillParams(Map<String, Object> rs) {
                putObjectString(rs, "machineId", imeiCode);
                putObjectString(rs, "time", Calendar.getInstance().getTimeInMillis() + "");
            }
        };
    }
}
