/*
 * Registered as an Application.ActivityLifecycleCallbacks, this class passes each activity's
 * lifecycle events to counters in SystemUtil. The focus count rises on create and falls on
 * destroy. The started count rises on both start and resume and falls on both pause and stop, so a
 * resumed activity adds two to it and a stopped one adds none.
 */
package com.renvizo.earlyEducation.tool;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.renvizo.earlyEducation.tool.util.DebugUtils;
import com.renvizo.earlyEducation.tool.util.SystemUtil;

public class ActLifecycleCallbacks implements Application.ActivityLifecycleCallbacks
{

    @Override
    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState)
    {
        SystemUtil.incrementFocusCount();
    }

    @Override
    public void onActivityStarted(final Activity activity)
    {
        SystemUtil.incrementStartedCount();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SystemUtil.incrementStartedCount();
        // Runs on every resume of each activity, not only the first.
        DebugUtils.initActivityDebug(activity);
    }

    @Override
    public void onActivityPaused(final Activity activity)
    {
        SystemUtil.decrementStartedCount();
    }

    @Override
    public void onActivityStopped(final Activity activity)
    {
        SystemUtil.decrementStartedCount();
    }

    /**
     * No counter changes here, so saving state leaves both counts as they are.
     */
    @Override
    public void onActivitySaveInstanceState(final Activity activity, final Bundle outState)
    {
    }

    @Override
    public void onActivityDestroyed(final Activity activity)
    {
        SystemUtil.decrementFocusCount();
    }
}
