package com.renvizo.earlyEducation.modules.BitmapManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The pool that loads thumbnails. stop drops the queued loads; start brings the pool back. */
public class ThreadPoolManager {
    private static final ThreadPoolManager instance = new ThreadPoolManager();
    private ExecutorService pool;

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public synchronized void start() {
        if (pool == null) {
            pool = Executors.newFixedThreadPool(3);
        }
    }

    public synchronized void stop() {
        if (pool != null) {
            pool.shutdownNow();
            pool = null;
        }
    }

    public synchronized void addAsyncTask(ThreadPoolTask task) {
        start();
        pool.execute(task);
    }
}
