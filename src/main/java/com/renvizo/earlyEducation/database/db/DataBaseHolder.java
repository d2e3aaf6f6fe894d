/*
 * Builds, once per entity class, a map from column name to the public field annotated with Column.
 * These maps are kept in a static cache so PersistenceHelper reflects over each class only once
 * when reading cursors and writing values.
 */
package com.renvizo.earlyEducation.database.db;

import com.ant.db.Column;
import com.ant.db.JsonColumn;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Caches the column mapping of each entity class.
 */
class DataBaseHolder {
    static HashMap<Class<?>, DataBaseHolder> holderCache = new HashMap<>();


    public static class Holder {
        public String columnName;
        public boolean json;
        public Field field;
        /**
         * Set from the column's primary() attribute; a String column with this flag set is
         * encrypted on write and decrypted on read.
         */
        public boolean encrypted;

        public Holder(String columnName, Field field, boolean encrypted) {
            this.columnName = columnName;
            this.json = field.getAnnotation(JsonColumn.class) != null;
            this.field = field;
            this.encrypted = encrypted;
        }
    }

    HashMap<String, Holder> columns = new HashMap<>();

    static DataBaseHolder getHolder(Class<?> type) {
        // Lookup and build both run under the cache lock, so two threads asking for the same new
        // class build its map only once.
        synchronized (holderCache) {
            DataBaseHolder holder = holderCache.get(type);
            if (holder == null) {
                holder = new DataBaseHolder();
                for (Field field : type.getFields()) {
                    Column column = field.getAnnotation(Column.class);
                    if (column != null) {
                        if (!holder.columns.containsKey(column.name())) {
                            holder.columns.put(column.name(),
                                    new Holder(column.name(), field, column.primary()));
                        } else {
                            // Nothing is cached when this throws, so every later lookup for a
                            // class with a duplicated column name throws again.
                            throw new IllegalArgumentException("参数重复 :" + column.name());
                        }
                    }
                }
                holderCache.put(type, holder);
            }
            return holder;
        }
    }
}
