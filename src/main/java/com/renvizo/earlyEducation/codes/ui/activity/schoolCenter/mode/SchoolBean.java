/*
 * Holds one school's profile as public string fields that fastjson fills by matching each JSON key
 * to the name in the field's @JSONField annotation; the class is Serializable, so instances can be
 * written with Java serialization.
 */
package com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 学校JavaBean
 */
public class SchoolBean implements Serializable {
    @JSONField(name = "schoolId")
    public String schoolId;// 学校ID

    @JSONField(name = "name")
    public String name;// 名称

    @JSONField(name = "mobile")
    public String mobile;// 电话

    @JSONField(name = "address")
    public String address;// 地址

    @JSONField(name = "email")
    public String email;

    @JSONField(name = "street")
    public String street;// 街道

    @JSONField(name = "introduction")
    public String introduction;// 简介

    @JSONField(name = "photo")
    public String photo;// 照片
}
