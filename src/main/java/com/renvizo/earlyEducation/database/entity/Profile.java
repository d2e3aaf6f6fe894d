/*
 * Extended user profile persisted to the profile table. It adds birthday, contact, address and
 * role fields to User, a JSON column, and an age description computed from birthDay. equals
 * compares a subset of the editable fields plus gender, while hashCode hashes a string built from
 * a wider field set.
 */
package com.renvizo.earlyEducation.database.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ant.db.Column;
import com.ant.db.JsonColumn;
import com.ant.db.Table;

import java.util.Calendar;

@Table(name = "profile")
public class Profile extends User {

    /**
     * Compares field by field, treating two nulls as equal. userId, accountNo, photo, the school
     * fields, whoName, whoMobile and the class and card fields are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Profile)) return false;
        Profile other = (Profile) o;
        return ((other.name == null && name == null) || (other.name != null && other.name.equals(name)))
                && ((other.birthDay == null && birthDay == null) || (other.birthDay != null && other.birthDay.equals(this.birthDay)))
                && ((other.mobile == null && mobile == null) || (other.mobile != null && other.mobile.equals(mobile)))
                && ((other.email == null && this.email == null) || (other.email != null && other.email.equals(this.email)))
                && ((other.street == null && this.street == null) || (other.street != null && other.street.equals(this.street)))
                && ((other.neighborhood == null && this.neighborhood == null) || (other.neighborhood != null && other.neighborhood.equals(this.neighborhood)))
                && ((other.address == null && this.address == null) || (other.address != null && other.address.equals(this.address)))
                && (this.who == null ? other.who == null : this.who.equals(other.who))
                && this.gender == other.gender;
    }

    /**
     * Replaces User's userId hash. It concatenates the fields into one string, where null fields
     * append as "null", and hashes that string. birthDay must be non-null because its millis are
     * read directly.
     */
    @Override
    public int hashCode() {
        StringBuilder builder = new StringBuilder();
        builder.append(userId).append(name).append(accountNo).append(birthDay.getTimeInMillis())
                .append(gender)
                .append(photo)
                .append(schoolId)
                .append(schoolName)
                .append(mobile)
                .append(email)
                .append(street)
                .append(neighborhood)
                .append(address)
                .append(who)
                .append(whoName)
                .append(whoMobile);
        return builder.toString().hashCode();
    }

    /**
     * 宝宝生日
     */
    @JSONField(name = "birthDay")
    @Column(name = "birth_day")
    public Calendar birthDay;


    /**
     * 邮箱
     */
    @JSONField(name = "email")
    @Column(name = "email")
    public String email;


    /**
     * 街道
     */
    @JSONField(name = "street")
    @Column(name = "street")
    public String street;


    /**
     * 小区
     */
    @JSONField(name = "neighborhood")
    @Column(name = "neighborhood")
    public String neighborhood;


    /**
     * 地址
     */
    @JSONField(name = "address")
    @Column(name = "address")
    public String address;

    /**
     * 角色
     */
    @JSONField(name = "who")
    @Column(name = "who")
    public String who;

    @JSONField(name = "whoName")
    @Column(name = "who_name")
    public String whoName;

    @JSONField(name = "whoMobile")
    @Column(name = "who_mobile")
    public String whoMobile;


    @JSONField(name = "classId")
    @Column(name = "class_id")
    public String classId;

    @JSONField(name = "className")
    @Column(name = "class_name")
    public String className;

    @JSONField(name = "committee")
    @Column(name = "committee")
    public String committee;

    @JSONField(name = "cardId")
    @Column(name = "card_id")
    public String cardId;

    @JSONField(name = "contactInfo")
    @Column(name = "contact_info")
    public String contactInfo;

    @Column(name = "json_info")
    @JsonColumn
    public ProfileJsonClazz jsonInfo = new ProfileJsonClazz();

    /**
     * Declares no fields of its own, so only the inherited key is stored.
     */
    public static class ProfileJsonClazz extends AbstractJsonClazz {

    }

    /**
     * 获取宝宝年龄
     */
    public String describeAge() {
        // Counts whole months and then leftover days. When today's day of the month is before the
        // birth day, it borrows a fixed 30 days.
        Calendar today = Calendar.getInstance();

        // A birthday in the future reports "0". birthDay must be set.
        if (birthDay.after(today))
            return "0";

        int by = birthDay.get(Calendar.YEAR);
        int bm = birthDay.get(Calendar.MONTH);
        int bd = birthDay.get(Calendar.DAY_OF_MONTH);

        int ty = today.get(Calendar.YEAR);
        int tm = today.get(Calendar.MONTH);
        int td = today.get(Calendar.DAY_OF_MONTH);

        int monthDiff = 0;
        if (by == ty) {
            monthDiff = tm - bm;
        } else {
            // Example: born in month index 10, and today is month index 1 of the next year. sy is
            // 1 and sm is 12, so monthDiff is 12 + 1 - 10 = 3.
            int sy = ty - by;
            int sm = sy * 12;
            monthDiff = sm + tm - bm;
        }

        int dateDiff = 0;
        if (td >= bd) {
            dateDiff = td - bd;
        } else {
            // Example: born on day 20, today day 10, with months 2 apart. monthDiff drops to 1 and
            // dateDiff becomes 10 + (30 - 20) = 20, giving "1个月20天".
            monthDiff--;
            int td2 = td + (30 - bd);
            dateDiff = td2;
        }

        StringBuffer descriptor = new StringBuffer();

        // Zero parts are dropped. A birth earlier the same day therefore gives an empty string,
        // and an exact month count gives only the months.
        if (monthDiff > 0) {
            descriptor.append(monthDiff + "个月");
        }
        if (dateDiff > 0) {
            descriptor.append(dateDiff + "天");
        }


        return descriptor.toString();
    }



    /**
     * 第三方绑定的账号
     */
    public static class ThirdBindAccount {

    }


}
