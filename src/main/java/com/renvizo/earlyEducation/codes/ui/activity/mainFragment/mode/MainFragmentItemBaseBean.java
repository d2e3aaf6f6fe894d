/*
 * Holds the fields shared by notice, video and activity entries, bound to JSON keys by fastjson.
 * Subclasses add their own fields on top.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MainFragmentItemBaseBean {
    public MainFragmentItemBaseBean() {
    }

    @JSONField(name = "dataId")
    public String dataId;//数据id
    @JSONField(name = "createAt")
    public long createAt;//创建时间
    @JSONField(name = "type")
    public int type;//类型
    @JSONField(name = "title")
    public String title;//标题
    @JSONField(name = "images")
    public List<String> images;//图片目录信息
    @JSONField(name = "summary")
    public String summary;//摘要

    /**
     * Returns the same list reference, not a copy, so callers' changes reach this bean.
     */
    public List<String> getImages() {
        return images;
    }
}
