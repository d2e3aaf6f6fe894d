/*
 * Draws the video row of sign-up slots. It uses the configured video count as the slot count and a
 * hint that names videos. It registers itself as the data center's single video updater, so each
 * loaded video list redraws its slots. Unlike the activity helper, it shows no class text.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.databinding.SignUpTimesViewBinding;

import java.util.List;

public class VideoSignUpTImeViewHelper extends BaseSignUpTimeViewHelper {
    public VideoSignUpTImeViewHelper(SignUpTimesViewBinding binding, boolean isInteractive,
                                     SignUpTimeDataCenter dataCenter) {
        super(binding, dataCenter.config.videoCount, isInteractive, dataCenter);
        // The lambda only forwards to updateParticipants, so a video load fully replaces the slot
        // contents.
        updater = (l) -> onDataUpdate(l);
        dataCenter.setVideoUpdater(updater);
    }

    @Override
    protected String getHintText() {
        String videoName = getResources().getString(R.string.sign_up_video_name);
        return getResources().getString(R.string.need_to_sign_up_info_num, videoName);
    }

    SignUpTimeDataUpdater updater;

    private void onDataUpdate(List<ParticipateTypeGetter> data) {
        updateParticipants(data);
    }
}
