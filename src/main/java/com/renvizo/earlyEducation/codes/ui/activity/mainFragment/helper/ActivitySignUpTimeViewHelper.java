/*
 * Draws the activity row of sign-up slots. The slot count comes from the data center's activity
 * count, and the hint text names activities. The constructor registers this helper as the data
 * center's activity updater, so each loaded activity list flows through onDataUpdate into
 * updateParticipants. After the base class redraws the slots, the class-info text view is shown
 * and filled with the class names stored in shared preferences under the current profile's user
 * id.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper;

import android.view.View;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.ProfileClassesInfoBean;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.database.entity.Profile;
import com.renvizo.earlyEducation.databinding.SignUpTimesViewBinding;

import java.util.List;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.sharedpreferences.SpfUtil;

public class ActivitySignUpTimeViewHelper extends BaseSignUpTimeViewHelper {

    public ActivitySignUpTimeViewHelper(SignUpTimesViewBinding binding, boolean isInteractive,
                                        SignUpTimeDataCenter dataCenter) {
        // The base constructor runs setupViews, which calls the getHintText override below before
        // dataUpdater and spfUtil are assigned, so that override may use only the binding and
        // resources.
        super(binding, dataCenter.config.activityCount, isInteractive, dataCenter);
        dataUpdater = (l) -> onDataUpdate(l);
        spfUtil = new SpfUtil(binding.getRoot().getContext(), DefineBaseActivity.SHARESPF_SINGLN);
        // The data center keeps a single activity updater, so this replaces any helper registered
        // earlier.
        dataCenter.setActivityUpdater(dataUpdater);
    }

    @Override
    protected String getHintText() {
        String activityName = getResources().getString(R.string.sign_up_activity_name);
        return getResources().getString(R.string.need_to_sign_up_info_num, activityName);
    }

    @Override
    public BaseSignUpTimeViewHelper updateParticipants(List<ParticipateTypeGetter> records) {
        // The base call clears and refills the slots and moves the progress bar before the class
        // text is touched.
        BaseSignUpTimeViewHelper ret = super.updateParticipants(records);
        binding.tvClassesInfo.setVisibility(View.VISIBLE);
        Profile profile = ProfileDao.getProfile();
        // The stored bean is looked up by table name and the profile's userId, with a fresh empty
        // bean given as the fallback.
        ProfileClassesInfoBean classesInfo = SpfUtil.getObject(binding.tvClassesInfo.getContext(),
                "spf_table_profile_classes_info", profile.userId, new ProfileClassesInfoBean());
        // With no stored classes the text view stays visible and keeps whatever text it already
        // had.
        if (classesInfo != null && !CheckUtils.isCollectionEmpty(classesInfo.classes)) {
            StringBuffer classBuffer = new StringBuffer();
            // Names are joined with a newline between them and none after the last, so classes "A"
            // and "B" give "A\nB".
            for (int i = 0; i < classesInfo.classes.size(); i++) {
                classBuffer.append(classesInfo.classes.get(i).className);
                if (i < classesInfo.classes.size() - 1) {
                    classBuffer.append("\n");
                }
            }
            binding.tvClassesInfo.setText(classBuffer.toString());
        }
        return ret;
    }

    SignUpTimeDataUpdater dataUpdater;

    private void onDataUpdate(List<ParticipateTypeGetter> data) {
        updateParticipants(data);
    }

    SpfUtil spfUtil;
}
