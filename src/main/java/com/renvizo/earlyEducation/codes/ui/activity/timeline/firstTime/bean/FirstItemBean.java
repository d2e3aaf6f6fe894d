package com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Holds one first-time template parsed from JSON, with firstId mapped to id. The type field tells
 * entries apart: 1 marks a user item and -1 an add entry made locally. selected has no JSON name.
 */
public class FirstItemBean implements Serializable {
    @JSONField(name = "firstId")
    public String id;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "icon")
    public String icon;

    @JSONField(name = "type")
    public int type;

    public boolean selected;

    public boolean isAddItem(){
        return type == -1;
    }

    public boolean isUserItem(){
        return type == 1;
    }

    public static FirstItemBean createAddItem(){
        FirstItemBean add = new FirstItemBean();
        add.type = -1;
        return add;
    }
}
