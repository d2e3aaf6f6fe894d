/*
 * Notice row data parsed by fastjson. type picks how ChildArchiveItemHolder lays out the row, and
 * a replyTime above zero marks an evaluation as replied.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.mode;

import com.alibaba.fastjson.annotation.JSONField;

public class GARecordNoticeBean extends BaseListItemBean {

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "createAt")
    public long createTime;

    @JSONField(name = "isNew")//未读消息
    public boolean isNew;

    @JSONField(name = "type")//消息类型，1：通知，2：评测状态信息，3：档案信息
    public int type;

    @JSONField(name = "replyTime")//家长回复时间
    public long replyTime;
}
