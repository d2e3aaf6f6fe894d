/*
 * Gives a slot its type: -1 empty, 1 activity icon, any other value the video icon.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper;

public abstract class ParticipateTypeGetter {

    public abstract int getType();
}
