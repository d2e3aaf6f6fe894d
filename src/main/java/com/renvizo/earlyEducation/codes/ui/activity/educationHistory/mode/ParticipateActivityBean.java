/*
 * Participation entry for an activity; its item type is 1.
 */
package com.renvizo.earlyEducation.codes.ui.activity.educationHistory.mode;

public class ParticipateActivityBean extends BaseParticipateItemBean {
	@Override
	public int getItemType() {
		return 1;
	}
}
