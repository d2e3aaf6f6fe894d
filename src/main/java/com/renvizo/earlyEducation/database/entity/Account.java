/*
 * Account row persisted to the account table and mapped from JSON, plus static helpers that end a
 * session. Logout first clears local login state and then passes the current account to
 * AccountDao.logout. Clearing state resets status to 0 for the current account, clears the push
 * user, logs out all accounts and cancels notifications.
 */
package com.renvizo.earlyEducation.database.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ant.db.Column;
import com.ant.db.Table;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.modules.push.PushNotifManager;
import com.tools.push.pushlib.AbstractPushManager;

@Table(name = "account")
public class Account extends AbstractEntity {
    @JSONField(name = "name")
    @Column(name = "name")
    public String name;

    @JSONField(name = "accountNo")
    @Column(name = "account_no")
    public String accountNo;

    @JSONField(name = "gender")
    @Column(name = "gender")
    public int gender;

    @JSONField(name = "photo")
    @Column(name = "photo")
    public String photo;

    @JSONField(name = "schoolId")
    @Column(name = "school_id")
    public String schoolId;

    @JSONField(name = "schoolName")
    @Column(name = "school_name")
    public String schoolName;

    @JSONField(name = "mobile")
    @Column(name = "mobile")
    public String mobile;

    @JSONField(name = "status")
    @Column(name = "status")
    public int status;

    @JSONField(name = "classId")
    @Column(name = "class_id")
    public String classId;

    @JSONField(name = "className")
    @Column(name = "class_name")
    public String className;


    @JSONField(name = "userId")
    @Column(name = "user_id")
    public String userId = "";

    @JSONField(name = "token")
    @Column(name = "token")
    public String token = "";

    /**
     * The account handed to AccountDao.logout is fetched only after clearLoginState has already
     * called AccountDao.logoutAll, so this order affects what logout receives.
     */
    public static void logout() {
        clearLoginState();
        AccountDao.logout(AccountDao.getCurrentAccount());
    }

    /**
     * Only the status save depends on a current account existing; the push user reset, logoutAll
     * and notification cancel run even when getCurrentAccount returns null.
     */
    public static void clearLoginState() {
        Account account = AccountDao.getCurrentAccount();
        if (account != null) {
            account.status = 0;
            AccountDao.saveAccount(account);
        }

        AbstractPushManager.getInstance().setCurrentUser("");
        AccountDao.logoutAll();
        PushNotifManager.cancelAll();
    }

    /**
     * Always false for this class.
     */
    public boolean isVisitor() {
        return false;
    }
}
