/*
 * Carries a growth-story template to and from the server as JSON through fastjson: a title, a tag
 * code and its visibility flag, a template id, text blocks and two media lists. The holders read
 * textArr and fileArr by position, and the protocol sends the whole bean as one JSON string.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode;

import com.alibaba.fastjson.annotation.JSONField;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common.E_TemplateTagType;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 后台接口return的模版bean
 */

public class GATemplateBean implements Serializable {

    @JSONField(name = "title")
    public String title;

    /**
     * 标识故事的标签
     * {@link E_TemplateTagType}
     */
    @JSONField(name = "tag")
    public int tag;

    @JSONField(name = "showTag")
    public int showTag;

    @JSONField(name = "tid")
    public int tid;

    @JSONField(name = "textArr")
    public ArrayList<String> textArr = new ArrayList<>();

    @JSONField(name = "fileArr")
    public ArrayList<GATemplateFileBean> fileArr = new ArrayList<>(); //上传的资源列表

    @JSONField(name = "evaFileArr")
    public ArrayList<GATemplateFileBean> evaFileArr = new ArrayList<>();//点评的资源列表

    /**
     * Stores the flag as 1 or 0; the story holder compares showTag with 1, so any other value
     * counts as hidden.
     */
    public void setShowTag(boolean isShow) {
        showTag = isShow ? 1 : 0;
    }

    // Not for fastjson: it would read "tag" through this setter as an enum ordinal (1 -> 2).
    @JSONField(deserialize = false)
    public void setTag(E_TemplateTagType tagType) {
        tag = tagType.getValue();
    }
}
