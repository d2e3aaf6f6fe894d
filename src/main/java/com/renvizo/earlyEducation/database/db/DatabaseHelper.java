/*
 * A single process-wide SQLiteOpenHelper creates every table registered in TableRegister inside
 * one transaction. On a version change it rebuilds every table except account, carrying over
 * profiles, the users referenced by stored accounts, and the accounts themselves. Upgrades first
 * call upDateDatabase reflectively on each table class, with AbstractEntity.skipDefaults set to
 * true for that loop, and then rebuild anyway.
 */
package com.renvizo.earlyEducation.database.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.database.dao.AbstractDao;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.database.dao.UserDao;
import com.renvizo.earlyEducation.database.entity.AbstractEntity;
import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.database.entity.Profile;
import com.renvizo.earlyEducation.database.entity.User;
import com.renvizo.earlyEducation.db.TableRegister;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kt.api.ui.Logger.ktlog;

/**
 * database helper
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 4;
    private static final String DATABASE_NAME = "EarlyEducation.db";
    private static DatabaseHelper instance = null;

    /**
     * Read once at class load; getTableName and buildCreateTableSql throw for any of these classes
     * that lacks a Table annotation.
     */
    private static final HashSet<Class> tables = TableRegister.getTableClasses();

    private DatabaseHelper() {
        // Uses HztApp.context, so that context must be set before the first getInstance call.
        super(HztApp.context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper();
        }
        return instance;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
       // A failed CREATE is logged and rethrown, and the transaction ends without being marked
       // successful, so no partial schema is committed.
       try{
           db.beginTransaction();
            for(Class table : tables){
                db.execSQL(PersistenceHelper.buildCreateTableSql(table));
            }
            db.setTransactionSuccessful();
       }catch (SQLException e) {ktlog.logException("Create Database Failed! ", e);throw(e);}
        finally {db.endTransaction();}
    }

    /**
     * 重建除account以外的所有表，并保留profile、user和account数据
    * */
    private static void rebuildDatabase(SQLiteDatabase db) {
        // Rows are read before any DROP so they can be reinserted. A user is kept only if an
        // account's userId matches it, e.g. three accounts with two matching user rows keep two
        // users.
        List<Profile> profiles = AbstractDao.queryAllFrom(db, Profile.class);
        List<User> users = new ArrayList<>();

        List<Account> accounts = AbstractDao.queryAllFrom(db, Account.class);
        if(accounts != null){
            for(Account account :accounts){
                // The account table is never dropped; status is reset to 0 in memory and written
                // back through updateIn after the other tables are rebuilt.
                account.status = 0;
                User user = AbstractDao.queryByColumn(db,User.class,"user_id",account.userId);
                if(user != null) users.add(user);
            }
        }

        try {
            db.beginTransaction();
            for(Class table:tables){
                String name = PersistenceHelper.getTableName(table);
                if(name.equals("account")) continue;
                db.execSQL("DROP TABLE IF EXISTS " + name);
                db.execSQL(PersistenceHelper.buildCreateTableSql(table));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // A failure is only logged, and the reinsertion below still runs against whatever
            // schema the rolled-back transaction left.
            ktlog.logException("Recreate Database Failed! ", e);
        } finally { db.endTransaction(); }

        // commit() writes the -1 synchronously, before the saved rows are reinserted.
        HztApp.preferences.edit().putLong("com.torlaren.hp_earlyeducations.area_data.initial.timestamp", -1L).commit();
        if (profiles != null) {
            for (Profile profile : profiles) {
                ProfileDao.insertInto(db, profile);
            }
        }

        for(User user:users){
            UserDao.insertInto(db,user);
        }

        if (accounts != null) {
            for (Account account : accounts) {
                AccountDao.updateIn(db, account);
            }
        }

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        rebuildDatabase(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ktlog.info("onUpgrade Database! " + oldVersion + " to " + newVersion);
        if (oldVersion > newVersion) {
            rebuildDatabase(db);
        }else if(oldVersion < newVersion){
            // The flag stays true for every table's migration. A migration that throws is logged,
            // and the loop moves on to the next table.
            AbstractEntity.skipDefaults = true;
            for(Class table : tables){
                try {
                    PersistenceHelper.invokeMethod(table, "upDateDatabase", new Object[]{db, oldVersion, newVersion, table});
                } catch (Exception e) {
                    ktlog.logException("Update Database Failed! class is " + table.getName(), e);
                }
            }
            AbstractEntity.skipDefaults = false;
            // Runs even after successful migrations, so only profiles, account users and accounts
            // outlive an upgrade.
            rebuildDatabase(db);
        }
    }
}
