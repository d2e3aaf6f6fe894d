/*
 * Holds the age-group and category option lists parsed together from one JSON object.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class VideoConditionsBean {
    @JSONField(name = "ageGroups")
    public List<AgeGroupBean> ageGroups;
    @JSONField(name = "categories")
    public List<CategoryBean> categories;
}
