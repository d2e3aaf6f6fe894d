package com.renvizo.earlyEducation.codes.protocol;

import com.renvizo.earlyEducation.tool.exception.HztException;

import java.util.Map;

/**
 * Registers the device's push channel for the signed-in user. Path chosen (not in the code):
 * POST s/push/signin with type (sys_other Baidu, sys_emui Huawei, sys_miui Xiaomi), channelId
 * (the first vendor value: Baidu channel id or the token) and pushUserId (Baidu's user id).
 */
public class PushSignInProtocol {

    public static JSONProtocol getSignInProtocol(final String type, final String channelId, final String pushUserId) {
        return new BaseJSONPostProtocol() {
            @Override
            protected String getPath() {
                return "s/push/signin";
            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                putObjectString(params, "type", type);
                putObjectString(params, "channelId", channelId);
                putObjectString(params, "pushUserId", pushUserId);
            }
        };
    }

    /**
     * True means stop retrying: with giveUpOnClientError, a 4xx answer (bad token, bad request)
     * will not get better by sending again; network and server errors are retried.
     */
    public static boolean handleSignInError(HztException e, boolean giveUpOnClientError) {
        int code = e.getErrorCode();
        return giveUpOnClientError && code >= 400 && code < 500;
    }
}
