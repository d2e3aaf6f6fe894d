/*
 * Holds one page item of a growth-archive record list: its template type, student data, story, and
 * UI-only flags that fastjson leaves out when serializing. getViewType packs the type and the
 * template id into one int, which RecordItemHolder later splits with % 100.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.mode;

import com.alibaba.fastjson.annotation.JSONField;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common.E_TemplateType;

import java.io.Serializable;

public class GAPageItemData implements Serializable {

    @JSONField(name = "itemType")
    public E_TemplateType itemType;
    @JSONField(name = "studentName")
    public String studentName;

    @JSONField(name = "studentRecordId")
    public String studentRecordId;

    @JSONField(name = "story")
    public GAStoriesBean story;

    @JSONField(serialize = false)
    public boolean checked = false;//是否选中

    @JSONField(serialize = false)
    public boolean enabled=true;//是否可以选择这项

    /**
     * 是否显示添加按钮
     */
    @JSONField(serialize = false)
    public boolean addButtonVisible;


    public int getViewType() {
        // Example: if getValue() returns 3 and tid is 7, the result is 307, and without a template
        // it is 300. tid must stay below 100 for % 100 to recover it. story must be non-null for
        // the two story types.
        return itemType.getValue()*100+((itemType==E_TemplateType.eChengZhangGuShi||itemType==E_TemplateType.ePingCe)&&story.template!=null?story.template.tid:0);
    }
}
