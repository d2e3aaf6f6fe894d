/*
 * Holds one activity's detail as parsed by fastjson, each public field bound to the JSON key named
 * in its annotation. ActivityItemBean.fromDetail copies these fields into a list item.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ActivityDetailBean {
    @JSONField(name = "activityId")
    public String activityId;
    @JSONField(name = "type")
    public int type;// 类型
    @JSONField(name = "title")
    public String title;// 标题
    @JSONField(name = "images")
    public List<String> images;// 图片目录信息
    @JSONField(name = "summary")
    public String summary;// 摘要
    @JSONField(name = "link")
    public String link;// 连接地址（url）
    @JSONField(name = "createAt")
    public long createAt;// 创建时间
    @JSONField(name = "address")
    public String address;// 活动地点
    /**
     * Both times are taken from JSON as given; nothing here checks that beginTime comes before
     * endTime.
     */
    @JSONField(name = "beginTime")
    public long beginTime;// 活动时间：开始时间
    @JSONField(name = "endTime")
    public long endTime;// 活动时间：结束时间
}
