/*
 * Holds one category filter option, whose id and name come from JSON. selected is plain state
 * exposed through the FilterDataGetter methods, with name returned as the title.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode;

import com.alibaba.fastjson.annotation.JSONField;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper.FilterHelper;

public class CategoryBean implements FilterHelper.FilterDataGetter {

    public CategoryBean(){}

    public CategoryBean(String categoryId, String name, boolean selected) {
        this.categoryId = categoryId;
        this.name = name;
        this.selected = selected;
    }

    @JSONField(name = "categoryId")
    public String categoryId;
    @JSONField(name = "name")
    public String name;
    /**
     * selected has no JSON annotation and starts as false unless the three-argument constructor
     * sets it.
     */
    public boolean selected;

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
