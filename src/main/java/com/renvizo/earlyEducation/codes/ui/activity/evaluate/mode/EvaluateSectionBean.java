/*
 * Serializable JSON model of one evaluation section: id, icon, name and the questions it groups.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 测评分类
 */
public class EvaluateSectionBean implements Serializable {

    @JSONField(name = "sectionId") public String sectionId; //id
    @JSONField(name = "icon") public String icon; //图标
    @JSONField(name = "name") public String name; //名称
    @JSONField(name = "questions") public List<EvaluateQuestionBean> questions; //题目

}
