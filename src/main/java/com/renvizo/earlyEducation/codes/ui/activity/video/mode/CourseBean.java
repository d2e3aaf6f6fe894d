/*
 * One episode of a video course, filled from JSON by fastjson field names, plus a local selection
 * flag.
 */
package com.renvizo.earlyEducation.codes.ui.activity.video.mode;

import com.alibaba.fastjson.annotation.JSONField;

public class CourseBean {
    @JSONField(name = "videoId")
    public String videoId;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "videoUrl")
    public String videoUrl;
    
    @JSONField(name = "currentSec")
    public int currentSec;
    @JSONField(name = "playPercent")
    public int playPercent; // 观看总百分比
    @JSONField(name = "accumulateSec")
    public int accumulateSec;
    
    /**
     * Has no JSON name; VideoDetailBean.selectCourse clears it on every episode before setting
     * one.
     */
    public boolean selected;
}
