/*
 * Completes a profile save. On success it copies the contact name, contact mobile and relationship
 * onto the activity's profile and stores it through ProfileDao. It then clears modified, so back
 * no longer prompts, and shows the dialog that closes the screen.
 */
package com.renvizo.earlyEducation.codes.ui.activity.setting;

import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.tool.exception.HztException;

class SaveProfileCallback extends TaskPoolCallback {
    /**
     * Must be set, with a non-null profile, before the task reports success.
     */
    ProfileSettingAct activity;

    String whoName, whoMobile, who;

    @Override
    public void onSucceed(Object obj) {
        activity.modified = false;
        activity.profile.whoName = whoName;
        activity.profile.whoMobile = whoMobile;
        activity.profile.who = who;
        ProfileDao.updateProfile(activity.profile);
        activity.showModifySucceed();
    }

    @Override
    public boolean onFailed(int errId, HztException e) {
        return false;
    }
}
