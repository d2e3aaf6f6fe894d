/*
 * Completion callback for StorageCleanHelper's clean task. A status of 50000 only logs. Any other
 * status, whatever the exception, stores the current time under a fixed preference key. The
 * listener then runs in both cases, and currentTask is cleared last, so it still holds the
 * finished task while onCleaned runs.
 */
package com.renvizo.earlyEducation.tool;

import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.task.TaskUtil;

import kt.api.ui.Logger.ktlog;

final class StorageCleanCompletion implements TaskUtil.ProtocolCompletion
{

    StorageCleanHelper.OnStorageCleanedListener cleanedListener;

    @Override
    public void onCompletion(int status, HztException e)
    {
        // 50000: task canceled
        if (status == 50000)
        {
            ktlog.debug("Canceled");
        }
        else
        {
            HztApp.preferences.edit()
                    .putLong("com.torlaren.minhangdev.cache_clean_manual_time", System.currentTimeMillis()).commit();
        }

        if (null != cleanedListener)
        {
            cleanedListener.onCleaned();
        }

        StorageCleanHelper.currentTask = null;
    }

}
