/*
 * Describes an activity entry in a list, adding activity-specific fields to the shared base item
 * fields. It is filled either by fastjson from JSON keys or by fromDetail from an
 * ActivityDetailBean.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class ActivityItemBean extends MainFragmentItemBaseBean {
    /**
     * ItemsBean declares no fields, so each element of items carries no data of its own.
     */
    public static class ItemsBean {

    }

    @JSONField(name = "meItemId")
    public String meItemId;//条目Id
    @JSONField(name = "activityId")
    public String activityId;//活动Id
    @JSONField(name = "link")
    public String link;// 连接
    @JSONField(name = "address")
    public String address;// 地点
    @JSONField(name = "beginTime")
    public long beginTime;// 开始时间
    @JSONField(name = "endTime")
    public long endTime;// 结束时间
    @JSONField(name = "isNew")
    public int isNew;// 是否新信息，1 表示新

    /**
     * Starts as an empty list, so a freshly built bean has a non-null items.
     */
    @JSONField(name = "items")
    public List<ItemsBean> items = new ArrayList<>();

    public ActivityItemBean(){}

    /**
     * Only the value 1 counts as new; 0, 2 or any other number gives false.
     */
    public boolean isNew() {
        return isNew == 1;
    }

    /**
     * Returns null for a null detail. The activity id fills both dataId and activityId. images is
     * copied into a new list, so later changes to either list stay separate. isNew is forced to 1.
     * The detail's images must not be null, because the ArrayList copy constructor throws
     * NullPointerException on null.
     */
    public static ActivityItemBean fromDetail(ActivityDetailBean bean) {
        if(bean == null) {
            return null;
        }
        ActivityItemBean ret = new ActivityItemBean();
        ret.dataId = bean.activityId;
        ret.type = bean.type;
        ret.summary = bean.summary;
        ret.title = bean.title;
        ret.createAt = bean.createAt;
        ret.images = new ArrayList<>(bean.images);
        ret.activityId = bean.activityId;
        ret.link = bean.link;
        ret.address = bean.address;
        ret.beginTime = bean.beginTime;
        ret.endTime = bean.endTime;
        ret.isNew = 1;
        return ret;
    }
}
