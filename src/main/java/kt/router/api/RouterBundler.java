/*
 * Reads typed values for a key from an optional Bundle, falling back to the optional Uri's query
 * parameters when the bundle has no value. Each typed getter goes through getValue. It parses the
 * result when it is a String, otherwise casts it to the requested type, and returns the caller's
 * default when the key is absent or the parse or cast fails. Serializable and Parcelable values
 * come from the bundle alone.
 */
package kt.router.api;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : router url bundler
 * </pre>
 */
public class RouterBundler {

    private Uri uri;
    /**
     * Either field may be null; every lookup checks both before use.
     */
    private Bundle bundle;

    public RouterBundler(Bundle bundle, Uri uri) {
        this.bundle = bundle;
        this.uri = uri;
    }

    /**
     * Any stored type is turned into text through toString, so an Integer 5 gives "5"; the default
     * is returned only when getValue finds nothing.
     */
    public String getString(String key, String default_value) {
        Object object = getValue(key);
        return object == null ? default_value : object.toString();
    }


    public long getLong(String key, long default_value) {
        Object object = getValue(key);
        if (object != null) {
            try {
                if (object instanceof String) {
                    // A non-numeric string such as "abc" throws NumberFormatException, which is
                    // caught below so the default is returned.
                    return Long.parseLong(object.toString());
                }
                // A non-string value must be a Long: the cast unboxes through Long, so an Integer
                // stored under the key throws ClassCastException and yields the default.
                return (long) object;
            } catch (ClassCastException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return default_value;
    }

    public int getInt(String key, int default_value) {
        Object object = getValue(key);
        if (object != null) {
            try {
                if (object instanceof String) {
                    return Integer.parseInt(object.toString());
                }
                // Likewise a non-string value must be an Integer; a stored Long or Short fails the
                // cast and the default is returned.
                return (int) object;
            } catch (ClassCastException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return default_value;
    }

    public float getFloat(String key, float default_value) {

        Object object = getValue(key);
        if (object != null) {
            try {
                if (object instanceof String) {
                    return Float.parseFloat(object.toString());
                }
                // Only a Float unboxes here, so a Double stored under the key fails this cast to
                // float.
                return (float) object;
            } catch (ClassCastException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return default_value;
    }

    public Byte getByte(String key, Byte default_value) {
        Object object = getValue(key);
        if (object != null) {
            try {
                if (object instanceof String) {
                    // decode also accepts signed and hex forms such as "-5" or "0x1F"; text
                    // outside -128 to 127, like "200", throws NumberFormatException.
                    return Byte.decode(object.toString());
                }
                return (Byte) object;
            } catch (ClassCastException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return default_value;
    }

    public Double getDouble(String key, Double default_value) {
        Object object = getValue(key);
        if (object != null) {
            try {
                if (object instanceof String) {
                    return Double.parseDouble(object.toString());
                }
                return (Double) object;
            } catch (ClassCastException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return default_value;
    }

    public boolean getBoolean(String key, boolean default_value) {
        Object object = getValue(key);
        if (object != null) {
            try {
                if (object instanceof String) {
                    // parseBoolean never throws: any text other than "true" in any case, such as
                    // "yes", returns false rather than the default.
                    return Boolean.parseBoolean(object.toString());
                }
                return (Boolean) object;
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        return default_value;
    }


    /**
     * A bundle key mapped to null still counts as present here, though getValue would then move on
     * to the query string.
     */
    public boolean hasKey(String key) {
        if (bundle != null && bundle.containsKey(key)) {
            return true;
        } else if (uri != null && uri.getQueryParameter(key) != null) {
            return true;
        } else {
            return false;
        }
    }

    public Object getValue(String key) {

        Object object = null;
        if (bundle != null) {
            object = bundle.get(key);
        }
        // The bundle wins on conflict: with bundle {id=5} and url ?id=7 the result is 5. Query
        // values are always strings, so they take the parse branches in the typed getters.
        if (object == null && uri != null) {
            object = uri.getQueryParameter(key);
        }
        return object;
    }

    /**
     * Query parameters are never consulted; the default applies when there is no bundle or the
     * bundle lacks the key.
     */
    public Serializable getSerializable(String key, Serializable default_value) {
        if (bundle == null) {
            return default_value;
        }
        return bundle.containsKey(key) ? bundle.getSerializable(key) : default_value;
    }

    /**
     * When the bundle holds the key with a null value, null is returned instead of the default,
     * since only containsKey is checked.
     */
    public Parcelable getParcelable(String key, Parcelable default_value) {
        if (bundle == null) {
            return default_value;
        }
        return bundle.containsKey(key) ? bundle.getParcelable(key) : default_value;
    }

}
