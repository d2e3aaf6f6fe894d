/*
 * HTTP verbs a protocol is sent with, e.g. SimpleJSONProtocol's method.
 */
package com.renvizo.earlyEducation.codes.protocol;

public enum Method {
    GET, POST, PUT, DELETE
}
