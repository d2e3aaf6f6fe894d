/*
 * Builds the two POST requests of the account-cancellation flow: one asks for a verification code
 * for a mobile number, the other submits that number together with the typed code.
 */
package com.renvizo.earlyEducation.codes.ui.activity.cancelAccount.protocol;

import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.protocol.Method;
import com.renvizo.earlyEducation.codes.protocol.SimpleJSONProtocol;

import java.util.Map;

public class CancelAccountProtocol {


    /** 请求获取验证码 */
    public static JSONProtocol requestCodeProtocol(final String phone){


        // Passes String.class, the type ActCancelAccount casts the success result to.
        return new SimpleJSONProtocol(Method.POST, "s/account/cancel/code"  , String.class){

            @Override
            protected void fillParams(Map<String, Object> params){

                    putParam(params, "mobile", phone);
            }

        };
    }

    /** 提交注销账号 */
    public static JSONProtocol confirmCancelProtocol(final String phone, final String code){

        // No result type is given here; the caller only reacts to success and ignores the returned
        // object.
        return new SimpleJSONProtocol(Method.POST, "s/account/cancel"){

            @Override
            protected void fillParams(Map<String, Object> params){

                putParam(params, "mobile", phone);
                putParam(params, "code", code);
            }
        };
    }

}
