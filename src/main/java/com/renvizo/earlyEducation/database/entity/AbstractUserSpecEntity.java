/*
 * Entity base that stamps each new instance with the current account's user id, taken from
 * AccountDao at construction time.
 */
package com.renvizo.earlyEducation.database.entity;

import com.ant.db.Column;
import com.renvizo.earlyEducation.database.dao.AccountDao;

public class AbstractUserSpecEntity extends AbstractEntity {

    public static String currentAccountIdentity() {
        return AccountDao.getUserId();
    }

    @Column(name = "account_identity")
    public String accountIdentity;

    protected AbstractUserSpecEntity() {
        // When AbstractEntity.skipDefaults is true, accountIdentity is left null instead of being
        // read from AccountDao.
        if (skipDefaults) {
            return;
        }
        accountIdentity = currentAccountIdentity();
    }
}
