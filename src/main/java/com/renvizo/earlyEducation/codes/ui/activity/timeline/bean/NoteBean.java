/*
 * Holds one note record for fastjson mapping: creation time, icon, name, text, id and attached
 * files, each bound to a JSON key spelled the same as its field.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.publish.SimpleFileBean;

import java.util.List;

/**
 * 手帐
 */
public class NoteBean {
    @JSONField(name = "createAt")
    public long createAt;
    @JSONField(name = "icon")
    public String icon;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "text")
    public String text;
    @JSONField(name = "noteId")
    public String noteId;
    @JSONField(name = "files")
    public List<SimpleFileBean> files;
}
