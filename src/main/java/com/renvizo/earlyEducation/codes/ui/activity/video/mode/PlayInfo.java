/*
 * Serializable holder of a duration, an accumulated time and a position, each in seconds.
 */
package com.renvizo.earlyEducation.codes.ui.activity.video.mode;

import java.io.Serializable;

public class PlayInfo implements Serializable {
    public int durationSec;
    public int accumulateSec;
    public int positionSec;
}
