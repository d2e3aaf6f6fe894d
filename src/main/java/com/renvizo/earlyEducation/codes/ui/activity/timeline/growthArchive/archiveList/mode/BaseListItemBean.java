/*
 * Base bean whose itemType the factory uses as the RecyclerView view type.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BaseListItemBean implements Serializable {
    @JSONField(name = "itemType")
    public int itemType;//列表项类型
}
