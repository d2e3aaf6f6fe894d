/*
 * Builds the two server requests for attendance cards, each a POST JSON protocol; binding sends
 * the card number, and unbinding sends no parameters.
 */
package com.renvizo.earlyEducation.codes.ui.activity.attendence.protocol;

import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.protocol.Method;
import com.renvizo.earlyEducation.codes.protocol.SimpleJSONProtocol;

import java.util.Map;

public class AttendanceProtocol {

    public static JSONProtocol bindCardProtocol(final String cardNo) {
        return new SimpleJSONProtocol(Method.POST, "s/me/card/bind") {

            @Override
            protected void fillParams(Map<String, Object> headerParams) {

                // The card number goes out under the key cardId; ActAttendanceCardManager passes
                // in its scanned pending number.
                putObjectString(headerParams, "cardId", cardNo);
            }
        };
    }

    public static JSONProtocol unbindCardProtocol() {

        return new SimpleJSONProtocol(Method.POST, "s/me/card/unbind") {
            @Override
            protected void fillParams(Map<String, Object> headerParams) {
            }
        };
    }
}
