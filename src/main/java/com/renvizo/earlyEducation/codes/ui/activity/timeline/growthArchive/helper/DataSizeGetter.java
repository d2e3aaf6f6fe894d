/*
 * A single-method callback that reports a data count as an int.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper;

public interface DataSizeGetter {
    int getDataSize();
}
