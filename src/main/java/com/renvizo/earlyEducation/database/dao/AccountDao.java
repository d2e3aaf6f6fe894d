/*
 * Tracks the logged-in account (the row with status 1) in a static cache. saveAccount logs an
 * account in and logout logs it out. Both, like clearCache, also reset ProfileDao's cache.
 */
package com.renvizo.earlyEducation.database.dao;

import android.text.TextUtils;

import com.renvizo.earlyEducation.database.entity.AbstractEntity;
import com.renvizo.earlyEducation.database.entity.Account;

import java.util.List;

public class AccountDao extends AbstractDao {

	
	public static String appId = "YOUR_APP_ID";
	private static Account currentAccount;
	
	public static Account getCurrentAccount(){
		if (currentAccount == null) {
			// currentAccount is assigned before ProfileDao is called. getProfile calls back into
			// getCurrentAccount, which then returns this cached value instead of recursing.
			currentAccount = queryOne(Account.class,new QueryBuilder().addEquals("status", 1));
			if (currentAccount != null && TextUtils.isEmpty(currentAccount.schoolId)) {
				if (ProfileDao.getProfile() != null) {
					currentAccount.schoolId = ProfileDao.getProfile().schoolId;
				}
			}
		}
		return currentAccount;
	}
	
	public static String getAccountKey(){
		Account ac = getCurrentAccount();
		if(ac != null){
			// Joins user id and token, e.g. user "42" with token "abc" gives "42:abc".
			return ac.userId + ":" + ac.token;
		}else{
			return null;
		}
	}
	
	public static String getUserToken(){
		Account ac = getCurrentAccount();
		if (ac == null) {
			return "";
		}else {
			// Despite the name, this returns the school id. It fills a null id from the profile,
			// and returns an empty string when there is no account.
			if (ac.schoolId == null && ProfileDao.getProfile() != null) {
				ac.schoolId = ProfileDao.getProfile().schoolId;
			}
			return ac.schoolId;
		}
	}
	public static String getUserId(){
		Account ac = getCurrentAccount();
		if (ac == null) {
			return "";
		}else {
			return ac.userId;
		}
	}
	
	public static void clearCache(){
		currentAccount = null;
		ProfileDao.clearCache();
	}
	
	/**
	 * Logs out all stored accounts.
	 */
	public static void logoutAll(){
		List<Account> acs = queryAll(Account.class);
		if (acs!=null) {
			for (Account account : acs) {
				account.status = 0;
				// Status 0 marks each stored account as logged out, one update per row.
				update(account);
			}
		}
		currentAccount = null;
	}

	public static Account findByUserId(String userId){
		return queryOne(Account.class, new QueryBuilder().addEquals("user_id", userId));
	}
	
	public static void saveAccount(Account ac) {
		Account exists = findByUserId(ac.userId);
		if (exists == null) {
			insert(ac);
		}else {
			// Reusing the stored row id makes update hit the existing row through "identity=?".
			ac.id = exists.id;
			update(ac);
		}
		currentAccount = ac;
		ProfileDao.clearCache();
	}
	
	public static void logout(Account ac){
		if (ac == null) {
			return;
		}
		Account exists = findByUserId(ac.userId);
		if (exists == null) {
			// Logging out keeps the row but blanks the token.
			ac.token = "";
			insert(ac);
		}else {
			ac.id = exists.id;
			ac.token = "";
			update(ac);
		}
		currentAccount = null;
		ProfileDao.clearCache();
	}
	
}
