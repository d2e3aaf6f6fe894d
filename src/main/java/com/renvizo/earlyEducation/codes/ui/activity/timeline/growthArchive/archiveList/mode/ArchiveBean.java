/*
 * Holds one archive entry parsed by fastjson. The JSON key createAt fills createTime, which the
 * archive row formats as a day.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.mode;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Description:成长档案各档案信息
 */

public class ArchiveBean extends BaseListItemBean {

    @JSONField(name = "timeDiaryId")
    public String timeDiaryId;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "createAt")
    public long createTime;
}
