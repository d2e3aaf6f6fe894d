package com.renvizo.earlyEducation.codes.protocol;

import org.json.JSONObject;

/**
 * A request to a relative path. Params from fillParams go out for every method; the body is
 * parsed into resultClass (String gives the body text), or ignored without one.
 */
public class SimpleJSONProtocol extends JSONProtocol {
    private final String path;
    protected final Class<?> resultClass;

    public SimpleJSONProtocol(Method method, String path) {
        this(method, path, null);
    }

    public SimpleJSONProtocol(Method method, String path, Class<?> resultClass) {
        this.method = method;
        this.path = path;
        this.resultClass = resultClass;
    }

    @Override
    protected String getPath() {
        return path;
    }

    @Override
    protected boolean shouldSendParams() {
        return false;
    }

    @Override
    protected void handleJson(JSONObject json) throws Exception {
        if (resultClass == String.class) {
            result = json.toString();
        } else if (resultClass != null) {
            result = parseObject(json, resultClass);
        }
    }
}
