/*
 * One media item of a template, read from the server and sent back as JSON: a one-character type
 * and its URL.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 接口return，模版上传的文件资源，也作为提交给后台数据的bean
 */
public class GATemplateFileBean implements Serializable {

    @JSONField(name = "type")
    public char type; // 'i' or 'v'

    @JSONField(name = "url")
    public String url;
}
