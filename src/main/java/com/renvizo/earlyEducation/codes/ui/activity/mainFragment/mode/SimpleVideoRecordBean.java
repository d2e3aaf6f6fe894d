/*
 * Always reports participation type 2, the value ParticipateBean's field marks as video, without
 * reading any data.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode;

import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper.ParticipateTypeGetter;

public class SimpleVideoRecordBean extends ParticipateTypeGetter {
    @Override
    public int getType() {
        return 2;
    }
}
