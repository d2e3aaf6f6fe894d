/*
 * Holds one feedback category that fastjson fills from the keys type, name and needMobile; a field
 * keeps its default when its key is absent.
 */
package com.renvizo.earlyEducation.codes.ui.activity.security.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FeedBackTypeBean implements Serializable {

    @JSONField(name = "type")
    public int type = 0;

    @JSONField(name = "name")
    public String name = "";

    @JSONField(name = "needMobile")
    public boolean needMobile = false;
}
