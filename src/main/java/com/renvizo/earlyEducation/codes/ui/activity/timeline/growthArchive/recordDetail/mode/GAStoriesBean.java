/*
 * One story whose template arrives as a JSON string in detail; parseTemplate turns that string
 * into a GATemplateBean.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.mode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.GATemplateBean;

import java.io.Serializable;

import kt.api.tools.utils.CheckUtils;

import org.json.JSONException;

public class GAStoriesBean implements Serializable {

    @JSONField(name = "storyId")
    public String storyId;
    @JSONField(name = "detail")
    public String detail;

    /**
     * Stays null until parseTemplate runs with a non-empty detail.
     */
    public GATemplateBean template;

    public void parseTemplate() throws JSONException {
        // An empty detail leaves any earlier template unchanged.
        if(!CheckUtils.isEmpty(detail)){
            this.template  = JSON.parseObject(detail,GATemplateBean.class);
        }
    }
}
