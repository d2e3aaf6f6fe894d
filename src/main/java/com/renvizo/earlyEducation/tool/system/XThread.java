package com.renvizo.earlyEducation.tool.system;

/** A thread that remembers that an interrupt was asked for, even after the flag is cleared. */
public class XThread extends Thread {
    private volatile boolean interruptRequested;

    @Override
    public void interrupt() {
        interruptRequested = true;
        super.interrupt();
    }

    public boolean isInterruptRequested() {
        return interruptRequested;
    }
}
