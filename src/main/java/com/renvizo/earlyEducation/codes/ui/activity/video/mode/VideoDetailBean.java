/*
 * Video detail response parsed by fastjson, holding course episodes and a check-in flag;
 * selectCourse marks one episode as selected.
 */
package com.renvizo.earlyEducation.codes.ui.activity.video.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import kt.api.tools.utils.CheckUtils;

public class VideoDetailBean {
    
    /**
     * Reads as checked only when hasChecked is exactly 1; the default 0, or any other value, reads
     * as not checked.
     */
    public boolean isChecked() {
        return hasChecked == 1;
    }
    
    public void checkIn() {
        hasChecked = 1;
    }
    
    /**
     * 选中某一集
     */
    public void selectCourse(int index) {
        // A null or empty list, or an index outside 0..size-1, leaves every flag unchanged.
        if (CheckUtils.isCollectionEmpty(courses) || index < 0
                || index >= courses.size()) {
            return;
        }
        
        // Clearing every flag first leaves a single episode selected, e.g. selecting 2 after 0
        // unsets 0.
        for (CourseBean course : courses) {
            course.selected = false;
        }

        courses.get(index).selected = true;
    }
    
    @JSONField(name = "dataId")
    public String dataId;
    @JSONField(name = "moonAgeName")
    public String moonAgeName;
    @JSONField(name = "categoryName")
    public String categoryName;
    @JSONField(name = "clickCount")
    public int clickCount;
    @JSONField(name = "hasChecked")
    public int hasChecked;
    @JSONField(name = "summary")
    public String summary;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "sender")
    public String sender;

    @JSONField(name = "courses")
    public List<CourseBean> courses;
}
