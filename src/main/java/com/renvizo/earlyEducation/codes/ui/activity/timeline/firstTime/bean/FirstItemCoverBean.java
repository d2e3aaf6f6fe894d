package com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Adds a cover and a count to a first-time template; listIconsWithNote parses its replies into
 * this type.
 */
public class FirstItemCoverBean extends FirstItemBean {

    @JSONField(name = "cover")
    public String cover;

    @JSONField(name = "count")
    public int count;
}
