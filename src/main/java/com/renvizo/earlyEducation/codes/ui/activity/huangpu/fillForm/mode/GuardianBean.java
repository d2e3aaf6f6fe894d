/*
 * Holds one guardian's id, name, gender, mobile and relation for JSON, plus three flags kept out
 * of serialization that mark new guardians and changed ids. FamilyInfoFormMod finds guardians by
 * comparing id, so id must be set before a guardian is added.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import kt.api.tools.utils.CheckUtils;

public class GuardianBean implements Serializable {

    /**
     * 监护人id
     */
    @JSONField(name = "id")
    public String id;

    /**
     * 监护人姓名
     */
    @JSONField(name = "name")
    public String guardianName;

    /**
     * 监护人性别：1：男，2：女
     */
    @JSONField(name = "gender")
    public int gender;

    /**
     * 监护人电话
     */
    @JSONField(name = "mobile")
    public String mobile;

    /**
     * 监护人和学生的关系
     */
    @JSONField(name = "relation")
    public int relation;

    /**
     * 原始id
     */
    @JSONField(serialize = false)
    public String originalId;

    /**
     * 是否为新增监护人
     */
    @JSONField(serialize = false)
    public boolean newGuardian = false;

    /**
     * 标识id是否发生改变，默认为false
     */
    @JSONField(serialize = false)
    public boolean idChanged = false;

    /**
     * Requires a non-empty name and mobile, gender 1 or 2, and a relation of at least 1, so the
     * default relation 0 fails.
     */
    public boolean isValid() {
        return !(CheckUtils.isEmpty(guardianName)
                || CheckUtils.isEmpty(mobile)
                || (gender != 1 && gender != 2)
                || relation < 1 || gender > 7);
    }

    /**
     * Setters return this for chaining, e.g. new GuardianBean().setId(x).setNewGuardian(true).
     */
    public GuardianBean setId(String id) {
        this.id = id;
        return this;
    }

    public GuardianBean setNewGuardian(boolean newGuardian) {
        this.newGuardian = newGuardian;
        return this;
    }

    /**
     * Also sets idChanged to true on every call, whatever originalId is.
     */
    public GuardianBean setOriginalId(String originalId) {
        this.idChanged = true;
        this.originalId = originalId;
        return this;
    }
}
