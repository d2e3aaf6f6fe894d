package com.renvizo.earlyEducation.database.dao;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the selection, arguments and ordering of a query.
 */
class QueryBuilder {

	private boolean distinct = false;
	private StringBuilder whereClause = null;
	private StringBuilder orderClause = null;
	private List<String> args = new ArrayList<String>();
	private String having = null;
	private String groupBy = null;
	/**
	 * -1 means no limit, and getLimit turns it into null.
	 */
	private int limit = -1;

	/**
	 * Appends a condition joined with AND; a null value adds nothing. For
	 * " in " the value must be an Object[].
	 * 
	 * @param column
	 * @param condition
	 * @param value
	 * @return
	 */
	QueryBuilder addCondition(String column, String condition, Object value) {
		if (value == null) {
			return this;
		}
		// The first condition creates the clause and later ones join with " AND ", e.g. "type=?
		// AND receiver_user_id=?".
		if (whereClause == null) {
			whereClause = new StringBuilder();
		} else if (whereClause.length() > 0) {
			whereClause.append(" AND ");
		}
		String query_value;

		// Booleans are bound as 1 or 0 to match integer columns.
		if (value.getClass().equals(Boolean.class)
				|| value.getClass().equals(boolean.class)) {
			query_value = String.valueOf(((Boolean) value) ? 1 : 0);
		} else {
			query_value = String.valueOf(value);
		}

		whereClause.append(column).append(condition);
		// Each element gets its own placeholder, e.g. {3,5,7} gives "(?,?,?)" with args
		// "3","5","7".
		if (condition.equals(" in ")) {
			Object[] values = (Object[]) value;
			String str = "";
			for (int i = 0, len = values.length; i < len; i++) {
				str += (i == 0 ? "" : ",") + "?";
				args.add(String.valueOf(values[i]));
			}
			whereClause.append("(" + str + ")");
		} else {
			// Values are always bound as strings and never inlined into the SQL.
			whereClause.append("?");
			args.add(query_value);
		}

		return this;
	}

	QueryBuilder addEquals(String column, Object value) {
		return addCondition(column, "=", value);
	}

	/**
	 * addOrderByDesc.
	 * 
	 * @param column
	 * @return
	 */
	QueryBuilder orderByDesc(String column) {
		return addOrder(column, true);
	}

	/**
	 * addOrder By
	 * 
	 * @param column
	 * @param isDesc
	 * @return
	 */
	private QueryBuilder addOrder(String column, boolean isDesc) {
		if (orderClause == null) {
			orderClause = new StringBuilder();
		} else if (orderClause.length() > 0) {
			// Order terms are comma-joined, e.g. "create_at DESC,id ASC".
			orderClause.append(",");
		}
		orderClause.append(column).append((isDesc) ? " DESC" : " ASC");
		return this;
	}

	boolean isDistinct() {
		return distinct;
	}

	String getSelection() {
		return whereClause == null ? null : whereClause.toString();
	}

	/**
	 * @return the args
	 */
	String[] getArgs() {
		if (args != null && args.size() > 0) {
			return args.toArray(new String[args.size()]);
		}
		// Never returns null, so the result can go straight to the database calls.
		return new String[0];
	}

	/**
	 * @return the orderBy
	 */
	String getOrderBy() {
		return orderClause == null ? null : orderClause.toString();
	}

	/**
	 * @return the having
	 */
	String getHaving() {
		return having;
	}

	/**
	 * @return the groupBy
	 */
	String getGroupBy() {
		return groupBy;
	}

	/**
	 * @return the limit
	 */
	String getLimit() {
		return limit < 0 ? null : String.valueOf(limit);
	}

}
