/*
 * Lists the entity classes the database layer treats as tables. getTableClasses builds a fresh
 * HashSet of the six entity types on each call, so iterating it does not follow the order in which
 * they are added.
 */
package com.renvizo.earlyEducation.db;

import com.ant.db.ITableRegister;
import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.database.entity.Dictionary;
import com.renvizo.earlyEducation.database.entity.ImageInfo;
import com.renvizo.earlyEducation.database.entity.Profile;
import com.renvizo.earlyEducation.database.entity.PushNotification;
import com.renvizo.earlyEducation.database.entity.User;

import java.util.HashSet;

public class TableRegister  implements ITableRegister{

    public static HashSet<Class> getTableClasses() {
        HashSet<Class> list = new HashSet<>();

        list.add(PushNotification.class);

        list.add(Dictionary.class);

        list.add(Profile.class);
        list.add(ImageInfo.class);

        list.add(User.class);


        list.add(Account.class);


        return list;

    }
}
