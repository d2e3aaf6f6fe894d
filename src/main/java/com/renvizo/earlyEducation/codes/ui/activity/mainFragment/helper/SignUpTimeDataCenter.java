/*
 * Fetches activity and video sign-up records through two independent task-pool requests and passes
 * each list to the one updater registered for it. The activity is held weakly, and loadRecords
 * does nothing once it has been collected. Each success clears and refills a long-lived list, then
 * hands that same list object to the updater. A result that arrives while no updater is set is
 * still stored but not delivered.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper;

import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.CenterConfig;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.SimpleActivityRecordBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.SimpleVideoRecordBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.protocol.MainFragmentProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kt.api.tools.utils.CheckUtils;

public class SignUpTimeDataCenter implements SignUpTimeDataCenterListener {

    /**
     * The addAll calls below require the record bean types to be ParticipateTypeGetter subtypes.
     */
    List<ParticipateTypeGetter> videoRecords = new ArrayList<>();
    List<ParticipateTypeGetter> activityRecords = new ArrayList<>();
    WeakReference<BaseActivity> activityRef;
    public CenterConfig config;
    SignUpTimeDataUpdater videoUpdater;
    SignUpTimeDataUpdater activityUpdater;

    public SignUpTimeDataCenter(BaseActivity context, CenterConfig config) {
        activityRef = new WeakReference<>(context);
        this.config = config;
    }

    public void loadRecords() {
        BaseActivity context = activityRef.get();
        if (context == null) {
            return;
        }
        // Only onSucceed is overridden, so on failure the lists keep their previous contents and
        // no updater is called.
        TaskPoolManager.execute(MainFragmentProtocol.activityRecordProtocol(), context, context, new SimpleTaskPoolCallback() {
            @Override
            public void onSucceed(Object result) {
                // Unchecked cast: the protocol result must be a list of SimpleActivityRecordBean.
                onActivityRecords((List<SimpleActivityRecordBean>) result);
            }

            public void onActivityRecords(List<SimpleActivityRecordBean> records) {
                // Clearing first means a null or empty result empties the list, and the slot row
                // is then cleared.
                activityRecords.clear();
                if (!CheckUtils.isCollectionEmpty(records)) {
                    activityRecords.addAll(records);
                }
                notifyActivityUpdate();
            }
        }, true);

        // The two requests are independent, and either list may arrive first.
        TaskPoolManager.execute(MainFragmentProtocol.videoRecordProtocol(), context, context, new SimpleTaskPoolCallback() {
            @Override
            public void onSucceed(Object result) {
                onVideoRecords((List<SimpleVideoRecordBean>) result);
            }

            public void onVideoRecords(List<SimpleVideoRecordBean> records) {
                videoRecords.clear();
                if (!CheckUtils.isCollectionEmpty(records)) {
                    videoRecords.addAll(records);
                }
                notifyVideoUpdate();
            }
        }, true);
    }

    /**
     * A single updater is kept, and setting a new one replaces the old.
     */
    public void setActivityUpdater(SignUpTimeDataUpdater updater) {
        activityUpdater = updater;
    }

    public void setVideoUpdater(SignUpTimeDataUpdater updater) {
        videoUpdater = updater;
    }

    private void notifyActivityUpdate() {
        // With no updater registered, the refreshed list is kept but nobody is told.
        if (activityUpdater == null)
            return;
        activityUpdater.onUpdate(activityRecords);
    }

    private void notifyVideoUpdate() {
        if (videoUpdater == null)
            return;
        videoUpdater.onUpdate(videoRecords);
    }

    /**
     * Returns the live internal list as a raw List, so later loads change what callers hold.
     */
    public List getVideoRecords() {
        return videoRecords;
    }
}
