/*
 * Runtime exception carrying a numeric error code, a sub code and a user-facing display message
 * kept apart from the throwable's own message. Constructors given a message show that message
 * directly. Constructors given only a cause or codes fall back to the generic error string read
 * from ToolManager.context, which must already be set. Subclasses replace the display text through
 * setDisplayMessage.
 */
package com.renvizo.earlyEducation.tool.exception;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.tool.ToolManager;

import kt.api.ui.Logger.ktlog;

public class HztException extends RuntimeException {

    private final int errorCode;
    private final int subErrorCode;
    private String displayMessage;
    private boolean displayable = true;

    public HztException(int errorCode, int subErrorCode, String message, boolean displayable) {
        super(message);

        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.displayable = displayable;

        this.displayMessage = message;
    }

    public HztException(int errorCode, int subErrorCode, Throwable cause, boolean displayable) {
        super(cause);

        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.displayable = displayable;

        this.displayMessage = ToolManager.context.getString(R.string.err_generic_error_message);

        // Codes 30000 and 10001 also log a debug line and print the cause's stack trace; a null
        // cause skips the trace.
        if(errorCode == 30000 || errorCode == 10001) {
            ktlog.debug(HztException.class.getSimpleName(), "Unhandled exception, check following log");
            if (cause != null) {
                cause.printStackTrace();
            }
        }

    }

    /**
     * In this form both the exception message and the cause stay unset.
     */
    public HztException(int errorCode, int subErrorCode, boolean displayable) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.displayable = displayable;

        this.displayMessage = ToolManager.context.getString(R.string.err_generic_error_message);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    protected void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public HztException(int errorCode, int subErrorCode) {
        this(errorCode, subErrorCode, true);
    }

    /**
     * The argument order here (code, message, sub code) differs from the main constructor, and
     * displayable defaults to true.
     */
    public HztException(int errorCode, String message, int subErrorCode) {
        this(errorCode, subErrorCode, message, true);
    }

    public HztException(int errorCode, Throwable cause, int subErrorCode) {
        this(errorCode, subErrorCode, cause, true);
    }

    @Override
    public String toString() {
        return "Error Code: " + errorCode;
    }
}
