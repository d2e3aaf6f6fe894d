/*
 * Key-value storage in the Dictionary table, keyed by (type, key). saveValue inserts or updates
 * and stamps updateAt. The int helpers parse stored strings. The per-account variants use the
 * current user id as the key.
 */
package com.renvizo.earlyEducation.database.dao;

import com.renvizo.earlyEducation.database.entity.Dictionary;

import java.util.Calendar;

import kt.api.tools.utils.CheckUtils;

public class DictionaryDao extends AbstractDao {

	public static void saveValue(String type,String key,String value) {
		Dictionary item = queryOneWhere(Dictionary.class, "type=? and key=?",new String[]{type,key});
		if (item != null) {
			item.value = value;
			item.updateAt = Calendar.getInstance();
			update(item);
		}else {
			item = new Dictionary();
			item.type = type;
			item.key = key;
			item.value = value;
			item.updateAt = Calendar.getInstance();
			insert(item);
		}
	}
	public static String getValue(String type,String key,String defaultValue) {
		Dictionary item = queryOneWhere(Dictionary.class, "type=? and key=?",new String[]{type,key});
		if (item != null) {
			return item.value;
		}else {
			return defaultValue;
		}
	}
	public static int getIntValue(String type,String key,int defaultValue) {
		String value = getValue(type, key, null);
		if (value == null) {
			return defaultValue;
		}else {
			try{
				// An unparsable value such as "abc" returns defaultValue.
				int result=Integer.parseInt(value);
				return result;
			}catch(NumberFormatException e){
				e.printStackTrace();
				return defaultValue;
			}
			
		}
	}
	public static void saveIntValue(String type,int value) {
		if (CheckUtils.isEmpty(type)) {
			return;
		}
		// The key is the current user id, or "" when no account is loaded.
		saveValue(type, AccountDao.getUserId(), String.valueOf(value));
	}
	public static int getIntForAccount(String type) {
		String userId = AccountDao.getUserId();
		// getUserId returns "" rather than null when there is no account, so this only catches an
		// account whose userId is null.
		if (userId == null) {
			return 0;
		}
		return getIntValue(type, userId,0);
	}
}
