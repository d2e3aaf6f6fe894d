/*
 * Package-private GET protocol for the user's participation record. handleJson parses the
 * response's "data" array into ParticipateBean items and stores them in mResult.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.protocol;

import com.alibaba.fastjson.JSON;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.ParticipateBean;

import org.json.JSONObject;

final class ParticipateRecordProtocol extends BaseJSONGetProtocol {
    @Override
    protected void handleJson(JSONObject json) throws Exception {
        mResult = JSON.parseArray(json.getJSONArray("data").toString(), ParticipateBean.class);
    }

    @Override
    protected String getUrl() {
        return "s/me/participate/record";
    }
}
