/*
 * Carries the baby's name, id number, gender, household-registration address and current address
 * under the JSON names set by the fastjson annotations. updateBabyInfo in FamilyInfoFormMod writes
 * these fields one at a time, and two checks read them back: isValid covers the whole set and
 * isHujiComplete covers only the registration part.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode;

import com.alibaba.fastjson.annotation.JSONField;
import com.renvizo.earlyEducation.tool.net.HztNetworkParam;
import com.renvizo.earlyEducation.tool.util.RegexUtil;

import java.io.Serializable;

import kt.api.tools.utils.CheckUtils;

/**
 * 宝宝信息实体类
 */

public class BabyInfoBean implements Serializable {

    /**
     * 宝宝名字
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
     * Valid only when every text field is non-empty, the id number passes RegexUtil.isValidIdCard,
     * and gender is 1 or 2, so the default gender 0 fails. Because the terms short-circuit, the
     * regex runs only after the emptiness check on the id number has passed.
     */
    public boolean isValid() {
        return !(CheckUtils.isEmpty(babyName)
                || CheckUtils.isEmpty(identificationId)
                || !RegexUtil.isValidIdCard(identificationId)
                || (gender != 1 && gender != 2)
                || CheckUtils.isEmpty(hujiAreaCode)
                || CheckUtils.isEmpty(hujiStreetId)
                || CheckUtils.isEmpty(hujiCommitteeId)
                || CheckUtils.isEmpty(hujiAddress)
                || CheckUtils.isEmpty(nowAreaCode)
                || CheckUtils.isEmpty(nowStreetId)
                || CheckUtils.isEmpty(nowCommitteeId)
                || CheckUtils.isEmpty(nowAddress));
    }

    /**
     * 是否户籍信息填写完整
     *
     * @return true：完整，其他情况false
     */
    public boolean isHujiComplete() {
        // Checks only the four registration fields, so this can return true while the
        // current-address fields are still blank.
        return !(CheckUtils.isEmpty(hujiAreaCode)
                || CheckUtils.isEmpty(hujiStreetId)
                || CheckUtils.isEmpty(hujiCommitteeId)
                || CheckUtils.isEmpty(hujiAddress));

    }
}
