/*
 * Loads an activity's detail record in the background and then shows the record's link in the
 * inherited web view, with the begin and end times appended as query parameters. The base class's
 * onCreate calls loadDetail. That starts one request through TaskPoolManager, and the shared
 * loading flag blocks overlapping requests. On success the bean is kept, push state is cleared and
 * the page is opened. On failure the loading text shows an error, and tapping the loading layout
 * calls loadDetail again.
 */
package com.renvizo.earlyEducation.codes.ui.activity.activity;

import android.view.View;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity.activity.protocol.ActivityProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.ActivityDetailBean;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.modules.badge.BadgeManager;
import com.renvizo.earlyEducation.modules.badge.BadgeType;
import com.renvizo.earlyEducation.modules.push.PushNotifManager;
import com.renvizo.earlyEducation.tool.exception.HztException;

import kt.api.tools.notification.NotificationManager;

@RouterClass
public class ActActivityDetail extends BaseActActivityDetail {

    @RouterField(value = "beginTime")
    public long beginTime;
    @RouterField(value = "endTime")
    public long endTime;

    /**
     * Intent extra that records that the badge was already lowered for this intent, so a later
     * successful load under the same intent does not lower it a second time.
     */
    private static final String EXTRA_PUSH_BADGE_HANDLED = "pushBadgeHandled";

    private ActivityDetailBean activityDetail;

    @Override
    protected void setupWebView() {
        super.setupWebView();
        // Hides the action area of the shared layout, so this screen shows only the web content.
        binding.actionLayout.setVisibility(View.GONE);
        binding.actionButton.setVisibility(View.GONE);
    }

    @Override
    protected void loadDetail() {
        requestDetail();
    }

    private void requestDetail() {
        // Drops a retry tap while a request is still running; both the success and failure
        // callbacks reset the flag so a later retry can go through.
        if (loading) return;
        loading = true;
        binding.loadingText.setText(R.string.common_loading);
        TaskPoolManager.execute(ActivityProtocol.getDetailProtocol(activityId), this, this,
                new TaskPoolCallback() {
                    @Override
                    public void onSucceed(Object data) {
                        handleDetail((ActivityDetailBean) data);
                    }

                    public void handleDetail(ActivityDetailBean bean) {
                        // The bean is stored before clearPushState and openDetailPage run, because
                        // both read the field.
                        loading = false;
                        activityDetail = bean;
                        clearPushState();
                        openDetailPage();
                    }

                    @Override
                    public boolean onFailed(int taskId, HztException e) {
                        loading = false;
                        showLoadFailure(false);
                        return false;
                    }
                }
        );
    }

    private void clearPushState() {
        // The push notification for this activity is cleared however the screen was opened. The
        // badge is lowered by one on the first successful load reached from a push.
        PushNotifManager.clearNotificationById(1, activityId);
        if (fromPush) {
            if (!getIntent().getBooleanExtra(EXTRA_PUSH_BADGE_HANDLED, false)) {
                getIntent().putExtra(EXTRA_PUSH_BADGE_HANDLED, true);
                BadgeManager.getInstance().decreaseBadgeNumByType(BadgeType.TYPE_ACTIVITIES, 1);
            }
            // Runs on every successful load opened from a push, unlike the badge decrement above,
            // so a retry posts the bean again.
            NotificationManager.getInstance().post(NKey.NK_ACTIVITY_PUSH_ITEM, activityDetail);
        }
    }

    /**
     * Here it is only called with false, so the failed-loading text is always set.
     */
    private void showLoadFailure(boolean hasInfo) {
        if (!hasInfo) {
            binding.loadingText.setText(R.string.common_loading_failed);
        }
    }

    private void openDetailPage() {
        ActivityDetailBean activityDetail = this.activityDetail;
        // A null bean leaves the web view unloaded and the loading layout in place.
        if (activityDetail != null) {
            // For example, link "page" with beginTime 100 and endTime 200 gives
            // "page?startTime=100&endTime=200".
            String url = String.format("%s?startTime=%d&endTime=%d",
                    activityDetail.link, beginTime, endTime);
            loadUrl(url, null);
        }
    }
}
