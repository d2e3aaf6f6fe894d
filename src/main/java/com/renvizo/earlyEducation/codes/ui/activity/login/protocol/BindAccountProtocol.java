/*
 * Request object that sends a name and an identification number to the account bind path and does
 * nothing with the response body. Both fields must be set before fillParams runs, or null values
 * are put.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login.protocol;

import com.renvizo.earlyEducation.codes.protocol.BaseJSONPostProtocol;

import java.util.Map;

import org.json.JSONObject;

/**
 * 账号与身份证绑定
 */
final class BindAccountProtocol extends BaseJSONPostProtocol {
String name;
String identificationId;
    @Override
    protected void fillParams(Map<String, Object> params) {
        // Base parameters go in first, so the two keys added after them replace any base entry
        // with the same name.
        super.fillParams(params);
        params.put("name", name);
        params.put("identificationId", identificationId);
    }

    @Override
    protected String getUrl() {
        return "s/account/bind";
    }

    @Override
    protected void handleJson(JSONObject object) throws Exception {

    }
}
