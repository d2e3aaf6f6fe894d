/*
 * Builds GET request protocols for two evaluation lists. Each factory method returns a new
 * anonymous BaseJSONGetProtocol: getUrl supplies the relative path, and handleJson turns the
 * response into a list of the matching bean class through parseList and stores it in mResult.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.protocol;

import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.ELActivityListItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.EvaluateListItemBean;

import org.json.JSONObject;

public class EvaluationFragmentProtocol {


    /**
     * Requests the evaluation list, with items parsed as EvaluateListItemBean. The request sends
     * no parameters of its own.
     */
    public static JSONProtocol evaluateListProtocol() {
        return new BaseJSONGetProtocol() {
            @Override
            protected void handleJson(JSONObject json) throws Exception {
                mResult = parseList(json, EvaluateListItemBean.class);
            }

            @Override
            protected String getUrl() {
                return "s/evaluate/list";
            }
        };
    }

    /**
     * Requests the activities that can be evaluated, with items parsed as ELActivityListItemBean.
     * It follows the same pattern as evaluateListProtocol.
     */
    public static JSONProtocol activityListProtocol() {
        return new BaseJSONGetProtocol() {
            @Override
            protected void handleJson(JSONObject json) throws Exception {
                mResult = parseList(json, ELActivityListItemBean.class);
            }

            @Override
            protected String getUrl() {
                return "s/evaluate/activity/list";
            }
        };
    }


}
