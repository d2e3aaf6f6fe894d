/*
 * Runs an AbstractTask on a fresh TaskThread and turns the way execute ended into a result code
 * for the completion. Any throwable from execute becomes an HztException through OkHttpHelper. The
 * code and the error are then posted to the main looper. Interrupting the thread first aborts the
 * task, so the work stops at its next checkAborted.
 */
package com.renvizo.earlyEducation.tool.task;

import android.os.Handler;
import android.os.Looper;

import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.net.OkHttpHelper;
import com.renvizo.earlyEducation.tool.system.XThread;

/** Runs one task on its own thread and reports on the main thread. */
public class TaskUtil {

    /** result is 0 on success, 50000 when interrupted, otherwise the error code of e. */
    public interface ProtocolCompletion {
        void onCompletion(int result, HztException e);
    }

    public static TaskThread startTask(AbstractTask task, ProtocolCompletion completion) {
        TaskThread thread = new TaskThread(task, completion);
        thread.start();
        return thread;
    }

    public static class TaskThread extends XThread {
        private final AbstractTask task;
        private final ProtocolCompletion completion;

        TaskThread(AbstractTask task, ProtocolCompletion completion) {
            this.task = task;
            this.completion = completion;
        }

        @Override
        public void run() {
            HztException error = null;
            try {
                task.execute();
            } catch (Throwable t) {
                error = OkHttpHelper.toHztException(isInterruptRequested(), t instanceof Exception ? (Exception) t : new Exception(t));
            }
            final HztException e = error;
            // An interrupt request outranks everything else, even when execute finished normally,
            // so an interrupted run reports 50000 whatever e holds.
            final int result = isInterruptRequested() ? 50000 : e == null ? 0 : e.getErrorCode();
            if (completion != null) {
                new Handler(Looper.getMainLooper()).post(() -> completion.onCompletion(result, e));
            }
        }

        @Override
        public void interrupt() {
            // Abort goes first so that the task is marked before the thread's own interrupt flag
            // is raised.
            task.abort();
            super.interrupt();
        }
    }
}
