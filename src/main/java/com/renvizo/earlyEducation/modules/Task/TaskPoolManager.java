package com.renvizo.earlyEducation.modules.Task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.net.OkHttpHelper;
import com.renvizo.earlyEducation.tool.task.AbstractTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a pool of background threads and reports each one on the main thread through its
 * TaskPoolCallback: onComplete with 0 and the task's payload as result, the error code, or 50000
 * after cancel. A free manager (a screen) is told when its task starts and ends, and cancels the
 * ones still running when it goes away.
 */
public class TaskPoolManager {
    private static ExecutorService pool;
    private static Handler mainHandler;

    public interface FreeManagerInterface {
        void onFreeManagerAdd(TaskRunable taskRunable);

        void onFreeManagerRemove(TaskRunable taskRunable);

        void onCleanRecordList();
    }

    public static synchronized void initTaskPoolManager() {
        if (pool == null) {
            pool = Executors.newFixedThreadPool(5);
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void execute(AbstractTask task, Context context, TaskPoolCallback callback) {
        execute(task, null, context, callback, false);
    }

    public static void execute(AbstractTask task, FreeManagerInterface freeManager, Context context, TaskPoolCallback callback) {
        execute(task, freeManager, context, callback, false);
    }

    public static void execute(AbstractTask task, FreeManagerInterface freeManager, Context context,
                               TaskPoolCallback callback, boolean showLoadingView) {
        initTaskPoolManager();
        TaskRunable runable = new TaskRunable(task, freeManager, context, callback, showLoadingView);
        if (freeManager != null) {
            freeManager.onFreeManagerAdd(runable);
        }
        pool.execute(runable);
    }

    public static class TaskRunable implements Runnable {
        public final String url;
        public final FreeManagerInterface mFreeManger;
        private final AbstractTask task;
        private final Context context;
        private final TaskPoolCallback callback;
        private final boolean showLoadingView;
        private volatile boolean cancelled;

        TaskRunable(AbstractTask task, FreeManagerInterface freeManager, Context context, TaskPoolCallback callback, boolean showLoadingView) {
            this.task = task;
            this.url = task.getClass().getName();
            this.mFreeManger = freeManager;
            this.context = context;
            this.callback = callback;
            this.showLoadingView = showLoadingView;
        }

        public Context getContext() {
            return context;
        }

        public boolean isShowLoadingView() {
            return showLoadingView;
        }

        /** The task stops at its next abort check; its callback then gets 50000. */
        public void cancel() {
            cancelled = true;
            task.abort();
        }

        @Override
        public void run() {
            HztException error = null;
            if (!cancelled) {
                try {
                    task.execute();
                } catch (Throwable t) {
                    error = OkHttpHelper.toHztException(cancelled, t instanceof Exception ? (Exception) t : new Exception(t));
                }
            }
            final HztException e = error;
            mainHandler.post(() -> finish(cancelled ? 50000 : e == null ? 0 : e.getErrorCode(), e));
        }

        @SuppressWarnings("unchecked")
        private void finish(int code, HztException e) {
            if (callback != null) {
                if (code == 0) {
                    callback.setResult(task.payload);
                }
                callback.onComplete(this, code, e);
            } else if (mFreeManger != null) {
                mFreeManger.onFreeManagerRemove(this);
            }
        }
    }
}
