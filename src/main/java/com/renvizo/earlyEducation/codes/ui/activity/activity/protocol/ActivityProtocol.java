/*
 * Builds request objects for the activity endpoints. The public getDetailProtocol returns a
 * SimpleJSONProtocol that sends a GET for the detail and maps it to ActivityDetailBean. The nested
 * classes cover the detail item, sign-in, cancel and record endpoints. Each one supplies its URL
 * through getUrl and its parameters through fillParams, reading fields that the caller sets before
 * the request runs. Each handleJson stores what it parses in result.
 */
package com.renvizo.earlyEducation.codes.ui.activity.activity.protocol;

import com.alibaba.fastjson.JSON;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.protocol.Method;
import com.renvizo.earlyEducation.codes.protocol.SimpleJSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.activity.mode.ActivityRecordBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.ActivityDetailBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.ActivityItemBean;

import java.util.Map;

import org.json.JSONObject;

public class ActivityProtocol {

    public static JSONProtocol getDetailProtocol(String activityId) {
        // The anonymous subclass captures activityId, so every protocol it returns is tied to one
        // id.
        return new SimpleJSONProtocol(Method.GET, "s/activity/detail", ActivityDetailBean.class) {
            @Override
            protected void fillParams(Map<String, Object> params) {
                putParam(params, "activityId", activityId);
            }
        };
    }

    /**
     * Uses the same URL as getDetailProtocol but parses into ActivityItemBean; activityId must be
     * set before fillParams is called.
     */
    static final class DetailItemProtocol extends BaseJSONGetProtocol {
        String activityId;

        @Override
        protected void handleJson(JSONObject json) throws Exception {
            result = JSON.parseObject(json.toString(), ActivityItemBean.class);
        }

        @Override
        protected void fillParams(Map<String, Object> params) {
            putParam(params, "activityId", activityId);
        }

        @Override
        protected String getUrl() {
            return "s/activity/detail";
        }
    }

    static final class SignInProtocol extends BaseJSONGetProtocol {
        String activityId;
        String itemId;

        /**
         * Both ids go into the parameters as they are, so unset fields are passed on as null.
         */
        @Override
        protected void fillParams(Map<String, Object> params) {
            putParam(params, "activityId", activityId);
            putParam(params, "itemId", itemId);
        }

        @Override
        protected String getUrl() {
            return "s/activity/signin";
        }

        /**
         * Assigns no result, so a successful sign-in carries no parsed data.
         */
        @Override
        protected void handleJson(JSONObject json) throws Exception {
        }
    }

    static final class CancelProtocol extends BaseJSONGetProtocol {
        String activityId;
        String itemId;

        @Override
        protected void fillParams(Map<String, Object> params) {
            putParam(params, "activityId", activityId);
            putParam(params, "itemId", itemId);
        }

        @Override
        protected String getUrl() {
            return "s/activity/cancel";
        }

        /**
         * As with sign-in, nothing is parsed from the response.
         */
        @Override
        protected void handleJson(JSONObject json) throws Exception {
        }
    }

    /**
     * Sends no parameters and only needs the URL.
     */
    static final class RecordProtocol extends BaseJSONGetProtocol {

        @Override
        protected void handleJson(JSONObject json) throws Exception {
            // getJSONArray throws JSONException when "data" is missing or not an array, and the
            // exception leaves through the throws clause.
            result = JSON.parseArray(json.getJSONArray("data").toString(), ActivityRecordBean.class);
        }

        @Override
        protected String getUrl() {
            return "s/activity/me/record";
        }
    }
}
