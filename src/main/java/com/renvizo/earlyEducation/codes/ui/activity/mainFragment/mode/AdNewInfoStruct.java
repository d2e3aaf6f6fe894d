/*
 * Holds one advertisement record and is Serializable. Its type, id, image URL, link and new-flag
 * fields are bound to JSON keys through fastjson annotations. Only type, image URL, link and isNew
 * have getters, and only isNew has a setter. equals compares every field.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 广告对象
 */
public class AdNewInfoStruct implements Serializable {

    @JSONField(name = "type")
    private int type;// 类型
    @JSONField(name = "id")
    private String id;// 广告 id
    @JSONField(name = "imgUrl")
    private String imgUrl;// 图片地址
    @JSONField(name = "link")
    private String link;// 连接
    /**
     * remark, flag, extraUrl and extraNote carry no annotation and no accessor in this class; they
     * take part only in equals.
     */
    private String remark;
    private int flag;
    private String extraUrl;
    private String extraNote;
    @JSONField(name = "isNew")
    private int isNew;// 是否新信息


    @Override
    public String toString() {
        // Prints type, image URL, link and isNew, leaving out id and the other fields.
        return "type :" + type + ",\timgUrl :" + imgUrl + ",\tlink :" + link+",\tisNew :"+isNew;
    }


    public int getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    @Override
    public boolean equals(Object o) {
        if (o==null||!(o instanceof AdNewInfoStruct)) return false;
        AdNewInfoStruct newOne=(AdNewInfoStruct)o;
        if(this.type!=newOne.type)return false;
        if(this.imgUrl!=null||newOne.imgUrl!=null) {
            if(newOne.imgUrl==null||!newOne.imgUrl.equals(this.imgUrl))return false;
        }
        if(this.link!=null||newOne.link!=null) {
            if(newOne.link==null||!newOne.link.equals(this.link))return false;
        }

        if(this.id!=null||newOne.id!=null) {
            if(newOne.id==null||!newOne.id.equalsIgnoreCase(this.id))return false;
        }
        if(this.remark!=null||newOne.remark!=null) {
            if(newOne.remark==null||!newOne.remark.equals(this.remark))return false;
        }
        if(this.flag!=newOne.flag)return false;
        if(this.extraUrl!=null||newOne.extraUrl!=null) {
            if(newOne.extraUrl==null||!newOne.extraUrl.equals(this.extraUrl))return false;
        }

        if(this.extraNote!=null||newOne.extraNote!=null) {
            if(newOne.extraNote==null||!newOne.extraNote.equals(this.extraNote))return false;
        }
        return this.isNew==newOne.isNew;
    }
}
