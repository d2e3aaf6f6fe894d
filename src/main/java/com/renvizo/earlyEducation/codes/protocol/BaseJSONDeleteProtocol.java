/*
 * Sets up abstract DELETE requests that send no parameters: shouldSendParams returns false and
 * fillParams adds nothing.
 */
package com.renvizo.earlyEducation.codes.protocol;

import java.util.Map;

public abstract class BaseJSONDeleteProtocol extends JSONProtocol {
    public BaseJSONDeleteProtocol() {
        method = Method.DELETE;
    }

    @Override
    protected boolean shouldSendParams() {
        return false;
    }

    @Override
    protected void fillParams(Map<String, Object> params) {

    }

}
