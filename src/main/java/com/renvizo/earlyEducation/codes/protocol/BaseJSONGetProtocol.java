/*
 * Sets up abstract GET requests with no parameters: shouldSendParams returns false and fillParams
 * adds nothing.
 */
package com.renvizo.earlyEducation.codes.protocol;

import java.util.Map;

public abstract class BaseJSONGetProtocol extends JSONProtocol {
    public BaseJSONGetProtocol() {
        method = Method.GET;
    }

    @Override
    protected boolean shouldSendParams() {
        return false;
    }

    @Override
    protected void fillParams(Map<String, Object> params) {

    }

}
