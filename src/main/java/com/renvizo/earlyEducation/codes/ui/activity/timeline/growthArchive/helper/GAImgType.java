/*
 * Holds two static int arrays, typeFlags and iconResIds, of four entries each.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper;

public class GAImgType{
    public static final int[] typeFlags = {8, 1, 2, 4};
    public static final int[] iconResIds = {
            2131755352,
            2131755353,
            2131755354,
            2131755355,
    };
}
