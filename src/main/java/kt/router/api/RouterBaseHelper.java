/*
 * Stores navigation arguments for subclasses. Numbers, booleans and strings become strings in
 * params for the url query, while Serializable values go into a Bundle created on first use, so
 * bundle stays null if none is put.
 */
package kt.router.api;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

abstract class RouterBaseHelper {

    protected Map<String, String> params = new HashMap<>();
    protected Bundle bundle = null;

    protected void putSerializable(String key, Serializable value) {
        if (bundle == null)
            bundle = new Bundle();
        bundle.putSerializable(key, value);
    }

    protected void putString(String key, String value) {
        params.put(key, value);
    }

    protected void putLong(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    protected void putInt(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    protected void putBoolean(String key, boolean value) {
        params.put(key, String.valueOf(value));
    }

    abstract protected String getBaseUrl();
}
