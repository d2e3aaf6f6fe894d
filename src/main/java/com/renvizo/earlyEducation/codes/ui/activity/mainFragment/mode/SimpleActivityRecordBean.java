/*
 * Always reports participation type 1, the value ParticipateBean's field marks as activity,
 * without reading any data.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode;

import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper.ParticipateTypeGetter;

public class SimpleActivityRecordBean extends ParticipateTypeGetter {
    @Override
    public int getType() {
        return 1;
    }
}
