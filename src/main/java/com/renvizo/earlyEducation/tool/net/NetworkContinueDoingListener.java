/*
 * Marker interface with no methods; implementers supply nothing.
 */
package com.renvizo.earlyEducation.tool.net;

public interface NetworkContinueDoingListener {}
