/*
 * Maps entity classes to SQLite by reflection. Public fields annotated with Column become columns,
 * and their Java types choose the SQL type in buildCreateTableSql. readFromCursor and
 * writeToValues use the per-class map from DataBaseHolder to copy values from a Cursor into an
 * entity, or from an entity into ContentValues. JsonColumn fields are stored as fastjson text, and
 * flagged Strings, whether whole columns or JsonEncryptField members of JSON objects, pass through
 * EncryptionUtil on the way in and out. Table names and column lists are cached per class in
 * static maps, each guarded by its own lock.
 */
package com.renvizo.earlyEducation.database.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ant.db.Column;
import com.ant.db.JsonColumn;
import com.ant.db.JsonEncryptField;
import com.ant.db.Table;
import com.renvizo.earlyEducation.database.entity.AbstractEntity;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import kt.api.tools.utils.EncryptionUtil;
import kt.api.ui.Logger.ktlog;

import org.json.JSONException;

/**
 * Database Data Deal
* */
public class PersistenceHelper {

    private static HashMap<Class<?>, String> tableNames = new HashMap<>();
    private static HashMap<Class<?>, String[]> columnCache = new HashMap<>();

    /**
     * A class without the annotation throws every time, since nothing is cached for it.
     */
    public static String getTableName(Class<?> type) {
        synchronized (tableNames) {
            String name = tableNames.get(type);
            if (name == null) {
                Table table = type.getAnnotation(Table.class);
                if (table == null) {
                    throw new IllegalStateException("Need Table Annotation!");
                }
                name = table.name();
                tableNames.put(type, name);
            }
            return name;
        }
    }

    /**
     * Names follow getFields order; unlike DataBaseHolder, duplicate names are not rejected here.
     */
    public static String[] getColumnNames(Class<?> type) {
        synchronized (columnCache) {
            String[] cols = columnCache.get(type);
            if (cols == null) {
                List<String> list = new ArrayList<String>();
                Field[] fields = type.getFields();
                for (Field field : fields) {
                    Column column = field.getAnnotation(Column.class);
                    if (column != null) {
                        list.add(column.name());
                    }
                }
                cols = list.toArray(new String[list.size()]);
                columnCache.put(type, cols);
            }
            return cols;
        }
    }

    /**
     * With annotated fields long identity and String name, this yields "CREATE TABLE t  (identity
     * INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT);", where t comes from getTableName and column
     * order follows getFields.
     */
    public static String buildCreateTableSql(Class<?> type){
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("CREATE TABLE %s  (", getTableName(type)));
        Field fields[] = type.getFields();
        boolean first = true;
        for (Field field:fields){
            Column column = field.getAnnotation(Column.class);
            if (column != null){
                String name = column.name();
                if (first){
                    first = false;
                }else{
                    sb.append(",");
                }
                // A column named identity always becomes the autoincrement key whatever its field
                // type; writeToValues never writes it, so SQLite assigns it.
                if (name.equals("identity")) {
                    sb.append("identity INTEGER PRIMARY KEY AUTOINCREMENT");
                }else {
                    Class<?> t = field.getType();
                    sb.append(name);
                    // boolean and Calendar values are stored as integers (0/1 and epoch
                    // milliseconds). Primitive types are checked first, so an int field with
                    // JsonColumn is still INTEGER.
                    if (t.equals(int.class) || t.equals(long.class) ||
                            t.equals(boolean.class) || t.equals(Calendar.class)) {
                        sb.append(" INTEGER");
                    } else if (t.equals(String.class) || (field.getAnnotation(JsonColumn.class) != null)) {
                        sb.append(" TEXT");
                    } else if (t.equals(float.class)) {
                        sb.append(" REAL");
                    } else {
                        // The column name is already appended, so when assertions are off an
                        // unsupported type leaves the column with no declared type.
                        assert false;
                    }
                }
            }
        }
        sb.append(");");
        return sb.toString();
    }

    /**
     * obj must be an AbstractEntity, because afterParse is called on it afterwards; columns
     * missing from the cursor leave their fields untouched.
     */
    public static <T> void readFromCursor(T obj, Cursor cursor){
        try {
            DataBaseHolder holder = DataBaseHolder.getHolder(obj.getClass());
            int columnIndex;
            for (DataBaseHolder.Holder col : holder.columns.values()) {
                if (col.columnName == null) {
                    continue;
                }
                columnIndex = cursor.getColumnIndex(col.columnName);
                if (-1 == columnIndex) {
                    continue;
                }
                Class<?> fieldType = col.field.getType();
                // An empty or null string leaves the field as it was. Otherwise the parsed object
                // has its JsonEncryptField strings decrypted before assignment.
                if (col.json) {
                    String json = cursor.getString(columnIndex);
                    if (!TextUtils.isEmpty(json)) {
                        Object colobj = JSON.parseObject(json, fieldType);
                        decryptFields(colobj);
                        col.field.set(obj, colobj);
                    }
                } else if (fieldType.equals(Calendar.class)) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(cursor.getLong(columnIndex));
                    col.field.set(obj, cal);
                } else if (fieldType.equals(int.class)) {
                    col.field.setInt(obj, cursor.getInt(columnIndex));
                } else if (fieldType.equals(long.class)) {
                    col.field.setLong(obj, cursor.getLong(columnIndex));
                } else if (fieldType.equals(boolean.class)) {
                    // Only a stored 1 reads back as true.
                    col.field.setBoolean(obj, (cursor.getInt(columnIndex) == 1));
                } else if (fieldType.equals(float.class)) {
                    col.field.setFloat(obj, cursor.getFloat(columnIndex));
                } else if (fieldType.equals(String.class)) {
                    if(col.encrypted){
                        String data = cursor.getString(columnIndex);
                        String str = EncryptionUtil.decrypt(data);
                        col.field.set(obj, str);
                    }else{col.field.set(obj, cursor.getString(columnIndex));}
                }
            }
        } catch (Exception e) {
            // Any failure stops the copy at that column and is only logged, so afterParse may run
            // on a partly filled object.
            ktlog.logException("DataBase", e);
        }

        try {
            ((AbstractEntity)obj).afterParse();
        } catch (JSONException e) {
            // A JSONException from afterParse is the only failure that escapes, wrapped as
            // HztException with code 60000.
            throw new HztException(60000, e, -1);
        }

    }

    /**
     * Fills values in place. The identity column is skipped so that inserts let SQLite assign it.
     */
    public static <T> void writeToValues(T obj,ContentValues values){
        try {
            DataBaseHolder holder = DataBaseHolder.getHolder(obj.getClass());
            for (DataBaseHolder.Holder col : holder.columns.values()) {
                if (!TextUtils.isEmpty(col.columnName) && !"identity".equals(col.columnName)) {
                    Class<?> fieldType = col.field.getType();
                    if (col.json) {
                        // encryptFields works on the entity's own referenced object, so its marked
                        // strings hold encrypted text when serialised.
                        Object cloneObj = col.field.get(obj);
                        encryptFields(cloneObj);
                        String json = JSON.toJSONString(cloneObj);
                        values.put(col.columnName, json);
                    } else if (fieldType.equals(int.class)) {
                        values.put(col.columnName, col.field.getInt(obj));
                    } else if (fieldType.equals(long.class)) {
                        values.put(col.columnName, col.field.getLong(obj));
                    } else if (fieldType.equals(boolean.class)) {
                        values.put(col.columnName, col.field.getBoolean(obj));
                    } else if (fieldType.equals(float.class)) {
                        values.put(col.columnName, col.field.getFloat(obj));
                    } else if (fieldType.equals(String.class)) {
                        if(col.encrypted){
                            String str = EncryptionUtil.encrypt((String) col.field.get(obj));
                            values.put(col.columnName, str);
                        }else{
                            values.put(col.columnName, (String) col.field.get(obj));
                        }
                    } else if (fieldType.equals(Calendar.class)) {
                        Calendar cal = (Calendar)col.field.get(obj);
                        // A null Calendar puts no key, so the column is left out of the insert or
                        // update.
                        if (cal != null) {
                            values.put(col.columnName, cal.getTimeInMillis());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only logged, and values keeps whatever columns were put before the
            // error.
            ktlog.logException("OR-Mapping failed.", e);
        }
    }

    /**
     * 通过反射调用方法
     * */
    public static Object invokeMethod(Class<?> type, String method, Object params[]) throws Exception {
        // Parameter types are the arguments' runtime classes, so ints arrive boxed. onUpgrade's
        // call therefore matches only upDateDatabase(SQLiteDatabase, Integer, Integer, Class), and
        // a null argument throws NullPointerException.
        Class<?> paramType[] = null;
        if (params != null) {
            paramType = new Class<?>[params.length];
            int i = 0;
            int len = params.length;
            while (i < len) {
                paramType[i] = params[i].getClass();
                i++;
            }
        }
        Method methodObj = type.getMethod(method, paramType);
        // A new instance is created through the no-argument constructor on every call, so the
        // target method need not be static.
        Object object = type.newInstance();
        return methodObj.invoke(object, params);
    }

    private static void encryptFields(Object cloneObj) throws Exception{
        processEncryptedFields(cloneObj, 1);
    }

    private static void decryptFields(Object colobj) throws Exception{
        processEncryptedFields(colobj, 2);
    }

    /**
     * @param process 1: encrypt, 2: decrypt, otherwise: do nothing
     */
    private static void processEncryptedFields(Object object, int process) throws Exception {
        // Only public fields are scanned. Null values, non-String fields and annotations whose
        // encrypt() is false are skipped.
        Field[] fields = object.getClass().getFields();
        for(Field field : fields){
            JsonEncryptField anno = field.getAnnotation(JsonEncryptField.class);
            if (anno != null) {
                try {
                    field.setAccessible(true);
                    Object fieldValue = field.get(object);
                    if (fieldValue != null) {
                        Class<?> fieldType = field.getType();
                        boolean encrypt = anno.encrypt();
                        if(encrypt && fieldType == String.class){
                            if (process == 1) {
                                field.set(object, EncryptionUtil.encrypt((String) fieldValue));
                            } else if (process == 2) {
                                field.set(object, EncryptionUtil.decrypt((String)fieldValue));
                            }
                        }
                    }
                } catch (IllegalAccessException e) {
                    ktlog.logException(e);
                }
            }
        }
    }


}
