package com.renvizo.earlyEducation.codes.ui.activity.activity.protocol;

import com.alibaba.fastjson.JSON;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.activity.mode.ActivityRecordBean;

import org.json.JSONObject;

/**
 * The response must contain a "data" array. Otherwise getJSONArray throws and no result is set.
 */
final class ActivityProtocol$5
        extends BaseJSONGetProtocol {

    @Override
    protected void handleJson(JSONObject json) throws Exception {
        result = JSON.parseArray(json.getJSONArray("data").toString(), ActivityRecordBean.class);
    }

    @Override
    protected String getUrl() {
        return "s/activity/me/record";
    }
}
