/*
 * Request object that sends mobile, password and invite code to the mobile register path and does
 * nothing with the response body. All three fields must be set before fillParams runs.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login.protocol;

import com.renvizo.earlyEducation.codes.protocol.BaseJSONPostProtocol;

import java.util.Map;

import org.json.JSONObject;

/**
 * 手机注册
 */
final class MobileRegisterProtocol extends BaseJSONPostProtocol {

    String mobile,password,inviteCode;

    @Override
    protected void fillParams(Map<String, Object> fillParams) {
        // This override skips super.fillParams, so only these three keys are put, and the password
        // goes out exactly as the field holds it.
        fillParams.put("mobile",mobile);
        fillParams.put("password",password);
        fillParams.put("inviteCode",inviteCode);
    }

    @Override
    protected String getUrl() {
        return "mobile/register";
    }

    @Override
    protected void handleJson(JSONObject object) throws Exception {

    }
}
