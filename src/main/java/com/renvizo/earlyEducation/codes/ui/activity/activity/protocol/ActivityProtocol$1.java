package com.renvizo.earlyEducation.codes.ui.activity.activity.protocol;

import com.alibaba.fastjson.JSON;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.ActivityItemBean;

import java.util.Map;

import org.json.JSONObject;

/**
 * Uses the same path as getDetailProtocol, but parses the whole response into ActivityItemBean.
 * Set activityId before the request is sent.
 */
final class ActivityProtocol$1
        extends BaseJSONGetProtocol {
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
