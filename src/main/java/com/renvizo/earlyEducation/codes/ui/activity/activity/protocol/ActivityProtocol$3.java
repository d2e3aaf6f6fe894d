package com.renvizo.earlyEducation.codes.ui.activity.activity.protocol;

import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sign-in for one item of an activity. The response body is ignored, so success carries no result.
 */
final class ActivityProtocol$3
        extends BaseJSONGetProtocol {
    String activityId;
    String itemId;

    @Override
    protected void fillParams(Map<String, Object> params) {
        putParam(params, "activityId", activityId);
        putParam(params, "itemId", itemId);
    }

    @Override
    protected String getUrl() {
        return "s/activity/signin";
    }

    @Override
    protected void handleJson(JSONObject json) throws Exception {
    }
}
