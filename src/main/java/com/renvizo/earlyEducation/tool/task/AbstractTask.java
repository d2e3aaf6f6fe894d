package com.renvizo.earlyEducation.tool.task;

import com.renvizo.earlyEducation.tool.exception.HztProtocolAbortedException;

/**
 * A unit of background work. execute runs off the main thread; what it leaves in payload is handed
 * to the success callback. abort only marks the task, and the work stops at its next
 * checkAborted.
 */
public abstract class AbstractTask {
    public Object payload;
    protected String outputFilePath;
    private volatile boolean aborted;

    public abstract void execute() throws Exception;

    public void abort() {
        aborted = true;
    }

    protected void checkAborted() {
        if (aborted) {
            throw new HztProtocolAbortedException();
        }
    }

    /** Hook called when a download starts writing; nothing is shown by default. */
    protected void showNotification() {
    }
}
