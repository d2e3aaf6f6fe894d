/*
 * Adds nothing: its constructor passes method, path and result class on unchanged.
 */
package com.renvizo.earlyEducation.codes.protocol;

public class SimpleJSONNoParamProtocol extends SimpleJSONProtocol {
    public SimpleJSONNoParamProtocol(Method method, String path, Class<?> resultClass) {
        super(method, path, resultClass);
    }
}
