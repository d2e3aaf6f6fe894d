/*
 * Carries the sign-in response read from JSON and splits it into two stored records, an Account
 * and a Profile. LoginProtocol decrypts mobile in place before calling either converter, so both
 * records receive the decrypted number. Neither converter copies most of the remaining fields,
 * such as isVerify, status, the teacher data and the text messages. saveSignIn writes those to
 * shared preferences instead, and classes go to a separate preferences table.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login.mode;

import com.alibaba.fastjson.annotation.JSONField;
import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.database.entity.Profile;

import java.io.Serializable;
import java.util.List;

public class SignInBean implements Serializable {
    @JSONField(name = "userId")
    public String userId;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "accountNo")
    public String accountNo;
    /**
     * A primitive, so it stays 0 when the response has no gender key, and both converters copy it
     * unchanged.
     */
    @JSONField(name = "gender")
    public int gender;
    @JSONField(name = "photo")
    public String photo;
    @JSONField(name = "schoolId")
    public String schoolId;
    @JSONField(name = "schoolName")
    public String schoolName;
    @JSONField(name = "token")
    public String token;
    @JSONField(name = "mobile")
    public String mobile;
    @JSONField(name = "classId")
    public String classId;
    @JSONField(name = "className")
    public String className;
    @JSONField(name = "isVerify")
    public int isVerify;
    @JSONField(name = "status")
    public int status;

    @JSONField(name = "teacherId")
    public String teacherId;
    @JSONField(name = "teacherName")
    public String teacherName;


    @JSONField(name = "firstLoginText")
    public String firstLoginText;
    @JSONField(name = "bindText")
    public String bindText;


    @JSONField(name = "sceneMessage")
    public String sceneMessage;
    @JSONField(name = "classes")
    public List<ClassesBean> classes;
    @JSONField(name = "firstClassText")
    public String firstClassText;

    /**
     * Copies eleven fields, including token. Account.status is not set here; saveSignIn sets it to
     * 1 after conversion.
     */
    public Account toAccount() {
        Account account = new Account();
        account.userId = this.userId;
        account.name = this.name;
        account.accountNo = this.accountNo;
        account.gender = this.gender;
        account.photo = this.photo;
        account.schoolId = this.schoolId;
        account.schoolName = this.schoolName;
        account.token = this.token;
        account.mobile = this.mobile;
        account.classId = this.classId;
        account.className = this.className;
        return account;
    }

    /**
     * Copies the same fields as toAccount except token, ten in all, so the profile record never
     * holds the session token.
     */
    public Profile toProfile() {
        Profile profile = new Profile();
        profile.userId = this.userId;
        profile.name = this.name;
        profile.accountNo = this.accountNo;
        profile.gender = this.gender;
        profile.photo = this.photo;
        profile.schoolId = this.schoolId;
        profile.schoolName = this.schoolName;
        profile.mobile = this.mobile;
        profile.classId = this.classId;
        profile.className = this.className;
        return profile;
    }
}
