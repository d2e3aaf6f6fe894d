/*
 * Holds process-wide static references to a Context, an SQLite database, SharedPreferences and a
 * Handler. Callers read these fields directly, so initialize must run before any reader uses them;
 * until then each field is null.
 */
package com.renvizo.earlyEducation.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

public class ToolManager {
    public static Context context;
    public static SQLiteDatabase database;
    public static SharedPreferences preferences;
    public static Handler handler;
    public static String encodedKey = "YOUR_PRIVATE_KEY";

    public static void initialize(Context argContext,SQLiteDatabase argDatabase,SharedPreferences argPreferences,Handler argHandler){
        context=argContext;
        database=argDatabase;
        preferences=argPreferences;
        handler=argHandler;
    }
}
