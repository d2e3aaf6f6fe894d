/*
 * Deletes cached files on a background task and records when it last ran. StorageCleanTask takes a
 * bitmask of TYPE_ flags and turns the selected ones into a list of directories. It then gathers
 * every file under them, filtered by modification time unless in all mode, and deletes the files
 * one by one. startAutoClean builds such a task for the image cache and hands it to TaskUtil with
 * a StorageCleanCompletion, which clears currentTask when it finishes. Only TYPE_TEMPFILES adds a
 * directory; the other three flags select none.
 */
package com.renvizo.earlyEducation.tool;

import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.tool.task.AbstractTask;
import com.renvizo.earlyEducation.tool.task.TaskUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kt.api.tools.glide.HztGlideModule;
import kt.api.tools.utils.FileUtil;
import kt.api.tools.utils.date.DateUtil;
import kt.api.ui.Logger.ktlog;

public class StorageCleanHelper
{

    /**
     * 清理完成的回调
     */
    public interface OnStorageCleanedListener
    {
        void onCleaned();
    }

    /**
     * 垃圾清理类
     */
    public static class StorageCleanTask extends AbstractTask
    {
        /**
         * Bit flags to combine with OR into cleanTypes: 1, 2, 4 and 8.
         */
        public static final int TYPE_TEMPFILES = 1;
        public static final int TYPE_LOGFILES = 1 << 1;
        public static final int TYPE_OLDRESS = 1 << 2;
        public static final int TYPE_HTMLCACHE = 1 << 3;

        private int cleanTypes;
        private boolean isAllMode;
        /**
         * Epoch milliseconds. Outside all mode, only files modified strictly before this time are
         * deleted.
         */
        private long cutoffTime;

        StorageCleanTask(int cleanTypes, boolean isAllMode, long cutoffTime)
        {
            this.cleanTypes = cleanTypes;
            this.isAllMode = isAllMode;
            this.cutoffTime = cutoffTime;
        }

        @Override
        public void execute() throws Exception
        {
            // checkAborted is called before each stage and before each file, so a cancel is
            // checked between units of work, not only at the start.
            checkAborted();

            List<String> dirs = new ArrayList<String>();
            if (isTypeSelected(TYPE_TEMPFILES))
            {
                dirs.add(HztGlideModule.getImageCacheDir()); // 添加图片缓存目录以清理
            }
            checkAborted();

            if (isTypeSelected(TYPE_LOGFILES))
            {
                // 暂无需要清理的目录
            }
            checkAborted();

            if (isTypeSelected(TYPE_OLDRESS))
            {
                // 暂无需要清理的目录
            }
            checkAborted();

            if (isTypeSelected((TYPE_HTMLCACHE)))
            {
                // 暂无需要清理的目录
            }

            ktlog.debug("Preparing file list to be cleaned.");
            List<String> deleteFiles = new ArrayList<String>();

            //获取目录下的文件
            for (String dir : dirs)
            {
                checkAborted();

                File file = new File(dir);
                // A missing directory is skipped rather than treated as an error.
                if (file.exists())
                {
                    // All paths are gathered before any deletion starts, so the delete loop works
                    // on a fixed list.
                    List<String> files = collectFiles(file, isAllMode);
                    deleteFiles.addAll(files);
                }
            }

            ktlog.debug("Files to be removed: " + deleteFiles.size());

            for (String file : deleteFiles)
            {
                checkAborted();
                ktlog.debug("Deleting file -- " + file);
                FileUtil.deleteFile(file);
            }
        }

        private boolean isTypeSelected(int typeFlag)
        {
            // For example, cleanTypes 3 (TEMPFILES|LOGFILES): 3 & 1 = 1 selects temp files, while
            // 3 & 4 = 0 leaves TYPE_OLDRESS unselected.
            return (typeFlag & cleanTypes) != 0;
        }

        private List<String> collectFiles(File dir, boolean isAllMode)
        {
            List<String> ret = new ArrayList<String>();
            File[] listFiles = dir.listFiles();
            for (File file : listFiles)
            {
                // Recurses into subdirectories but returns only file paths, so the directories
                // themselves are left in place.
                if (file.isDirectory())
                {
                    ret.addAll(collectFiles(file, isAllMode));
                }
                else
                {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(file.lastModified());
                    // Logs every file's modification time, including files that are not selected.
                    ktlog.debug(DateUtil.DataUtilFormatEnum.STDDateFormat.createFormat().format(cal.getTime()));

                    if (isAllMode || file.lastModified() < cutoffTime)
                    {
                        ktlog.debug("Adding file -- " + file.getAbsolutePath());
                        ret.add(file.getAbsolutePath());
                    }
                }
            }
            return ret;
        }

    }

    /**
     * Set by startAutoClean and reset to null by StorageCleanCompletion.onCompletion.
     */
    static StorageCleanTask currentTask;

    /**
     * Called at the app's start. Once AUTO_CACHE_CLEAN_INTERVAL has passed since the stored time
     * stamp, deletes the image cache's files older than 30 days and, when done, stores the new time
     * stamp.
     */
    public static void startAutoClean()
    {
        long now = System.currentTimeMillis();
        // A missing stamp reads as 0, so the elapsed time equals now, and the clean runs unless
        // the interval is larger than that.
        if (now - HztApp.preferences.getLong(HztApp.PREF_KEY_CACHE_CLEAN_TIME_STAMP, 0) < HztApp.AUTO_CACHE_CLEAN_INTERVAL)
        {
            return;
        }
        // 30 days ago
        currentTask = new StorageCleanTask(StorageCleanTask.TYPE_TEMPFILES, false, now - 2592000000L);
        StorageCleanCompletion completion = new StorageCleanCompletion();
        // The completion calls this listener even when the status is 50000, so a cancelled run
        // still stores the new stamp.
        completion.cleanedListener = () -> HztApp.preferences.edit()
                .putLong(HztApp.PREF_KEY_CACHE_CLEAN_TIME_STAMP, System.currentTimeMillis()).commit();
        TaskUtil.startTask(currentTask, completion);
    }

}
