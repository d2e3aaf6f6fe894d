/*
 * Result of an identity bind check: an existence flag read from JSON key isExist, plus an address
 * that checkIdentificationBind decrypts after parsing.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BindCheckBean implements Serializable {
    @JSONField(name = "isExist")
    public int exists;
    @JSONField(name = "address")
    public String address;

}
