package com.renvizo.earlyEducation.codes.ui.activity.activity.protocol;

import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.protocol.Method;
import com.renvizo.earlyEducation.codes.protocol.SimpleJSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.ActivityDetailBean;

import java.util.Map;

public class ActivityProtocol {

    /**
     * GET request for one activity. The response is parsed as ActivityDetailBean, which
     * ActActivityDetail casts the success result to.
     */
    public static JSONProtocol getDetailProtocol(String activityId) {
        return new SimpleJSONProtocol(Method.GET, "s/activity/detail", ActivityDetailBean.class) {
            @Override
            protected void fillParams(Map<String, Object> params) {
                putParam(params, "activityId", activityId);
            }
        };
    }
}
