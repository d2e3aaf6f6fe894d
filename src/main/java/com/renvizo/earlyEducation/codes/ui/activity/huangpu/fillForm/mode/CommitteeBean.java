/*
 * Names one committee by id and display name, read from the JSON keys committeeId and name.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode;

import com.alibaba.fastjson.annotation.JSONField;

public class CommitteeBean {

    @JSONField(name = "committeeId")  //居委会id
    public String committeeId;

    @JSONField(name = "name")
    public String committeeName;
}
