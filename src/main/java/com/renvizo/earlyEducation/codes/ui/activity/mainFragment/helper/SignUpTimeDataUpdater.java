/*
 * Receives each refreshed record list the data center loads for one slot row.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper;

import java.util.List;

public interface SignUpTimeDataUpdater {

    void onUpdate(List<ParticipateTypeGetter> records);
}
