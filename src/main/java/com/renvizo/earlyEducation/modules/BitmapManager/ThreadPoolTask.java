/*
 * Base Runnable for pooled work, holding the url that subclasses read in run().
 */
package com.renvizo.earlyEducation.modules.BitmapManager;

public abstract class ThreadPoolTask implements Runnable {

    protected String url;

    public ThreadPoolTask(String url) {
        this.url = url;
    }

    public String getURL() {
        return url;
    }

    @Override
    public abstract void run();
}
