/*
 * Holds settings parsed from JSON. A field whose key is absent keeps its initializer, so
 * totalCourse stays 3, both flags stay false and both counts stay 0.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode;

import com.alibaba.fastjson.annotation.JSONField;

public class CenterConfig {
    @JSONField(name = "totalCourse")
    public int totalCourse = 3;
    @JSONField(name = "isVideo")
    public boolean isVideo = false;
    @JSONField(name = "isEvaluate")
    public boolean isEvaluate = false;
    @JSONField(name = "videoCount")
    public int videoCount;
    @JSONField(name = "activityCount")
    public int activityCount;
}
