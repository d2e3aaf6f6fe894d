/*
 * User row in the user table, mapped from JSON, whose identity is the userId string: getId and
 * hashCode both use it. newPlaceholder fills a user with a default name and empty strings and
 * flags it through isPlaceholder.
 */
package com.renvizo.earlyEducation.database.entity;

import android.util.SparseIntArray;

import com.alibaba.fastjson.annotation.JSONField;
import com.ant.db.Column;
import com.ant.db.Table;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;

@Table(name = "user")
public class User extends AbstractEntity {
    /**
     * HztApp.context must be set, because the default name is read from app resources. Every other
     * text field is set to "" and gender to 0.
     */
    public static User newPlaceholder(String userId) {
        User user = new User();
        user.userId = userId;
        user.name = HztApp.context.getResources().getString(R.string.default_name);
        user.accountNo = "";
        user.gender = 0;
        user.photo = "";
        user.schoolId = "";
        user.schoolName = "";
        user.mobile = "";
        user.isPlaceholder = true;
        return user;
    }


    /**
     * 用户 id
     */
    @JSONField(name = "userId")
    @Column(name = "user_id")
    public String userId;

    /**
     * 姓名
     */
    @JSONField(name = "name")
    @Column(name = "name")
    public String name;

    /**
     * 帐号
     */
    @JSONField(name = "accountNo")
    @Column(name = "account_no")
    public String accountNo;

    /**
     * 性别
     */
    @JSONField(name = "gender")
    @Column(name = "gender")
    public int gender;

    /**
     * 头像
     */
    @JSONField(name = "photo")
    @Column(name = "photo")
    public String photo;

    /**
     * 学校 id
     */
    @JSONField(name = "schoolId")
    @Column(name = "school_id")
    public String schoolId;

    /**
     * 学校名
     */
    @JSONField(name = "schoolName")
    @Column(name = "school_name")
    public String schoolName;

    /**
     * 手机号码
     */
    @JSONField(name = "mobile")
    @Column(name = "mobile")
    public String mobile;

    /**
     * Set to true only by newPlaceholder.
     */
    public boolean isPlaceholder = false;

    private static SparseIntArray statusCounts;

    public String getName() {
        return this.name;
    }


    /**
     * Returns userId instead of the inherited numeric id.
     */
    @Override
    public Object getId() {
        return userId;
    }

    /**
     * Hashes userId only, so userId must be non-null.
     */
    @Override
    public int hashCode() {
        return userId.hashCode();
    }

}
