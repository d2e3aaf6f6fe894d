/*
 * Adds nothing: its constructor passes method, path and element class on unchanged.
 */
package com.renvizo.earlyEducation.codes.protocol;

public class SimpleJSONArrayNoParamProtocol extends SimpleJSONArrayProtocol {
    public SimpleJSONArrayNoParamProtocol(Method method, String path, Class<?> resultClass) {
        super(method, path, resultClass);
    }
}
