/*
 * Stores values in Android SharedPreferences in two ways. Each instance wraps one preferences file
 * chosen at construction and offers typed put and get pairs, and every put commits synchronously.
 * The static putObject and getObject share a separate file named "spf_object" and key entries as
 * "fold:key". Strings and boxed numbers are stored as their toString and any other object as
 * fastjson JSON. getObject uses the passed object both as the type to decode into and as the
 * fallback result.
 */
package kt.api.tools.utils.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import kt.api.ui.Logger.ktlog;

public class SpfUtil
{
	private SharedPreferences prefs;

	public SpfUtil(Context context, String spName)
	{
		prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
	}

	/**
	 * A null value is stored as an empty string, so a later getString returns that and not its
	 * defValue.
	 */
	public void putString(String key,String value)
	{
		Editor editor = prefs.edit();
		editor.putString(key, value == null ? "" : value);
		editor.commit();
	}	
	
	/**
	 * Behaves exactly like putString.
	 */
	public void saveString(String key,String value)
	{
		Editor editor = prefs.edit();
		editor.putString(key, value == null ? "" : value);
		editor.commit();
	}
	
	public void putInt(String key,int i)
	{
		Editor editor = prefs.edit();
		editor.putInt(key, i == 0 ? 0 : i);
		editor.commit();
	}

	public void putBoolean(String key, boolean b)
	{
		Editor editor = prefs.edit();
		editor.putBoolean(key, b);
		editor.commit();
	}

	public String getString(String key, String defValue)
	{
		return prefs.getString(key, defValue);
	}

	public int getInt(String key, int defValue)
	{
		return prefs.getInt(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue)
	{
		return prefs.getBoolean(key, defValue);
	}
	
	/**
	 * @Desc    存储对象 
	 *
	 * @param context Context
	 * @param fold 文件夹
	 * @param key 存储时的key
	 * @param object 需要存储的对象
	 */
	public static <T> void putObject(Context context, String fold, String key, T object) 
	{
		// Does nothing when object is null or when fold or key is empty.
		if (null != object && !TextUtils.isEmpty(fold) && !TextUtils.isEmpty(key)) {
			try {
				SharedPreferences sp = context.getSharedPreferences("spf_object", Context.MODE_PRIVATE);
				// Example: fold "user" with key "profile" gives "user:profile". Fold "a:b" with
				// key "c" and fold "a" with key "b:c" map to the same entry.
				String subKey = fold + ":" + key;
				String value = "";
				if (object instanceof String) {
					value = object.toString();
				} else if (object instanceof Integer) {
					value = object.toString();
				} else if (object instanceof Long) {
					value = object.toString();
				} else if (object instanceof Float) {
					value = object.toString();
				} else if (object instanceof Double) {
					value = object.toString();
				} else {
					// Any other type, Boolean included, is serialized by fastjson.
					value = JSON.toJSONString(object);
				}
				sp.edit().putString(subKey,value).commit();
			} catch (Exception e) {
				// Failures are logged, not rethrown.
				ktlog.logException(e);
			}
		}
	}

	/**
	 * @Desc    获取对象数据 
	 *
	 * @param context Context
	 * @param fold 文件夹
	 * @param key 存储时的key
	 * @param object 需要存储的对象，获取后，传出的就是这个对象
	 */
	public static <T> T getObject(Context context, String fold, String key, T object) 
	{
		// When object is null or fold or key is empty, object is returned as passed.
		if (null != object && !TextUtils.isEmpty(fold) && !TextUtils.isEmpty(key)) {
			try {
				SharedPreferences sp = context.getSharedPreferences("spf_object", Context.MODE_PRIVATE);
				String subKey = fold + ":" + key;
				String defVale = "";
				String value = sp.getString(subKey, defVale);
				// An absent or empty entry keeps the template. Example: a stored "42" with an
				// Integer template returns 42. A stored "abc" throws NumberFormatException, which
				// is logged, and the template comes back.
				if (!TextUtils.isEmpty(value)) {
					if (object instanceof String) {
						object = (T) value;
					} else if (object instanceof Integer) {
						object = (T) Integer.valueOf(value);
					} else if (object instanceof Long) {
						object = (T) Long.valueOf(value);
					} else if (object instanceof Float) {
						object = (T) Float.valueOf(value);
					} else if (object instanceof Double) {
						object = (T) Double.valueOf(value);
					} else {
						// Decodes into the template's runtime class and returns a new instance;
						// the template itself is not filled in.
						object = (T) JSON.parseObject(value, object.getClass());
					}
				}
			} catch (Exception e) {
				ktlog.logException(e);
			}
		}
		return object;
	}
}
