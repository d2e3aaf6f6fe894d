/*
 * Sets up abstract POST requests whose fillParams adds nothing to the map.
 */
package com.renvizo.earlyEducation.codes.protocol;

import java.util.Map;

public abstract class BaseJSONPostProtocol extends JSONProtocol {
    public BaseJSONPostProtocol() {
        method = Method.POST;
    }

    @Override
    protected void fillParams(Map<String, Object> params) {
    }

}
