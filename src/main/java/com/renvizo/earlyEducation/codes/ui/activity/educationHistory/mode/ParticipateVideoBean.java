/*
 * Participation entry for a video; its item type is 2.
 */
package com.renvizo.earlyEducation.codes.ui.activity.educationHistory.mode;

public class ParticipateVideoBean extends BaseParticipateItemBean {

    @Override
    public int getItemType() {
        return 2;
    }
}
