package com.renvizo.earlyEducation.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.database.db.PersistenceHelper;
import com.renvizo.earlyEducation.database.entity.AbstractEntity;
import com.renvizo.earlyEducation.database.entity.AbstractUserSpecEntity;
import com.renvizo.earlyEducation.database.entity.cache.ObjectCache;

import java.util.ArrayList;
import java.util.List;

import kt.api.ui.Logger.ktlog;

/**
 * Static table helpers built on PersistenceHelper. Most run on HztApp.database, while
 * queryAllFrom, insertInto, updateIn and queryByColumn take a database.
 */
public class AbstractDao {

	/**
	 * Apply account_identity filter for entity types that are user-specific. If
	 * the QueryBuilder already contains account_identity condition, skip.
	 */
	private static <T> QueryBuilder applyUserFilter(Class<T> clazz,
			QueryBuilder qb) {
		String sel = qb.getSelection();
		// This is a substring match, so any selection that mentions the column suppresses the
		// automatic filter.
		if (sel != null && sel.contains("account_identity")) {
			return qb;
		}
		// Only AbstractUserSpecEntity subclasses are scoped to the current account. Other tables
		// are left unfiltered.
		if (AbstractUserSpecEntity.class.isAssignableFrom(clazz)) {
			// addEquals ignores a null value, so a null current identity adds no filter.
			qb.addEquals("account_identity",
					AbstractUserSpecEntity.currentAccountIdentity());
		}
		return qb;
	}

	/**
	 * Query all data from DB by Where.
	 * 
	 * @param clazz
	 *            DB Table T
	 * @param qb
	 *            QueryBuilder
	 * @return List<T>
	 */
	public static <T> List<T> queryList(Class<T> clazz, QueryBuilder qb) {
		// A null builder means no conditions of its own, though the user filter may still add one.
		if (qb == null)
			qb = new QueryBuilder();
		qb = applyUserFilter(clazz, qb);
		// getLimit returns null when no limit is set, so no LIMIT is applied.
		return queryWithOptions(clazz, qb.isDistinct(), qb.getSelection(),
				qb.getArgs(), qb.getGroupBy(), qb.getHaving(), qb.getOrderBy(),
				qb.getLimit());
	}

	/**
	 * Delete data from DB by Where.
	 * 
	 * @param clazz
	 *            DB Table T
	 * @param qb
	 *            QueryBuilder
	 */
	public static <T> void deleteByQuery(Class<T> clazz, QueryBuilder qb) {
		if (qb == null)
			qb = new QueryBuilder();
		qb = applyUserFilter(clazz, qb);
		// Only the selection text is concatenated, and values stay bound as ? placeholders. With
		// no selection, every row in the table, or every row of the account, is deleted.
		String sql = "DELETE FROM " + PersistenceHelper.getTableName(clazz);
		String selection = qb.getSelection();
		if (selection != null && selection.length() > 0) {
			sql += " WHERE " + selection;
		}
		HztApp.database.execSQL(sql, qb.getArgs());
	}

	/**
	 * Query one DB data by Where.
	 * 
	 * @param clazz
	 *            DB Table T
	 * @param qb
	 *            QueryBuilder
	 * @return T DB Table Entity Bean
	 */
	public static <T> T queryOne(Class<T> clazz, QueryBuilder qb) {
		if (qb == null)
			qb = new QueryBuilder();
		qb = applyUserFilter(clazz, qb);
		return queryOneWhere(clazz, qb.getSelection(), qb.getArgs());
	}

	/**
	 * Count DB data by Where.
	 * 
	 * @param clazz
	 *            DB Table T
	 * @param qb
	 *            QueryBuilder
	 * @return the number of matching rows
	 */
	public static <T> int countByQuery(Class<T> clazz, QueryBuilder qb) {
		if (qb == null)
			qb = new QueryBuilder();
		qb = applyUserFilter(clazz, qb);
		return countWhere(clazz, qb.getSelection(), qb.getArgs());
	}

	/**
	 * Query all DB data from one table and return DB Table Entity Bean list.
	 * 
	 * @param clazz
	 *            DB Table T
	 * @return List<T>
	 */
	public static <T> List<T> queryAll(Class<T> clazz) {
		// queryAll skips applyUserFilter, so user-specific tables return the rows of every
		// account.
		Cursor cursor = HztApp.database.query(
				PersistenceHelper.getTableName(clazz),
				PersistenceHelper.getColumnNames(clazz), null, null, null,
				null, null);
		// The query methods return null, not an empty list, when there is no cursor or conversion
		// throws.
		if (cursor == null) {
			return null;
		}
		List<T> result = null;
		try {
			result = cursorToList(clazz, cursor);
		} catch (Exception e) {
			ktlog.logException(e);
		} finally {
			cursor.close();
		}

		return result;
	}

	/**
	 * Query DB data By Where.
	 * 
	 * Warning ! SelectionArgs not Recommended. should use one with the
	 * QueryBuilder
	 * 
	 * 注意！建议不使用SelectionArgs参数。 应该使用QueryBuilder
	 * 
	 * @param clazz
	 *            DB Table T
	 * @param distinct
	 *            if true, values in this group by are distinct
	 * @param selection
	 *            String
	 * @param selectionArgs
	 *            String[]
	 * @param groupBy
	 *            need a group by statement you can not pass in here.
	 *            "The GROUP BY clause does not include the keyword GROUP BY itself."
	 * @param having
	 *            the expression to filter groups.
	 * @param orderBy
	 *            the order of the data to query. the sortOrder you can pass in
	 *            that described "column + [ASC|DESC]"
	 * @param limit
	 *            the maximum number of rows, or null
	 * @return List<T>
	 */
	@Deprecated
	public static <T> List<T> queryWithOptions(Class<T> clazz,
			boolean distinct, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {
		Cursor cursor = HztApp.database.query(distinct,
				PersistenceHelper.getTableName(clazz),
				PersistenceHelper.getColumnNames(clazz), selection,
				selectionArgs, groupBy, having, orderBy, limit);
		if (cursor == null) {
			return null;
		}
		List<T> result = null;
		try {
			result = cursorToList(clazz, cursor);
		} catch (Exception e) {
			ktlog.logException(e);
		} finally {
			cursor.close();
		}

		return result;
	}

	/**
	 * cursorToList.
	 * 
	 * @param clazz
	 *            DB Table T
	 * @param cursor
	 *            Cursor
	 * @return List<T>
	 */
	private static <T> List<T> cursorToList(Class<T> clazz, Cursor cursor) {
		// A row that fails to instantiate or read is logged and skipped, so the list can be
		// shorter than the cursor.
		List<T> result = new ArrayList<T>();
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				T item;
				try {
					// The entity class needs an accessible no-arg constructor.
					item = clazz.newInstance();
					PersistenceHelper.readFromCursor(item, cursor);
					result.add(item);
				} catch (Exception e) {
					ktlog.logException(e);
				}

				cursor.moveToNext();
			}
		}
		return result;
	}

	/**
	 * Query DB data By Where.
	 * 
	 * Warning ! SelectionArgs not Recommended. should use one with the
	 * QueryBuilder
	 * 
	 * 注意！建议不使用SelectionArgs参数。 应该使用QueryBuilder
	 * 
	 * @param clazz
	 *            DB Table T
	 * @param selection
	 *            String
	 * @param selectionArgs
	 *            String[]
	 * @return T DB Table Entity Bean
	 */
	@Deprecated
	public static <T> T queryOneWhere(Class<T> clazz, String selection,
			String[] selectionArgs) {
		Cursor cursor = HztApp.database.query(
				PersistenceHelper.getTableName(clazz),
				PersistenceHelper.getColumnNames(clazz), selection,
				selectionArgs, null, null, null);
		if (cursor == null) {
			return null;
		}
		T result = null;
		try {
			result = cursorToOne(cursor, clazz);
		} catch (Exception e) {
			ktlog.logException(e);
		} finally {
			cursor.close();
		}
		return result;
	}

	/**
	 * cursorToOne.
	 * 
	 * @param clazz
	 *            DB Table T
	 * @param cursor
	 *            Cursor
	 * @return T DB Table Entity Bean
	 */
	private static <T> T cursorToOne(Cursor cursor, Class<T> clazz) {
		T result = null;
		// Only the first matching row is read. The result is null when nothing matches or reading
		// fails.
		if (cursor.getCount() != 0) {
			if (cursor.moveToFirst()) {
				try {
					result = clazz.newInstance();
					PersistenceHelper.readFromCursor(result, cursor);
				} catch (Exception e) {
					ktlog.logException(e);
				}
			}
		}
		return result;
	}

	/**
	 * Inserts the entity and stores the new row id in it.
	 * 
	 * @return the new row id
	 */
	public static long insert(AbstractEntity obj) {
		ContentValues values = new ContentValues();
		PersistenceHelper.writeToValues(obj, values);
		// insertOrThrow throws instead of returning -1, so obj.id is set only on success.
		long ret = HztApp.database.insertOrThrow(
				PersistenceHelper.getTableName(obj.getClass()), null, values);
		obj.id = ret;
		return ret;
	}

	/**
	 * Updates the entity's row by its identity and evicts it from the cache.
	 * 
	 * @return the number of updated rows
	 */
	public static int update(AbstractEntity obj) {
		ContentValues values = new ContentValues();
		PersistenceHelper.writeToValues(obj, values);
		int ret = 0;
		try {
			// The row is matched on identity = obj.id. SQLite errors are printed and reported as 0
			// rows.
			ret = HztApp.database.update(
					PersistenceHelper.getTableName(obj.getClass()), values,
					"identity=?", new String[] { String.valueOf(obj.id) });
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		// The cache entry is evicted only when a row actually changed, so the next load sees the
		// stored values.
		if (ret > 0) {
			ObjectCache.getInstance().remove(obj.getClass(), obj.getId());
		}
		return ret;
	}

	/**
	 * Deletes the entity's row by its identity and evicts it from the cache.
	 * 
	 * @return the number of deleted rows
	 */
	public static int delete(AbstractEntity obj) {
		int ret = 0;
		try {
			// SQLite errors are swallowed and reported as 0 rows.
			ret = HztApp.database.delete(
					PersistenceHelper.getTableName(obj.getClass()),
					"identity=?", new String[] { String.valueOf(obj.id) });
		} catch (SQLiteException e) {

		}

		if (ret > 0) {
			ObjectCache.getInstance().remove(obj.getClass(), obj.getId());
		}
		return ret;
	}

	/**
	 * Count DB data By Where.
	 * 
	 * @param clazz
	 *            DB Table T
	 * @param selection
	 *            String
	 * @param selectionArgs
	 *            String[]
	 */
	public static <T> int countWhere(Class<T> clazz, String selection,
			String[] selectionArgs) {
		int count = 0;
		String sql = "SELECT COUNT(*) FROM "
				+ PersistenceHelper.getTableName(clazz);
		// An empty selection counts every row in the table.
		if (selection != null && selection.length() > 0) {
			sql += " where " + selection;
		}
		Cursor c = null;
		try {
			c = HztApp.database.rawQuery(sql, selectionArgs);
			// COUNT(*) yields one row. The count stays 0 if the query fails.
			if (c.moveToFirst()) {
				count = c.getInt(0);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return count;
	}

	public static <T> List<T> queryAllFrom(SQLiteDatabase database,
			Class<T> clazz) {
		// This uses select * on the given database with no user filter and no column list.
		String sql = "select * from " + PersistenceHelper.getTableName(clazz);
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor == null) {
			return null;
		}
		List<T> result = null;
		try {
			result = cursorToList(clazz, cursor);
		} catch (Exception e) {
			ktlog.logException(e);
		} finally {
			cursor.close();
		}

		return result;
	}

	public static long insertInto(SQLiteDatabase database, AbstractEntity obj) {
		ContentValues values = new ContentValues();
		PersistenceHelper.writeToValues(obj, values);
		String tableName = PersistenceHelper.getTableName(obj.getClass());
		long ret = database.insertOrThrow(tableName, null, values);
		obj.id = ret;
		return ret;
	}

	public static int updateIn(SQLiteDatabase database,AbstractEntity obj) {
		ContentValues values = new ContentValues();
		PersistenceHelper.writeToValues(obj, values);
		int ret = 0;
		try {
			// This still evicts from the shared ObjectCache even though it runs on another
			// database.
			ret = database.update(
					PersistenceHelper.getTableName(obj.getClass()), values,
					"identity=?", new String[] { String.valueOf(obj.id) });
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		if (ret > 0) {
			ObjectCache.getInstance().remove(obj.getClass(), obj.getId());
		}
		return ret;
	}

	public static <T> T queryByColumn(SQLiteDatabase database, Class<T> clazz,
			String string, String mobile) {
		// Only the value is bound, while the column name goes into the SQL as is. The first match
		// is returned, or null.
		String sql = "select * from " + PersistenceHelper.getTableName(clazz)
				+ " where " + string + "=?";
		Cursor cursor = database.rawQuery(sql, new String[] { mobile });
		if (cursor == null) {
			return null;
		}
		T result = null;
		try {
			result = cursorToOne(cursor, clazz);
		} catch (Exception e) {
			ktlog.logException(e);
		} finally {
			cursor.close();
		}
		return result;
	}

}
