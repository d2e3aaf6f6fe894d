/*
 * Gathers the whole family form in one flat JSON shape: the parents' details, the guardian list,
 * the baby's identity and two addresses, the baby's remarks, and the application result appStatus.
 * Its JSON names for the baby and remark fields are the same as in BabyInfoBean and
 * BabyRemarkBean, so one JSON object can be read into this bean or into those split beans. Nothing
 * here checks the parent or baby fields; hasRemarkData only tells whether any remark field holds a
 * value.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode;

import com.alibaba.fastjson.annotation.JSONField;
import com.renvizo.earlyEducation.tool.net.HztNetworkParam;

import java.util.List;

import kt.api.tools.utils.CheckUtils;

/**
 * Unlike BabyRemarkBean, birth weight and height are whole numbers here. Every parent field,
 * including education and rest days, is a string, while the guardians keep GuardianBean's own JSON
 * names.
 */
public class FamilyFormBean {

    /*
        父母信息
     */
    /**
     * 父亲姓名
     */
    @JSONField(name = "dadName")
    @HztNetworkParam(enabled = true)
    public String dadName;

    /**
     * 父亲电话号码
     */
    @JSONField(name = "dadMobile")
    @HztNetworkParam(enabled = true)
    public String dadMobile;

    /**
     * 父亲工作单位
     */
    @JSONField(name = "dadCompany")
    @HztNetworkParam(enabled = true)
    public String dadCompany;

    /**
     * 父亲职务
     */
    @JSONField(name = "dadDuty")
    @HztNetworkParam(enabled = true)
    public String dadDuty;

    /**
     * 父亲受教育程度
     */
    @JSONField(name = "dadEducation")
    @HztNetworkParam(enabled = true)
    public String dadEducation;

    /**
     * 父亲每周休息时长
     */
    @JSONField(name = "dadRestDay")
    @HztNetworkParam(enabled = true)
    public String dadRestDay;

    /**
     * 母亲姓名
     */
    @JSONField(name = "momName")
    @HztNetworkParam(enabled = true)
    public String momName;

    /**
     * 母亲电话号码
     */
    @JSONField(name = "momMobile")
    @HztNetworkParam(enabled = true)
    public String momMobile;
    /**
     * 母亲工作单位
     */
    @JSONField(name = "momCompany")
    @HztNetworkParam(enabled = true)
    public String momCompany;

    /**
     * 母亲职务
     */
    @JSONField(name = "momDuty")
    @HztNetworkParam(enabled = true)
    public String momDuty;

    /**
     * 母亲受教育程度
     */
    @JSONField(name = "momEducation")
    @HztNetworkParam(enabled = true)
    public String momEducation;

    /**
     * 母亲每周休息时长
     */
    @JSONField(name = "momRestDay")
    @HztNetworkParam(enabled = true)
    public String momRestDay;

    /**
     * 需要监护的信息
     */
    @JSONField(name = "guardians")
    @HztNetworkParam
    public List<GuardianBean> guardians;

    /*
        宝宝的信息
     */
    /**
     * 宝宝姓名
     */
    @JSONField(name = "name")
    @HztNetworkParam
    public String babyName;

    /**
     * 身份证号
     */
    @JSONField(name = "identificationId")
    @HztNetworkParam(enabled = true)
    public String identificationId;

    /**
     * 1：男，2：女
     */
    @JSONField(name = "gender")
    @HztNetworkParam
    public int gender;

    /*
      户籍信息
     */

    /**
     * 区编码
     */
    @JSONField(name = "hujiAreaCode")
    @HztNetworkParam
    public String hujiAreaCode;

    /**
     * 街道办Id
     */
    @JSONField(name = "hujiStreetId")
    @HztNetworkParam
    public String hujiStreetId;

    /**
     * 居委会Id
     */
    @JSONField(name = "hujiCommitteeId")
    @HztNetworkParam
    public String hujiCommitteeId;

    /**
     * 户籍住址详细描述
     */
    @JSONField(name = "hujiAddress")
    @HztNetworkParam(enabled = true)
    public String hujiAddress;

    /*
      现居住地址信息
     */

    /**
     * 区编码
     */
    @JSONField(name = "nowAreaCode")
    @HztNetworkParam
    public String nowAreaCode;

    /**
     * 街道办Id
     */
    @JSONField(name = "nowStreetId")
    @HztNetworkParam
    public String nowStreetId;

    /**
     * 居委会Id
     */
    @JSONField(name = "nowCommitteeId")
    @HztNetworkParam
    public String nowCommitteeId;
    /**
     * 现居住地址详细描述
     */
    @JSONField(name = "nowAddress")
    @HztNetworkParam(enabled = true)
    public String nowAddress;

    /**
     * 宝宝备注信息
     */
    /**
     * 出生体重
     */
    @JSONField(name = "birthWeight")
    @HztNetworkParam
    public int birthWeight;

    /**
     * 出生身高
     */
    @JSONField(name = "birthHeight")
    @HztNetworkParam
    public int birthHeight;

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

    /**
     * 报名结果
     */
    @JSONField(name = "appStatus")
    @HztNetworkParam
    public int appStatus;



    /**
     * Reports remark data when any numeric remark field is above zero or demand is non-empty;
     * appStatus and the identity fields play no part. Zero and negative numbers both count as
     * unset, so a value such as -1 reads the same as a field never filled.
     */
    public boolean hasRemarkData() {
        // Example: all numbers 0 with an empty demand gives false; birthScore 8 with everything
        // else unset gives true, and so does any demand text on its own.
        return birthWeight > 0
                || birthHeight > 0
                || birthScore > 0
                || birthWay > 0
                || feedWay > 0
                || supporter > 0
                || onlyChild > 0
                || parity > 0
                || household > 0
                || activeDay > 0
                || health > 0
                || !CheckUtils.isEmpty(demand);
    }


}
