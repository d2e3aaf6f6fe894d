/*
 * Caches the current account's profile and re-queries it when the stale flag is set or the cache
 * is null. Updates also copy name and photo onto the matching User row.
 */
package com.renvizo.earlyEducation.database.dao;

import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.database.entity.Profile;
import com.renvizo.earlyEducation.database.entity.User;

import kt.api.tools.utils.CheckUtils;

public class ProfileDao extends AbstractDao {
	private static Profile cachedProfile;
	/**
	 * Flag dirty
	 */
	private static boolean profileStale = true;
	
	public static Profile getProfile() {
		if (profileStale || cachedProfile == null) {
			Account account = AccountDao.getCurrentAccount();
			if (account == null) {
				return null;
			}
			// The stale flag is cleared even when no profile is found. The null cache still forces
			// a re-query next time.
			cachedProfile = AccountDao.queryOne(Profile.class, new QueryBuilder().addEquals("user_id", account.userId));
			profileStale = false;
		}
		return cachedProfile;
	}
	
	
	
	public static void setProfileText(String text) {
		Profile profile = getProfile();
		if (profile == null) {
			return;
		}
		// The given text is stored in the photo field.
		profile.photo = text;
		updateProfile(profile);
	}
	
	public static void setProfileWord(String word) {
		Profile profile = getProfile();
		if (profile == null) {
			return;
		}
		// The given word is stored in the mobile field.
		profile.mobile = word;
		updateProfile(profile);
	}
	
	public static void saveProfile(Profile profile) {
		insert(profile);
		cachedProfile = null;
		profileStale = true;
	}
	public static void updateProfile(Profile profile) {
		update(profile);
		
		User ml_user = UserDao.getUser(profile.userId);
		if (ml_user != null) {
			ml_user.name = profile.name;
			ml_user.photo = profile.photo;
			update(ml_user);
		}
		
		// Resetting the cache after a write makes the next getProfile re-read the stored row.
		cachedProfile = null;
		profileStale = true;
	}
	public static void clearCache() {
		// The stale flag is left as is, but the null cache alone triggers a reload.
		cachedProfile = null;
	}
	public static Profile findByUserId(String id) {
		if (CheckUtils.isEmpty(id)) {
			return null;
		}
		return queryOne(Profile.class, new QueryBuilder().addEquals("user_id", id));
	}
}
