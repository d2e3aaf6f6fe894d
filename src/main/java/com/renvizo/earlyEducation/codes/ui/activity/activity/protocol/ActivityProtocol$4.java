package com.renvizo.earlyEducation.codes.ui.activity.activity.protocol;

import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;

import java.util.Map;

import org.json.JSONObject;

/**
 * Cancel for one item, with the same parameters as sign-in. The response body is ignored, so no
 * result is set.
 */
final class ActivityProtocol$4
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
        return "s/activity/cancel";
    }

    @Override
    protected void handleJson(JSONObject json) throws Exception {
    }
}
