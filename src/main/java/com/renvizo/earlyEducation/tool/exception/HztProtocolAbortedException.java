/*
 * Exception with the fixed code 50000 and sub code -1 for an aborted protocol, optionally wrapping
 * a cause.
 */
package com.renvizo.earlyEducation.tool.exception;

/**
 * The exception when protocol is aborted.
 */
public class HztProtocolAbortedException extends HztException {

    public HztProtocolAbortedException() {
        super(50000, -1, true);
    }

    public HztProtocolAbortedException(Throwable cause) {
        super(50000, cause, -1);
    }
}
