/*
 * Works on PushNotification rows addressed to the current account through receiver_user_id. With
 * no account loaded, countPending returns 0, the deletes do nothing and listByType returns an
 * empty list.
 */
package com.renvizo.earlyEducation.database.dao;

import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.database.entity.PushNotification;

import java.util.ArrayList;
import java.util.List;

public class PushDao extends AbstractDao {

	public static int countPending() {
		Account ac = AccountDao.getCurrentAccount();
		if (ac == null) {
			return 0;
		}
		// Only rows of type 2 for this receiver are counted.
		int count = countByQuery(PushNotification.class, new QueryBuilder()
				.addEquals("type", 2).addEquals("receiver_user_id", ac.userId));
		return count;
	}

	public static void deleteByDataId(String id) {
		// Deletes only this receiver's rows with the given data id.
		deleteByColumn("data_id", id);
	}

	private static void deleteByColumn(String column, String value) {
		Account ac = AccountDao.getCurrentAccount();
		if (ac == null) {
			return;
		}
		deleteByQuery(PushNotification.class, new QueryBuilder().addEquals(
				column, value).addEquals("receiver_user_id", ac.userId));
	}

	public static boolean savePush(PushNotification push) {
		if (push == null) {
			return false;
		}
		// Returns false only for null. Insert failures throw from insertOrThrow rather than
		// returning false.
		insert(push);
		return true;
	}

	public static void deleteByType(int type) {
		Account ac = AccountDao.getCurrentAccount();
		if (ac == null) {
			return;
		}
		deleteByQuery(PushNotification.class,
				new QueryBuilder().addEquals("type", type).addEquals(
						"receiver_user_id", ac.userId));
	}

	public static List<PushNotification> listByType(int type) {
		Account ac = AccountDao.getCurrentAccount();
		if (ac == null) {
			return new ArrayList<PushNotification>();
		}

		// Ordered newest first by create_at.
		List<PushNotification> result = queryList(PushNotification.class,
				new QueryBuilder().addEquals("type", type).addEquals(
						"receiver_user_id", ac.userId).orderByDesc(
						"create_at"));
		return result;
	}
}
