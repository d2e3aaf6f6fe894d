package com.renvizo.earlyEducation.tool.system;

import java.io.File;

/** Start-up housekeeping off the main thread: drops scratch images older than a day. */
public class Initializer extends Thread {

    @Override
    public void run() {
        File[] files = new File(ImageManager.getTempDirectory()).listFiles();
        long cutoff = System.currentTimeMillis() - 24L * 3600 * 1000;
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.lastModified() < cutoff) {
                    file.delete();
                }
            }
        }
    }
}
