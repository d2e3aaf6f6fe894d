/*
 * Holds the optional birth and upbringing remarks for the baby under the JSON names from the
 * fastjson annotations. updateBabyRemark in FamilyInfoFormMod fills it one field at a time.
 * Weight, height and score become -1 when their input is empty, the coded choices are parsed from
 * text into integers, and fields never touched stay 0. Weight and height are floats, so a value
 * such as 3.25 keeps its fraction.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode;

import com.alibaba.fastjson.annotation.JSONField;
import com.renvizo.earlyEducation.tool.net.HztNetworkParam;

import java.io.Serializable;

public class BabyRemarkBean implements Serializable {

    /**
     * 出生体重
     */
    @JSONField(name = "birthWeight")
    @HztNetworkParam
    public float birthWeight;

    /**
     * 出生身高
     */
    @JSONField(name = "birthHeight")
    @HztNetworkParam
    public float birthHeight;

    /**
     * 出生评分
     */
    @JSONField(name = "birthScore")
    @HztNetworkParam
    public int birthScore;

    /**
     * 出生方式
     */
    @JSONField(name = "birthWay")
    @HztNetworkParam
    public int birthWay;

    /**
     * 喂养方式
     */
    @JSONField(name = "feedWay")
    @HztNetworkParam
    public int feedWay;

    /**
     * 家庭助力
     */
    @JSONField(name = "supporter")
    @HztNetworkParam
    public int supporter;

    /**
     * 是否独生子女
     */
    @JSONField(name = "onlyChild")
    @HztNetworkParam
    public int onlyChild;

    /**
     * 胎次
     */
    @JSONField(name = "parity")
    @HztNetworkParam
    public int parity;

    /**
     * 户别
     */
    @JSONField(name = "household")
    @HztNetworkParam
    public int household;

    /**
     * 动作发育表现
     */
    @JSONField(name = "activeDay")
    @HztNetworkParam
    public int activeDay;

    /**
     * 身体健康状况
     */
    @JSONField(name = "health")
    @HztNetworkParam
    public int health;

    /**
     * 特殊需求描述
     */
    @JSONField(name = "demand")
    @HztNetworkParam
    public String demand;

}
