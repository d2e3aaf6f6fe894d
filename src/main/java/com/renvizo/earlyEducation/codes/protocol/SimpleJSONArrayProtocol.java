package com.renvizo.earlyEducation.codes.protocol;

import org.json.JSONObject;

/** The result is the "data" array parsed into a list of resultClass. */
public class SimpleJSONArrayProtocol extends SimpleJSONProtocol {
    public SimpleJSONArrayProtocol(Method method, String path, Class<?> resultClass) {
        super(method, path, resultClass);
    }

    @Override
    protected void handleJson(JSONObject json) throws Exception {
        result = parseList(json, resultClass);
    }
}
