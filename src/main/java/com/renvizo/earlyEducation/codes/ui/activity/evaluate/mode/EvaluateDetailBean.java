/*
 * Serializable JSON model of a whole evaluation: its name and the question sections it is split
 * into.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 测评数据
 */
public class EvaluateDetailBean implements Serializable {

    @JSONField(name = "name") public String name; //测评名称
    @JSONField(name = "sections") public List<EvaluateSectionBean> sections; //题目分组

}
